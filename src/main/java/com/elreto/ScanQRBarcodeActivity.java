/*
 * Screen for paying by scanning a QR code or barcode. onCreate wires the form views and click
 * handlers and, when location permission is already held, records a location fix in AppPrefs.
 * onResume builds a barcode detector and camera source each time the screen comes forward, and
 * onPause releases the camera. Location reaches AppPrefs along two paths: the last known fix read
 * in onCreate, and later updates through onLocationChanged; onDestroy unregisters the listener.
 * Clicks go to ScanQRBarcodeClickListener with one mode per view (0 back, 1 scanned-text layout, 2
 * close image, 3 verify, 4 submit).
 */
package com.elreto;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.DialogClickHandler;
import com.norvalia.location.LocationPermissionActivity;
import com.example.commonutils.StringIds;
import com.example.commonutils.StyleIds;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.util.Calendar;

public class ScanQRBarcodeActivity extends BaseActivity implements LocationListener {

    public static final int REQUEST_CODE;
    public LocationManager locationManager;
    public Location lastLocation;
    public double latitude, longitude;
    public double altitude, accuracy;
    /**
     * Set in onCreate from the GPS provider's enabled state. It stays false when permission was
     * missing at creation.
     */
    public boolean gpsEnabled = false;
    public EditText senderMobileEditText, senderNameEditText, upiEditText, amountEditText, nameEditText;
    public TextView barcodeValueText;
    public TextView verifyText;
    public AlertDialog.Builder AlertDialogBuilderObj;
    public Calendar cal;
    public Boolean clickable = true;
    public LinearLayout scanDataLayout, scanTextLayout;
    public ImageView closeImage;
    public Button submitButton;
    public SurfaceView surfaceView;
    public BarcodeDetector barcodeDetector;
    public CameraSource cameraSource;
    public String scannedValue = "", scannedText = "";

    static {
        REQUEST_CODE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.scan_qrbarcocde);
        LocationPermissionActivity.registerBackPressHandler(this);

        ImageView myImageView = (ImageView) findViewById(com.norvalia.ViewIds.back);
        myImageView.setOnClickListener(new ScanQRBarcodeClickListener(this, 0));

