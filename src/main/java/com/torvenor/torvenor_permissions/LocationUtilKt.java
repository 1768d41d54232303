/*
 * Fetches the device's current location through the fused location provider and reports it to a
 * Kotlin callback. The callback gets null when neither location permission is granted, and the
 * failure listener passes null when the request fails. The requested priority follows the
 * permission that was granted. A successful result is handled through V wrapped in d, and a
 * failure goes to LocationFailureHandler in mode 0.
 */
package com.torvenor.torvenor_permissions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;
import androidx.core.view.inputmethod.d;
import androidx.datastore.core.V;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.functions.Function1;

public final class LocationUtilKt {
    /**
     * The lint permission check is suppressed because the method checks both location permissions
     * itself before calling getCurrentLocation.
     */
    @SuppressLint("MissingPermission")
    @Keep
    public static final void getCurrentLocationNative(Activity activity, final Function1 callback) {
        // Either permission is enough to
        // continue.
        boolean hasFineLocation = ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
        boolean hasCoarseLocation = ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED;
        // Without either permission no request is made, and the callback gets null right away.
        if (!hasFineLocation && !hasCoarseLocation) {
            Log.e("LocationUtils", "Cannot get location: Location permissions are not granted.");
            callback.invoke(null);
        } else {
            FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity);
            // High accuracy with fine location permission, balanced power accuracy otherwise
            int priority = hasFineLocation ? Priority.PRIORITY_HIGH_ACCURACY : Priority.PRIORITY_BALANCED_POWER_ACCURACY;
            // Passing null as the second argument means no cancellation token is given, so the
            // request cannot be cancelled from here.
            Task currentLocation = fusedLocationProviderClient.getCurrentLocation(priority, null);

            // The same callback is passed both to this object and to the failure handler below, so
            // it is called on either outcome.
            V v = new V(3, callback, fusedLocationProviderClient);
            currentLocation.addOnSuccessListener(new d(v, 13)).addOnFailureListener(new LocationFailureHandler(callback, 0));
        }
    }
}
