/*
 * Gets one location fix for a screen and passes latitude, longitude and accuracy to the callback,
 * or a message when it cannot. It first uses the newest last-known location across enabled
 * providers. Only when there is none does it ask the first enabled non-passive provider for
 * updates on the main looper and deliver the first one. Updates stop after that first fix or when
 * the activity is destroyed; the lifecycle callback stays registered until that destroy.
 */
package okhttp3.internal.platform;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.norvalia.LocationUpdateCallback;

/**
 * The app's outlined location fetch that the shrinker placed under this package name: the screen's
 * current position goes to the callback, which then sends its request (login, mATM, ...).
 */
public final class LocationFetcher {

    private LocationFetcher() {
    }

    public static void fetch(Activity activity, final LocationUpdateCallback callback) {
        // Either fine or coarse permission is enough; it stops with a message only when both are
        // missing.
        if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            callback.onMessage("Please allow location permission");
            return;
        }
        final LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        String enabledProvider = null;
        // Only enabled providers are listed. If none are, best and enabledProvider both stay null
        // and the enable-location message follows.
        for (String provider : manager.getProviders(true)) {
            // The passive provider is still read for a cached fix but is never chosen for the
            // request, since it only reports fixes that other requests produce.
            if (enabledProvider == null && !LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                enabledProvider = provider;
            }
            Location location = manager.getLastKnownLocation(provider);
            // Newest wins, not most accurate: fixes stamped 1000 and 5000 give the one at 5000.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        if (best != null) {
            callback.onLocationUpdate(best.getLatitude(), best.getLongitude(), best.getAccuracy());
            return;
        }
        if (enabledProvider == null) {
            callback.onMessage("Please enable location");
            return;
        }
        // No fix yet: wait for the first one.
        final LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Unsubscribes before calling back, so the callback receives only one fix.
                manager.removeUpdates(this);
                callback.onLocationUpdate(location.getLatitude(), location.getLongitude(), location.getAccuracy());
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
        };
        // Zero time and distance deliver the first fix as soon as it arrives; the main looper runs
        // the callback on the UI thread.
        manager.requestLocationUpdates(enabledProvider, 0L, 0f, listener, Looper.getMainLooper());
        final Activity screen = activity;
        final Application app = activity.getApplication();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                // Destroy events of other activities are ignored; only this screen's destroy drops
                // the listener and this lifecycle callback.
                if (a == screen) {
                    manager.removeUpdates(listener);
                    app.unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }
}
