package com.norvalia.location;

import android.location.Location;

import com.norvalia.BeansLib.AppPrefs;
import com.example.commonutils.LocationTracker;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

/**
 * Location updates callback. The kind passed to the constructor picks the owner: kind 1 is a
 * LocationTracker, whose last fix is kept and stored in AppPrefs (latitude, longitude, accuracy)
 * for the requests that send them.
 */
public final class LocationResultHandler extends LocationCallback {
    public final int kind;
    public final Object owner;

    public LocationResultHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onLocationResult(LocationResult result) {
        Location location = result.getLastLocation();
        if (location == null) {
            return;
        }
        switch (kind) {
            case 1:
            default:
                ((LocationTracker) owner).lastLocation = location;
                AppPrefs.setLatitude("" + location.getLatitude());
                AppPrefs.setLongitude("" + location.getLongitude());
                AppPrefs.setAccuracy("" + location.getAccuracy());
                return;
        }
    }
}
