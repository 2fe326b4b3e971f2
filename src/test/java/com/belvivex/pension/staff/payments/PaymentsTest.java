/*
 * Robolectric test of the payments screens. The list loads the pensioners with payments for the
 * signed-in volunteer and is filtered by name through its search box. Tapping a row stores the
 * pensioner's benefit ID in preferences and starts the payment info screen. A tap guard drops any
 * tap within a second of the last accepted one. The info screen is then built from the intent
 * captured from the accepted tap and shows that pensioner's payments.
 */
package com.belvivex.pension.staff.payments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivex.pension.R;
import com.belvivex.pension.StandInRule;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The homes' payments: the pensioners' latest payments, searched, then one pensioner's payments. */
@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void searchedPensionerShowsItsPayments() {
        standIn.signIn("1100001", "1");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        PaymentsUsersList_Activity list = Robolectric.buildActivity(PaymentsUsersList_Activity.class).setup().get();
        // The adapter is null until the load finishes, which makes it the signal that loading is
        // done.
        StandInRule.waitFor(() -> list.adapter != null);
        // 200001, 200002 and 200005 have been paid (or tried)
        assertEquals(3, list.adapter.getItemCount());
        ((EditText) list.findViewById(R.id.search_content)).setText("Lakshmi");
        // The search filter runs on the main looper, so idling it applies the typed name before
        // the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.adapter.getItemCount());

        RecyclerView rows = list.findViewById(R.id.recyclerview);
        rows.measure(480, 2000);
        // Measuring and laying out creates the child views that getChildAt(0) returns.
        rows.layout(0, 0, 480, 2000);
        // taps closer than a second to the last accepted one (or to the start) are dropped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rows.getChildAt(0).findViewById(R.id.relative).performClick();
        Intent info = shadowOf(list).getNextStartedActivity();
        assertEquals(PaymentsInfo_Activity.class.getName(), info.getComponent().getClassName());
        assertEquals("5002", standIn.preferences().getPref("BENEFIT_ID"));
        // another pensioner tapped within that second opens nothing and keeps the opened one's id
        ((EditText) list.findViewById(R.id.search_content)).setText("Ramaiah");
        shadowOf(Looper.getMainLooper()).idle();
        // Lays out again after the filter change so child 0 becomes the new pensioner's row. The
        // clock is not advanced, so this tap lands inside the guard's second.
        rows.layout(0, 0, 480, 2000);
        rows.getChildAt(0).findViewById(R.id.relative).performClick();
        assertEquals(null, shadowOf(list).getNextStartedActivity());
        assertEquals("5002", standIn.preferences().getPref("BENEFIT_ID"));

        // Built from the intent of the first, accepted tap. The screen therefore belongs to the
        // first pensioner; the dropped second tap plays no part.
        PaymentsInfo_Activity payments = Robolectric.buildActivity(PaymentsInfo_Activity.class, info).setup().get();
        assertEquals("Lakshmi Devi", ((TextView) payments.findViewById(R.id.toolbar_name)).getText().toString());
        StandInRule.waitFor(() -> payments.adapter != null);
        assertEquals(1, payments.adapter.getItemCount());
    }
}
