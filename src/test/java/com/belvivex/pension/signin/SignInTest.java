/*
 * Robolectric tests for face sign-in from LoginActivity. They cover repeated activation failures
 * that end in FailureAttemptsActivity, and how a login reply is routed by role, beneficiary status
 * and cached enrolment month. They also cover a refused login, the mobile-number form of failed
 * attempts, and a camera held by another app. recognised and routed build a Face_SignIn and send
 * the login the overlay would send, then wait for the next started activity. LoginActivity.fcount
 * and Face_SignIn.faceservicecheck are static, so each test that depends on them sets them first.
 */
package com.belvivex.pension.signin;

import static com.belvivex.pension.StandInRule.started;
import static com.belvivex.pension.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.belvivex.pension.LoginActivity;
import com.belvivex.pension.R;
import com.belvivex.pension.StandInRule;
import com.belvivex.pension.db.UsersEnroolList_Local;
import com.belvivex.pension.db.UsersEnroolList_Local_Table;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.staff.FailureAttemptsActivity;
import com.belvivex.pension.staff.GetBeneficiariesActivity;
import com.belvivex.pension.staff.Home_Activity;
import com.belvivex.pension.users.attendance.FaceAttendanceTest;
import com.belvivex.pension.util.MySharedPreference;
import com.belvivex.pension.viewmodels.LoginViewModel;
import com.belvivex.pension.views.activities.secretariat.Home_Secretariat_Activity;
import com.google.gson.JsonObject;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

