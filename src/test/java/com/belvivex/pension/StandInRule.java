/*
 * JUnit rule that gives each Robolectric test its own StandInServer and puts the app in a known
 * starting state. before() registers the Picasso provider, starts the server, publishes its
 * address in the server.url system property and clears the cached view-model factory. after()
 * undoes the property and stops the server. Tests then call config() or signIn(), which run the
 * launcher and the login call against that server, and use waitFor() to pump the main looper while
 * network replies arrive on other threads. started() and preferences() are small helpers for
 * reading what screens launched and stored.
 */
package com.belvivex.pension;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.belvivex.pension.models.login.Data;
import com.belvivex.pension.models.login.LoginResponseModel;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.util.MySharedPreference;
import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/**
 * Per test: a fresh stand-in server the app is pointed at (system property server.url), and the
 * states a job starts from: the config the launcher stores, and a signed-in volunteer.
 */
public class StandInRule extends ExternalResource {
    /**
     * Public so that tests can read its base URL or stop it to simulate a server that is down.
     */
    public StandInServer server;

    @Override
    protected void before() throws Throwable {
        // the manifest's Picasso provider, created as the platform does at start (Robolectric
        // creates providers only on demand)
        Robolectric.setupContentProvider(PicassoProvider.class, "com.belvivex.pension.com.squareup.picasso");
        // The address comes from the server itself, not from a fixed port.
        server = StandInServer.start(0);
        // Set before the test body runs, so anything the test creates reads this test's server.
        System.setProperty("server.url", server.baseUrl());
        // ViewModelProviders.of keeps one factory per process; it would hand this test's screens
        // view models bound to an earlier test's application (and its preferences, server address)
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
    }

    /**
     * ExternalResource runs after() even when the test fails, so the property never leaks into the
     * next test.
     */
    @Override
    protected void after() {
        System.clearProperty("server.url");
        server.stop();
    }

    public MySharedPreference preferences() {
        // A new wrapper on each call, always over the current test's application, so its values
        // are read fresh.
        return new MySharedPreference(RuntimeEnvironment.getApplication());
    }

    /** The launcher run until it opens the login screen: the server's config is stored. */
    public void config() {
        // Permissions are granted first, so the launcher does not stop at a permission request
        // before fetching the config.
        grantPermissions();
        ActivityController<SplashscreenActivity> splash =
                Robolectric.buildActivity(SplashscreenActivity.class).setup();
        waitFor(() -> splash.get().isFinishing());
        // waitFor gives up silently after 10 s; this assertion turns a launcher that never
        // finished into a test failure.
        assertTrue(splash.get().isFinishing());
    }

    /** What the launcher asks the user for. */
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.CAMERA,
                        android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION,
                        android.Manifest.permission.RECORD_AUDIO,
                        android.Manifest.permission.READ_PHONE_STATE,
                        android.Manifest.permission.POST_NOTIFICATIONS);
    }

    /** Config, then the volunteer signed in on the server, stored as face sign-in stores it. */
    public void signIn(String volunteerId, String roleId) {
        // Config comes first, so the server URL and the other settings are stored before the login
        // request uses them.
        config();
        JsonObject body = new JsonObject();
        body.addProperty("pin", "");
        body.addProperty("type", "face");
        body.addProperty("volunteer_id", volunteerId);
        body.addProperty("role_id", roleId);
        // A blocking call on the test thread: the reply is complete before any preference is
        // written.
        LoginResponseModel reply = Helper.getdataInstance(RuntimeEnvironment.getApplication())
                .getRetrofit().Login(body).toBlocking().first();
        Data data = reply.getData();
        // When the data is missing, the server's msg becomes the failure message.
        assertNotNull(reply.getMsg(), data);
        MySharedPreference preferences = preferences();
        // The keys are spelled exactly as the screens read them; renaming any key breaks every
        // test that signs in.
        preferences.setPref("DATE", data.getDate());
        preferences.setPref("NAME", data.getName());
        preferences.setPref("IMAGE", data.getImage());
        preferences.setPref("COORIDINATOR_ID", data.getVolunteer_id());
        preferences.setPref("USER_TYPE", data.getRole());
        preferences.setPref("DISTRICT_ID", data.getDistrict_id());
        preferences.setPref("MANDAL_ID", data.getMandal_id());
        preferences.setPref("VILLAGE_ID", data.getVillage_id());
        preferences.setPref("ADDRESS", data.getAddress());
        preferences.setPref("ROLEID", data.getRole_id());
        preferences.setPref("BENEFICIAR_STATUS", data.getGet_benificiary_status());
    }

    /** Runs the main looper until the condition holds (network replies arrive on real threads). */
    public static void waitFor(BooleanSupplier condition) {
        // 10 s deadline in wall-clock time, because the replies arrive on real network threads,
        // not on the paused looper clock.
        long end = System.currentTimeMillis() + 10000;
        do {
            // Idle runs everything queued on the main looper, including callbacks posted by the
            // network threads, before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // Sleeps 20 ms between polls, giving the background threads time to post their
                // replies.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns early; the caller's own assertion then
                // decides the result.
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /** The activity the given one started last, or null. */
    public static Intent started(Activity activity) {
        // Peek leaves the intent in place, so repeated calls return the same intent.
        return shadowOf(activity).peekNextStartedActivity();
    }
}
