/*
 * Takes a single snapshot in the constructor and afterwards only exposes it through getters.
 * Nothing here ever updates it, so reading a newer position needs a new instance, for example
 * after LocationUpdate has refreshed the last known fix.
 */
package com.belvivex.pension.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

/**
 * The device's last known position, read once on construction from the GPS provider, else the
 * network provider. canGetLocation is true when either provider is enabled and the location
 * permission is granted; the coordinates stay 0 until the device has had a fix.
 */
public class TrackGPS {

    /**
     * Stays false when the permission is missing, because the constructor returns before looking
     * at any provider.
     */
    private boolean canGetLocation;
    private double latitude;
    private double longitude;

    public TrackGPS(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // GPS is tried first. For example, GPS enabled but without a cached fix falls through to
        // the network provider.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                // Set as soon as any provider is enabled, even one with no cached location, so
                // true can come with coordinates 0, 0.
                canGetLocation = true;
                Location location = locationManager.getLastKnownLocation(provider);
                // The first non-null fix ends the search, and its coordinates are kept.
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    return;
                }
            }
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
