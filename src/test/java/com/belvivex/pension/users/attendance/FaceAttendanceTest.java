/*
 * Robolectric tests of the face attendance screen. They cover session expiry, the retry dialog and
 * attempt counter, threshold text, hand-offs to the identification-done and failure screens,
 * saving an identified image, and a camera that cannot be opened. The screen keeps its counters,
 * timer, image list and overlay views in static fields shared by every instance and test, so each
 * test resets them first and drives expiry by calling the timer's onFinish directly. The open
 * helper builds the screen with liveness extras. The behindTheCheck helper injects overlay views,
 * a tracker and the private mDraw field, so code past the licence check can run.
 */
package com.belvivex.pension.users.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvivex.FSDK;
import com.belvivex.pension.R;
import com.belvivex.pension.StandInRule;
import com.belvivex.pension.staff.BeneficiriesList_Activity;
import com.belvivex.pension.staff.FailureAttemptsActivity;
import com.belvivex.pension.util.MySharedPreference;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;

/**
 * The face identification screen. The licence check refuses (stand-in SDK), so the screen is seen
 * from the start only up to its own refusal handling; what lies behind the check starts from the
 * state that code builds (overlay, results view, tracker).
 */
@RunWith(RobolectricTestRunner.class)
public class FaceAttendanceTest {
    @Rule
    public StandInRule standIn = new StandInRule();
    /**
     * Filled in before each test by the setup method; tests set FALSE_BLINK on it before opening
     * the screen.
     */
    private MySharedPreference preferences;

