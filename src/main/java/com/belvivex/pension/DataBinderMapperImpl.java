/*
 * Maps this app's fourteen data-binding layouts to their binding classes and back. A layout
 * resource id first goes through INTERNAL_LAYOUT_ID_LOOKUP, which turns it into a small local id
 * from 1 to 14. getDataBinder switches on that local id, checks the root view's tag against the
 * matching "layout/<name>_0" string and builds the binding. getLayoutId runs the other way, from
 * such a tag string to the resource id, through InnerLayoutIdLookup. Both tables are filled in
 * static initializers and only read afterwards, so the constants, both tables and the switch must
 * be kept in step.
 */
package com.belvivex.pension;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belvivex.pension.databinding.ActivityAttendancesuccessBindingImpl;
import com.belvivex.pension.databinding.ActivityBeneficiriesdetailsBindingImpl;
import com.belvivex.pension.databinding.ActivityBeneficiriesinfoBindingImpl;
import com.belvivex.pension.databinding.ActivityBeneficirieslistBindingImpl;
import com.belvivex.pension.databinding.ActivityDashboardBindingImpl;
import com.belvivex.pension.databinding.ActivityEnrollmentBindingImpl;
import com.belvivex.pension.databinding.ActivityHomeBindingImpl;
import com.belvivex.pension.databinding.ActivityIdentificationdoneBindingImpl;
import com.belvivex.pension.databinding.ActivityMainactivityBindingImpl;
import com.belvivex.pension.databinding.ActivityPortabilityBindingImpl;
import com.belvivex.pension.databinding.ActivityReportBindingImpl;
import com.belvivex.pension.databinding.ActivitySecretariatHomeBindingImpl;
import com.belvivex.pension.databinding.FailedAttemptLayoutBindingImpl;
import com.belvivex.pension.databinding.ItemAttendancesuccessBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * treats 0 as "not one of these layouts". Each of the fourteen constants must stay distinct and
   * above zero.
   */
  private static final int LAYOUT_ACTIVITYATTENDANCESUCCESS = 1;

  private static final int LAYOUT_ACTIVITYBENEFICIRIESDETAILS = 2;

  private static final int LAYOUT_ACTIVITYBENEFICIRIESINFO = 3;

  private static final int LAYOUT_ACTIVITYBENEFICIRIESLIST = 4;

  private static final int LAYOUT_ACTIVITYDASHBOARD = 5;

  private static final int LAYOUT_ACTIVITYENROLLMENT = 6;

  private static final int LAYOUT_ACTIVITYHOME = 7;

  private static final int LAYOUT_ACTIVITYIDENTIFICATIONDONE = 8;

  private static final int LAYOUT_ACTIVITYMAINACTIVITY = 9;

  private static final int LAYOUT_ACTIVITYPORTABILITY = 10;

  private static final int LAYOUT_ACTIVITYREPORT = 11;

  private static final int LAYOUT_ACTIVITYSECRETARIATHOME = 12;

  private static final int LAYOUT_FAILEDATTEMPTLAYOUT = 13;

  private static final int LAYOUT_ITEMATTENDANCESUCCESS = 14;

  /**
   * Keys are R.layout resource ids and values are the local ids above; the capacity of 14 matches
   * the number of entries put in below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // Every layout listed here needs a case in getDataBinder and a tag entry in
    // InnerLayoutIdLookup. A layout put here without a case falls through the switch, and
    // getDataBinder returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_attendancesuccess, LAYOUT_ACTIVITYATTENDANCESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_beneficiriesdetails, LAYOUT_ACTIVITYBENEFICIRIESDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_beneficiriesinfo, LAYOUT_ACTIVITYBENEFICIRIESINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_beneficirieslist, LAYOUT_ACTIVITYBENEFICIRIESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dashboard, LAYOUT_ACTIVITYDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_enrollment, LAYOUT_ACTIVITYENROLLMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_identificationdone, LAYOUT_ACTIVITYIDENTIFICATIONDONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mainactivity, LAYOUT_ACTIVITYMAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_portability, LAYOUT_ACTIVITYPORTABILITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report, LAYOUT_ACTIVITYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_secretariat_home, LAYOUT_ACTIVITYSECRETARIATHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.failed_attempt_layout, LAYOUT_FAILEDATTEMPTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_attendancesuccess, LAYOUT_ITEMATTENDANCESUCCESS);
  }

  /**
   * Returns a one-element list holding the base adapters mapper from the data binding library,
   * which the runtime takes as a further mapper alongside this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a binding variable id to its name through InnerBrLookup, which holds only id 0 as
   * "_all". SparseArray.get returns null for any other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds the binding for a single root view. For example, a layoutId of R.layout.activity_home
   * maps to local id 7, so the view's tag must equal "layout/activity_home_0" and an
   * ActivityHomeBindingImpl is returned. Any other tag throws IllegalArgumentException naming the
   * layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A resource id not in the table yields 0, which skips the whole block and reaches the null
    // return, so callers must treat null as "no binding for this layout".
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to belong here. A view without a tag is
      // rejected with RuntimeException before any per-layout comparison.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYATTENDANCESUCCESS: {
          // equals is called on the literal, so the check also works when the tag is not a String;
          // such a tag simply fails the match and throws below.
          if ("layout/activity_attendancesuccess_0".equals(tag)) {
            return new ActivityAttendancesuccessBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_attendancesuccess is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBENEFICIRIESDETAILS: {
          if ("layout/activity_beneficiriesdetails_0".equals(tag)) {
            return new ActivityBeneficiriesdetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_beneficiriesdetails is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBENEFICIRIESINFO: {
          if ("layout/activity_beneficiriesinfo_0".equals(tag)) {
            return new ActivityBeneficiriesinfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_beneficiriesinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBENEFICIRIESLIST: {
          if ("layout/activity_beneficirieslist_0".equals(tag)) {
            return new ActivityBeneficirieslistBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_beneficirieslist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDASHBOARD: {
          if ("layout/activity_dashboard_0".equals(tag)) {
            return new ActivityDashboardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENROLLMENT: {
          if ("layout/activity_enrollment_0".equals(tag)) {
            return new ActivityEnrollmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_enrollment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIDENTIFICATIONDONE: {
          if ("layout/activity_identificationdone_0".equals(tag)) {
            return new ActivityIdentificationdoneBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_identificationdone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINACTIVITY: {
          if ("layout/activity_mainactivity_0".equals(tag)) {
            return new ActivityMainactivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_mainactivity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPORTABILITY: {
          if ("layout/activity_portability_0".equals(tag)) {
            return new ActivityPortabilityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_portability is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORT: {
          if ("layout/activity_report_0".equals(tag)) {
            return new ActivityReportBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSECRETARIATHOME: {
          if ("layout/activity_secretariat_home_0".equals(tag)) {
            return new ActivitySecretariatHomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_secretariat_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FAILEDATTEMPTLAYOUT: {
          if ("layout/failed_attempt_layout_0".equals(tag)) {
            return new FailedAttemptLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for failed_attempt_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMATTENDANCESUCCESS: {
          if ("layout/item_attendancesuccess_0".equals(tag)) {
            return new ItemAttendancesuccessBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_attendancesuccess is invalid. Received: " + tag);
        }
      }
    }
    // Reached for a layoutId not in INTERNAL_LAYOUT_ID_LOOKUP, or for a local id with no case in
    // the switch.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a "layout/<name>_0" tag into its R.layout id.
   * A null tag returns 0 at once. An unknown tag makes the map return null, which is turned into 0
   * rather than unboxed, since unboxing null would throw NullPointerException.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for a layout whose root is several views. A null or empty array returns null, and for
   * one of this file's layouts a first view with no tag throws RuntimeException. Any call that
   * does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Holds the names of binding variable ids; only id 0, the "_all" entry, is present. The private
   * constructor keeps the holder from being instantiated.
   */
  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {
    }
  }

  /**
   * Maps each root tag string to its R.layout id for getLayoutId. The fourteen keys are exactly
   * the tag strings getDataBinder compares against, and the private constructor keeps the class a
   * static holder.
   */
  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/activity_attendancesuccess_0", R.layout.activity_attendancesuccess);
      sKeys.put("layout/activity_beneficiriesdetails_0", R.layout.activity_beneficiriesdetails);
      sKeys.put("layout/activity_beneficiriesinfo_0", R.layout.activity_beneficiriesinfo);
      sKeys.put("layout/activity_beneficirieslist_0", R.layout.activity_beneficirieslist);
      sKeys.put("layout/activity_dashboard_0", R.layout.activity_dashboard);
      sKeys.put("layout/activity_enrollment_0", R.layout.activity_enrollment);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_identificationdone_0", R.layout.activity_identificationdone);
      sKeys.put("layout/activity_mainactivity_0", R.layout.activity_mainactivity);
      sKeys.put("layout/activity_portability_0", R.layout.activity_portability);
      sKeys.put("layout/activity_report_0", R.layout.activity_report);
      sKeys.put("layout/activity_secretariat_home_0", R.layout.activity_secretariat_home);
      sKeys.put("layout/failed_attempt_layout_0", R.layout.failed_attempt_layout);
      sKeys.put("layout/item_attendancesuccess_0", R.layout.item_attendancesuccess);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
