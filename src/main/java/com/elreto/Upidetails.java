/*
 * Shows the UPI payment screen and gathers the device location before payment. The UPI ID and name
 * come from the "upidata" and "uname" extras, and the balance comes from AppPrefs. Pay, verify and
 * back clicks go to UpiClickListener with codes 1, 2 and 0. Location is fetched once permission is
 * granted, either straight from onCreate or through onRequestPermissionsResult. fetchLocation
 * stores latitude, longitude and accuracy in AppPrefs and registers the activity for further
 * updates, which onLocationChanged stores and onDestroy unregisters.
 */
package com.elreto;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.DialogClickHandler;
import com.norvalia.location.LocationPermissionActivity;

public class Upidetails extends BaseActivity implements LocationListener {
    public Button payButton, verifyButton;
    public EditText amountEdit,upiNameEdit;
    public TextView balanceText,upiIdText;
    public String upiData,userName = "";
    public double amount;
    public AlertDialog.Builder gpsDialogBuilder;
    /**
     * Holds the last fix read by fetchLocation. Because it stays on the activity, a non-null value
     * from an earlier call makes later calls skip the GPS provider.
     */
    public Location lastLocation;

    public LocationManager locationManager;

    public double latitude;
    public double longitude;
    public double accuracy;
    /**
     * Set on each fetchLocation call; before the first call it stays false, which keeps the retry
     * block in onCreate from running.
     */
    public boolean gpsEnabled = false;
    public static final int defaultRequestCode = 0;
    /**
     * Builds and shows a new dialog on each call, and fetchLocation calls it every time the GPS
     * provider is off, so each such fetch opens another dialog.
     */
    public final void showGpsDisabledDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("GPS settings");
        builder.setMessage("GPS is not enabled. Do you want to go to settings menu?");

        builder.setPositiveButton("Settings", new DialogClickHandler(this, 23));

        builder.setNegativeButton("Cancel", new DialogButtonListener(9));

        builder.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upidetails);
        LocationPermissionActivity.registerBackPressHandler(this);
        ImageView mBack = (ImageView) findViewById(com.norvalia.R.id.back);
        mBack.setOnClickListener(new UpiClickListener(this, 0));
        BasePage.setHomeTitle(getResources().getString(com.example.commonutils.R.string.scanpay));
        gpsDialogBuilder = new AlertDialog.Builder(this);
        payButton = (Button)findViewById(R.id.btn_pay);
        verifyButton = (Button)findViewById(R.id.btn_verify);
        amountEdit = (EditText) findViewById(R.id.amount_edt);
        balanceText = (TextView)findViewById(R.id.txt_currentbal);
        upiIdText = (TextView)findViewById(R.id.txt_upiid);
        upiNameEdit = (EditText) findViewById(R.id.txt_upiname);
        ImageView verifyImage = (ImageView)findViewById(R.id.img_verify);
        TextView chargeText =(TextView)findViewById(R.id.txt_charge);
        Intent intent = getIntent();
        upiData = intent.getStringExtra("upidata");
        userName = intent.getStringExtra("uname");
        Boolean verify = intent.getBooleanExtra("vrify",false);
        balanceText.setText(AppPrefs.getBalance());
        upiIdText.setText(upiData);
        upiNameEdit.setText(userName);

        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

        // Permissions are requested with code 1, the code onRequestPermissionsResult checks for;
        // when a request is needed, the location is fetched there instead of here.
        if (!BasePage.hasPermissions(this, permissions)) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        } else {
           fetchLocation();
        }

        // Retries only when GPS is enabled and longitude, latitude and accuracy are all still empty.
        // With permission already granted, fetchLocation can run twice in one onCreate.
        if (gpsEnabled && AppPrefs.getLongitude().isEmpty() && AppPrefs.getLatitude().isEmpty() && AppPrefs.getAccuracy().isEmpty()) {
            // No stored location yet, so ask again

            String[] permissions1 = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

            if (!BasePage.hasPermissions(this, permissions1)) {
                ActivityCompat.requestPermissions(this, permissions1, 1);
            } else {
                fetchLocation();
            }
        }

        payButton.setOnClickListener(new UpiClickListener(this, 1));

        verifyButton.setOnClickListener(new UpiClickListener(this, 2));

    }


    /**
     * Updates store latitude and longitude. Accuracy in AppPrefs changes only inside
     * fetchLocation.
     */
    @Override
    public final void onLocationChanged(Location location) {
        longitude = location.getLongitude();
        latitude = location.getLatitude();
        AppPrefs.setLatitude(String.valueOf(latitude));
        AppPrefs.setLongitude(String.valueOf(longitude));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] is checked, which is ACCESS_FINE_LOCATION given the order the
        // permissions were requested in, so granting coarse location alone does not start a fetch.
        if (requestCode == 1 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            fetchLocation();
        }
    }

    @Override
    protected void onDestroy() {
        if (locationManager != null) {
            // Unregistering stops the location manager from calling back into a destroyed activity
            // and holding it as a listener.
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    public final Location fetchLocation() {
        try {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

            // getting GPS status
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // getting network status
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (!gpsEnabled) {

                // Show a dialog to inform the user that GPS is not enabled
                showGpsDisabledDialog();
            }
            else
            {
                // The network provider is tried first. Updates are requested at most once per
                // 60000 ms (one minute) or per 10 meters of movement, and a last-known network
                // fix, if there is one, is stored at once.
                if (isNetworkEnabled) {
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            /*LOCATION_REFRESH_TIME*/60000,
                            /*LOCATION_REFRESH_DISTANCE*/10, this);
                    Log.d("Network", "Network");
                    if (locationManager != null) {
                        lastLocation = locationManager
                                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (lastLocation != null) {
                            latitude = lastLocation.getLatitude();
                            longitude = lastLocation.getLongitude();
                            accuracy = lastLocation.getAccuracy();
                            // Values are stored as strings; for example, an accuracy of 12.5
                            // meters becomes "12.5".
                            AppPrefs.setLongitude(String.valueOf(longitude));
                            AppPrefs.setLatitude(String.valueOf(latitude));
                            AppPrefs.setAccuracy(String.valueOf(accuracy));
                        }
                    }
                }
                // if GPS Enabled get lat/long using GPS Services
                if (gpsEnabled) {

                    // The GPS provider is registered only when the network step left no fix, for
                    // example when the network provider is disabled or has no last-known location;
                    // with a network fix, GPS updates are never requested.
                    if (lastLocation == null) {
                        locationManager.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                /*LOCATION_REFRESH_TIME*/60000,
                                /*LOCATION_REFRESH_DISTANCE*/10, this);
                        Log.d("GPS Enabled", "GPS Enabled");
                        if (locationManager != null) {
                            lastLocation = locationManager
                                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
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
        } catch (Exception e) {
            // Any exception, such as a SecurityException when the location permission is missing,
            // is printed, and the current lastLocation, possibly null, is returned.
            e.printStackTrace();
        }

        return lastLocation;

    }

}
