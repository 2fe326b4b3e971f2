/*
 * Robolectric tests of Home_Activity and Home_Secretariat_Activity cover the profile header and
 * scrolling title, the screen each card and drawer item starts, what works offline, sign-out from
 * the back key, and the template download through DownloadUsers_DatFile. Drawer items are chosen
 * by calling the home's item listener directly, and next() reads started screens from the
 * application's record as classes. Download progress reaches a home as "com.rbis_v2" broadcasts,
 * whose per extra counts progress against the static datUrl list; tests set that list directly,
 * and @After empties it.
 */
package com.belvivex.pension.staff;

import static com.belvivex.pension.staff.GetBeneficiariesActivityTest.stored;
import static com.belvivex.pension.staff.GetBeneficiariesActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.net.ConnectivityManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvivex.pension.LoginActivity;
import com.belvivex.pension.R;
import com.belvivex.pension.Settings_Activity;
import com.belvivex.pension.StandInRule;
import com.belvivex.pension.facerecognition.filedownload.DownloadUsers_DatFile;
import com.belvivex.pension.models.datfile.DatUrl;
import com.belvivex.pension.room.DatabaseClient;
import com.belvivex.pension.room.EnrollmentORBeneficiriesListLocalTB;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.staff.payments.PaymentsUsersList_Activity;
import com.belvivex.pension.users.enrollment.EnrollmentList_Activity1;
import com.belvivex.pension.views.activities.secretariat.Home_Secretariat_Activity;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Executors;

/** The volunteer and secretariat homes: profile, cards, drawer, offline messages, sign-out, template download. */
@RunWith(RobolectricTestRunner.class)
public class HomesTest {
    @Rule
    public StandInRule standIn = new StandInRule();


    @After
    public void noDownloadList() {
        // datUrl is static on both homes, so it is emptied after each test; otherwise one test's
        // download list would reach the next.
        Home_Activity.datUrl = new ArrayList<>();
        Home_Secretariat_Activity.datUrl = new ArrayList<>();
    }

    /** The screen the app started last (consumed), or null. */
    private static Class<?> next() throws Exception {
        // Reads the application-wide record, so starts from any screen count. The class is loaded
        // from the component name so it can be compared with class literals.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : Class.forName(intent.getComponent().getClassName());
    }

    /**
     * Calls the home's item listener directly with the drawer's menu item, without opening the
     * drawer; the cast fails if a home does not implement the listener.
     */
    private static void select(Activity home, int item) {
        NavigationView drawer = home.findViewById(R.id.nav_view);
        ((NavigationView.OnNavigationItemSelectedListener) home).onNavigationItemSelected(drawer.getMenu().findItem(item));
    }

    private static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes getActiveNetworkInfo() return null for the rest of the test.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void volunteerHomeShowsTheProfileAndOpensEveryScreen() throws Exception {
        standIn.signIn("1100001", "1");
        // A Room row for uuid 200009 whose variable4 holds another volunteer's id, 1100002.
        EnrollmentORBeneficiriesListLocalTB otherVolunteers = new EnrollmentORBeneficiriesListLocalTB();
        otherVolunteers.setUuid("200009");
        otherVolunteers.setVariable4("1100002");
        // Inserted on a separate thread and waited for with get(), since Room refuses queries on
        // the main thread by default and Robolectric runs tests there.
        Executors.newSingleThreadExecutor().submit(() -> DatabaseClient.getInstance(RuntimeEnvironment.getApplication())
                .getAppDatabase().EnrollBenefyDao().insertEnrollmentORBeneficiries(otherVolunteers)).get();
        // Sign-in may already have started screens; clearing them lets next() see only what the
        // home starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();

        NavigationView drawer = home.findViewById(R.id.nav_view);
        assertEquals("Asha Rani", ((TextView) drawer.getHeaderView(0).findViewById(R.id.header_name)).getText().toString());
        assertEquals(standIn.preferences().getPref("scroll_title_dashboard"), home.binding.tvScroll.getText().toString());
        // Selected, which a marquee TextView needs in order to scroll.
        assertTrue(home.binding.tvScroll.isSelected());
        assertEquals(standIn.preferences().getPref("ADDRESS"), home.binding.userinfo.getText().toString());
        // another volunteer's rows are cleared
        StandInRule.waitFor(() -> stored().isEmpty());
        assertTrue(stored().isEmpty());

        Object[][] cards = {{home.binding.beneficiries, BeneficiriesList_Activity.class},
                {home.binding.enrollment, EnrollmentList_Activity1.class},
                {home.binding.identificationnotdone, Portability_Activity.class},
                {home.binding.dashboard, Dashboard_Activity.class},
                {home.binding.feedback, Help_Activity.class},
                {home.binding.remoteidentification, PaymentsUsersList_Activity.class}};
        // Each card tap must start its paired screen; next() takes the intent, so each pair is
        // checked on its own.
        for (Object[] card : cards) {
            tap((android.view.View) card[0]);
            assertEquals(card[1], next());
        }
        Object[][] items = {{R.id.home, Home_Activity.class}, {R.id.mybeneficiaries, BeneficiriesList_Activity.class},
                {R.id.identificationdone, UsersList_Activity.class},
                {R.id.enrollment, EnrollmentList_Activity1.class}, {R.id.search, PaymentsUsersList_Activity.class},
                {R.id.settings, Settings_Activity.class},
                {R.id.help, Help_Activity.class}, {R.id.invalid_enrol, InvalidEnrolListActivity.class}};
        // The resource entry name of each item is the failure message, naming the item whose
        // target was wrong. While online, the home item starts Home_Activity again.
        for (Object[] item : items) {
            select(home, (Integer) item[0]);
            assertEquals(home.getResources().getResourceEntryName((Integer) item[0]), item[1], next());
        }

        // Identification Not Done: the templates first, then the list
        select(home, R.id.identificationnotdone);
        Intent service = downloadStarted();
        Robolectric.setupService(DownloadUsers_DatFile.class).onHandleIntent(service);
        StandInRule.waitFor(() -> StandInRule.started(home) != null);
        assertEquals(UsersList_Activity.class, next());
    }

