/*
 * Signed in as 1100001 with role 1, the test compares the dashboard's labels and pension type rows
 * with a direct pension_type_verified call for the current month, then picks January in the month
 * picker and compares again. server() fetches a month written as month-year, with fixed codes,
 * through the app's own Retrofit client. assertShows() checks the verified, not-verified and total
 * labels, and the row count, against that reply.
 */
package com.belvivex.pension.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.belvivex.pension.StandInRule;
import com.belvivex.pension.models.dashboard.DashboardModel;
import com.belvivex.pension.service.Helper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The monthly dashboard: this month's counts and pension types, then another month from the picker. */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * toBlocking().first() waits on the calling thread for the single reply. January of the
     * current year is sent as "1-" followed by the year.
     */
    private static DashboardModel server(String month) {
        return Helper.getdataInstance(RuntimeEnvironment.getApplication()).getRetrofit()
                .pension_type_verified(month, "1", "501", "5011", "50111", "1100001").toBlocking().first();
    }

    /**
     * This walks the view tree depth first, adding pickers in layout order. The test takes index 0
     * as the month picker and index 1 as the year picker.
     */
    private static void pickers(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pickers(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    private static void assertShows(Dashboard_Activity dashboard, DashboardModel expected) {
        assertEquals(expected.getVerified(), dashboard.binding.attended.getText().toString());
        assertEquals(expected.getNotVerified(), dashboard.binding.notattended.getText().toString());
        // The total is shown with a leading slash, so a total of 12 reads "/12".
        assertEquals("/" + expected.getTotal(), dashboard.binding.total.getText().toString());
        assertEquals(expected.getPensionTypes().size(), dashboard.binding.recyclerview.getAdapter().getItemCount());
    }

    @Test
    public void monthCountsAndPensionTypesForThePickedMonth() {
        standIn.signIn("1100001", "1");
        Dashboard_Activity dashboard = Robolectric.buildActivity(Dashboard_Activity.class).setup().get();
        // The labels are compared only after the view model holds the reply.
        StandInRule.waitFor(() -> dashboard.viewModel.getData().getValue() != null);
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added to get the month number the request uses.
        DashboardModel thisMonth = server((now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.YEAR));
        assertTrue(thisMonth.getPensionTypes().size() > 0);
        // A non-empty type list and a positive verified count keep the comparison from passing on
        // empty data.
        assertTrue(Integer.parseInt(thisMonth.getVerified()) > 0);
        assertShows(dashboard, thisMonth);

        dashboard.binding.linearMonthyear.performClick();
        StandInRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> monthAndYear = new ArrayList<>();
        pickers(picker.getWindow().getDecorView(), monthAndYear);
        // The year picker opens on the current year and goes no lower than 2019.
        assertEquals(now.get(Calendar.YEAR), monthAndYear.get(1).getValue());
        assertEquals(2019, monthAndYear.get(1).getMinValue());
        // Month value 0 is January. The positive button applies the choice and reloads the data.
        monthAndYear.get(0).setValue(0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both the new label and the data have to be present before the labels are compared with
        // the January reply.
        StandInRule.waitFor(() -> dashboard.binding.monthyear.getText().toString().startsWith("January")
                && dashboard.viewModel.getData().getValue() != null);
        assertEquals("January / " + now.get(Calendar.YEAR), dashboard.binding.monthyear.getText().toString());
        assertShows(dashboard, server("1-" + now.get(Calendar.YEAR)));
    }
}
