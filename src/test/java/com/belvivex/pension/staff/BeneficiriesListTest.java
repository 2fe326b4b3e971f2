/*
 * Robolectric tests of BeneficiriesList_Activity, signed in as volunteer 1100001. They cover the
 * rows shown, search, refresh throttling, and the tap that downloads a missing face template and
 * then opens Face_Attendance. They also cover refusals for a closed payment window, a row under
 * verification or one already identified, the record action and the inactive pensioner notice.
 * Before each test the screen is built through its controller, the test waits for its adapter, and
 * any started intents are drained. Rows are looked up by uuid in the screen's own userslist and
 * tapped through the laid-out RecyclerView by their shown name, so the adapter's real click
 * handling runs; some refusals call benefitItemClick directly instead.
 */
package com.belvivex.pension.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.belvivex.pension.R;
import com.belvivex.pension.StandInRule;
import com.belvivex.pension.facerecognition.filedownload.DownloadPensionData_File;
import com.belvivex.pension.models.beneficiary.BeneficiaryListModel;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.users.attendance.Face_Attendance;
import com.belvivex.pension.users.attendance.InActivePensionerReportActivity;

import org.junit.Before;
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
import java.time.Duration;

/** The beneficiary list (the homes' "My beneficiaries") on the stand-in server, as volunteer 1100001. */
@RunWith(RobolectricTestRunner.class)
public class BeneficiriesListTest {
    @Rule
    public StandInRule standIn = new StandInRule();
    /**
     * Kept alongside the activity so tests can take the same screen through pause, stop and
     * resume.
     */
    private ActivityController<BeneficiriesList_Activity> controller;
    private BeneficiriesList_Activity list;

    @Before
    public void openList() {
        // The rows checked in every test below belong to this volunteer.
        standIn.signIn("1100001", "1");
        standIn.preferences().setPref("TYPE", "attendance");
        standIn.preferences().setPref("CAM_CONFIG", "back");
        controller = Robolectric.buildActivity(BeneficiriesList_Activity.class).setup();
        list = controller.get();
        // The adapter is set only once the list has loaded. The loop after it drains every started
        // intent, so each test begins with none.
        StandInRule.waitFor(() -> list.adapter != null);
        // the sign-in's login screen
        while (nextStarted() != null) ;
    }

    /**
     * Returns the live model from the screen's own list, so changes made to it, such as
     * setIsEnrolled below, are what the screen's click handling sees; an unknown uuid fails the
     * test.
     */
    private BeneficiaryListModel row(String uuid) {
        for (BeneficiaryListModel m : list.userslist) {
            if (m.getUuid().equals(uuid)) return m;
        }
        throw new AssertionError("no row " + uuid);
    }

