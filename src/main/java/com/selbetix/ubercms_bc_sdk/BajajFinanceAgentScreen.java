/*
 * Drives an agent-model screen that needs the device location. onCreate wires both buttons to one
 * dispatcher and reads the merchant id. It then either asks for location directly, when GPS is on,
 * or first offers a yes/no dialog to enable it. requestLocation and onRequestPermissionsResult
 * form a loop: a missing permission triggers a request with code 10, and a grant calls
 * requestLocation again, which then reads the last known location. Each create also stamps today's
 * date under "BAJAJ_FINANCE_AGENT_CALLED" and starts ScreenNetworkTask unconditionally.
 * showPendingMessage turns SessionData.errorMessage into a blocking dialog.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.elreto.ClickDispatcher;
import com.solritra.nppmoneytransfer.CallbackHandler;
import com.solritra.nppmoneytransfer.MixedCallbackHandler;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.selbetix.ubercms_bc_sdk.custom.ConfirmDialog;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class BajajFinanceAgentScreen extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    public BajajFinanceAgentScreen activity;
    public EditText mobileNumberField;
    public LinearLayout containerLayout;
    public FusedLocationProviderClient locationClient;
    public final Gson gson = new Gson();
    public final ClickDispatcher onClickListener;
    public LocationManager locationManager;
    public ConfirmDialog progressDialog;
    /**
     * Holds a JSON object; none of the code in this class reads or writes it.
     */
    public com.google.gson.JsonObject demand;
    /**
     * Holds the SUPER_MERCHANTID extra, or -1 when it is absent.
     */
    public int superMerchantId;

    /**
     * Same contract as on the other screens: false after showing and consuming
     * SessionData.errorMessage, true when nothing is pending or the activity is finishing. Here
     * the ConfirmDialog's third argument is true rather than false.
     */
    public static boolean showPendingMessage(BajajFinanceAgentScreen activity) {
        boolean result = true;
        try {
            if (!activity.isFinishing() && SessionData.errorMessage != null && SessionData.errorMessage.length() > 0) {
                activity.progressDialog = new ConfirmDialog(activity.activity, SessionData.errorMessage, true);
                activity.progressDialog.setTitle(activity.getString(R.string.alert_dialog_title));
                activity.progressDialog.setCancelable(false);
                SessionData.errorMessage = "";
                CmsUtils.dismissProgressDialog();
                result = false;
                activity.progressDialog.show();
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
            return result;
        }
    }

    public BajajFinanceAgentScreen() {
        new ArrayList();
        this.onClickListener = new ClickDispatcher(this, 29);
    }

    /**
     * Only the fine-location permission is checked. With it, the last known location is passed to
     * MixedCallbackHandler (mode 1) on success; without it, the permission prompt is raised with
     * request code 10.
     */
    public final void requestLocation() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            this.locationClient.getLastLocation().addOnSuccessListener(this, new MixedCallbackHandler(this, 1));
        } else {
            // The answer arrives asynchronously in onRequestPermissionsResult, which recognises it
            // by this code 10.
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 10);
        }

    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_bajaj_finance_agent);
        this.activity = this;
        this.containerLayout = (LinearLayout)this.findViewById(R.id.linearLayoutContainer);
        new com.google.firebase.messaging.LocalStore(this.activity);
        this.mobileNumberField = (EditText)this.findViewById(R.id.mobile_number_for_otp);
        Button nextButton = (Button)this.findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this.onClickListener);
        Button initiatePaymentButton = (Button)this.findViewById(R.id.btn_next_for_initiate_payment);
        initiatePaymentButton.setOnClickListener(this.onClickListener);
        this.superMerchantId = this.getIntent().getIntExtra("SUPER_MERCHANTID", -1);
        this.locationClient = LocationServices.getFusedLocationProviderClient(this);
        // "location" is the value of Context.LOCATION_SERVICE.
        this.locationManager = (LocationManager)this.getSystemService("location");
        Geocoder geocoder = new Geocoder(this.activity, Locale.getDefault());
        // Only the GPS provider is tested, so a device that has only network location enabled
        // still gets the turn-on dialog.
        if (this.locationManager.isProviderEnabled("gps")) {
            this.requestLocation();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Device location is turned off, Turn on the device location, Do you want to turn on Location?");
            // The two dialog buttons share one listener class, told apart by modes 0 and 1.
            builder.setPositiveButton("yes", new DialogClickListener(this, 0));
            builder.setNegativeButton("NO", new DialogClickListener(this, 1));
            builder.create().show();
        }

        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        // 16dp of padding: at density 2.0 this is 32 px, and at density 1.5 it is 24 px;
        // Math.round handles fractional results, so 1.33 gives 21.28 and rounds to 21.
        int padding = Math.round(16.0F * displayMetrics.density);
        this.containerLayout.setPadding(padding, padding, padding, padding);
        MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
        BajajFinanceAgentScreen currentActivity = this.activity;
        // The date is formatted as yyyy-MM-dd, for example 2-digit month and day with a 4-digit
        // year, and stored before the network task starts. The stamp therefore exists even if that
        // task later fails.
        String today = (new SimpleDateFormat("yyyy-MM-dd")).format(new Date());
        Object prefStore = new com.google.firebase.messaging.LocalStore(currentActivity).d;
        ((CallbackHandler)prefStore).savePrefValue("BAJAJ_FINANCE_AGENT_CALLED", today);
        (new ScreenNetworkTask(this, 1)).execute();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes are ignored here and only passed to super.
        if (requestCode == 10) {
            // An empty grantResults array, which happens when the prompt is cancelled, takes the
            // toast branch just as a denial does; 0 is PackageManager.PERMISSION_GRANTED.
            if (grantResults.length == 1 && grantResults[0] == 0) {
                // Calling requestLocation again now passes its permission check, so the
                // last-location read happens without another prompt.
                this.requestLocation();
            } else {
                Toast.makeText(this, "Location is Requires: Please enable location to Continue", Toast.LENGTH_LONG).show();
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
