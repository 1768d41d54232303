/*
 * Collects a merchant's shop details for onboarding. onCreate binds the form, fills four spinners
 * from fixed arrays, starts a location lookup or asks the user to turn location on, and, given a
 * launch intent, runs a PayByCashTask with the login and super-merchant ids it carries.
 * requestLocation hands the device's last known location to a ResponseHandler, while coordinates
 * returned with result code 1 go to fillAddressFields, which reverse-geocodes them into pincode,
 * address, state, district, street, landmark and city. Images come back through onActivityResult
 * and are kept in photo with a small preview. Clicks and selections go to PayByCashClickHandler
 * and SpinnerItemSelectedListener instances told apart by an integer, and showErrorIfAny turns
 * SessionData.errorMessage into a dialog.
 */
package com.selbetix.ubercms_bc_sdk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.norvalia.CustomSpinners.ColoredSpinnerAdapter;
import com.bumptech.glide.Glide;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.elreto.ResponseHandler;
import com.solritra.nppmoneytransfer.CallbackHandler;
import com.selbetix.ubercms_bc_sdk.cmsdata.BcRequest;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.selbetix.ubercms_bc_sdk.custom.FingpayDialog;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class PayByCashOnBoarding extends Activity {

    /**
     * Last coordinates handed to fillAddressFields; 0.0 until one arrives.
     */
    public double latitude = 0.0;
    public double longitude = 0.0;
    public Button proceedButton;
    public EditText shopNumberField, shopNameField, otherCategoryField, merchantNameField, merchantMobileField, pincodeField, addressField, streetField, cityField, districtField, landmarkField;
    public Spinner stateSpinner, storeTypeSpinner, workingDaysSpinner, timingsSpinner;
    /**
     * Full-size bitmap from the latest image result; the form shows only a scaled preview of it.
     */
    public Bitmap photo;
    public String loginId;
    /**
     * Parsed from the bcsupermerchantid extra in onCreate.
     */
    public int superMerchantId;
    public BottomSheetDialog bottomSheetDialog;
    public FingpayDialog alertDialog;
    public Dialog imageDialog;

    /**
     * Set to this in onCreate and passed to handlers, tasks, Glide and dialogs.
     */
    public PayByCashOnBoarding activity;

    // Declare spinner data arrays globally
    public final String[] states = {
            "Select state", "Andhra Pradesh", "Arunachal Pradesh", "Assam", "Bihar", "Chhattisgarh", "Goa", "Gujarat", "Haryana",
            "Himachal Pradesh", "Jharkhand", "Karnataka", "Kerala", "Madhya Pradesh", "Maharashtra", "Manipur", "Meghalaya",
            "Mizoram", "Nagaland", "Odisha", "Punjab", "Rajasthan", "Sikkim", "Tamil Nadu", "Telangana", "Tripura", "Uttar Pradesh",
            "Uttarakhand", "West Bengal"
    };

    /**
     * Like states, each option array starts with a prompt at index 0, which a spinner shows until
     * another entry is selected.
     */
    public final String[] storeTypes = {"Select store type", "Kirana Stores", " Mobile Shop, Recharges, Telecommunications", "Banking Kiosk and Services", "Other"};
    public final String[] workingDayOptions = {"Select working days", " Monday - Sunday", "Monday - Saturday", "Monday - Friday"};
    public final String[] timingOptions = {"select timings", "6.00 Am - 12.00 pm & 3.00  pm - 9.00 pm", "9.00 Am - 1.00 pm & 3.00 pm - 9.00 pm", "6.00 Am - 9.00 Pm"};

    public ColoredSpinnerAdapter stateAdapter;
    public ColoredSpinnerAdapter storeTypeAdapter;
    public ColoredSpinnerAdapter workingDaysAdapter;
    public ColoredSpinnerAdapter timingsAdapter;

    public String storeType, workingDays, timings, selectedState;
    /**
     * Created in onCreate; its d field, cast to CallbackHandler, supplies the stored MOBILE_NUMBER
     * for the mobile field.
     */
    public com.google.firebase.messaging.LocalStore session;
    public static final int DEFAULT_VALUE = 0;

    /**
     * State name from the last geocode, matched against states and against the parts of the first
     * address line.
     */
    public String adminArea;
    public Geocoder geocoder;
    public LocationManager locationManager;
    public FusedLocationProviderClient locationClient;

    public final Gson gson = new Gson();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below; activity and session are set
        // before the views because the mobile-number prefill reads session.
        setContentView(LayoutIds.activity_pay_by_cash_on_boarding);

        activity = this;
        session = new com.google.firebase.messaging.LocalStore(activity);

        locationClient = LocationServices.getFusedLocationProviderClient(PayByCashOnBoarding.this);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        geocoder = new Geocoder(activity, Locale.getDefault());

        proceedButton = findViewById(IdRes.btn_proceed);
        shopNumberField = findViewById(IdRes.et_shop_number);
        shopNameField = findViewById(IdRes.et_merchant_shop_name);
        storeTypeSpinner = findViewById(IdRes.et_shop_category);
        otherCategoryField = findViewById(IdRes.et_other_category);
        workingDaysSpinner = findViewById(IdRes.et_shop_open_working_days);
        timingsSpinner = findViewById(IdRes.et_shop_open_time);
        merchantNameField = findViewById(IdRes.et_merchant_name);
        merchantMobileField = findViewById(IdRes.et_merchant_mobile_number);
        ImageView popupImageView = findViewById(IdRes.popupImageView);
        ImageView shrunkImage = findViewById(IdRes.shrunk_image);

        LinearLayout mapLocationLayout = findViewById(IdRes.layout_map);
        // Tapping the map area goes to click handler kind 3; the upload button uses kind 4, the
        // preview image kinds 0 and 1, the popup close button kind 2 and proceed kind 5.
        mapLocationLayout.setOnClickListener(new PayByCashClickHandler(this, 3));

        pincodeField = findViewById(IdRes.et_shop_pincode);
        addressField = findViewById(IdRes.et_merchant_shop_address);
        streetField = findViewById(IdRes.et_street);
        cityField = findViewById(IdRes.et_city);
        districtField = findViewById(IdRes.et_district);
        stateSpinner = findViewById(IdRes.et_state_dropdown);
        landmarkField = findViewById(IdRes.et_landmark);

        Button upload = findViewById(IdRes.upload);
        upload.setOnClickListener(new PayByCashClickHandler(this, 4));

        merchantNameField.setText("abcdefgh");
        merchantMobileField.setText(((CallbackHandler) session.d).getStoredValue("MOBILE_NUMBER"));

        // Initialize the adapters
        stateAdapter = new ColoredSpinnerAdapter(this, LayoutIds.custom_spinner_item, states);
        // Every spinner shows its closed value with custom_spinner_item and its open list with the
        // platform's simple dropdown item.
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        storeTypeAdapter = new ColoredSpinnerAdapter(this, LayoutIds.custom_spinner_item, storeTypes);
        storeTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        workingDaysAdapter = new ColoredSpinnerAdapter(this, LayoutIds.custom_spinner_item, workingDayOptions);
        workingDaysAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        timingsAdapter = new ColoredSpinnerAdapter(this, LayoutIds.custom_spinner_item, timingOptions);
        timingsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        stateSpinner.setAdapter(stateAdapter);
        storeTypeSpinner.setAdapter(storeTypeAdapter);
        workingDaysSpinner.setAdapter(workingDaysAdapter);
        timingsSpinner.setAdapter(timingsAdapter);

        // Only the GPS provider is checked; when it is off, a dialog asks first, its yes and no
        // buttons go to LocationDialogClickListener kinds 0 and 1, and no location is requested
        // from here.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
            requestLocation();
        }else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setMessage("Device location is turned off, Turn on the device location, Do you want to turn on Location?")
                    .setPositiveButton("yes", new LocationDialogClickListener(this, 0))
                    .setNegativeButton("NO", new LocationDialogClickListener(this, 1));

            AlertDialog mAlertDialog = alertDialog.create();
            mAlertDialog.show();
        }

        Intent intent = getIntent();
        if (intent != null) {
            // parseInt throws NumberFormatException when the bcsupermerchantid extra is missing or
            // not a number, ending onCreate before the listeners below are set.
            superMerchantId = Integer.parseInt(intent.getStringExtra("bcsupermerchantid"));
            loginId = intent.getStringExtra("bcloginid");

            BcRequest request = new BcRequest();
            request.loginId = loginId;
            request.superMerchantId = superMerchantId;
            // PayByCashTask kind 0 runs with the login id and super-merchant id just read.
            new PayByCashTask(activity, 0).execute(new BcRequest[]{request});
        }

        // Spinner listener kinds 0 to 3 cover store type, working days, timings and state in that
        // order.
        storeTypeSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this, 0));
        workingDaysSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this, 1));
        timingsSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this, 2));
        stateSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this, 3));

        proceedButton.setOnClickListener(new PayByCashClickHandler(this, 5));
    }

    /**
     * Replaces imageDialog with a new dialog on each call, so onDestroy dismisses the latest one;
     * the transparent window background leaves only the layout's own drawing around the full
     * photo.
     */
    public static void showImagePopup(PayByCashOnBoarding activity, Bitmap photo) {
        activity.imageDialog = new Dialog(activity);
        activity.imageDialog.setContentView(LayoutIds.layout_popup_image);
        activity.imageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView imageView = activity.imageDialog.findViewById(IdRes.popupImageView);
        imageView.setImageBitmap(photo);

        ImageView closeButton = activity.imageDialog.findViewById(IdRes.closeButton);
        closeButton.setOnClickListener(new PayByCashClickHandler(activity, 2));

        activity.imageDialog.show();
    }

    /**
     * Returns true when there is no error to show; otherwise shows the message in a non-cancelable
     * FingpayDialog, empties the shared message so it is reported once, closes the progress dialog
     * and returns false, so a false result means an error dialog is now open.
     */
    public static boolean showErrorIfAny(PayByCashOnBoarding activity) {
        if (SessionData.errorMessage != null && SessionData.errorMessage.length() > 0) {
            String errorMessage = SessionData.errorMessage;
            activity.alertDialog = new FingpayDialog(activity, errorMessage, false, false);
            activity.alertDialog.setTitle(activity.getString(StringIds.alert_dialog_title));
            activity.alertDialog.setCancelable(false);
            SessionData.errorMessage = "";
            CmsUtils.dismissProgressDialog();
            activity.alertDialog.show();
            return false;
        }
        return true;
    }

    public final void requestLocation() {
        // With fine-location permission, the last known location goes to ResponseHandler kind 25;
        // without it, permission is requested with code 10, and onRequestPermissionsResult calls
        // back here once it is granted.
        if (ContextCompat.checkSelfPermission(PayByCashOnBoarding.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationClient.getLastLocation().addOnSuccessListener(PayByCashOnBoarding.this, new ResponseHandler(activity, 25));
        } else {
            // Request location permissions
            ActivityCompat.requestPermissions(PayByCashOnBoarding.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 10);
        }
    }

    /**
     * Uses only the first geocoder result. An IOException from the geocoder is printed and the
     * address fields are left as they are.
     */
    public final void fillAddressFields(double latitude, double longitude) {
        // Coordinates are stored before geocoding, so they stay even when the lookup fails or
        // finds nothing.
        this.latitude = latitude;
        this.longitude = longitude;

        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);

            // No address found leaves every field as it was.
            if (addresses.size() > 0){

                Address address = addresses.get(0);
                String country = address.getCountryName();

                pincodeField.setText(address.getPostalCode());
                addressField.setText(address.getAddressLine(0));

                adminArea = address.getAdminArea();

                // The last matching state wins, and index 0, the prompt, stays when adminArea is
                // null or not listed; for example an adminArea of "karnataka" matches "Karnataka"
                // at index 11 case-insensitively.
                int selectedIndex = 0;
                for (int i = 0; i < states.length; ++i){
                    if (states[i].equalsIgnoreCase(adminArea)){
                        selectedIndex = i;
                    }
                }

                stateSpinner.setSelection(selectedIndex);

                // The address line is split on commas, so every part after the first keeps its
                // leading space.
                String[] allAddress = address.getAddressLine(0).split(",");

                // areaIndex ends at the last part containing adminArea, or -1 when none does. For
                // "p0, p1, p2, Kerala 123456" with adminArea "Kerala", areaIndex is 3 and the
                // district fallback is " p2"; a match only at index 0, or none, gives an empty
                // district.
                int areaIndex = -1;

                for (int i = 0; i < allAddress.length; i++){
                    String addr = allAddress[i];

                    if (adminArea != null && addr.contains(adminArea)){
                        areaIndex = i;
                    }
                }

                // Falls back to the address part before the state when there is no sub-admin area
                districtField.setText(address.getSubAdminArea() != null ? address.getSubAdminArea() : (areaIndex > 0 ? allAddress[areaIndex - 1] : ""));

                streetField.setText(address.getThoroughfare());
                landmarkField.setText(address.getFeatureName()); // This may be used as a landmark
                cityField.setText(address.getLocality());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            // Code 101 brings a content Uri: the full bitmap is loaded into photo and a 50 by 50
            // scaled copy is shown, with click handler kind 0 on the preview.
            if (requestCode == 101 && data != null) {
                Uri picUri = data.getData();
                try {
                    photo = MediaStore.Images.Media.getBitmap(getContentResolver(), picUri);
                    Bitmap shrunkBitmap = Bitmap.createScaledBitmap(photo, 50, 50, true);
                    ImageView imageView = findViewById(IdRes.shrunk_image);
                    imageView.setImageBitmap(shrunkBitmap);
                    imageView.setOnClickListener(new PayByCashClickHandler(activity, 0));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 3 && data != null) {
                if (data.getExtras() != null){
                    photo = (Bitmap) data.getExtras().get("data");
                    ImageView imageView = findViewById(IdRes.shrunk_image);

                    Glide.with(activity).load(photo).into(imageView);

                    imageView.setOnClickListener(new PayByCashClickHandler(activity, 1));
                }
            } else if (requestCode == 1) {
                // Code 1 carries latitude and longitude extras, each 0.0 when absent, which then
                // fill the address fields.
                latitude = data.getDoubleExtra("latitude", 0.0);
                longitude = data.getDoubleExtra("longitude", 0.0);

                fillAddressFields(latitude, longitude);
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 10 comes from requestLocation; a single granted result retries it, anything else
        // shows a toast. super is called for every request code.
        if (requestCode == 10) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                requestLocation();
            }else {
                Toast.makeText(PayByCashOnBoarding.this, "Location is Requires: Please enable location to Continue", Toast.LENGTH_LONG).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Each of the three dialogs that is still showing is dismissed so none outlives the
        // activity's window.
        if (imageDialog != null) {
            if (imageDialog.isShowing()) {
                imageDialog.dismiss();
            }
        }

        if (bottomSheetDialog != null) {
            if (bottomSheetDialog.isShowing()) {
                bottomSheetDialog.dismiss();
            }
        }

        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        }
    }
}