    /** Taps the row through the list's own adapter (its taps are a second apart at least). */
    private void tap(String uuid) {
        // Two seconds of looper time clears the one-second gap kept between taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Measuring and laying out by hand makes the RecyclerView create and bind item views to
        // click; 4000 pixels of height leaves room for the few rows in these tests.
        list.binding.recyclerview.measure(480, 4000);
        list.binding.recyclerview.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.binding.recyclerview.getChildCount(); i++) {
            android.view.View child = list.binding.recyclerview.getChildAt(i);
            TextView name = child.findViewById(R.id.name);
            // Rows are matched by their displayed name, so if two shown rows shared a name, the
            // first one would be clicked.
            if (name.getText().toString().equals(row(uuid).getName())) {
                // The click goes to the row's relative view, and the looper is then idled so any
                // posted work runs before returning.
                child.findViewById(R.id.relative).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("row not shown " + uuid);
    }

    private Intent nextStarted() {
        // Takes, and so removes, the next intent this activity started; returns null once none
        // remain.
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void listShowsTheEnrolledSearchesAndRefreshWaits() {
        // 1100001's enrolled pensioners (200004 not enrolled, 200006/200007 other statuses, are left out)
        assertEquals(4, list.adapter.getItemCount());
        assertEquals("Total Beneficiaries : 4", list.binding.total.getText().toString());
        // Typing a name into the search box filters the list to one row once the main looper has
        // run the filter.
        list.binding.searchContent.setText("Lakshmi");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.adapter.getItemCount());

        // The first refresh records CLICK_TIME_BEN once it is handled. A second tap right after is
        // refused with a wait message, whose text is also the assertion's failure message.
        list.binding.refresh.performClick();
        StandInRule.waitFor(() -> !standIn.preferences().getPref("CLICK_TIME_BEN").isEmpty());
        list.binding.refresh.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Please wait for "));
    }

    @Test
    public void tapDownloadsAMissingTemplateThenOpensTheFaceScreenEvenAfterAPause() {
        // the screen was left once (face screen, a dialog...): its receiver must still hear the download
        controller.pause().stop().start().resume();
        Application app = RuntimeEnvironment.getApplication();
        // Templates are kept per volunteer and uuid, here under Helper.DATFILE/1100001/200003.dat,
        // and this one is absent at first.
        File template = new File(app.getApplicationInfo().dataDir, Helper.DATFILE + "/1100001/200003.dat");
        assertFalse(template.exists());

        tap("200003");
        // With no template, the tap starts DownloadPensionData_File and does not open the face
        // screen yet.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadPensionData_File.class.getName(), download.getComponent().getClassName());
        assertNull(nextStarted());
        // the screen goes dark with the download dialog up, and the template comes meanwhile
        list.sendBroadcast(new Intent(BeneficiriesList_Activity.ResponseReceiver.ACTION_RESP).putExtra("per", 0));
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop();
        // The download service's handler is run directly on the test thread, with the intent the
        // tap started, while the screen is stopped.
        Robolectric.buildService(DownloadPensionData_File.class, download).create().get().onHandleIntent(download);
        // peekNextStartedActivity leaves the intent in place, so nextStarted still returns it
        // after the resume.
        StandInRule.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        controller.start().resume();
        Intent face = nextStarted();
        assertEquals(Face_Attendance.class.getName(), face.getComponent().getClassName());
        // The download wrote a non-empty template, and the tap stored the row's uuid and its
        // amount flag.
        assertTrue(template.length() > 0);
        assertEquals("200003", standIn.preferences().getPref("UUID"));
        assertEquals("1", standIn.preferences().getPref("DISPLAYAMOUNT"));

        // with the template here, the tap opens the face screen at once
        tap("200003");
        // No service is started this time because the template is already there; Face_Attendance's
        // static attemptcount reads 1 after this tap.
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(Face_Attendance.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(1, Face_Attendance.attemptcount);

        // opened again, the list comes from Room, the amount still with it
        StandInRule.waitFor(() -> GetBeneficiariesActivityTest.stored().size() == list.userslist.size());
        list = Robolectric.buildActivity(BeneficiriesList_Activity.class).setup().get();
        StandInRule.waitFor(() -> list.adapter != null);
        // Clearing DISPLAYAMOUNT first shows that the tap sets it again from the stored row.
        standIn.preferences().setPref("DISPLAYAMOUNT", "");
        tap("200003");
        assertEquals("1", standIn.preferences().getPref("DISPLAYAMOUNT"));
    }

    @Test
    public void tapRefusesWhenClosedIdentifiedOrNotReadyAndRecordOpensComments() {
        // With DISABLED_PAYMENT set to "1", a tap is refused with a toast; the value is put back
        // to "0" for the rest of the test.
        standIn.preferences().setPref("DISABLED_PAYMENT", "1");
        tap("200003");
        assertEquals("Payment Window is Closed", ShadowToast.getTextOfLatestToast());
        standIn.preferences().setPref("DISABLED_PAYMENT", "0");

        BeneficiaryListModel underVerification = row("200003");
        // Sets status 2 on the live row and calls the click handler directly with the attendance
        // action; its toast is the text kept in the VERIFICATION preference. Status 1 is restored
        // afterwards.
        underVerification.setIsEnrolled(2);
        list.benefitItemClick.onClick(underVerification, "attendance");
        assertEquals(standIn.preferences().getPref("VERIFICATION"), ShadowToast.getTextOfLatestToast());
        underVerification.setIsEnrolled(1);

        // Row 200001 is already identified: a dialog shows the name and the notice, and no screen
        // opens.
        tap("200001");
        Dialog identified = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) identified.findViewById(R.id.msg)).getText().toString().startsWith("Ramaiah K  has already been Identified."));
        assertNull(nextStarted());

        // The record action opens the feedback types screen instead of checking the row.
        list.benefitItemClick.onClick(row("200002"), "record");
        assertEquals(VolunteersFeedbackTypes_Activity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void inactivePensionerGetsTheNoticeWithItsReport() {
        // Row 200005 opens the inactive notice. The notice is built from that intent, shows the
        // name and the text kept in inactivepensioners_message, and OK finishes it.
        tap("200005");
        Intent notice = nextStarted();
        assertEquals(InActivePensionerReportActivity.class.getName(), notice.getComponent().getClassName());
        InActivePensionerReportActivity screen = Robolectric.buildActivity(InActivePensionerReportActivity.class, notice).setup().get();
        assertEquals("Pensioner Name : Venkat Rao", ((TextView) screen.findViewById(R.id.tvPensionName)).getText().toString());
        assertEquals(standIn.preferences().getPref("inactivepensioners_message"),
                ((TextView) screen.findViewById(R.id.text1)).getText().toString());
        screen.findViewById(R.id.ok).performClick();
        assertTrue(screen.isFinishing());
    }
}
