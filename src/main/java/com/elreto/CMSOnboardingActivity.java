/*
 * Collects merchant onboarding details, prefills them from a JSON "data" extra, and sends SOAP
 * requests for the state, company-type and bank lists when the screen is created. Intent flags for
 * update or EKYC lock most fields, and status replies passed to handleStatusResponse can close the
 * screen or lock the form. For biometric authentication, showBiometricDialog offers RD devices
 * mapped to packages. onActivityResult handles the RD service info reply by launching a capture
 * intent, then handles the capture reply by checking the PID data, Base64-encoding it into pidData
 * and asking for confirmation. authenticateMember sends that PID block with the onboarding type to
 * a reply listener built with a Step.
 */
package com.elreto;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.ServiceRequest;
import com.norvalia.customView.SmartInputField;
import com.norvalia.location.LocationPermissionActivity;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.AttrResIds;
import com.example.commonutils.ColorResIds;
import com.example.commonutils.DrawableIds;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.adapter.SpinnerAdapter;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * State lives in public fields, and static helpers such as showOtpDialog and handleStatusResponse
 * read and write it through an activity reference rather than through this.
 */
public class CMSOnboardingActivity extends BaseActivity {

    /**
     * Used when the intent has no "type" extra. The value later travels as STP in
     * authenticateMember and back to the caller in the result intent.
     */
    public static final int DEFAULT_MODE = 0;

    public SmartInputField loginPinField;
    public SmartInputField nameField;
    public SmartInputField mobileField;
    public SmartInputField emailField;
    public SmartInputField addressField;
    public SmartInputField districtField;
    public SmartInputField cityField;
    public SmartInputField pinCodeField;
    public SmartInputField companyPanField;
    public SmartInputField accountNoField;
    public SmartInputField deviceSerialField;
    public SmartInputField ifscField;
    public SmartInputField memberIdField;
    public SmartInputField panCardField;
    public SmartInputField aadhaarField;
    public Spinner bankSpinner;
    public Spinner stateSpinner;
    public Spinner companyTypeSpinner;
    public Button submitButton;
    /**
     * Replies under this code are read for DEVICE_INFO and RD_SERVICE_INFO. A usable service info
     * reply leads to the capture launch under fingerRequestCode.
     */
    public final int rdServiceRequestCode = 1010;
    /**
     * The capture chooser is started with this code, so its reply lands in the PID-data branch of
     * onActivityResult.
     */
    public final int fingerRequestCode = 1011;
    /**
     * Holds the raw PID XML right after capture. After a successful parse it is replaced by its
     * Base64 form, and it is reset to "" when the capture reports an error or cannot be parsed.
     */
    public String pidData = "";
    /**
     * Stays null if the "data" extra is not valid JSON, because the constructor throws before the
     * assignment. Without the extra it is an empty object, so every has() check below falls back
     * to its default.
     */
    public JSONObject userData = null;
    public Dialog biometricDialog;
    public BottomSheetDialog otpDialog;
    /**
     * Read from the "type" extra in onCreate. It is sent as STP with the authentication request
     * and returned to the caller on a "1" or "2" status.
     */
    public int onboardingType = DEFAULT_MODE;
    public final ArrayList pendingItems = new ArrayList<>();
    public final HashMap optionsMap = new HashMap<>();
    public final HashMap bankMap = new HashMap<>();
    /**
     * Package that the capture intent is addressed to when the RD service info reply is handled.
     */
    public String rdServicePackage;
    public String pendingText = "";
    public String errorText = "";
    /**
     * Assigned only when onCreate finds a stored coordinate missing. Otherwise it stays null when
     * onActivityResult passes it to hasPermissions.
     */
    public String[] locationPermissions;
    public boolean isUpdate = false;
    public boolean isEkyc = false;

    /**
     * authenticateMember passes the chosen Step to the reply listener together with the server
     * reply.
     */
    public enum Step {
        SUBMIT_DATA,
        OTP,
        VERIFY_OTP,
        RESEND_OTP,
        FINGER_SUBMIT,
        UPDATE
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.activity_cmsonboarding);
        LocationPermissionActivity.registerBackPressHandler(this);

