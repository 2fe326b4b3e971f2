/*
 * Robolectric tests of the app's start through the manifest's launcher. The first test checks that
 * the launch intent names SplashscreenActivity, then runs config() and checks the stored settings.
 * It opens the screen that a second launcher run starts, collects its visible texts, and writes it
 * out as a PNG. The second test stops the server before launch and expects the network error text,
 * a visible retry button and a launcher that stays open. visibleTexts and save are helpers for the
 * first test.
 */
package com.belvivex.pension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvivex.pension.util.MySharedPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start: the manifest's launcher fetches the server's config and opens the login screen.
 * README's start command runs launcherReachesLoginWithConfig: it prints the screen reached and
 * saves it as target/start/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void launcherReachesLoginWithConfig() throws Exception {
        // Resolves the launcher activity from the manifest instead of naming the class directly,
        // so a change to the manifest fails here.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launch);
        assertEquals(SplashscreenActivity.class.getName(), launch.getComponent().getClassName());

        standIn.config();
        MySharedPreference preferences = standIn.preferences();
        // The stored URL must be this test's server address, which the launcher got from the
        // server.url property.
        assertEquals(standIn.server.baseUrl(), preferences.getPref("SERVER_URL"));
        assertEquals("online", preferences.getPref("APPMODE"));
        // Only the form is checked: parseLong and parseDouble throw if the value is missing or not
        // a number, and that fails the test.
        Long.parseLong(preferences.getPref("DELAY_TIME"));
        Double.parseDouble(preferences.getPref("THRESHOLD_1"));

        // A second launcher run, now with the config stored, is expected to go straight on to
        // login.
        SplashscreenActivity splash = Robolectric.buildActivity(SplashscreenActivity.class).setup().get();
        StandInRule.waitFor(splash::isFinishing);
        Intent next = StandInRule.started(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Built with the intent the launcher sent, so any extras it carries reach the login
        // screen.
        Activity screen = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        List<String> texts = new ArrayList<>();
        visibleTexts(screen.getWindow().getDecorView(), texts);
        System.out.println("Screen reached: " + screen.getClass().getSimpleName() + " " + texts);
        // The list is the failure message, so a failure shows the texts that were actually on
        // screen.
        assertTrue(texts.toString(), texts.contains(screen.getString(R.string.signup)));
        // A relative path, so the file is written under the directory the tests run in.
        save(screen.getWindow().getDecorView(), new File("target/start/screen.png"));
    }

    @Test
    public void serverDownShowsTheNetworkMessageAndRetry() {
        // Stopped before the launcher runs, so its very first config request fails.
        standIn.server.stop();
        standIn.grantPermissions();
        SplashscreenActivity splash = Robolectric.buildActivity(SplashscreenActivity.class).setup().get();
        TextView status = splash.findViewById(R.id.tv_status);
        // Waits for the status text to appear, because the failure comes back on a network thread.
        StandInRule.waitFor(() -> status.getText().length() > 0);
        assertEquals(splash.getString(R.string.Error_Network), status.getText().toString());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btn_retry).getVisibility());
        assertTrue(!splash.isFinishing());
    }

    /**
     * Walks the tree depth first. A view that is not VISIBLE skips its whole subtree, and empty
     * texts are left out.
     */
    private static void visibleTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void save(View decor, File out) throws Exception {
        // createBitmap rejects a zero width or height, so this needs the decor to be laid out
        // already.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect; compress returns
            // false when encoding fails.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
    }
}
