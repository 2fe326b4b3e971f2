/*
 * The single callback through which LocationUpdate hands over one fix's coordinates with its mock
 * flag.
 */
package com.belvivex.pension.util;

/**
 * Receives the location fix LocationUpdate asked for. isMock is true when the fix came from a
 * mock-location provider; screens then show the mock-location dialog instead of storing it.
 */
public interface GetUpdatedLocationListener {
    void getUpdatedLocation(double latitude, double longitude, boolean isMock);
}
