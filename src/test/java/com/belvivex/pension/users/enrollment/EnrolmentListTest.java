/*
 * Robolectric tests of two enrolment list screens: EnrollmentList_Activity, opened from the
 * secretariat home, and EnrollmentList_Activity1, opened from the volunteer home when the role is
 * "1". openList signs in and taps the home's enrolment card, so the list is built from the intent
 * the home really sends. tap filters by name down to one row and clicks a view in it. The tests
 * check the offline copies kept in the DBFlow table and the Room database, the photo download
 * service, how row taps route by status, the refresh window held in the CLICK_TIME preference, and
 * the sync of offline enrolments. offlineEnrolment writes a row the way an offline enrolment
 * leaves it.
 */
package com.belvivex.pension.users.enrollment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.belvivex.pension.R;
import com.belvivex.pension.StandInRule;
import com.belvivex.pension.db.UsersEnroolList_Local;
import com.belvivex.pension.db.UsersEnroolList_Local_Table;
import com.belvivex.pension.facerecognition.filedownload.DownloadImageOrDatFiles;
import com.belvivex.pension.models.DownloadListModel;
import com.belvivex.pension.room.DatabaseClient;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.staff.Home_Activity;
import com.belvivex.pension.staff.VolunteersFeedbackTypes_Activity;
import com.belvivex.pension.util.MySharedPreference;
import com.belvivex.pension.views.activities.secretariat.Home_Secretariat_Activity;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Executors;

