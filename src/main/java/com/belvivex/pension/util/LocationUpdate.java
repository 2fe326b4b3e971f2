/*
 * Construction alone starts the request: the constructor registers this object for GPS and network
 * updates, and the first onLocationChanged from either provider unregisters it. Callbacks run on
 * the main looper. The fix goes to the optional GetUpdatedLocationListener, and its mock flag is
 * reported only when the caller asked for the check.
 */
package com.belvivex.pension.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

/**
 * Asks the enabled location providers for one fresh fix. With a listener, the first fix is handed
 * to it (with checkMock, flagged when it came from a mock provider) and the request ends. Without
 * one, the request only refreshes the device's last known location for later readers (TrackGPS).
 * Nothing is asked while the location permission is missing.
 */
public class LocationUpdate implements LocationListener {

    private final LocationManager locationManager;
    private final GetUpdatedLocationListener listener;
    /**
     * When false, every fix is reported as not mocked, whatever provider it came from.
     */
    private final boolean checkMock;

    public LocationUpdate(Context context) {
        this(context, null, false);
    }

    public LocationUpdate(Context context, GetUpdatedLocationListener listener, boolean checkMock) {
        this.listener = listener;
        this.checkMock = checkMock;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Both providers may be registered. Whichever answers first ends both requests, because
        // removeUpdates drops this listener from every provider.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                // Zero minimum time and distance ask for the next fix as soon as it is available.
                // With neither provider enabled, nothing is requested and the listener is never
                // called.
                locationManager.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Unregistering before notifying makes the request one-shot.
        locationManager.removeUpdates(this);
        if (listener != null) {
            listener.getUpdatedLocation(location.getLatitude(), location.getLongitude(),
                    checkMock && location.isFromMockProvider());
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
