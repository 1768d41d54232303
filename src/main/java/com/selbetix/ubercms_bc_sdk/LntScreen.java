/*
 * Activity for the "Partner Finance (Customer Model)" form: it wires a mobile-number text watcher,
 * sets one click listener on both the next and the proceed buttons, and pads the form container by
 * 16 dp. Location goes through requestLocation, which reads the last known location when
 * fine-location permission is held and otherwise asks for it with request code 10.
 * onRequestPermissionsResult then retries after a grant. Form fields come from JSON cached under
 * "LNT" when the "LNT_CALLED" date is today, and otherwise from an LntRequestTask in mode 1.
 * showPendingMessage turns a non-empty SessionData.errorMessage into a one-time dialog.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Geocoder;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.norvalia.MultiTextWatcher;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.elreto.ApiResponseHandler;
import com.solritra.nppmoneytransfer.CallbackHandler;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.selbetix.ubercms_bc_sdk.custom.ConfirmDialog;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.util.ArrayList;
import java.util.Locale;

public class LntScreen extends AppCompatActivity {
    public static final int defaultState;
    public LinearLayout containerLayout;
    public LinearLayout containerLayout2;
    public LinearLayout amountLayout;
    public EditText mobileNumberInput;
    public EditText amountInput;
    public Button proceedButton;

    public LntScreen activity;
    public LocationManager locationManager;
    public com.google.firebase.messaging.LocalStore storage;
    public final Gson gson = new Gson();
    /**
     * Field initializers run before onCreate; this watcher, created with this activity and mode
     * 29, is attached to the mobile number input there.
     */
    public final MultiTextWatcher mobileTextWatcher = new MultiTextWatcher(this, 29);
    /**
     * The same instance, mode 1, is set on both the next button and the proceed button in
     * onCreate.
     */
    public final ScreenClickListener nextClickListener = new ScreenClickListener(this, 1);
    public ConfirmDialog messageDialog;
    public FusedLocationProviderClient locationClient;
    public com.google.gson.JsonObject demand;
    public int superMerchantId;

    /**
     * Called from onCreate when GPS is on, and again after the permission is granted. Passing the
     * activity to addOnSuccessListener ties the handler (mode 29) to this activity's lifecycle, so
     * it is dropped when the activity stops.
     */
    public final void requestLocation() {
        if (ContextCompat.checkSelfPermission(
                this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            this.locationClient.getLastLocation()
                    .addOnSuccessListener(this, new ApiResponseHandler(this, 29));
        } else {
            String[] arrayOfString = new String[1];
            arrayOfString[0] = "android.permission.ACCESS_FINE_LOCATION";
            // Request code 10 must match the check in onRequestPermissionsResult, where the user's
            // answer arrives later and asynchronously.
            ActivityCompat.requestPermissions(this, arrayOfString, 10);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_lnt_screen);
        this.activity = this;
        this.storage = new com.google.firebase.messaging.LocalStore(this);
        this.containerLayout = (LinearLayout) findViewById(IdRes.linearLayoutContainer);
        this.containerLayout2 = (LinearLayout) findViewById(IdRes.linearLayoutContainer2);
        this.amountLayout = findViewById(IdRes.amount_layout);
        this.mobileNumberInput = (EditText) findViewById(IdRes.mobile_number_for_otp);
        this.mobileNumberInput.addTextChangedListener(this.mobileTextWatcher);
        this.amountInput = (EditText) findViewById(IdRes.amount);
        ((Button) findViewById(IdRes.btn_next)).setOnClickListener(this.nextClickListener);
        this.proceedButton = findViewById(IdRes.btn_next_for_initiate_payment);
        this.proceedButton.setOnClickListener(this.nextClickListener);
        // -1 when the launching intent has no "SUPER_MERCHANTID" extra.
        this.superMerchantId = getIntent().getIntExtra("SUPER_MERCHANTID", -1);
        ((TextView) findViewById(IdRes.tv_screen_name))
                .setText(" Partner Finance (Customer Model)");
        this.locationClient = LocationServices.getFusedLocationProviderClient(this);
        // "location" is the value of Context.LOCATION_SERVICE, so this yields the system
        // LocationManager.
        LocationManager locManager = (LocationManager) getSystemService("location");
        this.locationManager = locManager;
        Geocoder geocoder = new Geocoder(this.activity, Locale.getDefault());
        // Only the GPS provider is checked. When it is off, no location is requested here; instead
        // a dialog asks the user, with mode 0 on "yes" and mode 1 on "NO".
        if (locManager.isProviderEnabled("gps")) {
            requestLocation();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(
                    "Device location is turned off, Turn on the device location, Do you want to turn on Location?");
            builder.setPositiveButton("yes",
                    new LocationDialogListener(this, 0));
            builder.setNegativeButton("NO",
                    new LocationDialogListener(this, 1));
            builder.create().show();
        }
        Resources resources_ = getResources();
        Resources resources = resources_;
        // This converts 16 dp to pixels. For example, density 2.0
        // gives 32 px on each side.
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, resources.getDisplayMetrics()));
        this.containerLayout.setPadding(padding, padding, padding, padding);
        MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
        // Both cached branches return early, so the request task below starts only when the stored
        // "LNT_CALLED" date is not today.
        if (CmsUtils.isStoredDateToday(this.activity, "LNT_CALLED")) {
            if (((CallbackHandler) this.storage.d).getStoredValue("LNT") != null) {
                kotlin.collections.y response = this.gson.fromJson(
                        ((CallbackHandler) this.storage.d).getStoredValue(
                                "LNT"),
                        kotlin.collections.y.class);
                response.getClass();
                // Today's form, as the first visit stored it.
                CmsUtils.addFormFields(this, this.containerLayout, com.google.gson.JsonParser.parseString(
                        ((CallbackHandler) this.storage.d).getStoredValue("LNT")).getAsJsonObject());
                return;
            } else {
                // Today is marked as called but nothing was cached under "LNT", so the user gets
                // an alert and no request is made.
                CmsUtils.showAlertDialog(
                        this,
                        "Data is not stored in DB");
                return;

            }
        }
        // The form is requested afresh with this activity and mode 1.
        new LntRequestTask(this, 1).execute();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes are left alone here and only reach super below.
        if (requestCode == 10) {
            int[] results = grantResults;
            // The grant counts only when exactly one result comes back and it equals
            // PERMISSION_GRANTED (0). A cancelled request delivers an empty array and falls to the
            // toast.
            if (results.length == 1 && results[0] == 0) {
                requestLocation();
            } else {
                Toast.makeText(this, "Location is Requires: Please enable " +
                        "location to Continue", Toast.LENGTH_LONG).show();
            }

        }
        // super is called for every request code, after this screen's own handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    static {
        new ArrayList<>();
        defaultState = 0;
    }

    // Shows the pending session message in a dialog; returns false once a dialog was shown.
    public static boolean showPendingMessage(LntScreen activity) {
        // result becomes false just before show(), so if show() throws, the catch still returns
        // false for a dialog that was built.
        boolean result = true;
        try {
            // A finishing activity gets no dialog; true is returned and the message stays in
            // SessionData.
            if (!activity.isFinishing()) {
                String str = SessionData.errorMessage;
                if (str != null && str.length() > 0) {
                    activity.messageDialog = new ConfirmDialog(
                            activity.activity,
                            SessionData.errorMessage,
                            false);
                    activity.messageDialog.setTitle(
                            activity.getString(StringIds.alert_dialog_title));
                    activity.messageDialog.setCancelable(false);
                    // Clearing the message before showing it keeps a later call from showing the
                    // same text twice.
                    SessionData.errorMessage = "";
                    CmsUtils.dismissProgressDialog();
                    result = false;
                    activity.messageDialog.show();
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
            return result;
        }
    }

}