    private static Intent downloadStarted() {
        // The service start can follow an asynchronous request, so it is awaited, then taken and
        // checked to be DownloadUsers_DatFile.
        StandInRule.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadUsers_DatFile.class.getName(), service.getComponent().getClassName());
        return service;
    }

    @Test
    public void offlineTheHomesShowTheMessageOrOpenTheCachedLists() throws Exception {
        // Signed in as 7700001 with role 7, for both homes.
        standIn.signIn("7700001", "7");
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        Home_Secretariat_Activity secretariat = Robolectric.buildActivity(Home_Secretariat_Activity.class).setup().get();
        // Both homes are built while online; the record is cleared and the network dropped only
        // afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        offline();
        for (Activity screen : Arrays.asList(home, secretariat)) {
            for (int item : new int[]{R.id.search, R.id.feedback, R.id.invalid_enrol}) {
                // Reset for each item, so a toast from the previous item cannot satisfy the check.
                ShadowToast.reset();
                select(screen, item);
                assertEquals("Please Check Internet Connection", ShadowToast.getTextOfLatestToast());
                assertNull(next());
            }
            // Offline, neither of these items starts a screen: next() would return one if either
            // had.
            select(screen, R.id.identificationdone);
            select(screen, R.id.home);
            assertNull(next());
            // The cached lists still open offline.
            select(screen, R.id.mybeneficiaries);
            assertEquals(BeneficiriesList_Activity.class, next());
            select(screen, R.id.identificationnotdone);
            assertEquals(UsersList_Activity.class, next());
        }
        // The remote identification card is refused offline on the volunteer home.
        tap(home.binding.remoteidentification);
        assertEquals("Please Check Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }

    @Test
    public void backAsksAndSignsOutToLogin() throws Exception {
        standIn.signIn("1100001", "1");
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Back shows the sign-out question rather than leaving, and its positive button signs out.
        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.signoutmsg), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandInRule.waitFor(home::isFinishing);
        Intent login = StandInRule.started(home);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Exactly these two flags and no others: login starts in a new task, with the old one
        // cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
    }

    @Test
    public void volunteerHomeHearsTheDownloadAfterAPause() {
        standIn.signIn("1100001", "1");
        ActivityController<Home_Activity> controller = Robolectric.buildActivity(Home_Activity.class).setup();
        // Takes the home through pause, stop and restart before the broadcast, so its receiver
        // must hear it after returning to the foreground.
        controller.pause().stop().restart().start().resume();
        DatUrl one = new DatUrl();
        one.setUrl(standIn.server.baseUrl() + "files/dat/200001.dat");
        // Two entries hold the same file twice; the progress bar's maximum follows the list
        // length, so it reads 2.
        Home_Activity.datUrl = new ArrayList<>(Arrays.asList(one, one));
        // A per value of 0 is the first count, which puts up the progress dialog.
        controller.get().sendBroadcast(new Intent("com.rbis_v2").putExtra("per", 0));
        StandInRule.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals(2, ((ProgressBar) progress.findViewById(R.id.pb_id)).getMax());
    }

    /** A home built anew mid-download, its progress dialog never built, hears the last count: it reports and moves on. */
    @Test
    public void homesBuiltAnewHearTheLastCountOfADownload() {
        standIn.signIn("7700001", "7");
        // The entries have no URL, because only the list length of 2 matters here.
        DatUrl one = new DatUrl();
        Home_Activity.datUrl = new ArrayList<>(Arrays.asList(one, one));
        Home_Secretariat_Activity.datUrl = new ArrayList<>(Arrays.asList(one, one));
        for (Class<? extends Activity> screen : Arrays.asList(Home_Activity.class, Home_Secretariat_Activity.class)) {
            ActivityController<? extends Activity> home = Robolectric.buildActivity(screen).setup();
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            // A per value of 2 equals the list length, which makes it the last count, so the home
            // goes on to start its next screen even though its dialog was never shown.
            home.get().sendBroadcast(new Intent("com.rbis_v2").putExtra("per", 2));
            StandInRule.waitFor(() -> StandInRule.started(home.get()) != null);
            assertNotNull(StandInRule.started(home.get()));
            // The home is taken fully through destroy before the next one is built.
            home.pause().stop().destroy();

            // left (turned off) with the dialog up, a home still hears the last count, and goes on
            ActivityController<? extends Activity> left = Robolectric.buildActivity(screen).setup();
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            // A per value of 0 puts the dialog up; the last count then comes while the home is
            // stopped, and the next screen starts only after the home restarts and resumes.
            left.get().sendBroadcast(new Intent("com.rbis_v2").putExtra("per", 0));
            shadowOf(Looper.getMainLooper()).idle();
            left.pause().stop();
            left.get().sendBroadcast(new Intent("com.rbis_v2").putExtra("per", 2));
            shadowOf(Looper.getMainLooper()).idle();
            left.restart().resume();
            StandInRule.waitFor(() -> StandInRule.started(left.get()) != null);
            assertNotNull(StandInRule.started(left.get()));
            left.pause().stop().destroy();
        }
    }

    @Test
    public void secretariatMyBeneficiariesDownloadsTheTemplatesThenOpensTheList() throws Exception {
        standIn.signIn("7700001", "7");
        Home_Secretariat_Activity home = Robolectric.buildActivity(Home_Secretariat_Activity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        select(home, R.id.mybeneficiaries);
        Intent service = downloadStarted();
        // The download list is filled by the time the service starts; more than one entry makes
        // the count checks below meaningful.
        int listed = Home_Secretariat_Activity.datUrl.size();
        assertTrue(listed > 1);

        // Running the handler downloads every listed template, and the home then opens the list.
        Robolectric.setupService(DownloadUsers_DatFile.class).onHandleIntent(service);
        StandInRule.waitFor(() -> StandInRule.started(home) != null);
        // Several dialogs may have been shown, so the progress dialog is found by its pb_id bar.
        Dialog progress = ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog.findViewById(R.id.pb_id) != null).findFirst().get();
        // The maximum and the label both equal the number of listed templates, the dialog is
        // dismissed, and one file per entry is saved under DATFILE/7700001.
        assertEquals(listed, ((ProgressBar) progress.findViewById(R.id.pb_id)).getMax());
        assertEquals(String.valueOf(listed), ((TextView) progress.findViewById(R.id.tv_id)).getText().toString());
        assertFalse(progress.isShowing());
        assertEquals(BeneficiriesList_Activity.class, next());
        File[] saved = new File(home.getApplicationInfo().dataDir, Helper.DATFILE + "/7700001").listFiles();
        assertEquals(listed, saved.length);
        // Asking the server again returns a getIsDownloadDat of "0", so the finished download was
        // reported.
        assertEquals("0", Helper.getdataInstance(home).getRetrofit()
                .download_dat_files("7700001", "02:00:00:00:00:00", "7").toBlocking().first().getIsDownloadDat());

        // downloaded and reported: the list opens at once
        select(home, R.id.mybeneficiaries);
        StandInRule.waitFor(() -> StandInRule.started(home) != null);
        assertEquals(BeneficiriesList_Activity.class, next());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        // Identification Not Done on a phone without the templates downloads them first too
        for (File template : saved) {
            template.delete();
        }
        select(home, R.id.identificationnotdone);
        downloadStarted();
    }
}
