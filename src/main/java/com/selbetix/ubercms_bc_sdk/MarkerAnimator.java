package com.selbetix.ubercms_bc_sdk;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.Interpolator;

import com.google.android.gms.maps.model.LatLng;

/**
 * Moves the map screen's current marker from where it stands to the target over one second,
 * one step per frame, posting itself again on the handler until it arrives.
 */
public final class MarkerAnimator implements Runnable {
    public final MapsActivity activity;
    public final long start;
    public final Interpolator interpolator;
    public final LatLng target;
    public final Handler handler;
    public final LatLng from;

    public MarkerAnimator(MapsActivity activity, long start, Interpolator interpolator, LatLng target, Handler handler) {
        this.activity = activity;
        this.start = start;
        this.interpolator = interpolator;
        this.target = target;
        this.handler = handler;
        this.from = activity.currentMarker.getPosition();
    }

    @Override
    public final void run() {
        float t = interpolator.getInterpolation(Math.min(1f, (SystemClock.uptimeMillis() - start) / 1000f));
        double lat = t * target.latitude + (1 - t) * from.latitude;
        double lng = t * target.longitude + (1 - t) * from.longitude;
        activity.currentMarker.setPosition(new LatLng(lat, lng));
        if (t < 1f) {
            handler.postDelayed(this, 16);
        }
    }
}
