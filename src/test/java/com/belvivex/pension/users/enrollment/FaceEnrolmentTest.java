package com.belvivex.pension.users.enrollment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.belvivex.pension.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FaceEnrolmentTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /** Location off at the start: once it is switched on from the alert, the camera step runs and its licence check refuses. */
    @Test
    public void locationSwitchedOnReachesTheCameraStepWhoseActivationIsRefused() {
        standIn.signIn("7700001", "7");
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ActivityController<Face_Register> screen = Robolectric.buildActivity(Face_Register.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        screen.get().onActivityResult(1, Activity.RESULT_OK, null);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(17.4);
        fix.setLongitude(78.5);
        shadowOf(location).simulateLocation(fix);
        StandInRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(refused);
        assertTrue(shadowOf(refused).getMessage().toString().startsWith("FaceSDK activation failed: "));
        assertEquals("17.4", standIn.preferences().getPref("LATITUDE"));
        screen.pause().resume();
        assertNull(Face_Register.mDraw);
    }
}
