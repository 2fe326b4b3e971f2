/*
 * Walks a pensioner from the enrolment list into BeneficiriesDetails_Activity, where an ID photo
 * must be captured and submitted before Face_Register can open. detailsOf opens the list, taps the
 * row and builds the details screen from the Intent that tap started. capture plays the camera app
 * by writing a JPEG at the FileProvider URI and returning RESULT_OK. started drains the queue of
 * started screens, so a test can count only what a submit opened. Outcomes are read from toasts,
 * that queue and the Room row's status via localStatus.
 */
package com.belvivex.pension.users.enrollment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.belvivex.pension.R;
import com.belvivex.pension.StandInRule;
import com.belvivex.pension.room.DatabaseClient;
import com.belvivex.pension.room.EnrollmentORBeneficiriesListLocalTB;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/** The ID-proof step between the enrolment list and the face enrolment, on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class IdProofTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Before
    public void providers() throws Exception {
        // This runs before each test, so every test's capture resolves paths under its own data
        // directory.
        forgetFileProviderRoots();
    }

    /** FileProvider keeps its roots per process: an earlier test's data directory would be kept. */
    public static void forgetFileProviderRoots() throws Exception {
        // sCache is a private static field of FileProvider reached by reflection; this throws
        // NoSuchFieldException if the library has no field of that name.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The secretariat's list, and the details screen its row tap opens. */
    private BeneficiriesDetails_Activity detailsOf(String name) {
        EnrollmentList_Activity list = EnrolmentListTest.openList(standIn, EnrollmentList_Activity.class, "7700001", "7");
        // The row is found by name and its rel_main view is clicked; the details Intent is then
        // the next started activity of the list.
        EnrolmentListTest.tap(list, name, R.id.rel_main);
        Intent details = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(BeneficiriesDetails_Activity.class, details).setup().get();
    }

    /** The camera app's part: the photo written where the screen asked (its FileProvider URI), then OK. */
    public static void capture(Activity screen) throws IOException {
        screen.findViewById(R.id.captureimage).performClick();
        // The camera Intent is taken from the for-result queue, and its action is checked so the
        // test knows it is answering an image capture.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The URI must carry this authority, or the screen would be reading its photo from a
        // different provider than the one it asked.
        assertEquals("com.rbis_v2.android.fileprovider", output.getAuthority());
        // The URI path begins with "/files/", which is mapped onto getFilesDir(); for example
        // "/files/a/b.jpg" becomes filesDir/a/b.jpg.
        File photo = new File(screen.getFilesDir(), output.getPath().substring("/files/".length()));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(1600, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // receiveResult hands RESULT_OK to the screen's onActivityResult with the request code it
        // started the camera with.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** Every screen started since the last call (newest first). */
    public static List<String> started(Activity screen) {
        List<String> names = new ArrayList<>();
        // Pops Intents until the queue is empty; an Intent with no component, such as an implicit
        // one, is listed by its action instead.
        for (Intent i; (i = shadowOf(screen).getNextStartedActivity()) != null; ) {
            names.add(i.getComponent() == null ? i.getAction() : i.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void idProofIsUploadedThenTheFaceEnrolmentOpensOnce() throws Exception {
        BeneficiriesDetails_Activity details = detailsOf("Kamala");
        TextView submit = details.findViewById(R.id.facetemplate);
        submit.performClick();
        // Without a captured photo, submit only shows this toast.
        assertEquals("Please Capture Photo ID card", ShadowToast.getTextOfLatestToast());

        // a first try the server refuses (a role it doesn't know), then the real one
        standIn.preferences().setPref("ROLEID", "9");
        capture(details);
        submit.performClick();
        // isLoading turning false marks the refused request as finished; only then is the role
        // restored, so the second submit is sent with role 7.
        StandInRule.waitFor(() -> Boolean.FALSE.equals(details.viewModel.isLoading.getValue()));
        standIn.preferences().setPref("ROLEID", "7");
        capture(details);
        // Drains earlier starts, so the check below counts only what the successful submit opened.
        started(details);
        submit.performClick();
        StandInRule.waitFor(details::isFinishing);

        assertEquals("Consent form uploaded. Please enrol the face.", ShadowToast.getTextOfLatestToast());
        List<String> opened = started(details);
        // Two submits were made but only one screen started, which shows that the refused first
        // submit opened nothing.
        assertEquals(1, opened.size());
        assertEquals(Face_Register.class.getName(), opened.get(0));
    }

    @Test
    public void rejectedIdProofIsSentBackForVerification() throws Exception {
        BeneficiriesDetails_Activity details = detailsOf("Narayana");
        TextView submit = details.findViewById(R.id.facetemplate);
        // A row whose ID proof was rejected labels its submit button with id_proof_rejected.
        assertEquals(details.getString(R.string.id_proof_rejected), submit.getText().toString());
        capture(details);
        started(details);
        submit.performClick();
        StandInRule.waitFor(details::isFinishing);
        assertEquals("ID proof submitted for verification.", ShadowToast.getTextOfLatestToast());
        // After a resubmission nothing is started, so Face_Register does not open for this row.
        assertTrue(started(details).isEmpty());
        // The local status reaches 2 only after the response is handled, so the test waits for it.
        StandInRule.waitFor(() -> localStatus("200007") == 2);
        assertEquals(2, localStatus("200007"));
    }

    /**
     * Returns the Room row's is_enrolled, or -1 when no row has this uuid; it runs off the main
     * thread for the same reason as FaceEnrolmentTest's localRow.
     */
    private int localStatus(String uuid) {
        try {
            return Executors.newSingleThreadExecutor().submit(() -> {
                for (EnrollmentORBeneficiriesListLocalTB row : DatabaseClient.getInstance(
                        org.robolectric.RuntimeEnvironment.getApplication()).getAppDatabase().EnrollBenefyDao().getAllEnrollmentORBeneficiries()) {
                    if (row.getUuid().equals(uuid)) {
                        return row.getIs_enrolled();
                    }
                }
                return -1;
            }).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
