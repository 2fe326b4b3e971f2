/*
 * Robolectric tests drive the Face_Register enrolment screen through its location prompt,
 * licence-checked camera step, face tap, confirmation dialog and upload, then read the result back
 * from the server list, the Room table and the DBFlow table. Helpers sign in, set the pensioner in
 * shared preferences and open the screen, then plant a captured face on a
 * ProcessImageAndDrawResults1 through Face_Register's static fields before tapping and confirming
 * it. Tests call enrolmentOf after signing in, and faceCaptured before confirm.
 * Face_Register.mDraw is static, so it is shared across tests and cleared before each one.
 */
package com.belvivex.pension.users.enrollment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.belvivex.FSDK;
import com.belvivex.pension.R;
import com.belvivex.pension.StandInRule;
import com.belvivex.pension.db.UsersEnroolList_Local;
import com.belvivex.pension.db.UsersEnroolList_Local_Table;
import com.belvivex.pension.models.beneficiary.BeneficiaryListModel;
import com.belvivex.pension.room.DatabaseClient;
import com.belvivex.pension.room.EnrollmentORBeneficiriesListLocalTB;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.users.attendance.FaceAttendanceTest;
import com.belvivex.pension.util.MySharedPreference;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Executors;

/** Face enrolment: its own licence-check refusal, then the code behind the check on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FaceEnrolmentTest {
    /**
     * Supplies sign-in, the preferences store and the waitFor polling that every test here uses.
     */
    @Rule
    public StandInRule standIn = new StandInRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void picasso() {
        // mDraw is static, so a draw left by an earlier test would still be set when the next one
        // starts.
        Face_Register.mDraw = null;
    }

    /** Location off at the start: once it is switched on from the alert, the camera step runs and its licence check refuses. */
    @Test
    public void locationSwitchedOnReachesTheCameraStepWhoseActivationIsRefused() {
        standIn.signIn("7700001", "7");
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS is turned off before setup so the screen opens without location, and at that moment
        // no AlertDialog has been shown yet.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ActivityController<Face_Register> screen = Robolectric.buildActivity(Face_Register.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Calls onActivityResult as the settings screen would on return, with request code 1 and
        // RESULT_OK, after GPS has been turned back on.
        screen.get().onActivityResult(1, Activity.RESULT_OK, null);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(17.4);
        fix.setLongitude(78.5);
        // The simulated fix reaches the screen's location listener, which stores its latitude; the
        // assertion on "17.4" below checks this.
        shadowOf(location).simulateLocation(fix);
        // The camera step runs after the fix arrives, so this polls until the refusal alert
        // appears.
        StandInRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(refused);
        // Only the prefix is fixed; the rest of the message is the reason returned by the SDK.
        assertTrue(shadowOf(refused).getMessage().toString().startsWith("FaceSDK activation failed: "));
        assertEquals("17.4", standIn.preferences().getPref("LATITUDE"));
        // A pause and resume after the refusal must still leave no draw object installed.
        screen.pause().resume();
        assertNull(Face_Register.mDraw);
    }

    @Test
    public void confirmedFaceIsUploadedWithItsTemplateAndPhotos() throws Exception {
        // openList signs in and opens the list screen, so the local Room row checked below exists.
        EnrolmentListTest.openList(standIn, EnrollmentList_Activity.class, "7700001", "7");
        Face_Register screen = enrolmentOf("200004", "5004", "PEN1004");
        confirm(faceCaptured(screen, "200004"), "200004");
        // The upload finishes off the main thread, so this polls until the screen is finishing.
        StandInRule.waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals("Kamala Bai enrolled.", ShadowToast.getTextOfLatestToast());
        BeneficiaryListModel onServer = serverRow("200004");
        assertEquals(1, onServer.getIsEnrolled());
        assertFalse(onServer.getImage().isEmpty());
        // The local row changes to 2 asynchronously, so this polls before the assertion.
        StandInRule.waitFor(() -> localRow("200004").getIs_enrolled() == 2);
        assertEquals(2, localRow("200004").getIs_enrolled());
    }

    @Test
    public void refusedUploadClosesTheScreenWithoutACrash() throws Exception {
        // Signs in without opening the list; for uuid 200001 the server answers with an "already
        // enrolled" refusal.
        standIn.signIn("7700001", "7");
        Face_Register screen = enrolmentOf("200001", "5001", "PEN1001");
        confirm(faceCaptured(screen, "200001"), "200001");
        StandInRule.waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals("Ramaiah K is already enrolled or being processed.", ShadowToast.getTextOfLatestToast());
        // the refused template is not kept
        assertFalse(new File(app.getApplicationInfo().dataDir, Helper.DATFILE + "/7700001/200001.dat").exists());
    }

    @Test
    public void offlineEnrolmentIsKeptAndSentByTheListsSync() throws Exception {
        EnrollmentList_Activity list = EnrolmentListTest.openList(standIn, EnrollmentList_Activity.class, "7700001", "7");
        // Offline mode is set before the screen opens, so confirming stores the enrolment locally
        // instead of uploading it.
        standIn.preferences().setPref("APPMODE", "offline");
        Face_Register screen = enrolmentOf("200004", "5004", "PEN1004");
        confirm(faceCaptured(screen, "200004"), "200004");
        // No waitFor here: on the offline path the screen has already finished after confirm's
        // idle calls.
        assertTrue(screen.isFinishing());
        UsersEnroolList_Local kept = SQLite.select().from(UsersEnroolList_Local.class)
                .where(UsersEnroolList_Local_Table.uuid.eq("200004")).querySingle();
        assertEquals("1", kept.getIsEnrolledLocal());
        assertEquals(1, kept.getIsEnrolled());
        assertTrue(new File(kept.getImage()).exists() && new File(kept.getDatfile()).exists());
        StandInRule.waitFor(() -> localRow("200004").getIs_enrolled() == 2);
        // The server still reports 0 because nothing has been sent before the sync.
        assertEquals(0, serverRow("200004").getIsEnrolled());

        // Moves main-looper time forward two seconds so pending delayed main-thread work runs
        // before the sync click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        list.findViewById(R.id.sync).performClick();
        // The toast reports the count of enrolments sent, here 1.
        StandInRule.waitFor(() -> "1 pensioner(s) enrolled.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1 pensioner(s) enrolled.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, serverRow("200004").getIsEnrolled());
    }

    /** The pensioner picked on the list and the ID-proof screen, then the enrolment screen opened. */
    private Face_Register enrolmentOf(String uuid, String beneficiaryId, String pensionId) {
        // These preferences are read by the screen at setup: back camera, the pensioner's uuid,
        // beneficiary ID and pension ID.
        MySharedPreference preferences = standIn.preferences();
        preferences.setPref("CAM_CONFIG", "back");
        preferences.setPref("UUID", uuid);
        preferences.setPref("BENEFIT_ID", beneficiaryId);
        preferences.setPref("PID", pensionId);
        return Robolectric.buildActivity(Face_Register.class).setup().get();
    }

    /**
     * What openCamera builds once the activation has passed (overlay, tracker, controls), and a face
     * captured at the countdown's second tick: its photo in the coordinator's images (the user's
     * sign-in photo is there too), the tracker's ID for it, the bar at the capture's 3.
     */
    private ProcessImageAndDrawResults1 faceCaptured(Face_Register screen, String uuid) throws IOException {
        // Builds by hand the objects that openCamera would create, skipping the activation check.
        ProcessImageAndDrawResults1 draw = new ProcessImageAndDrawResults1(screen);
        Face_Register.mDraw = draw;
        draw.mTracker = new FSDK.HTracker();
        // Creates a real tracker handle through FSDK, so later tracker calls during capture have a
        // valid handle.
        FSDK.CreateTracker(draw.mTracker);
        View controls = screen.getLayoutInflater().inflate(R.layout.activity_face_signup, null);
        // The static progress bar and tap prompt come from a freshly inflated layout that is not
        // attached to the screen.
        Face_Register.progressbar = controls.findViewById(R.id.progressbar);
        Face_Register.taptoenroll = controls.findViewById(R.id.taptoenroll);
        Face_Register.progressbar.setProgress(3);
        // The captured photo goes under the screen's IMAGES folder as uuid.jpg.
        jpeg(new File(app.getApplicationInfo().dataDir, Face_Register.IMAGES + "/" + uuid + ".jpg"));
        jpeg(new File(app.getApplicationInfo().dataDir, Helper.IMAGES + "/Log/login.jpg"));
        FaceRectangle1 face = new FaceRectangle1();
        // With x2 and y2 at 200, the tap at (100,100) in confirm falls inside this rectangle.
        face.x2 = 200;
        face.y2 = 200;
        draw.mFacePositions[0] = face;
        // The tracker ID for face slot 0.
        draw.mIDs[0] = 1;
        return draw;
    }

    /** Taps the face, waits for the photo on the confirmation and confirms. */
    private void confirm(ProcessImageAndDrawResults1 draw, String uuid) {
        // An ACTION_DOWN at (100,100) taps the planted face and opens the confirmation dialog.
        draw.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        Dialog confirmation = null;
        // Keeps the last shown dialog that has a tvName view; if no such dialog exists,
        // confirmation stays null and the next lines fail.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.findViewById(R.id.tvName) != null) {
                confirmation = shown;
            }
        }
        // The dialog's text1 must show the disclaimer_text1 stored in preferences.
        assertEquals(standIn.preferences().getPref("disclaimer_text1"),
                ((android.widget.TextView) confirmation.findViewById(R.id.text1)).getText().toString());
        File compressed = new File(app.getApplicationInfo().dataDir, Face_Register.IMAGES + "/" + uuid + "_compress.jpg");
        // The compressed copy is written in the background, so this polls until it exists.
        StandInRule.waitFor(compressed::exists);
        // Runs the UI work posted so far before the OK button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        confirmation.findViewById(R.id.ok).performClick();
        // Runs what the OK click posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void jpeg(File file) throws IOException {
        // Creates the parent folders, then writes a blank 64 by 64 ARGB bitmap as JPEG at quality
        // 90.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private BeneficiaryListModel serverRow(String uuid) {
        MySharedPreference p = standIn.preferences();
        // Calls the same list endpoint the app uses, with the signed-in user's stored IDs, blocks
        // for the first emission and returns the row for the uuid, or null when it is absent.
        for (BeneficiaryListModel row : Helper.getdataInstance(app).getRetrofit().getEnrollStudentsList(p.getPref("YEAR_ID"),
                p.getPref("MONTH_ID"), p.getPref("DISTRICT_ID"), p.getPref("MANDAL_ID"), p.getPref("VILLAGE_ID"),
                p.getPref("COORIDINATOR_ID"), "enrollment", "", p.getPref("ROLEID"), "norefresh").toBlocking().first()) {
            if (row.getUuid().equals(uuid)) {
                return row;
            }
        }
        return null;
    }

    private EnrollmentORBeneficiriesListLocalTB localRow(String uuid) {
        try {
            // Room queries run on a separate single-thread executor and get() waits for the
            // result; any failure is rethrown as an AssertionError.
            return Executors.newSingleThreadExecutor().submit(() -> {
                for (EnrollmentORBeneficiriesListLocalTB row : DatabaseClient.getInstance(app).getAppDatabase()
                        .EnrollBenefyDao().getAllEnrollmentORBeneficiries()) {
                    if (row.getUuid().equals(uuid)) {
                        return row;
                    }
                }
                return null;
            }).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    @Config(shadows = FaceAttendanceTest.BusyCamera.class)
    public void cameraHeldElsewhereShowsCannotOpenCamera() {
        // Reuses the attendance check on a Preview1 built from an enrolment screen, with null as
        // its second argument.
        FaceAttendanceTest.cameraHeldElsewhereIsReported(new Preview1(enrolmentOf("200004", "5004", "PEN1004"), null));
    }
}
