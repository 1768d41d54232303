package com.norvalia;

public interface LocationCallback2 {
    void onLocationUpdate(double lat, double lng, float accuracy);
    void onMessage(String msg);
}