/** The enrolment list, both variants as the homes open them, on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class EnrolmentListTest {
    @Rule
    public StandInRule standIn = new StandInRule();
    /**
     * Used for the data directory paths and the Room database in the helpers below.
     */
    private final Application app = RuntimeEnvironment.getApplication();


    /** Signed in; the role's home, whose enrolment card opens the list; the list loaded. */
    public static <T extends Activity> T openList(StandInRule standIn, Class<T> screen, String volunteer, String role) {
        standIn.signIn(volunteer, role);
        return fromHome(screen, role);
    }

    private static <T extends Activity> T fromHome(Class<T> screen, String role) {
        // Role "1" opens the volunteer home; any other role opens the secretariat home.
        Class<? extends Activity> homeScreen = role.equals("1") ? Home_Activity.class : Home_Secretariat_Activity.class;
        Activity home = Robolectric.buildActivity(homeScreen).setup().get();
        // Clears the activities started while the home was created, so the next check sees only
        // the one the card opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Lets the home's startup work run and moves the clock on before the card is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        home.findViewById(R.id.enrollment).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        // The list is built from the intent the home started, so it receives the home's extras.
        T list = Robolectric.buildActivity(screen, opened).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // The wait needs a non-empty adapter, so a list that loads with no rows never passes it.
        StandInRule.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // Drains screens started before this one, leaving later started-activity checks to the
        // list's own taps.
        while (shadowOf(list).getNextStartedActivity() != null) {
            // screens opened before this one (the launcher's login screen)
        }
        return list;
    }

    /** Searches the name and taps the one row left (or the given view of it). */
    public static void tap(Activity list, String name, int viewId) {
        ((EditText) list.findViewById(R.id.search_content)).setText(name);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // Exactly one row must remain. A name that matches two rows or none never satisfies the
        // wait.
        StandInRule.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // past the list's one-second guard between taps; lets the rows lay out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The view holder for position 0 is used because the filtered row's view must come from
        // the adapter's current data.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<UsersEnroolList_Local> offlineRows(String volunteer) {
        // Reads the DBFlow offline copy for one volunteer only, so rows other users left on the
        // device are not counted.
        return SQLite.select().from(UsersEnroolList_Local.class)
                .where(UsersEnroolList_Local_Table.volunteerid.eq(volunteer)).queryList();
    }

    @Test
    public void secretariatListIsKeptForOfflineUseAndRowTapsGoByStatus() throws Exception {
        EnrollmentList_Activity list = openList(standIn, EnrollmentList_Activity.class, "7700001", "7");
        assertEquals(8, ((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        // The offline copy is written after the list is shown, so the test waits for all 8 rows
        // before asserting.
        StandInRule.waitFor(() -> offlineRows("7700001").size() == 8);
        assertEquals(8, offlineRows("7700001").size());
        // The Room copy holds the same 8 rows as the DBFlow table.
        assertEquals(8, roomRows());

        // the config enables the photo download: one file per row with a photo, counted in a dialog
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadImageOrDatFiles.class.getName(), download.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<DownloadListModel> photos = (List<DownloadListModel>) download.getSerializableExtra("LIST");
        assertEquals(7, photos.size());
        // the screen goes dark with the download dialog up, and the photos come meanwhile
        list.sendBroadcast(new Intent(EnrollmentList_Activity.ResponseReceiver.ACTION_RESP).putExtra("per", 0));
        shadowOf(Looper.getMainLooper()).idle();
        Instrumentation lifecycle = InstrumentationRegistry.getInstrumentation();
        // The list came from get() with no controller kept, so Instrumentation pauses and stops
        // it.
        lifecycle.callActivityOnPause(list);
        lifecycle.callActivityOnStop(list);
        // The service's work runs directly on the captured intent, while the list is stopped.
        Robolectric.setupService(DownloadImageOrDatFiles.class).onHandleIntent(download);
        File folder = new File(app.getApplicationInfo().dataDir, Helper.IMAGES + "/7700001");
        // One file per photo lands in the volunteer's image folder, each named by its row's UUID.
        StandInRule.waitFor(() -> folder.list() != null && folder.list().length == 7);
        assertTrue(new File(folder, "200001.jpeg").length() > 0);
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog is dismissed once the files are in, even though the screen was
        // stopped.
        StandInRule.waitFor(() -> !progress.isShowing());
        assertFalse(progress.isShowing());

        MySharedPreference preferences = standIn.preferences();
        tap(list, "Kamala", R.id.rel_main);
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(BeneficiriesDetails_Activity.class.getName(), details.getComponent().getClassName());
        // The "dob" extra carries the pension ID value, and status 0 sends the tap to the details
        // screen. The tapped pensioner's UUID and benefit ID are stored in preferences.
        assertEquals("PEN1004", details.getStringExtra("dob"));
        assertEquals(0, details.getIntExtra("face_enrolled_status", -1));
        assertEquals(5, details.getIntExtra("frame_count_threshold", 0));
        assertEquals("200004", preferences.getPref("UUID"));
        assertEquals("5004", preferences.getPref("BENEFIT_ID"));

        // Tapping the record view opens the feedback types screen and stores the pensioner's name
        // under STUDENT_NAME.
        tap(list, "Kamala", R.id.record);
        assertEquals(VolunteersFeedbackTypes_Activity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Kamala Bai", preferences.getPref("STUDENT_NAME"));

        tap(list, "Saroja", R.id.rel_main);
        // This row's tap shows the VERIFICATION preference text as a toast and opens nothing.
        assertEquals(preferences.getPref("VERIFICATION"), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());

        tap(list, "Narayana", R.id.rel_main);
        // Status 8 shows the ID-proof-rejected toast and still opens the details screen, passing
        // the status through.
        assertEquals(list.getString(R.string.id_proof_rejected), ShadowToast.getTextOfLatestToast());
        Intent resubmit = shadowOf(list).getNextStartedActivity();
        assertEquals(BeneficiriesDetails_Activity.class.getName(), resubmit.getComponent().getClassName());
        assertEquals(8, resubmit.getIntExtra("face_enrolled_status", -1));

        // opened again, a search typed before the list is loaded leaves the rows to the load
        ActivityController<EnrollmentList_Activity> again = Robolectric.buildActivity(EnrollmentList_Activity.class, list.getIntent()).create();
        ((EditText) again.get().findViewById(R.id.search_content)).setText("Kamala");
        RecyclerView rows = again.start().resume().get().findViewById(R.id.recyclerview);
        StandInRule.waitFor(() -> rows.getAdapter() != null);
        assertEquals(8, rows.getAdapter().getItemCount());
    }

    @Test
    public void refreshWaitsItsWindowBetweenRefreshes() throws Exception {
        EnrollmentList_Activity list = openList(standIn, EnrollmentList_Activity.class, "7700001", "7");
        MySharedPreference preferences = standIn.preferences();
        // an enrolment kept offline and not yet synced outlives the refresh
        offlineEnrolment("7700001", "200011");
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // The reload is detected by the adapter instance changing, so the old adapter is kept for
        // comparison.
        RecyclerView.Adapter<?> before = rows.getAdapter();
        // Moves the clock past the list's tap guard so the refresh click is accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        list.findViewById(R.id.refresh).performClick();
        StandInRule.waitFor(() -> rows.getAdapter() != before);
        // An accepted refresh stores its time in CLICK_TIME, and the one local enrolment row is
        // still there.
        assertFalse(preferences.getPref("CLICK_TIME").isEmpty());
        assertEquals(1, SQLite.select().from(UsersEnroolList_Local.class).where(UsersEnroolList_Local_Table.volunteerid.eq("7700001"))
                .and(UsersEnroolList_Local_Table.isEnrolledLocal.eq("1")).queryList().size());

        // the last refresh 2 s ago (the window is kept in wall-clock milliseconds)
        String twoSecondsAgo = String.valueOf(System.currentTimeMillis() - 2000);
        preferences.setPref("CLICK_TIME", twoSecondsAgo);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        list.findViewById(R.id.refresh_lbl).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().matches("Please wait for 11[78] secs "));
        assertEquals(twoSecondsAgo, preferences.getPref("CLICK_TIME"));

        // 121000 ms is past the window, so this refresh goes ahead and replaces CLICK_TIME with
        // the current time.
        String longAgo = String.valueOf(System.currentTimeMillis() - 121000);
        preferences.setPref("CLICK_TIME", longAgo);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        list.findViewById(R.id.refresh_lbl).performClick();
        StandInRule.waitFor(() -> !preferences.getPref("CLICK_TIME").equals(longAgo));
        assertNotEquals(longAgo, preferences.getPref("CLICK_TIME"));
    }

    @Test
    public void volunteerListSendsEnrolmentElsewhereAndWaitsItsRefreshLimit() {
        EnrollmentList_Activity1 list = openList(standIn, EnrollmentList_Activity1.class, "1100001", "1");
        MySharedPreference preferences = standIn.preferences();
        assertEquals(7, ((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        tap(list, "Kamala", R.id.rel_main);
        // The same pensioner who opened details on the secretariat list only gets the
        // not_enrolled_message toast here.
        assertEquals(preferences.getPref("not_enrolled_message"), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The first refresh stores CLICK_TIME. A second refresh two seconds later shows the
        // REFRESH_LIMIT_MESS text instead of a countdown.
        list.findViewById(R.id.refresh).performClick();
        assertFalse(preferences.getPref("CLICK_TIME").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        list.findViewById(R.id.refresh).performClick();
        assertEquals(preferences.getPref("REFRESH_LIMIT_MESS"), ShadowToast.getTextOfLatestToast());

        // offline the home leaves TYPE as another list set it; the list comes from Room, and a
        // row without comments opens the comments screen
        StandInRule.waitFor(() -> roomRows() == 7);
        preferences.setPref("APPMODE", "offline");
        preferences.setPref("TYPE", "attendance");
        // Goes through the home again without signing in, so the offline list sees the TYPE value
        // set above.
        EnrollmentList_Activity1 cached = fromHome(EnrollmentList_Activity1.class, "1");
        tap(cached, "Kamala", R.id.rel_main);
        assertEquals(VolunteersFeedbackTypes_Activity.class.getName(), shadowOf(cached).getNextStartedActivity().getComponent().getClassName());
        assertEquals("5004", preferences.getPref("BENEFIT_ID"));
    }

    private int roomRows() {
        try {
            // The Room query runs on a single-thread executor and the test blocks on its result.
            // Any failure is rethrown as an AssertionError carrying the cause.
            return Executors.newSingleThreadExecutor().submit(() -> DatabaseClient.getInstance(app)
                    .getAppDatabase().EnrollBenefyDao().getAllEnrollmentORBeneficiries().size()).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void volunteerSyncSendsOnlyTheirOwnOfflineEnrolments() throws Exception {
        EnrollmentList_Activity1 list = openList(standIn, EnrollmentList_Activity1.class, "1100001", "1");
        // enrolments kept offline on this device: one for this volunteer, one another user left
        offlineEnrolment("1100001", "200004");
        offlineEnrolment("7700002", "200011");
        // a refresh before the sync keeps them
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        RecyclerView.Adapter<?> before = rows.getAdapter();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A refresh before the sync must keep both rows so the sync still finds them.
        list.findViewById(R.id.refresh).performClick();
        StandInRule.waitFor(() -> rows.getAdapter() != before);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        list.findViewById(R.id.sync).performClick();
        StandInRule.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("enrolled"));
        // Only the signed-in volunteer's row is counted as enrolled. The other user's row stays
        // marked local.
        assertEquals("1 pensioner(s) enrolled.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, SQLite.select().from(UsersEnroolList_Local.class)
                .where(UsersEnroolList_Local_Table.volunteerid.eq("7700002")).and(UsersEnroolList_Local_Table.isEnrolledLocal.eq("1")).queryList().size());
    }

    /** A row as an offline enrolment leaves it: marked, with its photo and template files. */
    private void offlineEnrolment(String volunteer, String uuid) throws Exception {
        // The photo and template paths follow the list's layout: a folder per volunteer, files
        // named by UUID under the images and template folders of the data directory.
        File photo = new File(app.getApplicationInfo().dataDir, Helper.IMAGES + "/" + volunteer + "/" + uuid + "_compress.jpg");
        File template = new File(app.getApplicationInfo().dataDir, Helper.DATFILE + "/" + volunteer + "/" + uuid + ".dat");
        // The folders are created first, because FileOutputStream does not create missing parent
        // directories.
        photo.getParentFile().mkdirs();
        template.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A small JPEG is enough to give the photo file real, non-empty content.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        try (FileOutputStream out = new FileOutputStream(template)) {
            // Writes a one-line template naming the UUID, so the template file is non-empty.
            out.write(("1=" + uuid + "\n").getBytes(StandardCharsets.UTF_8));
        }
        UsersEnroolList_Local row = new UsersEnroolList_Local();
        row.setVolunteerid(volunteer);
        row.setUuid(uuid);
        // Both isEnrolled and isEnrolledLocal are set; the tests find offline rows by
        // isEnrolledLocal "1".
        row.setIsEnrolled(1);
        row.setIsEnrolledLocal("1");
        row.setImage(photo.getAbsolutePath());
        row.setDatfile(template.getAbsolutePath());
        row.setCamera_config("back");
        row.save();
    }
}
