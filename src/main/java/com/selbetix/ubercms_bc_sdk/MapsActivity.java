/*
 * Shows a map centred on coordinates passed in the intent and lets the user pan to choose a
 * location. onCreate wires the proceed button and asks for the map asynchronously. onMapReady then
 * places a fixed destination marker and a blue marker at the camera centre and starts
 * MarkerAnimator. As the camera moves, onCameraMove keeps the blue marker at the centre and copies
 * its position into latitude and longitude, which therefore hold the most recently panned-to
 * point.
 */
package com.selbetix.ubercms_bc_sdk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapsActivity extends AppCompatActivity
        implements OnMapReadyCallback, GoogleMap.OnCameraMoveListener, GoogleMap.OnMapClickListener {

    public GoogleMap googleMap;
    public Marker currentMarker, destinationMarker;
    public double latitude, longitude;
    public LatLng destination;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        setContentView(R.layout.activity_maps);
        ((Button) findViewById(R.id.proceed)).setOnClickListener(new ScreenClickListener(this, 2));
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras default to 0.0, placing the map at latitude 0, longitude 0.
            latitude = intent.getDoubleExtra("latitude", 0.0);
            longitude = intent.getDoubleExtra("longitude", 0.0);
            destination = new LatLng(latitude, longitude);
        }
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            // getMapAsync returns at once and calls onMapReady later, which is where googleMap
            // gets assigned.
            mapFragment.getMapAsync(this);
        }
        FrameLayout markerView = findViewById(R.id.marker_container);
        // This block runs only if googleMap has already been assigned at this point.
        if (googleMap != null) {
            CameraPosition position = googleMap.getCameraPosition();
            if (position != null) {
                currentMarker = googleMap.addMarker(new MarkerOptions().position(position.target).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
            }
            if (destination != null) {
                destinationMarker = googleMap.addMarker(new MarkerOptions().position(destination).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(destination, 20));
            }
            googleMap.setOnCameraMoveListener(new MapCenterListener(this));
        }
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        LatLng mapCenter = new LatLng(latitude, longitude);
        // mapCenter and destination hold the same coordinates, so both camera moves target the
        // same point at zoom 20.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mapCenter, 20));

        Bitmap destinationIconSrc = BitmapFactory.decodeResource(getResources(), R.drawable.fixed_location_img);
        // The marker icon is scaled to 100 by 100 pixels without filtering.
        Bitmap destinationIconScaled = Bitmap.createScaledBitmap(destinationIconSrc, 100, 100, false);

        destination = new LatLng(latitude, longitude);
        destinationMarker = googleMap.addMarker(new MarkerOptions().position(mapCenter).icon(BitmapDescriptorFactory.fromBitmap(destinationIconScaled)));

        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(destination, 20));
        // The listener is registered before currentMarker exists; the null check in onCameraMove
        // covers a move in between.
        googleMap.setOnCameraMoveListener(this);


        // Added after the camera move, so its starting position is the camera target, which is the
        // passed-in coordinates.
        currentMarker = googleMap.addMarker(new MarkerOptions().position(googleMap.getCameraPosition().target).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));



        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        final LinearInterpolator interpolator = new LinearInterpolator();

        // MarkerAnimator receives the start time, a linear interpolator, the target point and the
        // handler it was posted to.
        handler.post(new MarkerAnimator(this, start, interpolator, mapCenter, handler));
    }


    @Override
    public final void onCameraMove() {
        LatLng currentLocation = googleMap.getCameraPosition().target;

        // Coordinates update only while currentMarker exists, so moves before onMapReady finishes
        // leave the intent values in place.
        if (currentMarker != null) {
            currentMarker.setPosition(currentLocation);
            latitude = currentLocation.latitude;
            longitude = currentLocation.longitude;
        }
    }

    @Override
    public final void onMapClick(LatLng latLng) {

    }
}
