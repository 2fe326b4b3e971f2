/*
 * Robolectric tests of behaviour shared by the signed-in screens, using Dashboard_Activity as the
 * host. The first test drives the inactivity sign-out with real sleeps against a short DELAY_TIME
 * and checks that a touch restarts the countdown. The second test removes the active network and
 * broadcasts the change, then expects a blocking offline dialog. Both tests depend on
 * StandInRule.signIn, which stores the config and the signed-in volunteer before the screen is
 * built.
 */
package com.belvivex.pension.Network_Utills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;

import com.belvivex.pension.LoginActivity;
import com.belvivex.pension.R;
import com.belvivex.pension.StandInRule;
import com.belvivex.pension.staff.Dashboard_Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** What every BaseActivity screen does: sign out after DELAY_TIME without a touch; warn when offline. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    @Rule
    public StandInRule standIn = new StandInRule();


    @Test
    public void sessionEndsAfterTheDelayWithoutATouch() throws Exception {
        // Runs the launcher and signs in, so the dashboard starts with the preferences of a
        // signed-in volunteer.
        standIn.signIn("1100001", "1");
        // A 2 s timeout keeps the real sleeps below short. The value is stored as a string, the
        // same form the config step stores.
        standIn.preferences().setPref("DELAY_TIME", "2000");
        // This drops the login intent that the launcher started during signIn, so the checks below
        // only see what the dashboard itself starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The time is taken before setup, so the time spent building the screen counts toward the
        // 1.2 s wait.
        long opened = SystemClock.uptimeMillis();
        Dashboard_Activity screen = Robolectric.buildActivity(Dashboard_Activity.class).setup().get();
        // Sleeps until 1.2 s after opening. For example, if setup took 300 ms, this sleeps 900 ms.
        Thread.sleep(1200 - (SystemClock.uptimeMillis() - opened));
        // At 1.2 s the 2 s timeout has not yet passed, so nothing has been started.
        assertNull(StandInRule.started(screen));
        // The touch restarts the countdown, so the sign-out becomes due 2 s later, which is 3.2 s
        // after opening.
        screen.onUserInteraction();
        Thread.sleep(1400);
        // 2.6 s after opening, 1.4 s after the touch
        assertNull(StandInRule.started(screen));
        assertFalse(screen.isFinishing());

        // Polls for up to 10 s; the sign-out is due about 0.6 s from here.
        StandInRule.waitFor(screen::isFinishing);
        Intent login = StandInRule.started(screen);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // CLEAR_TOP is checked as one flag bit, so other flags on the intent do not affect the
        // result.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void losingTheNetworkShowsTheOfflineDialog() {
        standIn.signIn("1100001", "1");
        Dashboard_Activity screen = Robolectric.buildActivity(Dashboard_Activity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen's connectivity check reports offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The screen's registered connectivity receiver gets this broadcast. The dialog may be
        // posted to the main looper, hence the wait that follows.
        screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        StandInRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(screen.getString(R.string.Error_Network), shadowOf(dialog).getMessage().toString());
        // The dialog cannot be cancelled, so Back or an outside tap does not dismiss it while
        // offline.
        assertFalse(shadowOf(dialog).isCancelable());
    }
}
