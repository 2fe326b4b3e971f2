/*
 * Drives the post-login screen through its download button and checks where it leads. The helper
 * open signs in through the rule, clears launches already recorded, builds the screen, taps the
 * button and waits until the screen has started another activity, so each test reads the launch
 * that tap caused. One test also compares the Room table with a direct server call and then
 * presses back. Another changes the stored role so the server refuses.
 */
package com.belvivex.pension.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belvivex.pension.LoginActivity;
import com.belvivex.pension.StandInRule;
import com.belvivex.pension.room.DatabaseClient;
import com.belvivex.pension.room.EnrollmentORBeneficiriesListLocalTB;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.views.activities.secretariat.Home_Secretariat_Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Executors;

/** After login: authenticate by role, download the list into Room, open the role's home; back signs out. */
@RunWith(RobolectricTestRunner.class)
public class GetBeneficiariesActivityTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Signs in with the given volunteer id and role id, and returns only after the screen has
     * launched its next activity. As the volunteer and secretariat tests show, the role id decides
     * which home opens.
     */
    private GetBeneficiariesActivity open(String volunteerId, String roleId) {
        standIn.signIn(volunteerId, roleId);
        // Clearing first means a launch recorded during sign-in cannot be mistaken for the one
        // this tap causes.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        GetBeneficiariesActivity screen = Robolectric.buildActivity(GetBeneficiariesActivity.class).setup().get();
        tap(screen.binding.getbenefits);
        StandInRule.waitFor(() -> StandInRule.started(screen) != null);
        return screen;
    }

    /** A tap a second after the last one (the screens drop taps within a second; the clock starts near 0). */
    static void tap(View view) {
        // Advancing the main looper by a full second puts the click outside the one-second window,
        // so taps made one after another are all accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    /** The Room table, read off the main thread as Room requires. */
    static List<EnrollmentORBeneficiriesListLocalTB> stored() {
        try {
            // submit(...).get() blocks the test until the query has run on a worker thread. Any
            // failure there comes back wrapped and is rethrown as an assertion failure, so the
            // test fails rather than erroring.
            return Executors.newSingleThreadExecutor().submit(() -> DatabaseClient.getInstance(RuntimeEnvironment.getApplication())
                    .getAppDatabase().EnrollBenefyDao().getAllEnrollmentORBeneficiries()).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void volunteerListIsKeptAndTheVolunteerHomeOpensThenBackSignsOut() {
        GetBeneficiariesActivity screen = open("1100001", "1");
        assertEquals(Home_Activity.class.getName(), StandInRule.started(screen).getComponent().getClassName());
        // The expected count comes from calling the same endpoint directly through the app's
        // Retrofit client, so the check follows whatever the server holds; the assert on 7 then
        // pins that count.
        int listed = Helper.getdataInstance(screen).getRetrofit()
                .getBeneficiaries("50111", "1100001", "1", "enrollment", "refresh").toBlocking().first().size();
        assertEquals(7, listed);
        // The rows are written asynchronously after the home opens, so the test polls until the
        // count matches before reading them.
        StandInRule.waitFor(() -> stored().size() == listed);
        List<EnrollmentORBeneficiriesListLocalTB> rows = stored();
        assertEquals(listed, rows.size());
        // Variable4 carries the signed-in volunteer id; HomesTest relies on this column to tell
        // another volunteer's rows apart.
        assertEquals("1100001", rows.get(0).getVariable4());
        assertTrue(rows.stream().anyMatch(row -> "200001".equals(row.getUuid())));

        // Cleared again so the login launch is not confused with the home launch from the tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        screen.onBackPressed();
        StandInRule.waitFor(() -> StandInRule.started(screen) != null);
        Intent login = StandInRule.started(screen);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The flags must equal exactly new-task plus clear-task, so login replaces the whole stack
        // and no other flag is set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
    }

    @Test
    public void secretariatGetsTheSecretariatHome() {
        GetBeneficiariesActivity screen = open("7700001", "7");
        assertEquals(Home_Secretariat_Activity.class.getName(), StandInRule.started(screen).getComponent().getClassName());
    }

    @Test
    public void refusedAuthenticationShowsTheServerMessageAndStays() {
        // The volunteer id is signed in with role 1 and then the stored role is changed to 7, and
        // the server refuses that pair.
        standIn.signIn("1100001", "1");
        standIn.preferences().setPref("ROLEID", "7");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        GetBeneficiariesActivity screen = Robolectric.buildActivity(GetBeneficiariesActivity.class).setup().get();
        tap(screen.binding.getbenefits);
        // Polls for the toast, since the refusal arrives asynchronously.
        StandInRule.waitFor(() -> "Invalid ID or role.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Invalid ID or role.", ShadowToast.getTextOfLatestToast());
        // No launch was recorded and the screen is not finishing, so it stays open after the
        // refusal.
        assertNull(StandInRule.started(screen));
        assertFalse(screen.isFinishing());
    }
}
