/*
 * Robolectric tests of Settings_Activity against StandInServer. The first test seeds preferences
 * and a template file, then checks that the radio buttons write the camera and attendance choices
 * to preferences and that clear data removes the whole template folder. The second test sets the
 * server's download flag to "0", presses reset data, and expects the local template deleted, the
 * flag back at "1" and the screen finished. It then repeats the press with an unknown coordinator
 * id, which the server refuses. Helper's Retrofit client is called directly so the server's state
 * can be read outside the screen.
 */
package com.belvivex.pension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belvivex.pension.service.Helper;
import com.belvivex.pension.util.MySharedPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Settings: version line, camera and attendance choices, clear data, reset data on the server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Returns the coordinator's template folder, the same folder that DownloadUsers_DatFile fills,
     * and creates it so that createNewFile can succeed.
     */
    private File templates() {
        File dir = new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir, Helper.DATFILE + "/1100001");
        dir.mkdirs();
        return dir;
    }

    /**
     * Asks the server directly for the download status, with the same arguments as the reset, so
     * the test sees the server's flag rather than the screen's output.
     */
    private String isDownloadDat() {
        return Helper.getdataInstance(RuntimeEnvironment.getApplication()).getRetrofit()
                .download_dat_files("1100001", "02:00:00:00:00:00", "1").toBlocking().first().getIsDownloadDat();
    }

    @Test
    public void choicesAreStoredAndClearDataDeletesTheTemplates() throws Exception {
        MySharedPreference preferences = standIn.preferences();
        preferences.setPref("DATE", "01-01-2025");
        // A stored "front" is what makes radio1 start checked.
        preferences.setPref("CAM_CONFIG", "front");
        assertTrue(new File(templates(), "200001.dat").createNewFile());
        Settings_Activity settings = Robolectric.buildActivity(Settings_Activity.class).setup().get();

        // The version line joins the app version and the stored DATE with "  /  ".
        assertEquals("2.9.12  /  01-01-2025", ((TextView) settings.findViewById(R.id.version)).getText().toString());
        assertTrue(settings.radio1.isChecked());
        // A key that was never set reads back as "", so no attendance type is chosen yet.
        assertEquals("", preferences.getPref("TYPE_ATTENDANCE"));
        settings.radio2.performClick();
        settings.radio_single.performClick();
        assertEquals("back", preferences.getPref("CAM_CONFIG"));
        assertEquals("single", preferences.getPref("TYPE_ATTENDANCE"));

        settings.cleardata.performClick();
        // The check is on the whole DATFILE folder, not only on the one file, so clear data
        // removes the folder itself.
        assertFalse(new File(settings.getApplicationInfo().dataDir, Helper.DATFILE).exists());
        assertEquals("Data cleared successfully.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetDataDeletesTheTemplatesAndAsksTheServerForThemAgain() throws Exception {
        standIn.signIn("1100001", "1");
        Helper.getdataInstance(RuntimeEnvironment.getApplication()).getRetrofit()
                .updateDownloadDatStatus("1100001", "02:00:00:00:00:00", "1").toBlocking().first();
        assertEquals("0", isDownloadDat());
        File template = new File(templates(), "200001.dat");
        assertTrue(template.createNewFile());
        Settings_Activity settings = Robolectric.buildActivity(Settings_Activity.class).setup().get();

        settings.resetdata.performClick();
        // The local template is gone as soon as the click returns; only the server call is
        // awaited.
        assertFalse(template.exists());
        // waitFor returns silently on timeout, so the assertion that follows is what fails the
        // test.
        StandInRule.waitFor(settings::isFinishing);
        assertTrue(settings.isFinishing());
        assertEquals("1", isDownloadDat());

        // Any id the server does not know works here; only the stored coordinator id changes, not
        // the signed-in state.
        standIn.preferences().setPref("COORIDINATOR_ID", "9999999");
        Settings_Activity refused = Robolectric.buildActivity(Settings_Activity.class).setup().get();
        refused.resetdata.performClick();
        StandInRule.waitFor(() -> "Invalid ID.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Invalid ID.", ShadowToast.getTextOfLatestToast());
        // After a refusal the screen stays open, so the user can try again.
        assertFalse(refused.isFinishing());
    }
}