        // The instanceof check keeps a repeated onCreate from replacing an ExceptionHandler that
        // is already installed with a new one bound to this activity.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }

        final ImageView back = (ImageView) findViewById(com.norvalia.ViewIds.back);
        back.setOnClickListener(new OnboardingNavigationClickListener(this, 4));

        // Location is fetched only when any of the three stored values is empty. If permission is
        // missing, the request under code 1 completes in onRequestPermissionsResult, which calls
        // requestLocation once every permission is granted.
        if (AppPrefs.getLatitude().isEmpty() || AppPrefs.getLongitude().isEmpty() || AppPrefs.getAccuracy().isEmpty()) {
            locationPermissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
            if (!BasePage.hasPermissions(this, locationPermissions)) {
                androidx.core.app.ActivityCompat.requestPermissions(this, locationPermissions, 1);
            } else {
                requestLocation();
            }
        }
        onboardingType = getIntent().getIntExtra("type", DEFAULT_MODE);
        loginPinField = (SmartInputField) findViewById(ViewIds.et_mer_login_pin);
        nameField = (SmartInputField) findViewById(ViewIds.et_name);
        mobileField = (SmartInputField) findViewById(ViewIds.et_mer_mob_no);
        emailField = (SmartInputField) findViewById(ViewIds.et_email);
        addressField = (SmartInputField) findViewById(ViewIds.et_address);
        districtField = (SmartInputField) findViewById(ViewIds.et_disc);
        cityField = (SmartInputField) findViewById(ViewIds.et_city);
        pinCodeField = (SmartInputField) findViewById(ViewIds.et_pin_code);
        companyPanField = (SmartInputField) findViewById(ViewIds.et_company_pan_card);
        accountNoField = (SmartInputField) findViewById(ViewIds.et_ac_no);
        deviceSerialField = (SmartInputField) findViewById(ViewIds.et_device_ser_no);
        ifscField = (SmartInputField) findViewById(ViewIds.et_ifsc);
        submitButton = (Button) findViewById(ViewIds.btn_submit);
        memberIdField = (SmartInputField) findViewById(ViewIds.et_mem_id);
        panCardField = (SmartInputField) findViewById(ViewIds.et_pan_card);
        aadhaarField = (SmartInputField) findViewById(ViewIds.et_aadhaar_no);
        bankSpinner = (Spinner) findViewById(ViewIds.sp_banks);
        stateSpinner = (Spinner) findViewById(ViewIds.sp_state);
        companyTypeSpinner = (Spinner) findViewById(ViewIds.sp_com_type);
        
