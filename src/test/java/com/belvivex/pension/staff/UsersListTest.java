/*
 * Tests the not-identified list from both sources. Online, rows come from the server and are saved
 * through DBFlow under the coordinator id; offline, the screen reads those saved rows. The @Before
 * method signs in, sets TYPE to notverified and drains earlier launches, so the first launch read
 * is a row tap's. tapFirstRow lays out the RecyclerView so rows exist, clicks a row's clickable
 * layout and returns the launch it recorded. The offline test copies the online rows first,
 * because the static UsersList_Activity.userslist is replaced each time the screen loads.
 */
package com.belvivex.pension.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivex.pension.R;
import com.belvivex.pension.StandInRule;
import com.belvivex.pension.db.UsersNotdonelist_local;
import com.belvivex.pension.db.UsersNotdonelist_local_Table;
import com.belvivex.pension.models.beneficiary.BeneficiaryListModel;
import com.belvivex.pension.users.attendance.Face_Attendance;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The homes' "Identification not done" list: online from the server and kept, offline from what was kept. */
@RunWith(RobolectricTestRunner.class)
public class UsersListTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Before
    public void signedIn() {
        standIn.signIn("1100001", "1");
        // TYPE selects which list the screen loads, and notverified is the not-identified list.
        standIn.preferences().setPref("TYPE", "notverified");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    private UsersList_Activity open() {
        // The title extra names this list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UsersList_Activity.class).putExtra("title", "Identification Not Done");
        return Robolectric.buildActivity(UsersList_Activity.class, intent).setup().get();
    }

    private static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Taps the first row as the user does and returns the screen it opened. */
    private static Intent tapFirstRow(UsersList_Activity list) {
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        rows.measure(480, 2000);
        rows.layout(0, 0, 480, 2000);
        rows.getChildAt(0).findViewById(R.id.relative).performClick();
        // Idling runs anything the click posted before the launch is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void notIdentifiedListIsKeptAndItsRowOpensTheFaceScreen() {
        UsersList_Activity list = open();
        StandInRule.waitFor(() -> list.adapter != null);
        // 1100001's active enrolled pensioners not identified this month
        assertEquals(2, list.adapter.getItemCount());
        // Saving happens asynchronously, so the query polls until both rows for this coordinator
        // exist.
        StandInRule.waitFor(() -> SQLite.select().from(UsersNotdonelist_local.class)
                .where(UsersNotdonelist_local_Table.coordinator_id.eq("1100001")).queryList().size() == 2);
        assertEquals(2, SQLite.select().from(UsersNotdonelist_local.class)
                .where(UsersNotdonelist_local_Table.coordinator_id.eq("1100001")).queryList().size());

        Intent face = tapFirstRow(list);
        assertEquals(Face_Attendance.class.getName(), face.getComponent().getClassName());
        // The tapped row's uuid is stored as the UUID preference; userslist is the static list the
        // adapter shows.
        assertEquals(UsersList_Activity.userslist.get(0).getUuid(), standIn.preferences().getPref("UUID"));
    }

    @Test
    public void offlineListComesFromWhatWasKept() {
        offline();
        // nothing kept yet: an empty screen, no crash
        assertNull(open().adapter);

        // Opening once online fills the store; the screen itself is not kept, only what it saves.
        connectivityBack();
        open();
        StandInRule.waitFor(() -> SQLite.select().from(UsersNotdonelist_local.class)
                .where(UsersNotdonelist_local_Table.coordinator_id.eq("1100001")).queryList().size() == 2);
        Map<String, BeneficiaryListModel> online = new HashMap<>();
        // The rows are copied by uuid before going offline, because the next open replaces
        // userslist with the kept rows.
        for (BeneficiaryListModel row : UsersList_Activity.userslist) online.put(row.getUuid(), row);
        offline();
        UsersList_Activity list = open();
        // The kept rows are present as soon as the screen is built, so no wait is needed here.
        assertEquals(2, list.adapter.getItemCount());
        Intent face = tapFirstRow(list);
        assertEquals(Face_Attendance.class.getName(), face.getComponent().getClassName());
        // The static percent on Face_Attendance must match the stored blink percentage.
        assertEquals(standIn.preferences().getPref("BLINK_PERCENTAGE"), String.valueOf(Face_Attendance.percent));
        // the kept row hands on the pensioner's id and liveness settings as the online row did
        BeneficiaryListModel tapped = online.get(standIn.preferences().getPref("UUID"));
        // The kept row must hand on the same benefit id and thresholds as the online row with the
        // same uuid.
        assertEquals(tapped.getBeneficiary_id(), standIn.preferences().getPref("BENEFIT_ID"));
        assertEquals(tapped.getNew_liveness_threshold() + "", face.getStringExtra("new_liveness_threshold"));
        assertEquals(tapped.getFrame_count_threshold(), face.getIntExtra("frame_count_threshold", -1));
    }

    private static void connectivityBack() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi NetworkInfo, marked available, restores the online path.
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
    }
}
