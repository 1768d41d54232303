/*
 * Runs a two-factor check of an Aadhaar number with a biometric capture. onCreate reads the
 * Aadhaar number, the AEPS flag, the request type and optional JSON from the intent, fills both
 * spinners from string-array resources and reads a location if none is stored. Capture results
 * come back through onActivityResult. A 7006 service-info result launches a fingerprint capture
 * under code 7000. A successful 7000 or 100 result is checked, HTML-escaped, put into a JSON
 * request, Base64-encoded and handed to postAuthentication, which wraps it in XML and a SOAP
 * envelope and posts it. Latitude, longitude and accuracy live in AppPrefs, which requestLocation
 * fills and the request builders read.
 */
package com.elreto.fingpayaeps;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.navigation.BackPressCallbacks;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.ViewIds;
import com.norvalia.LayoutIds;
import com.norvalia.SpinnerSelectionListener;
import com.norvalia.ClickDispatcher;
import com.androidnetworking.AndroidNetworking;
import com.example.commonutils.ArrayIds;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.elreto.AppLayoutIds;
import com.elreto.AppViewIds;
import com.elreto.SpinnerItemSelectListener;
import com.elreto.BaseActivity;
import com.elreto.adapter.SpinnerAdapter;
import com.elreto.ResponseCallback;
import com.selbetix.ubercms_bc_sdk.data.SdkPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FNPAeps2FA extends BaseActivity {
    public BackPressCallbacks backCallback;
    public Spinner serviceOptionSpinner;
    public Button addMoneyButton;
    /**
     * Package that the capture intent is restricted to in the 7006 branch. It starts empty here,
     * and setPackage uses whatever value it holds when service info arrives.
     */
    public String rdServicePackage = "";
    /**
     * Display names of RD services in resource order. A spinner position indexes this list, so the
     * names must stay aligned with the adapter.
     */
    public ArrayList rdServiceTypes = new ArrayList<>();
    /**
     * Last captured PID XML. Every error path resets it to "", and it is replaced by its
     * HTML-escaped form just before it is sent.
     */
    public String pidData = "";
    public TextView uidView;
    public TextView mobileView;
    public TextView kycDeviceView;
    public Spinner kycTypeSpinner;
    public TextView updateDetailsView;
    /**
     * Parallel to the KYCType names. CTYP takes the id at the KYC spinner's selected position, so
     * both arrays need the same length and order.
     */
    public String[] kycTypeIds;
    /**
     * Assigned only in onCreate, and only when some stored coordinate or the accuracy is missing.
     */
    public String[] locationPermissions;
    /**
     * Comes from the "AANO" extra, is shown in uidView, and reaches the request as UID through
     * that view's text.
     */
    public String aaNumber = "";
    public boolean isAeps = false;
    public final boolean initialized = true;
    /**
     * The "type" extra, defaulting to 0. It is sent as the STP element of the outer XML request.
     */
    public int requestType = 0;
    /**
     * JSON parsed from the optional "data" extra. If parsing fails, it keeps the empty object
     * created here.
     */
    public JSONObject requestData = new JSONObject();

    /**
     * Wires up views, listeners and spinner data, then reads the intent extras. The location fetch
     * or permission request runs before the spinner listeners are attached.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppLayoutIds.activity_fnp_aeps2fa);
        // Registered with this activity as the lifecycle owner, so the dispatcher drops the
        // callback when the activity is destroyed.
        backCallback = new BackPressCallbacks(this, 6);
        getOnBackPressedDispatcher().addCallback(this, backCallback);
        ImageView backBtn = (ImageView) findViewById(ViewIds.back);
        backBtn.setOnClickListener(new Aeps2FAClickListener(this, 0));

        uidView = findViewById(AppViewIds.ipetuid);

        mobileView = findViewById(AppViewIds.ipetmobile);
        serviceOptionSpinner = findViewById(AppViewIds.ip_serviceOption);
        addMoneyButton = findViewById(AppViewIds.aepsaddmoneybtn);
        kycDeviceView = findViewById(AppViewIds.txt_kyc_device);
        kycTypeSpinner = findViewById(AppViewIds.sp_kyc_type);
        updateDetailsView = findViewById(AppViewIds.btnUpdateDetails);
        Intent getdata = getIntent();
        aaNumber = getdata.getStringExtra("AANO");
        isAeps = getdata.getBooleanExtra("isAEPS", false);
        requestType = getIntent().getIntExtra("type", 0);
        // Example: isAEPS true gives "Aeps 2FA", and false or absent gives "Aadhaar Pay 2FA".
        String title = (isAeps ? "Aeps " : "Aadhaar Pay ") + "2FA";
        BasePage.setHomeTitle(title);

        try {
            if (getIntent().hasExtra("data")) {
                String dataStr = getIntent().getStringExtra("data");
                this.requestData = new JSONObject(dataStr);
            } else {
                this.requestData = new JSONObject();
            }
        } catch (JSONException e) {
            // On a malformed "data" string the exception is only logged and the screen carries on
            // with an empty requestData.
            e.printStackTrace();
        }
        // Concatenating with "" turns a missing AANO extra into the text "null" rather than
        // throwing.
        uidView.setText(aaNumber + "");
        mobileView.setText("" + AppPrefs.getMobno());
        String[] kycTypes = getResources().getStringArray(ArrayIds.KYCType);
        // The ids are kept in a field because the request builders in onActivityResult look up
        // CTYP here.
        kycTypeIds = getResources().getStringArray(ArrayIds.KYCTypeID);

        ArrayList kycTypeList = new ArrayList(Arrays.asList(kycTypes));
        // Maps each RD service name to its package, pairing rdServices[i] with rdPackages[i].
        // RDservicePackage needs at least as many entries as RDserviceType, or the loop throws.
        HashMap<String, String> rdServiceMap = new HashMap<>();
        String[] rdServices = getResources().getStringArray(ArrayIds.RDserviceType);
        String[] rdPackages = getResources().getStringArray(ArrayIds.RDservicePackage);
        rdServiceTypes = new ArrayList(Arrays.asList(rdServices));
        for (int i = 0; i < rdServices.length; i++) {
            rdServiceMap.put(rdServices[i], rdPackages[i]);
        }
        SpinnerAdapter kycAdapter = new SpinnerAdapter(this, LayoutIds.listview_raw, AppViewIds.desc, kycTypeList);
        kycTypeSpinner.setAdapter(kycAdapter);
        SpinnerAdapter rdServiceAdapter = new SpinnerAdapter(this, LayoutIds.listview_raw, AppViewIds.desc, rdServiceTypes);
        serviceOptionSpinner.setAdapter(rdServiceAdapter);
        // Preselect the previously chosen RD service
        if (!SdkPrefs.selectedDevice(this).isEmpty()) {
            // Names are compared ignoring case. The loop does not stop at a match, so if names
            // repeat, the last matching position stays selected.
            for (int i = 0; i < rdServiceTypes.size(); i++) {
                if (((String) rdServiceTypes.get(i)).equalsIgnoreCase(SdkPrefs.selectedDevice(this))) {
                    serviceOptionSpinner.setSelection(i);
                }
            }
        }
        // A location is fetched only when latitude, longitude or accuracy is missing. Without
        // permission it asks with request code 1, and the location is then read in
        // onRequestPermissionsResult.
        if (AppPrefs.getLatitude().isEmpty() || AppPrefs.getLongitude().isEmpty() || AppPrefs.getAccuracy().isEmpty()) {
            locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            if (!BasePage.hasPermissions(this, locationPermissions)) {
                ActivityCompat.requestPermissions(this, locationPermissions, 1);
            } else {
                requestLocation();
            }
        }


        // The listener receives the name-to-package map so a selected service name can be resolved
        // to its package.
        serviceOptionSpinner.setOnItemSelectedListener(new SpinnerItemSelectListener(this, rdServiceMap, 5));
        kycTypeSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, 9));

        addMoneyButton.setOnClickListener(new ClickDispatcher(this, 18));
        updateDetailsView.setOnClickListener(new Aeps2FAClickListener(this, 1));

    }

    /**
     * Ignores the request code and the grant array and simply rechecks both location permissions
     * before reading a location.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (BasePage.hasPermissions(this, locationPermissions)) {
            requestLocation();
        }
    }

    /**
     * Splits first on resultCode, then on requestCode. Successful codes 100 and 7000 end in
     * postAuthentication, 7006 starts a capture, and any non-OK result only shows an error dialog.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handle successful result if captured success
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Result carrying a "response" extra. An empty string is reported as an empty
                // capture.
                case 100:
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            String jsondata = bundle.getString("response", "");
                            pidData = "";
                            if (jsondata.isEmpty()) {
                                BasePage.showErrorDialog(DrawableIds.error, this, "Empty data capture , please try again");
                            } else {
                                pidData = jsondata;
                                // The pair holds an error code and a message. Code "0" means
                                // success, a different code shows its message, and null means the
                                // XML could not be read.
                                Pair<String, String> ris = com.selbetix.ubercms_bc_sdk.cmsdata.PidDataReader.readResponseError(pidData);
                                if (ris != null) {
                                    String errorCode = ris.first;
                                    String errorMsg = ris.second;
                                    if (!"0".equals(errorCode)) {
                                        BasePage.showErrorDialog(DrawableIds.error, this, errorMsg);
                                        pidData = "";
                                    } else {
                                        // This branch refreshes a location only when latitude or
                                        // longitude is empty. requestLocation itself does nothing
                                        // without both permissions.
                                        if (AppPrefs.getLatitude().isEmpty() || AppPrefs.getLongitude().isEmpty()) {
                                            requestLocation();
                                        }
                                        // Escapes the XML before sending, e.g. "<PidData>" becomes
                                        // "&lt;PidData&gt;". RDCI carries this escaped form.
                                        pidData = TextUtils.htmlEncode(pidData);
                                        // Same field set as the 7000 branch. LAT and LOT are read
                                        // after the refresh above, so they may still be empty if
                                        // no fix was found.
                                        JSONObject json = new JSONObject();
                                        try {
                                            json.put("Method", "15");
                                            json.put("UID", uidView.getText().toString());
                                            json.put("MOBNO", mobileView.getText().toString());
                                            json.put("BIN", 0);
                                            json.put("AMT", "");
                                            json.put("LAT", AppPrefs.getLatitude());
                                            json.put("LOT", AppPrefs.getLongitude());
                                            json.put("RDCI", pidData.trim());
                                            json.put("MID", AppPrefs.getMemberId());
                                            json.put("STYP", isAeps ? "AEPS" : "AP");
                                            json.put("CTYP", kycTypeIds[kycTypeSpinner.getSelectedItemPosition()]);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                        // getBytes() uses the platform default charset, UTF-8 on
                                        // Android. Base64.DEFAULT inserts line breaks every 76
                                        // output characters.
                                        String MRREQ = Base64.encodeToString(json.toString().getBytes(), Base64.DEFAULT);
                                        postAuthentication(MRREQ);
                                    }
                                } else {
                                    BasePage.showErrorDialog(DrawableIds.error, this, "Failed to parse XML Data");
                                    pidData = "";
                                }
                            }
                        }
                    }

                    break;
                // Capture result carrying a "PID_DATA" extra, returned from the chooser launched
                // in the 7006 branch.
                case 7000:
                    if (data != null) {
                        // PID data response
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            pidData = bundle.getString("PID_DATA", "");
                            if (pidData != null && !pidData.isEmpty()) {
                                // Checked before parsing, ignoring case, so a device-not-ready
                                // reply never reaches readResponseError.
                                if (pidData.toLowerCase().contains("device not ready")) {
                                    BasePage.showErrorDialog(DrawableIds.error, this, "Device not Ready");

                                } else {

                                    Pair<String, String> ris = com.selbetix.ubercms_bc_sdk.cmsdata.PidDataReader.readResponseError(pidData);
                                    if (ris != null) {
                                        String errorCode = ris.first;
                                        String errorMsg = ris.second;
                                        if (!"0".equals(errorCode)) {
                                            BasePage.showErrorDialog(DrawableIds.error, this, errorMsg);
                                            pidData = "";
                                        } else {

                                            // Unlike the 100 branch, this refresh also requires a
                                            // stored accuracy and checks the permissions before
                                            // reading a location.
                                            if (AppPrefs.getLatitude().isEmpty() || AppPrefs.getLongitude().isEmpty() || AppPrefs.getAccuracy().isEmpty()) {
                                                if (BasePage.hasPermissions(this, locationPermissions)) {
                                                    requestLocation();
                                                }
                                            }
                                            try {

                                                // The return value is discarded. The call only
                                                // surfaces a NullPointerException, which aborts with
                                                // a generic error before anything is sent.
                                                AppPrefs.getMobno();

                                            } catch (NullPointerException nex) {
                                                nex.printStackTrace();
                                                String errorStr = getResources().getString(StringIds.error_occured);
                                                BasePage.showErrorDialog(DrawableIds.error, this, errorStr);
                                                return;
                                            }
                                            // Same escaping as the face branch, so RDCI has the
                                            // same form whichever capture produced it.
                                            pidData = TextUtils.htmlEncode(pidData);
                                            JSONObject json = new JSONObject();
                                            try {
                                                json.put("Method", "15");
                                                json.put("UID", uidView.getText().toString());
                                                json.put("MOBNO", mobileView.getText().toString());
                                                json.put("BIN", 0);
                                                json.put("AMT", "");
                                                json.put("LAT", AppPrefs.getLatitude());
                                                json.put("LOT", AppPrefs.getLongitude());
                                                json.put("RDCI", pidData.trim());
                                                json.put("MID", AppPrefs.getMemberId());
                                                json.put("STYP", isAeps ? "AEPS" : "AP");
                                                json.put("CTYP", kycTypeIds[kycTypeSpinner.getSelectedItemPosition()]);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                            String MRREQ = Base64.encodeToString(json.toString().getBytes(), Base64.DEFAULT);
                                            postAuthentication(MRREQ);
                                        }
                                    } else {
                                        pidData = "";
                                        BasePage.showErrorDialog(DrawableIds.error, this, "Failed to parse XML Data");
                                    }
                                }
                            } else {
                                BasePage.showErrorDialog(DrawableIds.error, this, "Empty data capture , please try again");
                            }
                        }
                    }
                    break;
                // Service-info result. "NOTREADY" in RD_SERVICE_INFO or an empty value stops here
                // with an error. Otherwise a fingerprint capture starts.
                case 7006:
                    if (data != null) {
                        // Service Info response
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            String deviceInfo = bundle.getString("DEVICE_INFO", "");
                            String rdServiceInfo = bundle.getString("RD_SERVICE_INFO", "");
                            Log.i("", "onRDServiceInfoResponse: Device Info: \n" + "Device = " + deviceInfo
                                    + "\nRDService = " + rdServiceInfo);
                            if (rdServiceInfo != null && rdServiceInfo.contains("NOTREADY")) {
                                String errorStr = getString(StringIds.rdservicestatus);
                                BasePage.showErrorDialog(DrawableIds.error, this, errorStr);
                            } else {
                                // Re-reads the same key as rdServiceInfo, so this check catches
                                // only an empty service-info string.
                                String dataStr = bundle.getString("RD_SERVICE_INFO", "");
                                if (dataStr == null || dataStr.isEmpty()) {
                                    String errorStr = getString(StringIds.rdservicestatusother);
                                    BasePage.showErrorDialog(DrawableIds.error, this, errorStr);
                                } else {
                                    try {
                                        // Initiate Fingerprint capture
                                        Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                                        intent.setPackage(rdServicePackage);
                                        PackageManager packageManager = this.getPackageManager();

                                        // The list of matching activities is discarded, and the
                                        // chooser below is launched whatever it contains.
                                        packageManager.queryIntentActivities(intent,
                                                PackageManager.MATCH_DEFAULT_ONLY);
                                        String customInput = "";
                                        try {
                                            // device specifications
                                            String deviceInfoDType = bundle.getString("DEVICE_INFO", "");
                                            // Takes the text between the additional_info tags; the
                                            // tag is 17 characters long. Example:
                                            // "<x><additional_info><Param
                                            // a=\"1\"/></additional_info>" gives "<Param
                                            // a=\"1\"/>". Without a closing tag the second
                                            // substring throws, and customInput keeps everything
                                            // after the opening tag.
                                            if (deviceInfoDType.contains("<additional_info>")) {
                                                customInput = deviceInfoDType;
                                                customInput = customInput.substring(customInput.indexOf("<additional_info>") + 17);
                                                customInput = customInput.substring(0, customInput.indexOf("</additional_info>"));
                                            }

                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }

                                        // The device's additional_info, or "" when absent, goes
                                        // verbatim inside CustOpts. fCount="1" requests a single
                                        // finger.
                                        intent.putExtra("PID_OPTIONS", "" +
                                                "<PidOptions ver=\"1.0\"><Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" wadh=\"\" posh=\"UNKNOWN\" env=\"P\" /><CustOpts>" + customInput + "</CustOpts></PidOptions>");
                                        // The chooser's result returns under request code 7000 and
                                        // is handled by the PID_DATA branch above.
                                        startActivityForResult(Intent.createChooser(intent, "Select app for fingerprint capture"), 7000);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(this, "Extras bundle is null.", Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
                default:
                    break;
            }
        } else {
            // For any non-OK result, the request code only picks the error message. Nothing is
            // retried and pidData is left unchanged.
            switch (requestCode) {
                case 7006:
                    BasePage.showErrorDialog(DrawableIds.error, this, "Service Discovery Failed! , please try again");
                    break;
                case 7000:
                    BasePage.showErrorDialog(DrawableIds.error, this, "Fingerprint capture failed! , please try again");
                    break;
                case 100:
                    BasePage.showErrorDialog(DrawableIds.error, this, "Face Captured Failed , please try again");
                    break;
                default:
                    BasePage.showErrorDialog(DrawableIds.error, this, "Something went wrong! , please try again");
                    break;

            }
        }

    }

    /**
     * Shows a progress dialog, then posts the Base64 request inside an XML wrapper as a SOAP body.
     * The reply goes to a ResponseCallback built with this activity.
     */
    public final void postAuthentication(String MRREQ) {

        BasePage.showProgressDialog(this);

        // The Base64 payload is embedded without escaping. Its alphabet (letters, digits, +, /, =
        // and line breaks) has no XML-special characters. MT is fixed at 15, and STP carries the
        // "type" extra.
        String MRREQ2FA = "<MRREQ><REQTYPE>FIPMA</REQTYPE>" +
                "<MOBILENO>" + AppPrefs.getMobno().trim() + "</MOBILENO>" +
                "<SMSPWD>" + AppPrefs.getSmsPwd().trim() + "</SMSPWD>" +
                "<REQ>" + MRREQ + "</REQ>" +
                "<MT>15</MT>" +
                "<STP>" + requestType + "</STP>" +
                "</MRREQ>";
        // The wrapper XML is placed into a SOAP envelope for the FingPay_MemberAuthentication
        // operation.
        String envelope = BasePage.buildSoapEnvelope(MRREQ2FA, "FingPay_MemberAuthentication");
        // The tag matches the operation name, so requests can be cancelled by tag through
        // AndroidNetworking.
        AndroidNetworking.post("https://www.payservice.example/mRechargeWSA/OtherService.asmx")
                .setContentType("application/soap+xml")
                .addByteBody(envelope.getBytes())
                .setTag("FingPay_MemberAuthentication")
                .build()
                .getAsString(new ResponseCallback(this, 22));

    }

    /**
     * Stores the last known location in AppPrefs as strings. It does nothing unless both fine and
     * coarse location are granted, and it shows a toast when no cached fix exists.
     */
    @SuppressLint("MissingPermission")
    public final void requestLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            criteria.setAccuracy(android.location.Criteria.ACCURACY_COARSE);
            criteria.setCostAllowed(false);

            // getBestProvider with false may choose a disabled provider. getLastKnownLocation
            // returns only a cached fix, which can be null.
            Location latestLocation = locationManager.getLastKnownLocation(locationManager.getBestProvider(criteria, false));
            if (latestLocation != null) {
                // Coordinates are stored as decimal strings, for example "28.6139", and the
                // request builders send them as-is in LAT and LOT.
                AppPrefs.setLatitude("" + latestLocation.getLatitude());
                AppPrefs.setLongitude("" + latestLocation.getLongitude());
                AppPrefs.setAccuracy("" + latestLocation.getAccuracy());
            } else {
                Toast.makeText(this, "Location not fetched, try again", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
