/*
 * Keeps the map marker at the centre of the visible map while the camera moves. The centre's
 * coordinates are copied onto the MapsActivity. When currentMarker is null, nothing moves and the
 * stored latitude and longitude stay unchanged.
 */
package com.selbetix.ubercms_bc_sdk;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public final class MapCenterListener implements GoogleMap.OnCameraMoveListener {
    public final MapsActivity MapsA;

    public MapCenterListener(MapsActivity activity) {
        this.MapsA = activity;
    }

    @Override
    public final void onCameraMove() {
        MapsActivity activity = this.MapsA;
        // The centre comes from the bounds of the visible region, so it follows both panning and
        // zooming.
        LatLng center = activity.googleMap.getProjection().getVisibleRegion().latLngBounds.getCenter();
        Marker marker = activity.currentMarker;
        if (marker != null) {
            marker.setPosition(center);
            activity.latitude = center.latitude;
            activity.longitude = center.longitude;
        }
    }
}