        String mtitle = getResources().getString(StringIds.scanpay);
        BasePage.setHomeTitle(mtitle);
        final String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // If either permission is missing, this only asks for them (request code 1) and skips all
        // location work in this onCreate.
        if (!BasePage.hasPermissions(ScanQRBarcodeActivity.this, locationPermissions)) {
            ActivityCompat.requestPermissions(ScanQRBarcodeActivity.this, locationPermissions, 1);
        } else {
            try {
                locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

                gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                // GPS being off takes precedence: the settings dialog is shown and neither
                // provider is registered, even when the network provider is on.
                if (!gpsEnabled) {
                    showGpsSettingsDialog();
                } else {
                    if (network_enabled) {
                        // Updates are requested at most every 60000 ms and 10 m of movement, and
                        // are delivered to onLocationChanged.
                        locationManager.requestLocationUpdates(locationManager.NETWORK_PROVIDER, 60000, 10, (LocationListener) this);
                        Log.d("Network", "Network");
                        if (locationManager != null) {
                            // The last known network fix is stored at once, so AppPrefs has a
                            // location before the first update arrives. When that fix is null,
                            // nothing is stored and the GPS step below runs.
                            lastLocation = locationManager.getLastKnownLocation(locationManager.NETWORK_PROVIDER);
                            if (lastLocation != null) {
                                latitude = lastLocation.getLatitude();
                                longitude = lastLocation.getLongitude();
                                accuracy = lastLocation.getAccuracy();
                                AppPrefs.setLongitude(String.valueOf(longitude));
                                AppPrefs.setLatitude(String.valueOf(latitude));
                                AppPrefs.setAccuracy(String.valueOf(accuracy));
                            }
                        }
                    }
                    if (gpsEnabled) {
                        // GPS updates are requested only when the network step left no fix, so a
                        // cached network location means GPS is never registered here.
                        if (lastLocation == null) {
                            locationManager.requestLocationUpdates(locationManager.GPS_PROVIDER, 60000, 10, (LocationListener) this);
                            Log.d("GPS Enabled", "GPS Enabled");
                            if (locationManager != null) {
                                lastLocation = locationManager.getLastKnownLocation(locationManager.GPS_PROVIDER);
                                if (lastLocation != null) {
                                    latitude = lastLocation.getLatitude();
                                    longitude = lastLocation.getLongitude();
                                    accuracy = lastLocation.getAccuracy();
                                    AppPrefs.setLongitude(String.valueOf(longitude));
                                    AppPrefs.setLatitude(String.valueOf(latitude));
                                    AppPrefs.setAccuracy(String.valueOf(accuracy));
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                // A SecurityException or any other failure from the location calls is printed, and
                // the screen goes on without a location.
                ex.printStackTrace();
            }
        }

        AlertDialogBuilderObj = new AlertDialog.Builder(ScanQRBarcodeActivity.this, StyleIds.MyAlertDialogTheme);

        int mDay, mMonth, mYear;
        cal = Calendar.getInstance();
        mYear = cal.get(Calendar.YEAR);
        mMonth = cal.get(Calendar.MONTH);
        mDay = cal.get(Calendar.DAY_OF_MONTH);

        surfaceView = (SurfaceView) findViewById(ViewIds.surfaceView);
        senderMobileEditText = (EditText) findViewById(ViewIds.sender_mobile);
        senderNameEditText = (EditText) findViewById(ViewIds.sender_name);
        upiEditText = (EditText) findViewById(ViewIds.et_upi);
        amountEditText = (EditText) findViewById(ViewIds.et_amount);
        verifyText = (TextView) findViewById(ViewIds.tv_verify);
        nameEditText = (EditText) findViewById(ViewIds.et_name);
        RecyclerView recyclerView = (RecyclerView) findViewById(ViewIds.recyclerview);
        barcodeValueText = (TextView) findViewById(ViewIds.txtBarcodeValue);
        submitButton = (Button) findViewById(ViewIds.btnSubmit);
        scanDataLayout = (LinearLayout) findViewById(ViewIds.layout_scandata);
        scanTextLayout = (LinearLayout) findViewById(ViewIds.layout_scantext);
        closeImage = (ImageView) findViewById(ViewIds.imgclose);
        scanTextLayout.setOnClickListener(new ScanQRBarcodeClickListener(this, 1));
        closeImage.setOnClickListener(new ScanQRBarcodeClickListener(this, 2));

        // clickable starts true, so the verify text is made clickable on every fresh creation.
        if (clickable) {
            verifyText.setClickable(true);
        }

        verifyText.setOnClickListener(new ScanQRBarcodeClickListener(this, 3));
        submitButton.setOnClickListener(new ScanQRBarcodeClickListener(this, 4));
    }


    @Override
    public final void onLocationChanged(@NonNull Location location) {
        // Each update writes its latitude, longitude and accuracy back to AppPrefs together, as
        // onCreate does, so the stored values describe one fix.
        latitude = location.getAltitude();
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        accuracy = location.getAccuracy();
        // Values are stored as String.valueOf text, e.g. latitude 12.9716 becomes "12.9716", and a
        // float accuracy of 20.0f widened to double becomes "20.0".
        AppPrefs.setLongitude(String.valueOf(longitude));
        AppPrefs.setLatitude(String.valueOf(latitude));
        AppPrefs.setAccuracy(String.valueOf(accuracy));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The camera is released whenever the screen leaves the foreground. onResume always runs
        // before onPause and builds a new camera, so cameraSource is set by the time this runs.
        cameraSource.release();

    }

    @Override
    protected void onDestroy() {
        if (locationManager != null) {
            // Stops the updates registered in onCreate, so the manager no longer calls back into a
            // destroyed activity.
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();

        Toast.makeText(getApplicationContext(), "Barcode scanner started", Toast.LENGTH_SHORT).show();

        // ALL_FORMATS lets both QR codes and linear barcodes be decoded.
        barcodeDetector = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build();

        // 1920x1080 is only a requested preview size, with autofocus asked for on the new camera.
        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setRequestedPreviewSize(1920, 1080)
                .setAutoFocusEnabled(true)
                .build();

        surfaceView.getHolder().addCallback(new ScanQRSurfaceCallback(this));
        // The processor is set after both the detector and the camera are built; detections go to
        // BarcodeProcessor.
        barcodeDetector.setProcessor(new BarcodeProcessor(this));

    }

    /**
     * Offers to open the device settings when GPS is off. The Settings button goes to
     * DialogClickHandler mode 19, and Cancel goes to DialogButtonListener mode 8.
     */
    public final void showGpsSettingsDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ScanQRBarcodeActivity.this, StyleIds.MyAlertDialogTheme);
        alertDialog.setTitle("GPS settings");
        alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");
        alertDialog.setPositiveButton("Settings", new DialogClickHandler(this, 19));

        alertDialog.setNegativeButton("Cancel", new DialogButtonListener(8));
        alertDialog.show();
    }

}
