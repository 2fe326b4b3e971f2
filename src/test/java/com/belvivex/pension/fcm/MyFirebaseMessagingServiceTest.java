/*
 * Robolectric tests of MyFirebaseMessagingService. notifyAndOpen sends a data message whose
 * "object" value is a JSON string. It then reads notification 0 and returns the intent saved in
 * its PendingIntent. The first test changes the stored preferences step by step and checks which
 * screen that intent opens. The second test checks that a message without "object" shows nothing
 * and that onNewToken stores the token.
 */
package com.belvivex.pension.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.belvivex.pension.SplashscreenActivity;
import com.belvivex.pension.staff.GetBeneficiariesActivity;
import com.belvivex.pension.staff.Home_Activity;
import com.belvivex.pension.util.MySharedPreference;
import com.belvivex.pension.views.activities.secretariat.Home_Secretariat_Activity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push messages: a notification that opens the screen for the stored sign-in state; new tokens are kept. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    /**
     * JUnit creates these fields again for each test, and Robolectric gives each test a fresh
     * application, so the preferences start empty.
     */
    private final MySharedPreference preferences = new MySharedPreference(RuntimeEnvironment.getApplication());
    private final MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
    private final NotificationManager notifications = (NotificationManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

    private Intent notifyAndOpen() {
        return notifyAndOpen("Reminder");
    }

    private Intent notifyAndOpen(String alert) {
        // The content is a JSON string under the single data key "object"; only the alert text
        // changes between calls.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").addData("object",
                "{\"title\":\"Payments\",\"text\":\"Identify your pensioners by the 5th.\","
                        + "\"direct_contact\":\"1\",\"alert_message\":\"" + alert + "\"}").build());
        // Every message is posted with id 0, so a newer one replaces the one shown before.
        Notification shown = shadowOf(notifications).getNotification(0);
        assertEquals("Identify your pensioners by the 5th.", shadowOf(shown).getContentText().toString());
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        // Checking alert_message shows that the opened intent carries this message's extras, not
        // an earlier message's.
        assertEquals(alert, opens.getStringExtra("alert_message"));
        return opens;
    }

    @Test
    public void notificationOpensTheScreenForTheStoredRole() {
        // With nothing stored, the notification opens the launcher.
        assertEquals(SplashscreenActivity.class.getName(), notifyAndOpen().getComponent().getClassName());
        preferences.setPref("COORIDINATOR_ID", "1100001");
        preferences.setPref("ROLEID", "1");
        // Role "1" with a coordinator id opens Home_Activity.
        assertEquals(Home_Activity.class.getName(), notifyAndOpen().getComponent().getClassName());
        preferences.setPref("ROLEID", "7");
        // Role "7" opens the secretariat home instead.
        assertEquals(Home_Secretariat_Activity.class.getName(), notifyAndOpen().getComponent().getClassName());
        preferences.setPref("BENEFICIAR_STATUS", "0");
        // A BENEFICIAR_STATUS of "0" wins over role "7" and opens GetBeneficiariesActivity.
        assertEquals(GetBeneficiariesActivity.class.getName(), notifyAndOpen().getComponent().getClassName());
        // the next message for the same screen opens it with its own details
        assertEquals(GetBeneficiariesActivity.class.getName(), notifyAndOpen("Payments closed").getComponent().getClassName());
    }

    @Test
    public void messageWithoutItsObjectIsDroppedAndNewTokensAreKept() {
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").addData("title", "x").build());
        // Without "object" the message is dropped, so not even an empty notification appears.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        service.onNewToken("token-2");
        // The token is stored under DEVICE_ID_FCM.
        assertEquals("token-2", preferences.getPref("DEVICE_ID_FCM"));
    }
}
