/*
 * Exercises IdentificationdoneActivity after the face screen hands it a picture with From 3. The
 * cases are an online submit with an eight-row receipt and a picture upload, two refusals, and an
 * offline submit. The refusals are a plain message, then a reasons list that must be filled before
 * resubmitting. The offline submit writes to the local DBFlow tables. identified() seeds
 * preferences, writes a real JPEG and builds the screen. receiptOf waits for the screen to finish
 * and returns the receipt intent. Submits complete asynchronously, so tests poll with
 * StandInRule.waitFor instead of asserting right after a click.
 */
package com.belvivex.pension.users.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivex.pension.R;
import com.belvivex.pension.StandInRule;
import com.belvivex.pension.db.UsersNotdonelist_local;
import com.belvivex.pension.db.UsersNotdonelist_local_Table;
import com.belvivex.pension.db.Users_Attendance_Local;
import com.belvivex.pension.db.Users_Attendance_Local_Table;
import com.belvivex.pension.models.attendance.Detail;
import com.belvivex.pension.staff.AttendanceSuccess_Activity;
import com.belvivex.pension.util.MySharedPreference;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/** Submitting an identification (after the face screen handed over its picture) on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class IdentificationdoneTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /** Signed in, 200003 tapped on the list, the face screen's picture handed over (From 3). */
    private IdentificationdoneActivity identified(String volunteer, String role, String uuid) throws Exception {
        // The volunteer and role decide which beneficiaries the server accepts. The refusal test
        // signs in "7700001" with role "7".
        standIn.signIn(volunteer, role);
        MySharedPreference preferences = standIn.preferences();
        preferences.setPref("UUID", uuid);
        // The name and pension ID reappear on both receipts, and the online test expects the
        // amount field to read "5000".
        preferences.setPref("PENSION_ID_DISPLAY", "PEN1003");
        preferences.setPref("STUDENT_NAME", "Suresh Babu");
        preferences.setPref("PENSION_AMOUNT", "5000");
        preferences.setPref("DISPLAYAMOUNT", "1");
        preferences.setPref("FALSE_BLINK", "1");
        // A real 16x16 JPEG in the cache dir, so whatever decodes or uploads the identifyImage
        // path finds a valid image.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "identify_1_.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdentificationdoneActivity.class)
                .putExtra("identifyImage", picture.getAbsolutePath()).putExtra("From", 3);
        // Anything the screen starts while being set up is drained on the next line, so receiptOf
        // sees only what follows a submit.
        IdentificationdoneActivity screen = Robolectric.buildActivity(IdentificationdoneActivity.class, intent).setup().get();
        while (shadowOf(screen).getNextStartedActivity() != null) ;
        return screen;
    }

    /**
     * Waits until the screen finishes before reading what it started.
     */
    private static Intent receiptOf(IdentificationdoneActivity screen) {
        StandInRule.waitFor(screen::isFinishing);
        // skips what the location check may have asked for meanwhile (settings, permissions)
        Intent receipt;
        // Intents with no component, such as settings or permission requests, are skipped. The
        // first explicit intent must be the success screen.
        do {
            receipt = shadowOf(screen).getNextStartedActivity();
        } while (receipt != null && receipt.getComponent() == null);
        assertEquals(AttendanceSuccess_Activity.class.getName(), receipt.getComponent().getClassName());
        return receipt;
    }

    @Test
    public void onlineSubmitGivesTheReceiptAndUploadsThePicture() throws Exception {
        IdentificationdoneActivity screen = identified("1100001", "1", "200003");
        assertEquals("5000", screen.binding.amount.getText().toString());
        // The ok button submits the identification online.
        screen.binding.ok.performClick();
        Intent receipt = receiptOf(screen);
        ArrayList<Detail> details = receipt.getParcelableArrayListExtra("data");
        // The receipt holds 8 Detail rows. Row 0 is the name, and row 7 is the value that names
        // the uploaded picture.
        assertEquals(8, details.size());
        assertEquals("Suresh Babu", details.get(0).getValue());
        String glogId = details.get(7).getValue();

        // The upload is expected at files/uploads/identifications/<row 7>_1.jpg on the rule's
        // server. It may land after the receipt, hence the poll until status 200.
        URL upload = new URL(standIn.server.baseUrl() + "files/uploads/identifications/" + glogId + "_1.jpg");
        StandInRule.waitFor(() -> status(upload) == 200);
        assertEquals(200, status(upload));

        // The receipt intent is fed to AttendanceSuccess_Activity, which must show all 8 rows.
        AttendanceSuccess_Activity shown = Robolectric.buildActivity(AttendanceSuccess_Activity.class, receipt).setup().get();
        RecyclerView rows = shown.findViewById(R.id.recyclerview);
        assertEquals(8, rows.getAdapter().getItemCount());
    }

    @Test
    public void refusalsShowTheMessageOrTheReasonsToResubmitWith() throws Exception {
        // the secretariat identifies: 200001 is done this month already; 200003 is another volunteer's
        IdentificationdoneActivity screen = identified("7700001", "7", "200001");
        // The first refusal is a message dialog whose single button reads "Try Again" and closes
        // it.
        screen.binding.ok.performClick();
        StandInRule.waitFor(() -> refusal() != null);
        Dialog refused = refusal();
        assertTrue(((TextView) refused.findViewById(R.id.msg)).getText().toString().contains("already been identified"));
        assertEquals("Try Again", ((TextView) refused.findViewById(R.id.ok)).getText().toString());
        refused.findViewById(R.id.ok).performClick();
        assertFalse(refused.isShowing());

        // The same screen is resubmitted for 200003, which the server refuses with a reasons list
        // instead of a message.
        standIn.preferences().setPref("UUID", "200003");
        screen.binding.ok.performClick();
        // Waits for a refusal dialog other than the first one; refusal() returns the latest shown.
        StandInRule.waitFor(() -> refusal() != refused);
        Dialog reasons = refusal();
        TextView submit = reasons.findViewById(R.id.ok);
        assertEquals("Submit", submit.getText().toString());
        // Submitting with nothing chosen only gives a toast and keeps the dialog.
        submit.performClick();
        assertEquals("please select the reason", ShadowToast.getTextOfLatestToast());

        RecyclerView list = reasons.findViewById(R.id.rcy_reason);
        // The list is not attached to a window, so it has no children until it is measured and
        // laid out. getChildAt(0) relies on this.
        list.measure(480, 800);
        list.layout(0, 0, 480, 800);
        Spinner spinner = list.getChildAt(0).findViewById(R.id.spinnerReason);
        assertEquals(5, spinner.getCount());
        // Idling after setSelection lets the spinner's selection callback run before the second
        // submit. That submit then goes through to the receipt.
        spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        submit.performClick();
        ArrayList<Detail> details = receiptOf(screen).getParcelableArrayListExtra("data");
        assertEquals("Suresh Babu", details.get(0).getValue());
    }

    @Test
    public void offlineSubmitKeepsTheIdentificationForLaterAndShowsTheOfflineReceipt() throws Exception {
        IdentificationdoneActivity screen = identified("1100001", "1", "200003");
        // back does not leave: it shows the payment message
        screen.onBackPressed();
        // Back shows a dialog with the PAYMENT_MESSAGE text and leaves the screen open.
        assertEquals(standIn.preferences().getPref("PAYMENT_MESSAGE"),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg)).getText().toString());
        assertFalse(screen.isFinishing());

        // A not-done row with status "0" for this volunteer. The offline submit is expected to
        // turn it to "1".
        UsersNotdonelist_local notDone = new UsersNotdonelist_local();
        notDone.setUuid("200003");
        notDone.setStatus("0");
        notDone.setCoordinator_id("1100001");
        notDone.save();
        standIn.preferences().setPref("APPMODE", "offline");
        screen.binding.ok.performClick();
        Intent receipt = receiptOf(screen);
        // The offline receipt carries no extras, so the name and ID the success screen shows below
        // come from what that screen reads for itself. They match the preferences set in
        // identified().
        assertNull(receipt.getExtras());

        // The attendance is kept in Users_Attendance_Local under the coordinator "1100001", with
        // the tapped UUID as user id.
        Users_Attendance_Local kept = SQLite.select().from(Users_Attendance_Local.class)
                .where(Users_Attendance_Local_Table.coordinator_id.eq("1100001")).querySingle();
        assertEquals("200003", kept.getUser_id());
        assertEquals("1", SQLite.select().from(UsersNotdonelist_local.class)
                .where(UsersNotdonelist_local_Table.uuid.eq("200003")).querySingle().getStatus());

        AttendanceSuccess_Activity shown = Robolectric.buildActivity(AttendanceSuccess_Activity.class, receipt).setup().get();
        assertEquals("Suresh Babu", ((TextView) shown.findViewById(R.id.name)).getText().toString());
        assertEquals("PEN1003", ((TextView) shown.findViewById(R.id.id)).getText().toString());
    }

    /** The latest refusal dialog shown (the loading dialog comes and goes in between). */
    private static Dialog refusal() {
        // Scans every dialog shown so far and keeps the last one with a general_reason view. It
        // returns null if none has been shown yet.
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.general_reason) != null) {
                found = d;
            }
        }
        return found;
    }

    private static int status(URL url) {
        try {
            // Reading the input stream forces the request. An error status makes getInputStream
            // throw, so anything but success comes back as -1, which keeps waitFor polling.
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            try (InputStream in = c.getInputStream()) {
                return c.getResponseCode();
            }
        } catch (Exception e) {
            return -1;
        }
    }
}
