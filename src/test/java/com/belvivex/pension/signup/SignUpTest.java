/*
 * Robolectric tests walk the sign-up path from the login screen: role and id lookup and OTP
 * sending on GenerateOTPActivity, code entry on VerifyOTPActivity, the details list on
 * VolunteerInfoActivity, ID photo capture on WelfareVolunteerActivity, then Face_Signup. Other
 * tests cover field and server refusals, reporting wrong details, Set PIN and a camera held
 * elsewhere. Each step clicks a button, takes the intent the screen started with next(), and
 * builds the target with open(), which first checks that the intent names the expected class.
 * Server replies arrive asynchronously, so results are awaited with waitFor before being asserted,
 * and values the screens store are read back through the rule's preferences. The face test fills
 * Face_Signup's static fields by hand, and those statics keep their values after the test ends.
 */
package com.belvivex.pension.signup;

import static com.belvivex.pension.StandInRule.started;
import static com.belvivex.pension.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivex.FSDK;
import com.belvivex.pension.LoginActivity;
import com.belvivex.pension.R;
import com.belvivex.pension.StandInRule;
import com.belvivex.pension.WelfareVolunteerActivity;
import com.belvivex.pension.models.login.LoginResponseModel;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.users.attendance.FaceAttendanceTest;
import com.belvivex.pension.users.enrollment.IdProofTest;
import com.belvivex.pension.util.MySharedPreference;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Sign-up (role, id, OTP, details, ID photo, face enrolment) and Set PIN, from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    /**
     * JUnit makes a new test instance, and so a new rule, for each test; configuration, sign-in,
     * preferences and the server are all reached through this field.
     */
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Asserts the intent names the expected screen before building it, so a wrong step in the
     * chain fails here with both class names; setup() then takes the new activity through create,
     * start and resume with the intent that started it.
     */
    private static <T extends Activity> T open(Intent intent, Class<T> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen the given one opened (the record of started screens is emptied). */
    private static Intent next(Activity from) {
        // Polls rather than checking once, because the previous screen may start the next one only
        // after an asynchronous reply comes back.
        waitFor(() -> started(from) != null);
        Intent intent = started(from);
        // Empties the application's record of started activities, so an intent already returned
        // here cannot be taken again for a later step.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return intent;
    }

    /**
     * Sets the text directly, without key events; any text watchers on the field still run.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * ShadowToast keeps the latest toast for the whole test, so when a step shows none this still
     * returns an earlier message.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private GenerateOTPActivity rolesLoaded() {
        // Starts from a freshly built login screen and reaches GenerateOTPActivity through its
        // sign-up button, rather than building that screen directly.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_signup).performClick();
        GenerateOTPActivity screen = open(next(login), GenerateOTPActivity.class);
        Spinner roles = screen.findViewById(R.id.sp_roles);
        // Roles arrive asynchronously, and three entries means the list is loaded. Position 0
        // counts as no role: tapping go without choosing one gives "Please Select Role.".
        waitFor(() -> roles.getCount() == 3);
        return screen;
    }

    private static void chooseRole(GenerateOTPActivity screen, int position) {
        ((Spinner) screen.findViewById(R.id.sp_roles)).setSelection(position);
        // Spinner reports a new selection through a queued message, so the main looper is idled to
        // deliver it before the next click reads the role.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void signUpFromLoginUploadsTheIdProofAndOpensFaceEnrolment() throws Exception {
        standIn.config();
        GenerateOTPActivity generate = rolesLoaded();
        // Position 1 ends up stored as ROLEID "1" once the OTP is verified.
        chooseRole(generate, 1);
        type(generate, R.id.et_volunteer, "1100003");
        // The lookup by role and id fills the phone field asynchronously; the wait below ends once
        // the field holds ten characters.
        generate.findViewById(R.id.tv_go).performClick();
        EditText phone = generate.findViewById(R.id.et_phone);
        waitFor(() -> phone.length() == 10);
        assertEquals("9876500003", phone.getText().toString());
        generate.findViewById(R.id.generateotp).performClick();

        VerifyOTPActivity verify = open(next(generate), VerifyOTPActivity.class);
        // Of 9876500003 the mask keeps the first two and last two digits, 98 and 03, and stars the
        // six between them.
        assertEquals("98******03", ((TextView) verify.findViewById(R.id.otptext)).getText().toString());
        EditText otp = verify.findViewById(R.id.et_otp);
        // The field comes filled with the six-digit code, which the test keeps as the right entry.
        assertEquals(6, otp.length());
        // a tap on verify before the countdown ends stops it: resend opens at once
        String sent = otp.getText().toString();
        // Dropping the first character leaves five digits, so this tap cannot verify and only
        // shows its effect on the countdown.
        otp.setText(sent.substring(1));
        verify.findViewById(R.id.verifyotp).performClick();
        assertTrue(verify.findViewById(R.id.resendotp).isEnabled());
        otp.setText(sent);
        // Creates an empty template file named for the id being signed up, in the face-check
        // template directory; mkdirs must return true, so that directory must not exist
        // beforehand.
        File oldTemplates = new File(verify.getApplicationInfo().dataDir, Helper.DATFILE_FACECHECk);
        assertTrue(new File(oldTemplates, "1100003.dat").getParentFile().mkdirs());
        assertTrue(new File(oldTemplates, "1100003.dat").createNewFile());
        verify.findViewById(R.id.verifyotp).performClick();

        VolunteerInfoActivity info = open(next(verify), VolunteerInfoActivity.class);
        // Verification removes the whole template directory, not just the file, before the details
        // screen opens.
        assertTrue(!oldTemplates.exists());
        MySharedPreference preferences = standIn.preferences();
        // The verified id and role are kept in preferences under these keys for the screens that
        // follow.
        assertEquals("1100003", preferences.getPref("COORIDINATOR_ID"));
        assertEquals("1", preferences.getPref("ROLEID"));
        RecyclerView details = info.findViewById(R.id.recyclerview);
        waitFor(() -> details.getAdapter() != null);
        // Eight detail rows come back for 1100003; the adapter is set only once they arrive, hence
        // the wait.
        assertEquals(8, details.getAdapter().getItemCount());
        info.findViewById(R.id.proceed).performClick();

        WelfareVolunteerActivity welfare = open(next(info), WelfareVolunteerActivity.class);
        welfare.findViewById(R.id.facetemplate).performClick();
        // Without an ID photo, the tap is refused with a toast and starts no screen.
        assertEquals("Please Capture Photo ID card", toast());
        IdProofTest.forgetFileProviderRoots();
        welfare.findViewById(R.id.captureimage).performClick();
        // The capture tap starts the camera for a result. That intent is also in the application's
        // record, so it is cleared there; otherwise next(welfare) below would return the camera
        // intent instead of Face_Signup.
        Intent camera = shadowOf(welfare).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A camera app would write to the EXTRA_OUTPUT URI. The test writes the image itself into
        // filesDir/PHOTOID/, named after that URI's last path segment.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(welfare.getFilesDir(), "PHOTOID/" + output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40 by 30 bitmap compressed as JPEG at quality 90 gives a small but valid image
            // file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK comes with null data, so the screen has to find the photo in the file it
        // named, not in the result.
        shadowOf(welfare).receiveResult(camera, Activity.RESULT_OK, null);
        welfare.findViewById(R.id.facetemplate).performClick();

        // With the photo in place, the same tap now moves on to face enrolment.
        open(next(welfare), Face_Signup.class);
    }

    /**
     * The face enrolment screen refuses with the licence check in force; behind it, a tap on the
     * face the overlay tracks names it and saves the template where face sign-in loads it.
     */
    @Test
    public void faceEnrolmentSavesTheTemplateSignInLoads() {
        standIn.config();
        MySharedPreference preferences = standIn.preferences();
        preferences.setPref("SIGNUP_COORIDINATOR_ID", "1100003");
        preferences.setPref("COORIDINATOR_ID", "1100003");
        Face_Signup screen = Robolectric.buildActivity(Face_Signup.class).setup().get();
        // Building the screen shows the licence dialog at once; its message is read from the
        // latest AlertDialog.
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("Please Logout and Login"));

        // what openCamera sets up behind the check
        ProcessImageAndDrawResults overlay = overlay(screen);
        // The tap handler works on these static views, so they are filled with plain views built
        // on this screen.
        Face_Signup.progressbar = new ProgressBar(screen);
        Face_Signup.taptoenroll = new TextView(screen);
        // a tracked face (id 7) after the blink countdown, as onDraw leaves it
        overlay.mImageWidth = 8;
        overlay.mImageHeight = 8;
        // Width and height of 8 give 64 luma bytes plus 32 chroma bytes, 8*8*3/2 = 96, the size of
        // one YUV 4:2:0 frame.
        overlay.mYUVData = new byte[8 * 8 * 3 / 2];
        overlay.mIDs[0] = 7;
        overlay.mFacePositions[0] = new FaceRectangle();
        // Only the far corner is set, so the face box runs from the rectangle's default corner to
        // (100, 100), and the touch at (50, 50) lands inside it.
        overlay.mFacePositions[0].x2 = 100;
        overlay.mFacePositions[0].y2 = 100;
        Face_Signup.timer_updatecompl = true;
        // A single ACTION_DOWN at (50, 50), with down time 0 and no meta state; no ACTION_UP
        // follows.
        overlay.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 50, 50, 0));

        // The path is dataDir/DATFILE_FACECHECk/<COORIDINATOR_ID>.dat, here 1100003.dat, the same
        // file the first test saw removed during verification.
        File template = new File(screen.getApplicationInfo().dataDir,
                Helper.DATFILE_FACECHECk + "/" + preferences.getPref("COORIDINATOR_ID") + ".dat");
        FSDK.HTracker signIn = new FSDK.HTracker();
        // A fresh tracker loads the file the way sign-in would, and id 7 must carry the signed-up
        // id as its name.
        assertEquals(FSDK.FSDKE_OK, FSDK.LoadTrackerMemoryFromFile(signIn, template.getPath()));
        String[] names = new String[1];
        FSDK.GetAllNames(signIn, 7, names, 1024);
        assertEquals("1100003", names[0]);
        // Saving the template also sends the user back to the login screen.
        assertEquals(LoginActivity.class.getName(), started(screen).getComponent().getClassName());

        // leaving a new enrolment screen (a fresh tracker) without a tap keeps that template
        ActivityController<Face_Signup> leave = Robolectric.buildActivity(Face_Signup.class).setup();
        overlay(leave.get());
        // If pausing saved this fresh, nameless tracker, it would overwrite the file, and id 7
        // would no longer be named below.
        leave.pause();
        FSDK.HTracker again = new FSDK.HTracker();
        // The load result is not asserted here; the name check below is what shows the file kept
        // its content.
        FSDK.LoadTrackerMemoryFromFile(again, template.getPath());
        FSDK.GetAllNames(again, 7, names, 1024);
        assertEquals("1100003", names[0]);
    }

    /**
     * Replaces the screen's static overlay with a new one holding a newly created tracker. Because
     * mDraw is static, it outlives the activity and carries into later tests unless replaced.
     */
    private static ProcessImageAndDrawResults overlay(Face_Signup screen) {
        Face_Signup.mDraw = new ProcessImageAndDrawResults(screen);
        Face_Signup.mDraw.mTracker = new FSDK.HTracker();
        FSDK.CreateTracker(Face_Signup.mDraw.mTracker);
        return Face_Signup.mDraw;
    }

    @Test
    public void signUpFieldChecksAndServerRefusals() {
        standIn.config();
        GenerateOTPActivity generate = rolesLoaded();
        // Tapping go with position 0 still selected is refused before the id is checked.
        generate.findViewById(R.id.tv_go).performClick();
        assertEquals("Please Select Role.", toast());
        chooseRole(generate, 1);
        // A six-digit id is refused locally; the seven-digit ids used elsewhere pass this check.
        type(generate, R.id.et_volunteer, "110000");
        generate.findViewById(R.id.tv_go).performClick();
        assertEquals("Please enter a valid ID.", toast());
        type(generate, R.id.et_volunteer, "1199999");
        generate.findViewById(R.id.tv_go).performClick();
        // 1199999 passes the local check and reaches the server, whose refusal arrives
        // asynchronously.
        waitFor(() -> "No user found with this ID and role.".equals(toast()));
        assertEquals("No user found with this ID and role.", toast());
        // A five-digit phone number is refused before any OTP request, and nothing is started.
        type(generate, R.id.et_phone, "98765");
        generate.findViewById(R.id.generateotp).performClick();
        assertEquals("Enter 10 digit mobile number", toast());
        assertNull(started(generate));

        // Both fields typed directly, skipping the lookup, are enough to send the OTP.
        type(generate, R.id.et_volunteer, "1100003");
        type(generate, R.id.et_phone, "9876500003");
        generate.findViewById(R.id.generateotp).performClick();
        VerifyOTPActivity verify = open(next(generate), VerifyOTPActivity.class);
        View resend = verify.findViewById(R.id.resendotp);
        assertFalse(resend.isEnabled());
        // Resend stays disabled while the countdown runs; 30 seconds of main-looper time is enough
        // for it to end.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(resend.isEnabled());
        // The sent code is read back from the OTP preference, where the screen keeps it.
        String otp = standIn.preferences().getPref("OTP");
        type(verify, R.id.et_otp, otp.substring(1));
        verify.findViewById(R.id.verifyotp).performClick();
        assertEquals("Please enter 6 digits OTP sent to your mobile number", toast());
        // Swaps the first digit for one it cannot equal: "123456" becomes "923456" and "923456"
        // becomes "023456". The entry keeps six digits but is always wrong.
        type(verify, R.id.et_otp, otp.charAt(0) == '9' ? "0" + otp.substring(1) : "9" + otp.substring(1));
        verify.findViewById(R.id.verifyotp).performClick();
        // The server's refusal arrives asynchronously, and no screen opens.
        waitFor(() -> "Invalid OTP.".equals(toast()));
        assertEquals("Invalid OTP.", toast());
        assertNull(started(verify));
    }

    @Test
    public void reportingWrongDetailsReturnsToLogin() {
        standIn.config();
        MySharedPreference preferences = standIn.preferences();
        // Mobile number, id and role are set directly, so the details screen can be built without
        // the earlier steps.
        preferences.setPref("MOBILE", "9876500003");
        preferences.setPref("SIGNUP_COORIDINATOR_ID", "1100003");
        preferences.setPref("SIGNUP_ENROLL_ROLEID", "1");
        VolunteerInfoActivity info = Robolectric.buildActivity(VolunteerInfoActivity.class).setup().get();
        // Drops anything started while the screen was built, so next(info) returns only what the
        // report starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        info.findViewById(R.id.report).performClick();
        // The report asks for confirmation first; its positive button sends it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent login = next(info);
        assertEquals(info.getString(R.string.report_error), toast());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // CLEAR_TASK means the sign-up screens are gone from the task once login opens.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void setPinFromLoginChecksBothEntriesAndSavesThePin() {
        // Signs in as volunteer 1100001 with role 1, the pair the new PIN is checked against at
        // the end.
        standIn.signIn("1100001", "1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_setpin).performClick();
        GeneratePinActivity pin = open(next(login), GeneratePinActivity.class);
        // The checks come in order: an empty PIN, then an empty second entry, then a mismatch;
        // 4312 against 4321 differs only in the last two digits.
        pin.findViewById(R.id.createloginpin).performClick();
        assertEquals("enter pin", toast());
        type(pin, R.id.et_pin, "4321");
        pin.findViewById(R.id.createloginpin).performClick();
        assertEquals("re enter pin", toast());
        type(pin, R.id.et_repin, "4312");
        pin.findViewById(R.id.createloginpin).performClick();
        assertEquals("pin not matched", toast());
        type(pin, R.id.et_repin, "4321");
        pin.findViewById(R.id.createloginpin).performClick();

        assertEquals(LoginActivity.class.getName(), next(pin).getComponent().getClassName());
        assertEquals("PIN saved. Please login.", toast());
        // Logging in with the new PIN through the app's own Retrofit client shows the server
        // stored it; toBlocking().first() waits for the first reply.
        JsonObject body = new JsonObject();
        body.addProperty("type", "pin");
        body.addProperty("pin", "4321");
        body.addProperty("volunteer_id", "1100001");
        body.addProperty("role_id", "1");
        LoginResponseModel reply = Helper.getdataInstance(RuntimeEnvironment.getApplication())
                .getRetrofit().Login(body).toBlocking().first();
        assertEquals("Success", reply.getStatus());
    }

    @Test
    @Config(shadows = FaceAttendanceTest.BusyCamera.class)
    public void cameraHeldElsewhereShowsCannotOpenCamera() {
        FaceAttendanceTest.cameraHeldElsewhereIsReported(new Preview(Robolectric.buildActivity(Face_Signup.class).setup().get(), null));
    }
}
