package com.belvivex.pension.util;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.c;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

import unnamed.cv;
import unnamed.x70;

public class StartLocationAlert implements c.b, c.c_2 {

    /**
     * Request code sent with status code 6; the activity's result handling must match it.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 1;
    c googleApiClient;
Activity context;


    /**
     * Nothing happens unless the built client is non-null. The settings request is issued before
     * the final call on the client.
     */
    public StartLocationAlert(Activity context) {
        this.context = context;
        googleApiClient = getInstance();
        if (googleApiClient != null) {
            settingsrequest();

            googleApiClient.d();
        }
    }


    public c getInstance() {
        c mGoogleApiClient=new c.a(context)
                .b(this)
                .c(this)
                .a(cv.c)
                .d();
        return mGoogleApiClient;
    }


    /**
     * Connection callbacks are empty, so connection changes have no effect here.
     */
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
        LocationRequest locationRequest = LocationRequest.p0();
        // high accuracy priority
        locationRequest.u0(100);
        locationRequest.s0(30 * 1000);
        locationRequest.r0(5 * 1000);
        LocationSettingsRequest.a builder= new LocationSettingsRequest.a().a(locationRequest);
        builder.c(true);
        // Only the settings result is acted on; no location is read in this class.
        cv.f.a(googleApiClient, builder.b()).c(new x70<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.R();
                result.p0();
                // Only status code 6 is handled; any other code, success included, does nothing.
                switch (status.q0()) {
                    // resolution required
                    case 6:
                        try {
                            status.u0(context, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            Log.e("Applicationsett", e.toString());
                        }
                        break;
                }
            }
        });
    }

}
