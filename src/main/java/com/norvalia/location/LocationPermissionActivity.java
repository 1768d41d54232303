package com.norvalia.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;


/**
 * Base activity of the app's screens. Each screen calls one of the static checks right after
 * setContentView, so the location permission is asked for on any screen where it is still
 * missing.
 */
public class LocationPermissionActivity extends AppCompatActivity {
    // Request code used for the location permission request.
    public static final int LOCATION_REQUEST_CODE = 1;

    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Asks for the location permissions when neither fine nor coarse location is granted.
     */
    public static void checkLocationPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS, LOCATION_REQUEST_CODE);
        }
    }

    // The same check under the other names the screens call it by.
    public static void registerBackPressHandler(Activity activity) {
        checkLocationPermission(activity);
    }

    public static void requestLocationPermission(Activity activity) {
        checkLocationPermission(activity);
    }

    public static void m(Activity activity) {
        checkLocationPermission(activity);
    }

    /**
     * Hides the soft keyboard from the activity's focused view; with no focused view there is
     * nothing to hide.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
