/*
 * Failure listener for a location task: it logs the exception under the LocationUtils tag and
 * calls the callback with null, so the caller still gets an answer when the request fails.
 */
package com.torvenor.torvenor_permissions;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;

public final class LocationFailureHandler implements OnFailureListener {
    public final int mode;
    public final Function1 callback;

    public LocationFailureHandler(Function1 callback, int i) {
        this.mode = i;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception exc) {
        // Mode 0 serves the current-location request made in getCurrentLocationNative; other modes
        // log a failure of the last-location fallback.
        switch (this.mode) {
            case 0:
                Log.e("LocationUtils", "GMS failed to get current location.", exc);
                this.callback.invoke(null);
                return;
            default:
                Log.e("LocationUtils", "GMS fallback to last location failed.", exc);
                this.callback.invoke(null);
                return;
        }
    }
}
