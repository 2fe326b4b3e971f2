package com.belvivex.pension.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belvivex.pension.R;
import com.belvivex.pension.StandInRule;
import com.belvivex.pension.models.beneficiary.BeneficiaryListModel;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.users.enrollment.IDProofReSubmit_Activity;
import com.belvivex.pension.users.enrollment.IdProofTest;
import com.belvivex.pension.util.MySharedPreference;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** ID-proof resubmission, opened by the beneficiary list's tap on a pensioner whose ID proof was rejected. */
@RunWith(RobolectricTestRunner.class)
public class IdProofResubmissionTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Before
    public void providers() throws Exception {
        IdProofTest.forgetFileProviderRoots();
    }

    @Test
    public void rejectedProofTappedOnTheListIsCapturedAgainAndSent() throws Exception {
        standIn.signIn("1100001", "1");
        standIn.preferences().setPref("TYPE", "attendance");
        BeneficiriesList_Activity list = Robolectric.buildActivity(BeneficiriesList_Activity.class).setup().get();
        StandInRule.waitFor(() -> list.adapter != null);
        IdProofTest.started(list);

        // the list's tap handler with the server's row of 200007 (ID proof rejected)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        list.benefitItemClick.onClick(serverRow("200007"), "attendance");
        assertEquals(list.getString(R.string.id_proof_rejected), ShadowToast.getTextOfLatestToast());
        Intent resubmit = shadowOf(list).getNextStartedActivity();
        assertEquals(IDProofReSubmit_Activity.class.getName(), resubmit.getComponent().getClassName());

        IDProofReSubmit_Activity screen = Robolectric.buildActivity(IDProofReSubmit_Activity.class, resubmit).setup().get();
        assertEquals("PEN1007", standIn.preferences().getPref("PID"));
        IdProofTest.capture(screen);
        screen.findViewById(R.id.facetemplate).performClick();
        StandInRule.waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals("ID proof submitted for verification.", ShadowToast.getTextOfLatestToast());
        assertEquals(2, serverRow("200007").getIsEnrolled());
    }

    private BeneficiaryListModel serverRow(String uuid) {
        MySharedPreference p = standIn.preferences();
        for (BeneficiaryListModel row : Helper.getdataInstance(RuntimeEnvironment.getApplication()).getRetrofit()
                .getEnrollStudentsList(p.getPref("YEAR_ID"), p.getPref("MONTH_ID"), p.getPref("DISTRICT_ID"), p.getPref("MANDAL_ID"),
                        p.getPref("VILLAGE_ID"), p.getPref("COORIDINATOR_ID"), "enrollment", "", p.getPref("ROLEID"), "norefresh")
                .toBlocking().first()) {
            if (row.getUuid().equals(uuid)) {
                return row;
            }
        }
        throw new AssertionError("no row " + uuid);
    }
}
