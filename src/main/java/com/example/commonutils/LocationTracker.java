/*
 * Tracks device location through the fused location client and restarts or stops updates as
 * location providers are switched on and off. The constructor registers a kind-0
 * DeviceEventReceiver for provider-change broadcasts but requests nothing itself, so updates begin
 * only when startLocationUpdates is called or a provider change triggers it. startLocationUpdates
 * asks for one current fix and a repeating request. isUpdating is shared with the receiver, which
 * clears it after removing updates.
 */
package com.example.commonutils;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.norvalia.location.LocationResultHandler;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;

public final class LocationTracker {
    public final Context context;
    public final androidx.core.view.inputmethod.d successListener;
    public final FusedLocationProviderClient locationClient;
    public final LocationManager locationManager;
    public final LocationResultHandler locationCallback;
    public Location lastLocation;
    /**
     * Set after updates are requested and cleared by the receiver when both providers go off; it
     * only decides whether removal is needed.
     */
    public boolean isUpdating;

    public LocationTracker(Context context, androidx.core.view.inputmethod.d successListener) {
        BroadcastReceiver locationReceiver = new DeviceEventReceiver(this, 0);
        this.isUpdating = false;
        this.locationCallback = new LocationResultHandler(this, 1);
        this.context = context;
        this.successListener = successListener;
        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
        this.locationClient = fusedLocationProviderClient;
        LocationManager systemLocationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        this.locationManager = systemLocationManager;
        IntentFilter providersChangedFilter = new IntentFilter("android.location.PROVIDERS_CHANGED");
        // Registration comes last, after locationManager and locationClient are assigned, since
        // the receiver reads both from this object.
        this.context.registerReceiver(locationReceiver, providersChangedFilter);
    }

    // Requests the current location and periodic updates when permitted and a provider is enabled
    public final void startLocationUpdates() {

        Context context = this.context;
        // Either permission is enough: coarse granted with fine denied still passes this check.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        LocationManager locationManager = this.locationManager;
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return;
        }

        FusedLocationProviderClient locationClient = this.locationClient;
        // High accuracy for both the one-shot fix and the repeating request.
        locationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
                .addOnSuccessListener(new androidx.core.view.inputmethod.d(this, 16));

        // The request repeats every 600000 ms, which is ten minutes, and fixes less than 100 m
        // from the last one delivered are held back.
        LocationRequest locationRequest = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 600000L)
                .setMinUpdateDistanceMeters(100.0F)
                .build();

        LocationResultHandler locationCallback = this.locationCallback;
        // The main looper makes the callback run on the main thread, whatever thread calls this
        // method.
        Looper looper = Looper.getMainLooper();

        locationClient.requestLocationUpdates(locationRequest, locationCallback, looper);
        this.isUpdating = true;
    }
}
