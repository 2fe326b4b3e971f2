/*
 * Robolectric tests of two staff screens. The first is the portability search: it looks up a
 * pension ID, shows the pensioner, starts a template download service and, once that service has
 * run, opens face attendance. The second is the invalid-enrolment list, loaded for the signed-in
 * volunteer and filtered through its search box. Each test signs in through the rule first, which
 * fixes the volunteer folder and preferences that later assertions read. The search helper types
 * the ID, clicks search and then waits for the view model's loading flag, so every assertion after
 * it sees a finished lookup.
 */
package com.belvivex.pension.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivex.pension.R;
import com.belvivex.pension.StandInRule;
import com.belvivex.pension.facerecognition.filedownload.DownloadPortabilityDat_File;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.users.attendance.Face_Attendance;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The homes' portability card and "invalid enrolments" drawer item. */
@RunWith(RobolectricTestRunner.class)
public class PortabilityAndInvalidEnrolTest {
    @Rule
    public StandInRule standIn = new StandInRule();


    private static void search(Portability_Activity screen, String pensionId) {
        ((EditText) screen.findViewById(R.id.et_pension_id)).setText(pensionId);
        screen.findViewById(R.id.search).performClick();
        // Boolean.FALSE.equals treats a loading value that is still null as unfinished, so the
        // wait only ends once loading has been explicitly set to false.
        StandInRule.waitFor(() -> Boolean.FALSE.equals(screen.viewModel.isLoading.getValue()));
    }

    @Test
    public void anotherVolunteersPensionerIsFoundItsTemplateFetchedAndTheFaceScreenOpened() {
        standIn.signIn("1100002", "1");
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        ActivityController<Portability_Activity> shown = Robolectric.buildActivity(Portability_Activity.class).setup();
        Portability_Activity screen = shown.get();
        // An ID with no match ends in a toast and shows no details. The same screen is then reused
        // for a matching search.
        search(screen, "PEN0000");
        assertEquals("No pensioner found with this pension ID.", ShadowToast.getTextOfLatestToast());

        search(screen, "PEN1003");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_details).getVisibility());
        assertEquals("Suresh Babu", ((TextView) screen.findViewById(R.id.name)).getText().toString());
        // Tapping identify does not open the face screen itself; it starts the download service,
        // whose intent is captured here to be run by hand.
        screen.findViewById(R.id.identify).performClick();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadPortabilityDat_File.class.getName(), download.getComponent().getClassName());
        // the screen is left (turned off) while the template comes
        shown.pause().stop();
        // Runs the service's work synchronously on the captured intent. The face screen is started
        // only afterwards, from the paused and stopped portability screen.
        Robolectric.buildService(DownloadPortabilityDat_File.class, download).create().get().onHandleIntent(download);
        StandInRule.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent face = shadowOf(screen).getNextStartedActivity();
        assertEquals(Face_Attendance.class.getName(), face.getComponent().getClassName());
        assertEquals("0.5", face.getStringExtra("old_liveness_threshold"));
        // The template lands under the signed-in volunteer's folder, named by the found
        // pensioner's UUID. The UUID and the displayed pension ID are kept in preferences.
        assertTrue(new File(app.getApplicationInfo().dataDir, Helper.DATFILE + "/1100002/200003.dat").length() > 0);
        assertEquals("200003", standIn.preferences().getPref("UUID"));
        assertEquals("PEN1003", standIn.preferences().getPref("PENSION_ID_DISPLAY"));
    }

    @Test
    public void invalidEnrolmentsAreListedAndSearchedByPensionId() {
        standIn.signIn("1100001", "1");
        InvalidEnrolListActivity screen = Robolectric.buildActivity(InvalidEnrolListActivity.class).setup().get();
        // The adapter stays null until the list has loaded, so waiting for it marks the end of the
        // load.
        StandInRule.waitFor(() -> screen.adapter != null);
        // 200007: ID proof rejected
        assertEquals(1, screen.adapter.getItemCount());
        RecyclerView rows = screen.findViewById(R.id.recyclerview);
        // A RecyclerView creates no child views until it is measured and laid out, and
        // getChildAt(0) would otherwise be null.
        rows.measure(480, 2000);
        rows.layout(0, 0, 480, 2000);
        assertEquals("Narayana", ((TextView) rows.getChildAt(0).findViewById(R.id.name)).getText().toString());
        ((EditText) screen.findViewById(R.id.search_content)).setText("PEN1001");
        // Idling the main looper lets the search filter run. A pension ID that matches none of the
        // invalid rows leaves zero items.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, screen.adapter.getItemCount());
    }
}
