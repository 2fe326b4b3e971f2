/*
 * Robolectric test that inflates each listed layout through DataBindingUtil.setContentView on a
 * bare AppCompatActivity. For each layout it checks that the binding mapper returned the expected
 * Impl class. It then uses reflection to require that every public View field of the abstract
 * binding class is non-null once bound.
 */
package com.belvivex.pension.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvivex.pension.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Every layout the mapper knows goes through DataBindingUtil.setContentView, as the screens do: a wrong
 * root tag, binding_ tag, id or view type fails here instead of on the screen that uses it.
 */
@RunWith(RobolectricTestRunner.class)
public class BoundLayoutsTest {

  @Test
  public void everyBoundLayoutBindsAllItsViews() throws Exception {
    // One host activity for all layouts; each setContentView replaces the previous content.
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    // Each pair is a layout id and the binding class that the mapper must pick for it. A new bound
    // layout needs an entry here to be checked.
    Object[][] layouts = {
        {R.layout.activity_attendancesuccess, ActivityAttendancesuccessBindingImpl.class},
        {R.layout.activity_beneficiriesdetails, ActivityBeneficiriesdetailsBindingImpl.class},
        {R.layout.activity_beneficiriesinfo, ActivityBeneficiriesinfoBindingImpl.class},
        {R.layout.activity_beneficirieslist, ActivityBeneficirieslistBindingImpl.class},
        {R.layout.activity_dashboard, ActivityDashboardBindingImpl.class},
        {R.layout.activity_enrollment, ActivityEnrollmentBindingImpl.class},
        {R.layout.activity_home, ActivityHomeBindingImpl.class},
        {R.layout.activity_identificationdone, ActivityIdentificationdoneBindingImpl.class},
        {R.layout.activity_mainactivity, ActivityMainactivityBindingImpl.class},
        {R.layout.activity_portability, ActivityPortabilityBindingImpl.class},
        {R.layout.activity_report, ActivityReportBindingImpl.class},
        {R.layout.activity_secretariat_home, ActivitySecretariatHomeBindingImpl.class},
        {R.layout.failed_attempt_layout, FailedAttemptLayoutBindingImpl.class},
        {R.layout.item_attendancesuccess, ItemAttendancesuccessBindingImpl.class},
    };
    for (Object[] layout : layouts) {
      // The mapper chooses the binding class from the layout id and the root's binding tag.
      ViewDataBinding binding = DataBindingUtil.setContentView(activity, (Integer) layout[0]);
      Class<?> impl = (Class<?>) layout[1];
      // An exact class match: a subclass or another layout's binding fails.
      assertEquals(impl, binding.getClass());
      // The view fields are declared on the abstract binding class, the Impl's superclass, so that
      // class is the one scanned; getDeclaredFields does not include ViewDataBinding's own fields.
      for (Field field : impl.getSuperclass().getDeclaredFields()) {
        if (Modifier.isPublic(field.getModifiers()) && View.class.isAssignableFrom(field.getType())) {
          // A null field means an id or binding tag in the layout did not match; the message names
          // the class and the field.
          assertNotNull(impl.getSimpleName() + "." + field.getName(), field.get(binding));
        }
      }
    }
  }
}
