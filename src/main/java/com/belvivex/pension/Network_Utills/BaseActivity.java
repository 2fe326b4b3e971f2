/*
 * A base activity that other screens can extend to share connectivity monitoring, a session-logout
 * path and two dialogs. While the activity is resumed, a broadcast receiver listens for
 * connectivity changes. When there is no connection, it wraps the network error text and this
 * activity in an error_msg and passes it to opendialog. On every broadcast it also reports the
 * connected flag to the static listener, if one is set. onCreate starts the application's session
 * and registers this activity for logout, onUserInteraction forwards each interaction to the
 * application, and LogoutSession sends the user back to the login screen.
 */
package com.belvivex.pension.Network_Utills;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.belvivex.pension.LoginActivity;
import com.belvivex.pension.MyApplication;
import com.belvivex.pension.R;
import com.belvivex.pension.util.timeout.LogoutInterface;

public class BaseActivity extends AppCompatActivity implements LogoutInterface {
    private NetworkStatusCallbacks m_cb;
    /**
     * Matches only connectivity-change broadcasts; it is used with the receiver each time onResume
     * registers it.
     */
    private IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    /**
     * Runs for each connectivity broadcast between onResume and onPause. Both the offline check
     * and the listener's flag use the active network, so a network that is still connecting counts
     * as online and shows no dialog.
     */
    private BroadcastReceiver the_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isinternetavailable(context)) {
                error_msg data = new error_msg();
                data.setResponse(context.getString(R.string.Error_Network));
                data.setActivity(BaseActivity.this);
                opendialog(data);
            }
            ConnectivityManager cm=
                    (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // isConnected/isConnectingconsider several possible network state.
            boolean isConnected = activeNetwork != null
                    && activeNetwork.isConnectedOrConnecting();
            // The listener is static, so one callback serves every instance; with none set, the
            // broadcast only drives the dialog.
            if (connectivityReceiverListener != null) {
                connectivityReceiverListener.onNetworkConnectionChanged(isConnected);
            }
        }
    };
    /**
     * Both key getters are native methods, bound to the "keys" library that the static block loads
     * when the class is first initialised.
     */
    public native String getFaceRegKey();

    public native String getNewLivenessKey();

    /**
     * Shared by all BaseActivity instances: whoever assigns it last receives the updates, and it
     * stays set until someone clears it.
     */
    public  static  ConnectivityReceiverListener connectivityReceiverListener;

    static {
        System.loadLibrary("keys");
    }

    /**
     * Checks only the GPS provider, so a device that locates by network alone reports false.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager lm =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
       return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

    }
    /**
     * Called through LogoutInterface when the application ends the session. CLEAR_TOP reuses an
     * existing LoginActivity in the task and removes the activities above it. The "finishstatus"
     * extra is passed as true, and this activity then finishes.
     */
    @Override
    public void LogoutSession() {
        Intent i = new Intent(this, LoginActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("finishstatus",true);
        startActivity(i);
        finish();
    }

    /**
     * Returns true only when an active network exists and is connected or connecting; a null
     * active network gives false.
     */
    public boolean isinternetavailable(Context mcontext){
        ConnectivityManager cm =
                (ConnectivityManager)mcontext.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        return isConnected;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception from starting the session or registering for logout is printed and
        // swallowed, so the screen still opens without that registration.
        try {
            ((MyApplication) getApplication()).startSession();
            ((MyApplication) getApplication()).registerLogoutListener(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Pairs with the registration in onResume; unregistering a receiver that is not registered
     * throws IllegalArgumentException, so the two calls must stay in step.
     */
    @Override
    public void onPause() {
        // NB!!! Unregister
        unregisterReceiver(the_receiver);
        super.onPause();
    }
    /**
     * CONNECTIVITY_ACTION is a sticky broadcast, so registering usually delivers the current state
     * at once, and a screen that resumes while offline shows the dialog straight away.
     */
    @Override
    public void onResume() {
        // NB!!! Register
        registerReceiver(the_receiver, filter);
        super.onResume();
    }
    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }

    public interface NetworkStatusCallbacks {
        void onReceive(boolean online );
    }

    /**
     * Calls super first, then reports each touch, key or trackball interaction to the
     * application's UserInteracted.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        ((MyApplication) getApplication()).UserInteracted();

    }
    /**
     * Shows a non-cancelable alert only when the message equals the network error string, ignoring
     * case; any other message shows nothing. The dialog is built on the error_msg's activity, and
     * its OK button dismisses it.
     */
    public void opendialog(error_msg data){
        if (data.getResponse().equalsIgnoreCase(data.getActivity().getString(R.string.Error_Network))) {
            AlertDialog.Builder altDial = new AlertDialog.Builder(data.getActivity());
            altDial.setMessage(data.getResponse());
            Log.d("dialogcontext", data.getActivity().getLocalClassName());
            altDial.setCancelable(false);
            altDial.setPositiveButton((data.getActivity().getString(R.string.OK)),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (data.getActivity().getLocalClassName().equalsIgnoreCase("appAct.LoginActivity")) {

                            }
                        }
                    });
            Dialog alert = altDial.create();

            if (data.getActivity() != null) {

                alert.show();
            }
        }
    }

    public void showMockDialog(Context mContext) {
        // The transparent window background lets the mocklocation_dialogue layout's own shape show
        // instead of the default dialog frame.
        final Dialog dialog = new Dialog(mContext);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.mocklocation_dialogue);
        dialog.setCancelable(false);
        Button btnOk = dialog.findViewById(R.id.btn_ok);
        // OK finishes the host only when the context is an Activity; for any other context, the
        // non-cancelable dialog stays open.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mContext instanceof Activity){
                    ((Activity)mContext).finish();
                }
            }
        });
        if (!dialog.isShowing())
            dialog.show();
    }

}
