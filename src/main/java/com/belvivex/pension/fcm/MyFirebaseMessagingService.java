/*
 * Turns incoming Firebase data messages into a tapped-to-open notification and stores refreshed
 * device tokens locally. onMessageReceived reads the JSON in the "object" data field and hands its
 * four values to sendNotification. sendNotification sends a local broadcast, picks a target
 * activity from values saved in MySharedPreference, and posts the notification. The shared
 * preferences field must be created before sendNotification or sendRegistrationToServer read it;
 * both entry points create it when needed.
 */
package com.belvivex.pension.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.belvivex.pension.R;
import com.belvivex.pension.SplashscreenActivity;
import com.belvivex.pension.staff.GetBeneficiariesActivity;
import com.belvivex.pension.staff.Home_Activity;
import com.belvivex.pension.util.MySharedPreference;
import com.belvivex.pension.views.activities.secretariat.Home_Secretariat_Activity;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.app.NotificationCompat;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    MySharedPreference preferences;
    /**
     * Action of the local broadcast sent on every parsed message; receivers must register for this
     * exact string, and the broadcast carries no extras.
     */
    public static final String ACTION_RESP =
            "com.google.firebase";
    String KEY_REPLY = "key_reply";
    String KEY_REPLY_HISTORY = "key_reply_history";
    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getData());
        // Created here because sendNotification reads the login and role values from it.
        preferences = new MySharedPreference(getApplicationContext());
        // If the "object" key is missing, the concatenation yields the text "null", so JSON
        // parsing fails, the exception is caught, and no notification is shown.
        String objectData = "" + remoteMessage.getData().get("object");

        Log.d(TAG, "data: " + remoteMessage.getData());
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            try {
                // All four keys are required, because getString throws when any one is absent, and
                // that drops the whole notification.
                JSONObject json = new JSONObject(objectData);
                String  title  = json.getString("title");
                String text = json.getString("text");
                String direct_contact = json.getString("direct_contact");
                String alert_message = json.getString("alert_message");

                Log.d(TAG, "data: " + text);
                sendNotification(title,text,direct_contact,alert_message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void scheduleJob() {
    }

    private void handleNow() {
        // Only logs; this method does no work of its own.
        Log.d(TAG, "Short lived task is done.");
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String title, String messageBody,String direct_contact,String alert_message) {
        LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(this);;

        Intent intentFCM = new Intent();
        intentFCM.setAction(MyFirebaseMessagingService.ACTION_RESP);
        broadcaster.sendBroadcast(intentFCM);

        Intent intent = null;
        // Routing needs both stored IDs to be non-empty, otherwise the splash screen opens. For
        // example, BENEFICIAR_STATUS "0" opens GetBeneficiariesActivity for any role; otherwise
        // ROLEID "1" opens Home_Activity and any other role opens Home_Secretariat_Activity. Every
        // branch passes direct_contact as "key" along with alert_message.
        if(!preferences.getPref("COORIDINATOR_ID").equalsIgnoreCase("") && !preferences.getPref("ROLEID").equalsIgnoreCase(""))
         {

            if(preferences.getPref("BENEFICIAR_STATUS").equalsIgnoreCase("0")) {
                intent = new Intent(this, GetBeneficiariesActivity.class);
                intent.putExtra("key", direct_contact);
                intent.putExtra("alert_message", alert_message);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }else {
                if (preferences.getPref("ROLEID").equalsIgnoreCase("1")) {
                    intent = new Intent(this, Home_Activity.class);
                    intent.putExtra("key", direct_contact);
                    intent.putExtra("alert_message", alert_message);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                } else {
                    intent = new Intent(this, Home_Secretariat_Activity.class);
                    intent.putExtra("key", direct_contact);
                    intent.putExtra("alert_message", alert_message);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
            }
        }
        else {
             intent = new Intent(this,SplashscreenActivity.class);
            intent.putExtra("key", direct_contact);
            intent.putExtra("alert_message", alert_message);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        }
        // A fixed request code with FLAG_UPDATE_CURRENT reuses one pending intent, so a newer
        // message overwrites the extras that an older, still-visible notification would deliver.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId = getString(R.string.default_notification_channel_id);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.launcher)
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(null)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(messageBody))
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later, creating a channel whose id already exists leaves the
            // existing channel unchanged, so repeating this call on each message is harmless.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id 0 makes each new notification replace the previous one instead of stacking.
        notificationManager.notify(0, notificationBuilder.build());
    }

    private void sendRegistrationToServer(String token) {
        Log.d(TAG, "sendRegistrationToServer: " + token);
        // Only saves the token under DEVICE_ID_FCM; nothing here sends it over the network.
        preferences.setPref("DEVICE_ID_FCM",token);
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);

        // A token refresh can arrive before any message, when the field has not yet been created.
        if (preferences == null){
            preferences = new MySharedPreference(getApplicationContext());
        }
        sendRegistrationToServer(token);
    }

}