        // A JSONException anywhere in this block is only printed. Every prefill and lock after the
        // failing call is skipped, and isUpdate and isEkyc keep their false defaults if parsing
        // the extra fails.
        try {
            if (getIntent().hasExtra("data")) {
                String dataString = getIntent().getStringExtra("data");
                userData = new JSONObject(dataString);
            } else {
                userData = new JSONObject();
            }
            
            isUpdate = getIntent().getBooleanExtra("isUpdate", false);
            isEkyc = getIntent().getBooleanExtra("isEKYC", false);
            
            // Each field takes the stored value only when the key exists and is non-empty. The
            // has() guard matters because getString throws for a missing key, which would abort
            // the rest of this block.
            nameField.setText(userData.has("MNAME") && !userData.getString("MNAME").isEmpty() ? userData.getString("MNAME") : "");
            // A new pin is drawn from 0 to 9999 and zero-padded to four digits, so 42 becomes
            // "0042" and 7 becomes "0007".
            loginPinField.setText(userData.has("MLOGPIN") && !userData.getString("MLOGPIN").isEmpty() ? userData.getString("MLOGPIN") : String.format("%04d", new SecureRandom().nextInt(10000)));
            // Without a stored login ID, the member code from AppPrefs is turned into a string by
            // concatenation with "".
            memberIdField.setText(userData.has("MLOGID") && !userData.getString("MLOGID").isEmpty() ? userData.getString("MLOGID") : "" + AppPrefs.getMemberCode());
            emailField.setText(userData.has("EMAIL") && !userData.getString("EMAIL").isEmpty() ? userData.getString("EMAIL") : "");
            mobileField.setText(userData.has("MPHNO") && !userData.getString("MPHNO").isEmpty() ? userData.getString("MPHNO") : "");
            addressField.setText(userData.has("MADD") && !userData.getString("MADD").isEmpty() ? userData.getString("MADD") : "");
            cityField.setText(userData.has("MCTNAME") && !userData.getString("MCTNAME").isEmpty() ? userData.getString("MCTNAME") : "");
            districtField.setText(userData.has("MDNAME") && !userData.getString("MDNAME").isEmpty() ? userData.getString("MDNAME") : "");
            pinCodeField.setText(userData.has("MPCODE") && !userData.getString("MPCODE").isEmpty() ? userData.getString("MPCODE") : "");
            panCardField.setText(userData.has("UPAN") && !userData.getString("UPAN").isEmpty() ? userData.getString("UPAN") : "");
            aadhaarField.setText(userData.has("UADHARNO") && !userData.getString("UADHARNO").isEmpty() ? userData.getString("UADHARNO") : "");
            companyPanField.setText(userData.has("SPAN") && !userData.getString("SPAN").isEmpty() ? userData.getString("SPAN") : "");
            deviceSerialField.setText(userData.has("DSERNO") && !userData.getString("DSERNO").isEmpty() ? userData.getString("DSERNO") : "");
            
            // Update and EKYC both lock the personal fields and the state and company spinners.
            // The bank spinner, IFSC and account number stay editable for an update and are locked
            // only for EKYC, which also prompts the user right away.
            if (isUpdate || isEkyc) {
                nameField.setEnabled(false);
                loginPinField.setEnabled(false);
                memberIdField.setEnabled(false);
                emailField.setEnabled(false);
                mobileField.setEnabled(false);
                addressField.setEnabled(false);
                cityField.setEnabled(false);
                districtField.setEnabled(false);
                pinCodeField.setEnabled(false);
                panCardField.setEnabled(false);
                aadhaarField.setEnabled(false);
                companyPanField.setEnabled(false);
                deviceSerialField.setEnabled(false);
                stateSpinner.setEnabled(false);
                companyTypeSpinner.setEnabled(false);
                if (isEkyc) {
                    bankSpinner.setEnabled(false);
                    ifscField.setEnabled(false);
                    accountNoField.setEnabled(false);
                    BasePage.showDialogWithTwoButtons(this, "EKYC Process Is Pending, Please Complete It",
                            DrawableIds.ic_complainsts, "Proceed", new OnboardingNavigationClickListener(this, 2), "Cancel", new OnboardingNavigationClickListener(this, 3));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The progress dialog is shown before the three list requests are sent.
        BasePage.showProgressDialog(this);
        // The state and company requests share the MRREQ shape, with the stored mobile number and
        // SMS password trimmed, and buildSoapEnvelope wraps each under its action name.
        String stateReq = "<MRREQ><REQTYPE>FPSTL</REQTYPE><MOBILENO>" + AppPrefs.getMobno().trim() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd().trim() + "</SMSPWD></MRREQ>";
        stateReq = BasePage.buildSoapEnvelope(stateReq, "FingPay_StateList");
        ANRequest.PostRequestBuilder stateBuilder = androidx.navigation.RequestHelper.withEnvelope(stateReq,
                AndroidNetworking.post("https://api.recharge.example/mRechargeWSA/OtherService.asmx")
                        .setContentType("application/soap+xml"), "FingPay_StateList");
        // The state list reply is delivered as a string to the callback built with this activity.
        stateBuilder.setPriority(Priority.HIGH).build().getAsString(new jmjou.ReplyCallbacks(this, 27));

        String companyReq = "<MRREQ><REQTYPE>FPCOML</REQTYPE><MOBILENO>" + AppPrefs.getMobno().trim() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd().trim() + "</SMSPWD></MRREQ>";
        companyReq = BasePage.buildSoapEnvelope(companyReq, "FingPay_CompanyList");
        // The company list body is attached as bytes with the default charset, which is UTF-8 on
        // Android. The request is tagged with its action name.
        AndroidNetworking.post("https://api.recharge.example/mRechargeWSA/OtherService.asmx")
                .setContentType("application/soap+xml")
                .addByteBody(companyReq.getBytes())
                .setTag("FingPay_CompanyList")
                .setPriority(Priority.HIGH).build().getAsString(new CallbackHandler(this, 0));

        try {
            // The bank list goes through the shared Volley queue instead of AndroidNetworking. Any
            // exception while it is built or queued is printed and logged to Crashlytics, and
            // onCreate carries on without that request.
            final String content = BasePage.buildSoapEnvelope(com.google.mlkit.vision.common.internal.RequestXmlBuilder.buildLedgerBalanceRequest(), "GetBankList");
            com.google.firebase.platforminfo.c responseListener = new com.google.firebase.platforminfo.c(this, 24);
            com.google.mlkit.common.model.d errorListener = new com.google.mlkit.common.model.d(this, 27);
            com.android.volley.toolbox.StringRequest pageActivityRequest = new ServiceRequest(3, errorListener, responseListener, content);
            // The initial timeout is 60000 ms, with Volley's default retry count and backoff
            // multiplier.
            pageActivityRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            AppController.getInstance().addToRequestQueue(pageActivityRequest, "BankList_Req");
        } catch (Exception e2) {
            e2.printStackTrace();
            Crashlytics.logException(e2);
        }

        // EKYC mode shows a fixed "EKYC" title. Every other mode uses the onboarding string
        // resource.
        String title = isEkyc ? "EKYC" : getResources().getString(com.example.commonutils.StringIds.cms_onboard);
        BasePage.setHomeTitle(title);
        
        // The listener index chooses the action. 0 is the form submit, and the OTP dialog and
        // biometric dialog use 1, 2 and 3.
        submitButton.setOnClickListener(new OnboardingClickListener(this, 0));

        // One listener class serves all three spinners, and the index tells bank (0), state (1)
        // and company type (2) apart.
        bankSpinner.setOnItemSelectedListener(new CmsSpinnerSelectionListener(this, 0));
        stateSpinner.setOnItemSelectedListener(new CmsSpinnerSelectionListener(this, 1));
        companyTypeSpinner.setOnItemSelectedListener(new CmsSpinnerSelectionListener(this, 2));
    }

        /**
         * Builds and shows a fresh bottom-sheet dialog each time it is called, replacing the
         * reference in activity.otpDialog. Six single-box inputs are chained by watchers, and the
         * submit listener receives all six boxes to read the code from.
         */
        public static void showOtpDialog(final CMSOnboardingActivity activity) {
            activity.otpDialog = new BottomSheetDialog(activity, com.example.commonutils.StyleIds.AppBottomSheetDialogTheme);
            // FEATURE_NO_TITLE hides the title. It must be requested before setContentView, or the
            // platform throws.
            activity.otpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            activity.otpDialog.setContentView(LayoutIds.activity_bottomotpdialog);
            // Back presses and outside touches do not dismiss the sheet, which leaves the close
            // icon and submit as the handled ways out.
            activity.otpDialog.setCancelable(false);
            activity.otpDialog.setCanceledOnTouchOutside(false);
            final EditText otp1 = (EditText) activity.otpDialog.findViewById(ViewIds.otp1);
            final EditText otp2 = (EditText) activity.otpDialog.findViewById(ViewIds.otp2);
            final EditText otp3 = (EditText) activity.otpDialog.findViewById(ViewIds.otp3);
            final EditText otp4 = (EditText) activity.otpDialog.findViewById(ViewIds.otp4);
            final EditText otp5 = (EditText) activity.otpDialog.findViewById(ViewIds.otp5);
            final EditText otp6 = (EditText) activity.otpDialog.findViewById(ViewIds.otp6);
            final TextView otp_t = (TextView) activity.otpDialog.findViewById(ViewIds.OTPTxt);
            final TextView resend_otp_t = (TextView) activity.otpDialog.findViewById(ViewIds.resendOTPTxt);
            final ImageView close = (ImageView) activity.otpDialog.findViewById(ViewIds.iv_close);
            final Button submit = (Button) activity.otpDialog.findViewById(ViewIds.btn_comsumbit);
            // Each watcher gets its own box with the next and the previous box. The last box's
            // watcher gets the activity instead of a next box.
            otp1.addTextChangedListener(new com.cashfree.pg.ui.hidden.checkout.adapter.OtpFirstBoxWatcher(otp1, otp2));
            otp2.addTextChangedListener(new FocusMoveWatcher(otp2, otp3, otp1, 1));
            otp3.addTextChangedListener(new FocusMoveWatcher(otp3, otp4, otp2, 2));
            otp4.addTextChangedListener(new FocusMoveWatcher(otp4, otp5, otp3, 3));
            otp5.addTextChangedListener(new FocusMoveWatcher(otp5, otp6, otp4, 0));
            otp6.addTextChangedListener(new FocusMoveWatcher(activity, otp6, otp5));

            otp_t.setText("OTP Verification!");
            close.setOnClickListener(new OnboardingClickListener(activity, 1));
            resend_otp_t.setOnClickListener(new OnboardingClickListener(activity, 2));
            submit.setOnClickListener(new OtpSubmitListener(activity, otp1, otp2, otp3, otp4, otp5, otp6));
            activity.otpDialog.show();
        }

    /**
     * Text is trimmed, so " 1234 " is returned as "1234".
     */
    public static String getFieldText(SmartInputField field) {
        return field.getEditText().getText().toString().trim();
    }

    /**
     * Whitespace-only input counts as empty, so "   " returns true.
     */
    public static boolean isFieldEmpty(SmartInputField field) {
        return field.getEditText().getText().toString().trim().isEmpty();
    }

    // Handles the onboarding status reply: "1"/"2" close the screen, "4" locks the form until EKYC is done
    public static void handleStatusResponse(CMSOnboardingActivity activity, JSONObject response) {
        try {
            // A non-zero STCODE skips the switch and shows STMSG as an error. A missing key or
            // wrong type throws JSONException, which is only printed, so no dialog appears.
            if (response.getInt("STCODE") == 0) {
                // getString converts a numeric TFAS into its text, so a reply with TFAS 1 still
                // matches case "1".
                String status = response.getJSONObject("STMSG").getString("TFAS");
                // After "3" the code falls through to show STMSG as text in an error dialog.
                // "1", "2", "4" and unknown codes return without it.
                switch (status) {
                    case "1":
                    case "2":
                        Intent intent = new Intent();
                        intent.putExtra("type", activity.onboardingType);
                        // The caller gets the onboarding type back to tell which
                        // flow finished.
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                        return;
                    case "3":
                        break;
                    // Same lock as the update branch of onCreate. The bank fields stay editable,
                    // and the dialog uses navigation actions 0 and 1 instead of the 2 and 3 used
                    // in onCreate.
                    case "4":
                        activity.nameField.setEnabled(false);
                        activity.loginPinField.setEnabled(false);
                        activity.memberIdField.setEnabled(false);
                        activity.emailField.setEnabled(false);
                        activity.mobileField.setEnabled(false);
                        activity.addressField.setEnabled(false);
                        activity.cityField.setEnabled(false);
                        activity.districtField.setEnabled(false);
                        activity.pinCodeField.setEnabled(false);
                        activity.panCardField.setEnabled(false);
                        activity.aadhaarField.setEnabled(false);
                        activity.companyPanField.setEnabled(false);
                        activity.deviceSerialField.setEnabled(false);
                        activity.stateSpinner.setEnabled(false);
                        activity.companyTypeSpinner.setEnabled(false);
                        BasePage.showDialogWithTwoButtons(activity, "EKYC Process Is Pending, Please Complete It",
                                DrawableIds.ic_complainsts, "Proceed", new OnboardingNavigationClickListener(activity, 0), "Cancel", new OnboardingNavigationClickListener(activity, 1));
                        return;
                    default:
                        return;
                }
                String message = response.getString("STMSG");
                BasePage.showErrorDialog(DrawableIds.error, activity, message);
                return;
            }
            String message = response.getString("STMSG");
            BasePage.showErrorDialog(DrawableIds.error, activity, message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void requestLocation() {
        // Without both permissions this returns silently and stores
        // nothing.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                || androidx.core.content.ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // "location" is the value of Context.LOCATION_SERVICE.
        LocationManager locationManager = (LocationManager) getSystemService("location");

        // A coarse, no-cost provider is chosen. Because enabledOnly is false, getBestProvider may
        // return a disabled provider.
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setCostAllowed(false);
        String providerName = locationManager.getBestProvider(criteria, false);

        // Only the cached fix is read and no updates are requested. A device with no cached fix
        // for that provider shows the toast on every call.
        Location location = locationManager.getLastKnownLocation(providerName);
        if (location != null) {
            // Values are stored as decimal strings, for example 12.5 becomes "12.5". The emptiness
            // checks in onCreate and onActivityResult read these strings.
            AppPrefs.setLatitude(location.getLatitude() + "");
            AppPrefs.setLongitude(location.getLongitude() + "");
            AppPrefs.setAccuracy(location.getAccuracy() + "");
        } else {
            Toast.makeText(this, "Location not fetched, try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the member details request with the stored credentials, and the string reply goes to a
     * callback built with this activity.
     */
    public final void fetchMemberDetails() {
        BasePage.showProgressDialog(this);
        String reqXML = "<MRREQ><REQTYPE>FPAMD</REQTYPE><MOBILENO>" + AppPrefs.getMobno().trim() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd().trim() + "</SMSPWD></MRREQ>";
        reqXML = BasePage.buildSoapEnvelope(reqXML, "FingPay_AepsMDetails");
        androidx.navigation.RequestHelper.withEnvelope(reqXML,
                AndroidNetworking.post("https://api.recharge.example/mRechargeWSA/OtherService.asmx")
                        .setContentType("application/soap+xml"), "FingPay_AepsMDetails")
                .setPriority(Priority.HIGH).build().getAsString(new com.airbnb.lottie.network.c(this, 28));
    }

    /**
     * Opens a non-cancelable dialog prefilled with the main form's aadhaar value. Its device
     * spinner maps each display name to an RD service package.
     */
    public final void showBiometricDialog() {
        biometricDialog = new Dialog(this);
        biometricDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        biometricDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        biometricDialog.setContentView(LayoutIds.dialog_cms_biometric_verification);
        biometricDialog.setCancelable(false);
        final SmartInputField aadhaar = (SmartInputField) biometricDialog.findViewById(ViewIds.et_aadhaar_inp_no);
        aadhaar.setText(getFieldText(aadhaarField));
        final Spinner deviceSelector = (Spinner) biometricDialog.findViewById(ViewIds.sp_device);
        final String[] items = getResources().getStringArray(AttrResIds.RDserviceType);
        final String[] packages = getResources().getStringArray(AttrResIds.RDservicePackage);
        final HashMap devices = new HashMap<>();
        final ArrayList deviceNames = new ArrayList<>(Arrays.asList(items));
        // Names and packages are paired by index, so items[i] maps to packages[i]. The package
        // array must be at least as long as the name array, or this loop throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < items.length; i++) {
            devices.put(items[i], packages[i]);
        }
        deviceSelector.setAdapter(new SpinnerAdapter(this, com.norvalia.LayoutIds.listview_raw, ViewIds.desc, deviceNames));
        deviceSelector.setOnItemSelectedListener(new RdDeviceSelectListener(this, deviceSelector, devices, 0));
        final TextView scanButton = (TextView) biometricDialog.findViewById(ViewIds.btn_capture_finger);
        final TextView cancel = (TextView) biometricDialog.findViewById(ViewIds.btn_cancel);
        cancel.setOnClickListener(new OnboardingClickListener(this, 3));
        scanButton.setOnClickListener(new com.cashfree.pg.ui.hidden.checkout.subview.payment.SharedClickDispatcher(3, this, deviceSelector));
        biometricDialog.show();
    }

    /**
     * AeType goes into MT and the PID block into REQ exactly as given, with the current
     * onboardingType as STP. After a successful capture, pidData holds the Base64 form.
     */
    public final void authenticateMember(final String AeType, final String xmlPidData, final Step authStep) {
        BasePage.showProgressDialog(this);
        String reqXML = "<MRREQ><REQTYPE>FIPMA</REQTYPE><MOBILENO>" + AppPrefs.getMobno().trim() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd().trim() + "</SMSPWD>";
        reqXML += "<MT>" + AeType + "</MT>";
        reqXML += "<REQ>" + xmlPidData + "</REQ><STP>" + onboardingType + "</STP></MRREQ>";
        reqXML = BasePage.buildSoapEnvelope(reqXML, "FingPay_MemberAuthentication");
        // No priority is set here, unlike the list requests, so the library default applies.
        AndroidNetworking.post("https://api.recharge.example/mRechargeWSA/OtherService.asmx")
                .setContentType("application/soap+xml")
                .addByteBody(reqXML.getBytes())
                .setTag("FingPay_MemberAuthentication")
                .build().getAsString(new OnboardingResponseListener(this, authStep));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // A non-OK result shows an error chosen by request code. An OK result with null data or an
        // unknown code does nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == fingerRequestCode && data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // The "" default means a missing PID_DATA key lands in the empty-capture error
                    // below.
                    this.pidData = extras.getString("PID_DATA", "");
                    if (this.pidData != null && !this.pidData.isEmpty()) {
                        // The match ignores case, so "Device Not Ready" is caught before any XML
                        // parsing.
                        if (this.pidData.toLowerCase().contains("device not ready")) {
                            BasePage.showErrorDialog(DrawableIds.error, this, "Device not Ready");
                        } else {
                            // The pair holds the error code and message from the PID XML. A null
                            // pair means parsing failed, and code "0" is the only one that moves
                            // on to confirmation.
                            androidx.core.util.Pair parsedPid = com.selbetix.ubercms_bc_sdk.cmsdata.PidDataReader.readResponseError(this.pidData);
                            
                            if (parsedPid != null) {
                                String errorCode = (String) parsedPid.first;
                                String errorMsg = (String) parsedPid.second;
                                
                                if ("0".equals(errorCode)) {
                                    // Retries the location lookup when a stored coordinate is
                                    // still empty and permission is held.
                                    if (AppPrefs.getLatitude().isEmpty() || AppPrefs.getLongitude().isEmpty() || AppPrefs.getAccuracy().isEmpty()) {
                                        if (BasePage.hasPermissions(this, locationPermissions)) {
                                            requestLocation();
                                        }
                                    }
                                    
                                    String confirmMsg;
                                    try {
                                        // The confirmation text shows the trimmed aadhaar field
                                        // and the stored mobile number.
                                        confirmMsg = "Please Confirm Authentication\nAadhaar No : " + getFieldText(aadhaarField) + "\nMobile No : " + AppPrefs.getMobno();
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                        String stringError = getResources().getString(com.example.commonutils.StringIds.error_occured);
                                        BasePage.showErrorDialog(DrawableIds.error, this, stringError);
                                        return;
                                    }
                                    
                                    // UTF-8 is always supported on Android, so the array is null
                                    // only if getBytes throws.
                                    byte[] encodedPidData = null;
                                    try {
                                        encodedPidData = this.pidData.getBytes("UTF-8");
                                    } catch (UnsupportedEncodingException e2) {
                                        e2.printStackTrace();
                                    }
                                    
                                    // NO_WRAP gives one unbroken line. From here on
                                    // pidData holds only the encoded form.
                                    this.pidData = Base64.encodeToString(encodedPidData, Base64.NO_WRAP);
                                    com.norvalia.awesomedialoglibrary.InfoDialog dialog = new com.norvalia.awesomedialoglibrary.InfoDialog(this);
                                    String title = getString(StringIds.app_name);
                                    TextView titleText = dialog.titleView;
                                    // The title is set only when the dialog exposes a title view.
                                    if (titleText != null) {
                                        titleText.setText(title);
                                    }
                                    dialog.setMessage(confirmMsg);
                                    dialog.setDialogIconAndColor(DrawableIds.ic_complainsts, ColorResIds.white);
                                    dialog.dialog.setCancelable(true);
                                    String okBtn = getString(com.example.commonutils.StringIds.dialog_ok_button);
                                    dialog.setPositiveButtonText(okBtn);
                                    dialog.setPositiveButtonBackgroundColor(ColorResIds.colorPrimaryApp);
                                    dialog.setPositiveButtonTextColor(ColorResIds.white);
                                    dialog.setPositiveButtonClick(new com.google.firebase.crashlytics.internal.common.h(this, 9));
                                    dialog.show();
                                } else {
                                    // Cleared so that a failed capture leaves no PID data for a
                                    // later submit.
                                    this.pidData = "";
                                    BasePage.showErrorDialog(DrawableIds.error, this, errorMsg);
                                }
                            } else {
                                this.pidData = "";
                                BasePage.showErrorDialog(DrawableIds.error, this, "Failed to parse XML Data");
                            }
                        }
                    } else {
                        BasePage.showErrorDialog(DrawableIds.error, this, "Empty data capture , please try again");
                    }
                }
            } else if (requestCode == rdServiceRequestCode && data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    String deviceInfo = extras.getString("DEVICE_INFO", "");
                    String rdServiceInfo = extras.getString("RD_SERVICE_INFO", "");
                    Log.i("", "onRDServiceInfoResponse: Device Info: \nDevice = " + deviceInfo + "\nRDService = " + rdServiceInfo);
                    
                    // The "NOTREADY" check is case-sensitive, unlike the "device not ready" check
                    // on the PID data.
                    if (rdServiceInfo != null && rdServiceInfo.contains("NOTREADY")) {
                        String notReadyMsg = getString(com.example.commonutils.StringIds.rdservicestatus);
                        BasePage.showErrorDialog(DrawableIds.error, this, notReadyMsg);
                    } else {
                        String rdService = extras.getString("RD_SERVICE_INFO", "");
                        if (rdService != null && !rdService.isEmpty()) {
                            try {
                                // Capture intent for the RD service, limited to the selected
                                // package. Its reply returns under fingerRequestCode.
                                Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                                String servicePackage = rdServicePackage;
                                intent.setPackage(servicePackage);
                                PackageManager pm = getPackageManager();
                                pm.queryIntentActivities(intent, 65536);
                                
                                String deviceInf = "";
                                try {
                                    deviceInf = extras.getString("DEVICE_INFO", "");
                                    if (deviceInf.contains("<additional_info>")) {
                                        // 17 is the length of "<additional_info>", so
                                        // "<a><additional_info>xyz</additional_info>" gives "xyz".
                                        // Without a closing tag, indexOf returns -1 and substring
                                        // throws, and deviceInf keeps the text after the opening
                                        // tag.
                                        int start = deviceInf.indexOf("<additional_info>") + 17;
                                        deviceInf = deviceInf.substring(start);
                                        int end = deviceInf.indexOf("</additional_info>");
                                        deviceInf = deviceInf.substring(0, end);
                                    }
                                } catch (Exception e3) {
                                    e3.printStackTrace();
                                }
                                
                                // Fixed options ask for one finger capture (fCount 1) with a
                                // timeout of 15000. The wadh value is passed as given.
                                String options = "<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\" fType=\"2\" iCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"15000\" wadh=\"E0jzJ/P8UopUHAieZn8CKqS4WPMi5ZSYXgfnlfkWjrc=\" posh=\"UNKNOWN\" /></PidOptions>";
                                intent.putExtra("PID_OPTIONS", options);
                                
                                // A failure to launch is only printed, and the user sees no
                                // message.
                                startActivityForResult(Intent.createChooser(intent, "Select app for fingerprint capture"), fingerRequestCode);
                            } catch (Exception e4) {
                                e4.printStackTrace();
                            }
                        } else {
                            String otherMsg = getString(com.example.commonutils.StringIds.rdservicestatusother);
                            BasePage.showErrorDialog(DrawableIds.error, this, otherMsg);
                        }
                    }
                } else {
                    // An OK RD service reply with data but no extras only shows this toast.
                    Toast.makeText(this, "Extras bundle is null.", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            if (requestCode == fingerRequestCode) {
                BasePage.showErrorDialog(DrawableIds.error, this, "Fingerprint capture failed! , please try again");
            } else if (requestCode == rdServiceRequestCode) {
                BasePage.showErrorDialog(DrawableIds.error, this, "Service Discovery Failed! , please try again");
            } else {
                BasePage.showErrorDialog(DrawableIds.error, this, "Something went wrong! , please try again");
            }
        }
    }
    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 0 is PackageManager.PERMISSION_GRANTED, so any denial stops here. The request code is
        // not checked, and an empty result array, such as an interrupted request, reaches
        // requestLocation, which checks both permissions again.
        for (int result : grantResults) {
            if (result != 0) return;
        }
        requestLocation();
    }
}
