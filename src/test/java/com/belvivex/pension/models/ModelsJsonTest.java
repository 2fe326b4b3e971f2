/*
 * Signs in through the server, then calls four methods of the app's Retrofit interface and blocks
 * on each reply. Each check confirms the JSON has landed in the model getters the screens read.
 * The sign-in must come first, because it stores the NAME and DATE preferences checked at the
 * start.
 */
package com.belvivex.pension.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.belvivex.pension.StandInRule;
import com.belvivex.pension.models.beneficiary.BeneficiaryListModel;
import com.belvivex.pension.models.dashboard.DashboardModel;
import com.belvivex.pension.service.Apis_latest;
import com.belvivex.pension.service.Helper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The server's replies land in the fields the screens read, through each model's JSON names. */
@RunWith(RobolectricTestRunner.class)
public class ModelsJsonTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void repliesFillTheFieldsTheScreensRead() {
        standIn.signIn("1100001", "1");
        assertEquals("Asha Rani", standIn.preferences().getPref("NAME"));
        // DATE is only checked for being set, not for a particular value.
        assertFalse(standIn.preferences().getPref("DATE").isEmpty());
        Apis_latest apis = Helper.getdataInstance(RuntimeEnvironment.getApplication()).getRetrofit();

        List<BeneficiaryListModel> list = apis.getBeneficiaries("50111", "1100001", "1", "payment", "").toBlocking().first();
        // The row is found by uuid rather than by position, so the order in which the server
        // returns rows does not matter; get fails if 200001 is absent.
        BeneficiaryListModel first = list.stream().filter(b -> "200001".equals(b.getUuid())).findFirst().get();
        assertEquals("PEN1001", first.getPension_id());
        assertEquals("5001", first.getBeneficiary_id());
        assertEquals(1, first.getIsEnrolled());
        assertFalse(first.getPensionType().isEmpty());
        assertFalse(first.getDat_file().isEmpty());

        // The dashboard call takes the same village and volunteer; only the presence of its fields
        // is checked, not counts or values.
        DashboardModel dashboard = apis.pension_type_verified("", "1", "501", "5011", "50111", "1100001").toBlocking().first();
        assertNotNull(dashboard.getNotVerified());
        assertFalse(dashboard.getPensionTypes().isEmpty());
        assertNotNull(dashboard.getPensionTypes().get(0).getPensionTypeId());
        assertNotNull(dashboard.getPensionTypes().get(0).getPensionType());

        // Each of the last two calls checks only the first entry of its list for a value.
        assertFalse(apis.getRoles().toBlocking().first().getData().get(0).getType_id().isEmpty());
        assertNotNull(apis.getcoordinatorinfo("1100001", "1").toBlocking().first().getInfo().get(0).getValue());
    }
}