    @Before
    public void pensionerTapped() {
        standIn.signIn("1100001", "1");
        preferences = standIn.preferences();
        // what the list's tap stores for 200003
        preferences.setPref("UUID", "200003");
        preferences.setPref("BLINK_PERCENTAGE", "40");
        preferences.setPref("CAM_CONFIG", "back");
        // The attempt counter, frame counter and timer length are statics and keep their values
        // between tests in one process, so they are set fresh. attemptcount is the number the
        // retry dialog shows.
        Face_Attendance.attemptcount = 1;
        Face_Attendance.counter = 0;
        Face_Attendance.time = 5000;
        // the sign-in's login screen
        while (shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    private ActivityController<Face_Attendance> open() {
        // The liveness extras match the arguments given to ProcessImageAndDrawResults in
        // behindTheCheck: old threshold "0.50", new threshold "0.70" and frame count 5.
        Intent intent = new Intent().putExtra("NAVIGATION", "").putExtra("new_liveness", false)
                .putExtra("old_liveness_threshold", "0.50").putExtra("new_liveness_threshold", "0.70")
                .putExtra("frame_count_threshold", 5);
        // Setting the class name with the app's package gives the intent an explicit component
        // before the activity is built from it.
        return Robolectric.buildActivity(Face_Attendance.class, intent.setClassName("com.belvivex.pension", Face_Attendance.class.getName())).setup();
    }

    /** What onCreate sets up once the library is activated: the overlay, the results view and its tracker. */
    private static void behindTheCheck(Face_Attendance face) throws Exception {
        // The SDK is initialised before CreateTracker is called on the new tracker handle.
        FSDK.Initialize();
        // The overlay is inflated with no parent only to reach its views. They are stored in the
        // screen's static fields because the screen's code reads them there.
        View overlay = face.getLayoutInflater().inflate(R.layout.activity_face_signin, null);
        Face_Attendance.progressbar = (ProgressBar) overlay.findViewById(R.id.progressbar);
        Face_Attendance.blinktext = overlay.findViewById(R.id.blinktext);
        Face_Attendance.threshold = overlay.findViewById(R.id.threshold);
        Face_Attendance.tvKeepFaceInCircleMsg = overlay.findViewById(R.id.tvKeepFaceInCircleMsg);
        Face_Attendance.fps = overlay.findViewById(R.id.fps);
        ProcessImageAndDrawResults draw = new ProcessImageAndDrawResults(face, false, 5, "0.50", "0.70");
        draw.mTracker = new FSDK.HTracker();
        // A tracker creation that returns anything but FSDKE_OK fails the test here, before any
        // screen code uses mDraw.
        assertEquals(FSDK.FSDKE_OK, FSDK.CreateTracker(draw.mTracker));
        // mDraw is private, so it is set through reflection on the exact declared field.
        Field mDraw = Face_Attendance.class.getDeclaredField("mDraw");
        mDraw.setAccessible(true);
        mDraw.set(face, draw);
    }

    private static void retry(int attempt) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows "Attempt (n)" for the current count. A click on retry must raise
        // attemptcount by exactly one.
        assertEquals("Attempt (" + attempt + ")", ((TextView) dialog.findViewById(R.id.attempt)).getText().toString());
        dialog.findViewById(R.id.retry).performClick();
        assertEquals(attempt + 1, Face_Attendance.attemptcount);
    }

    @Test
    public void refusedActivationShowsItsErrorAndPausingDoesNotCrash() {
        preferences.setPref("FALSE_BLINK", "1");
        ActivityController<Face_Attendance> face = open();
        // With the licence refused, the screen stops at its own error dialog, and the test checks
        // that message verbatim.
        assertEquals("FaceSDK activation failed: -2",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Pausing and stopping after the refusal must not throw, even though none of the state
        // behind the check was built.
        face.pause().stop();
    }

    @Test
    public void threeUnidentifiedAttemptsRetuneThenHandTheFramesOver() throws Exception {
        preferences.setPref("FALSE_BLINK", "0");
        // a frame of the pensioner identified before in this run
        Face_Attendance.orginalImageList.add("/sdcard/IMAGES/identify_CC_0_.jpg");
        Face_Attendance face = open().get();
        behindTheCheck(face);
        Face_Attendance.orginalImageList.add("/sdcard/IMAGES/identify_CC_1_.jpg");

        // Calling onFinish directly stands in for the timer running out, without waiting out the
        // session length.
        Face_Attendance.countDownTimer.onFinish();
        retry(1);
        // The threshold text is asserted exactly, spacing included: " TH0.8" after the first retry
        // and "TH 0.85" after the second.
        assertEquals(" TH0.8", Face_Attendance.threshold.getText().toString());
        Face_Attendance.countDownTimer.onFinish();
        retry(2);
        assertEquals("TH 0.85", Face_Attendance.threshold.getText().toString());
        // The third expiry shows no retry dialog; it hands the remaining frames to the
        // identification-done screen.
        Face_Attendance.countDownTimer.onFinish();

        Intent done = shadowOf(face).getNextStartedActivity();
        assertEquals(IdentificationdoneActivity.class.getName(), done.getComponent().getClassName());
        // From is 2 for this hand-off after failed attempts, against 3 when a face is saved.
        assertEquals(2, done.getIntExtra("From", 0));
        assertEquals(Arrays.asList("/sdcard/IMAGES/identify_CC_1_.jpg"), done.getSerializableExtra("identifyImagelist"));
        assertTrue(face.isFinishing());
    }

    @Test
    public void thirdFailedSessionReportsFailedAttempts() {
        preferences.setPref("FALSE_BLINK", "1");
        // attemptcount 3 makes the first expiry a final one. cnt_fg on the beneficiaries list
        // counts failed sessions; at 1, the screen only finishes.
        Face_Attendance.attemptcount = 3;
        BeneficiriesList_Activity.cnt_fg = 1;
        Face_Attendance first = open().get();
        Face_Attendance.countDownTimer.onFinish();
        assertTrue(first.isFinishing());
        assertEquals(null, shadowOf(first).getNextStartedActivity());

        // closed with its clear button before the time runs out: the session counts nothing
        Face_Attendance closed = open().get();
        BeneficiriesList_Activity.cnt_fg = 2;
        // The timer is started so an expiry is pending when the clear button is pressed.
        Face_Attendance.countDownTimer.start();
        // A bare view carrying the clear button's id drives onClick without looking the button up
        // in the layout.
        View clear = new View(closed);
        clear.setId(R.id.clearButton);
        closed.onClick(clear);
        // Ten idle seconds let any pending expiry fire. Nothing opens and cnt_fg stays 2, so the
        // closed session counted nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(null, shadowOf(closed).getNextStartedActivity());
        assertEquals(2, BeneficiriesList_Activity.cnt_fg);

        Face_Attendance third = open().get();
        // With cnt_fg at 2, this expiry opens the failure screen tagged "Attendence" and resets
        // cnt_fg to 0.
        Face_Attendance.countDownTimer.onFinish();
        Intent failed = shadowOf(third).getNextStartedActivity();
        assertEquals(FailureAttemptsActivity.class.getName(), failed.getComponent().getClassName());
        assertEquals("Attendence", failed.getStringExtra("Failed Attempts"));
        assertEquals(0, BeneficiriesList_Activity.cnt_fg);
    }

    @Test
    public void identifiedFaceIsSavedAndHandedToTheSubmitScreen() throws Exception {
        preferences.setPref("FALSE_BLINK", "1");
        Face_Attendance face = open().get();
        behindTheCheck(face);
        ProcessImageAndDrawResults draw = (ProcessImageAndDrawResults) readField(face, "mDraw");
        // saveImage is private and takes a Bitmap, so it is called by reflection with an 8 by 8
        // bitmap.
        Method saveImage = ProcessImageAndDrawResults.class.getDeclaredMethod("saveImage", Bitmap.class);
        saveImage.setAccessible(true);
        saveImage.invoke(draw, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));

        Intent done = shadowOf(face).getNextStartedActivity();
        assertEquals(IdentificationdoneActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(3, done.getIntExtra("From", 0));
        assertTrue(done.getStringExtra("identifyImage"), done.getStringExtra("identifyImage").startsWith("content://media/"));
        assertTrue(face.isFinishing());
    }

    private static Object readField(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own runtime class, so a field declared in a
        // superclass would not be found.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** A camera another app holds: opening it throws, as the platform's does. */
    @Implements(Camera.class)
    public static class BusyCamera extends ShadowCamera {
        @Implementation
        protected static Camera open(int cameraId) {
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    /** The back camera, held by another app when a face screen's preview surface comes. */
    public static void cameraHeldElsewhereIsReported(SurfaceView preview) {
        // Registering a back camera at index 0 gives the preview a camera to try opening, and the
        // BusyCamera shadow makes that open throw.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ((SurfaceHolder.Callback) preview).surfaceCreated(preview.getHolder());
        assertEquals("Cannot open camera", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    @Config(shadows = BusyCamera.class)
    public void cameraHeldElsewhereShowsCannotOpenCamera() {
        // The test runs with the BusyCamera shadow, so the preview built on an open face screen
        // reaches the "Cannot open camera" dialog.
        cameraHeldElsewhereIsReported(new Preview(open().get(), null));
    }
}
