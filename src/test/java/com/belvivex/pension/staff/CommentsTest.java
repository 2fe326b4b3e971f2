/*
 * Opens the enrolment list as volunteer 7700001 with role 7 through EnrolmentListTest's helpers,
 * taps Kamala's record button and follows the comments screen from an empty submit, through the
 * Others reason dialog, to a submitted comment. kept() reads the local Room table off the main
 * thread and returns the stored comment type for one beneficiary. That lets the test check what
 * was saved locally after the screen finishes.
 */
package com.belvivex.pension.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivex.pension.R;
import com.belvivex.pension.StandInRule;
import com.belvivex.pension.room.DatabaseClient;
import com.belvivex.pension.room.EnrollmentORBeneficiriesListLocalTB;
import com.belvivex.pension.users.enrollment.EnrolmentListTest;
import com.belvivex.pension.users.enrollment.EnrollmentList_Activity;

import org.junit.Test;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Executors;

/** Comments on a pensioner, opened by the enrolment list's record button, on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void othersCommentNeedsItsTextThenIsSubmittedAndKept() throws Exception {
        EnrollmentList_Activity list = EnrolmentListTest.openList(standIn, EnrollmentList_Activity.class, "7700001", "7");
        EnrolmentListTest.tap(list, "Kamala", R.id.record);
        Intent opened = shadowOf(list).getNextStartedActivity();
        // The screen is built from the intent the record tap sent, which carries the name shown.
        VolunteersFeedbackTypes_Activity screen = Robolectric.buildActivity(VolunteersFeedbackTypes_Activity.class, opened).setup().get();
        assertEquals("Kamala Bai", ((TextView) screen.findViewById(R.id.name)).getText().toString());
        RecyclerView options = screen.findViewById(R.id.recyclerview);
        StandInRule.waitFor(() -> options.getAdapter() != null);
        // Five options are loaded; the one at index 4 is "Others".
        assertEquals(5, options.getAdapter().getItemCount());

        // A submit with no option chosen is refused with a toast.
        screen.findViewById(R.id.submit).performClick();
        assertEquals("Please select any comment", ShadowToast.getTextOfLatestToast());

        // Only laid-out rows have view holders. Without this layout,
        // findViewHolderForAdapterPosition returns null.
        options.measure(480, 2000);
        options.layout(0, 0, 480, 2000);
        options.findViewHolderForAdapterPosition(4).itemView.performClick();   // "Others"
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog others = ShadowAlertDialog.getLatestAlertDialog();
        // An empty reason is refused, and the dialog stays open.
        others.findViewById(R.id.buttonSubmit).performClick();
        assertEquals("Please enter reason for others", ShadowToast.getTextOfLatestToast());
        assertTrue(others.isShowing());
        ((EditText) others.findViewById(R.id.edt_crop)).setText("Moved to her daughter's house");
        others.findViewById(R.id.buttonSubmit).performClick();

        // The toast is checked only after the screen is finishing.
        StandInRule.waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals("Comments submitted.", ShadowToast.getTextOfLatestToast());
        // The local row for beneficiary 5004 has to end up with "Others" as its stored comment
        // type.
        StandInRule.waitFor(() -> "Others".equals(kept("5004")));
        assertEquals("Others", kept("5004"));
    }

    /**
     * Room does not allow queries on the main thread by default, so the read runs on a
     * single-thread executor and get() waits for it. Any failure is rethrown as an AssertionError,
     * and null means no row has that ID.
     */
    private String kept(String beneficiaryId) {
        try {
            return Executors.newSingleThreadExecutor().submit(() -> {
            for (EnrollmentORBeneficiriesListLocalTB row : DatabaseClient.getInstance(RuntimeEnvironment.getApplication())
                    .getAppDatabase().EnrollBenefyDao().getAllEnrollmentORBeneficiries()) {
                if (beneficiaryId.equals(row.getBeneficiary_id())) {
                    return row.getFeedtype_options();
                }
            }
            return null;
            }).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
