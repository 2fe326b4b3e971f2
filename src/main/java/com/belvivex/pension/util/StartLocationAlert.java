/*
 * Prompts the user to turn on device location through Google Play services. The constructor builds
 * a GoogleApiClient with the LocationServices API, sends a settings check for a high-accuracy
 * location request, and connects the client. If the check reports that a resolution is required,
 * the system settings dialog is launched from the given Activity, and its result reaches that
 * activity's onActivityResult under REQUEST_CHECK_SETTINGS. The connection callbacks are empty, so
 * connection failures and suspensions have no effect.
 */
package com.belvivex.pension.util;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationServices;

public class StartLocationAlert implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * The request code passed to startResolutionForResult; the host activity uses it to recognize
     * the settings dialog's result.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 1;
    GoogleApiClient googleApiClient;
/**
 * Must be an Activity because startResolutionForResult launches its dialog from one.
 */
Activity context;


    public StartLocationAlert(Activity context) {
        this.context = context;
        googleApiClient = getInstance();
        if (googleApiClient != null) {
            settingsrequest();

            googleApiClient.connect();
        }
    }


    /**
     * Every call builds a new client that registers this object for both the connection and the
     * failure callbacks.
     */
    public GoogleApiClient getInstance() {
        GoogleApiClient mGoogleApiClient=new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        return mGoogleApiClient;
    }


    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    public void settingsrequest() {
        LocationRequest locationRequest = LocationRequest.create();
        // high accuracy priority
        locationRequest.setPriority(100);
        // Intervals are in milliseconds: 30 seconds normally, with updates no faster than every 5
        // seconds.
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder= new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        // Asks Play services to show the enable-location dialog without offering the option to
        // never ask again.
        builder.setAlwaysShow(true);
        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build()).setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                result.getLocationSettingsStates();
                // Only the resolution-required status is handled; any other status, including
                // success, is ignored.
                switch (status.getStatusCode()) {
                    // resolution required
                    case 6:
                        try {
                            // Throws SendIntentException if the resolution intent cannot be sent;
                            // it is logged and the prompt is skipped.
                            status.startResolutionForResult(context, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            Log.e("Applicationsett", e.toString());
                        }
                        break;
                }
            }
        });
    }

}