/** Face sign-in from the login screen, the login behind the face check, and failed attempts. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Supplies the signIn, config and preferences setup used below, along with the started and
     * waitFor helpers.
     */
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void signInRefusesActivationAndTheThirdTimeOutOpensFailedAttempts() {
        standIn.signIn("1100001", "1");
        // fcount is static and keeps its value across tests, so it is zeroed before counting
        // attempts.
        LoginActivity.fcount = 0;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Cleared so getNextStartedActivity returns only what the clicks below start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        for (int attempt = 1; attempt <= 3; attempt++) {
            login.findViewById(R.id.btn_signin).performClick();
            Intent intent = shadowOf(login).getNextStartedActivity();
            assertEquals(Face_SignIn.class.getName(), intent.getComponent().getClassName());
            Face_SignIn face = Robolectric.buildActivity(Face_SignIn.class, intent).setup().get();
            TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
            assertEquals("FaceSDK activation failed: -2", message.getText().toString());

            // Ten seconds of main-looper time let the screen's time-out run out; the screen
            // finishes and the attempt is counted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            assertTrue(face.isFinishing());
            Intent next = shadowOf(face).getNextStartedActivity();
            // Attempts one and two only raise the count to 1 and then 2; the third opens
            // FailureAttemptsActivity with "Login" as the reason and puts the count back to 0.
            if (attempt < 3) {
                assertNull(next);
                assertEquals(attempt, LoginActivity.fcount);
            } else {
                assertEquals(FailureAttemptsActivity.class.getName(), next.getComponent().getClassName());
                assertEquals("Login", next.getStringExtra("Failed Attempts"));
                assertEquals(0, LoginActivity.fcount);
            }
        }
    }

    /** From a recognised face on: what onCreate sets up behind the check, then the overlay's request. */
    private Face_SignIn recognised(String volunteerId, String roleId) {
        // Cleared first so that started(screen) sees only what this login leads to.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        MySharedPreference preferences = standIn.preferences();
        preferences.setPref("COORIDINATOR_ID", volunteerId);
        preferences.setPref("ROLEID", roleId);
        Face_SignIn screen = Robolectric.buildActivity(Face_SignIn.class).setup().get();
        // The static view model is installed and observed by hand, because onCreate does this only
        // once a face is recognised.
        Face_SignIn.viewModel = ViewModelProviders.of(screen).get(LoginViewModel.class);
        screen.observeViewModel(Face_SignIn.viewModel);
        // The same fields the overlay sends for a face login, with an empty pin; volunteer and
        // role come from the arguments, so each case gets its own reply.
        JsonObject request = new JsonObject();
        request.addProperty("pin", "");
        request.addProperty("type", "face");
        request.addProperty("mac_address", "02:00:00:00:00:00");
        request.addProperty("make", Build.BRAND);
        request.addProperty("model", Build.MODEL);
        request.addProperty("volunteer_id", volunteerId);
        request.addProperty("role_id", roleId);
        request.addProperty("version", "2.9.12");
        Face_SignIn.viewModel.login(request);
        return screen;
    }

    /**
     * Returns the class name of the activity the reply starts, then clears the list so the next
     * call starts fresh.
     */
    private String routed(String volunteerId, String roleId) {
        Face_SignIn screen = recognised(volunteerId, roleId);
        waitFor(() -> started(screen) != null);
        String next = started(screen).getComponent().getClassName();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return next;
    }

    /**
     * toBlocking().first() waits for the beneficiary request to finish, so the next login sees its
     * result.
     */
    private void fetchList(String villageId, String volunteerId, String roleId) {
        Helper.getdataInstance(RuntimeEnvironment.getApplication()).getRetrofit()
                .getBeneficiaries(villageId, volunteerId, roleId, "enrollment", "refresh").toBlocking().first();
    }

    /**
     * A DBFlow row holding only the volunteer id and month, the two fields the offline cases below
     * vary.
     */
    private void cachedEnrolment(String volunteerId, int month) {
        UsersEnroolList_Local row = new UsersEnroolList_Local();
        row.setVolunteerid(volunteerId);
        row.setMonth(month);
        row.save();
    }

    @Test
    public void loginReplyIsStoredAndRoutesByRoleListStatusAndCachedMonth() {
        standIn.config();
        MySharedPreference preferences = standIn.preferences();
        // the overlay openCamera builds reads the liveness settings the launcher stored, typed
        Face_SignIn screen = Robolectric.buildActivity(Face_SignIn.class).setup().get();
        // Given a horizontal ProgressBar before the overlay below is built.
        Face_SignIn.progressbar = new ProgressBar(screen, null, android.R.attr.progressBarStyleHorizontal);
        ProcessImageAndDrawResults overlay = new ProcessImageAndDrawResults(screen, false);
        // The stored 0.70, 0.50 and 5 must come back as floats and an int; the floats are compared
        // within 1e-6.
        assertEquals(0.70f, overlay.new_liveness_threshold, 1e-6);
        assertEquals(0.50f, overlay.old_liveness_threshold, 1e-6);
        assertEquals(5, overlay.new_liveness_frames);

        // The first login for volunteer 1100001 in role 1 goes to the beneficiary list and stores
        // the reply's name, village 50111 and status "0".
        assertEquals(GetBeneficiariesActivity.class.getName(), routed("1100001", "1"));
        assertEquals("Asha Rani", preferences.getPref("NAME"));
        assertEquals("50111", preferences.getPref("VILLAGE_ID"));
        assertEquals("0", preferences.getPref("BENEFICIAR_STATUS"));

        fetchList("50111", "1100001", "1");
        // the earlier screens' time-outs run out first
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // the overlay marked the first login sent; the second sign-in's screen sends again
        Face_SignIn.faceservicecheck = 1;
        // Set to 2, one below the third attempt that opens failed attempts, so a wrongly counted
        // time-out would show as 3.
        LoginActivity.fcount = 2;
        Face_SignIn home = recognised("1100001", "1");
        waitFor(() -> started(home) != null);
        assertEquals(Home_Activity.class.getName(), started(home).getComponent().getClassName());
        // The marker set before this login is back to 0 once the reply has been handled.
        assertEquals(0, Face_SignIn.faceservicecheck);
        // left open under the home, its time-out counts no failed attempt after the login
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(started(home));
        assertEquals(2, LoginActivity.fcount);
        // Role 7 fetches its list under its own volunteer, then its login routes to the
        // secretariat home.
        fetchList("50111", "7700001", "7");
        assertEquals(Home_Secretariat_Activity.class.getName(), routed("7700001", "7"));

        // offline mode: an enrolment list cached in an earlier (1-based) month sends to the list first
        preferences.setPref("APPMODE", "offline");
        // In March, for example, Calendar.MONTH is 2, which read as a 1-based month is February.
        cachedEnrolment("1100002", Calendar.getInstance().get(Calendar.MONTH));
        assertEquals(GetBeneficiariesActivity.class.getName(), routed("1100002", "1"));
        // kept in a later month number, as December's list is in January: also not this month's
        SQLite.delete(UsersEnroolList_Local.class).where(UsersEnroolList_Local_Table.volunteerid.eq("1100002")).execute();
        // In March this stores 4, April: a month number above the current one.
        cachedEnrolment("1100002", Calendar.getInstance().get(Calendar.MONTH) + 2);
        assertEquals(GetBeneficiariesActivity.class.getName(), routed("1100002", "1"));
    }

    @Test
    public void loginRefusedShowsTheServersMessage() {
        standIn.config();
        Face_SignIn screen = recognised("1100003", "1");
        // Waits for a dialog that has a title view, so a latest dialog without one is not taken
        // for the refusal.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.title) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("You are not registered yet. Please sign up.",
                ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // OK must finish the screen and start nothing else.
        dialog.findViewById(R.id.ok).performClick();
        assertTrue(screen.isFinishing());
        assertNull(started(screen));
    }

    @Test
    public void failedAttemptsChecksTheMobileAndReportsIt() {
        standIn.signIn("1100001", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FailureAttemptsActivity.class)
                .putExtra("Failed Attempts", "Login");
        FailureAttemptsActivity screen = Robolectric.buildActivity(FailureAttemptsActivity.class, intent).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertEquals(screen.getString(R.string.failed_login),
                ((TextView) screen.findViewById(R.id.tv_desc)).getText().toString());
        EditText mobile = screen.findViewById(R.id.edt_mobile_number);
        View submit = screen.findViewById(R.id.submit);
        // An empty field is rejected with the 10-digit toast.
        submit.performClick();
        assertEquals("Enter 10 digit mobile number", ShadowToast.getTextOfLatestToast());
        // Five digits get the same toast, and the field is cleared.
        mobile.setText("98765");
        submit.performClick();
        assertEquals("Enter 10 digit mobile number", ShadowToast.getTextOfLatestToast());
        assertEquals("", mobile.getText().toString());
        // A ten-digit number starting with 5 is also checked on back press, which gives the
        // leading-digit toast, clears the field and starts nothing.
        mobile.setText("5876543210");
        screen.onBackPressed();
        assertEquals("Mobile Number Allowed Only Starts With 9 or 8 or 7 or 6 Digit", ShadowToast.getTextOfLatestToast());
        assertEquals("", mobile.getText().toString());
        assertNull(started(screen));

        // A valid number sends the report; waitFor polls until the screen finishes, and the next
        // screen must be LoginActivity with CLEAR_TOP set.
        mobile.setText("9876543210");
        submit.performClick();
        waitFor(screen::isFinishing);
        Intent login = started(screen);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    @Config(shadows = FaceAttendanceTest.BusyCamera.class)
    public void cameraHeldElsewhereShowsCannotOpenCamera() {
        standIn.config();
        // A null draw view is passed because opening the camera fails before any frame could reach
        // it.
        FaceAttendanceTest.cameraHeldElsewhereIsReported(new Preview(Robolectric.buildActivity(Face_SignIn.class).setup().get(), null));
    }
}
