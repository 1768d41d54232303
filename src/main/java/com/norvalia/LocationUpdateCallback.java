/*
 * Receives a location fix with its accuracy, or a text message instead.
 */
package com.norvalia;

public interface LocationUpdateCallback {
    void onLocationUpdate(double lat, double lng, float accuracy);
    void onMessage(String msg);
}
