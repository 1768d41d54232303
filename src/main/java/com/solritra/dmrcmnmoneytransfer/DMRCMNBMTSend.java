/*
 * Drives a money-transfer screen. It looks up a sender by mobile number, lists that sender's saved
 * recipients, collects an amount and a transfer mode, and optionally captures biometric data
 * before posting a transaction. Every server call builds an <MRREQ> XML string from the agent
 * credentials, location and service type in AppPrefs and AppState. BasePage.buildSoapRequest wraps
 * that string, and AndroidNetworking posts it to AppService.asmx. Each response goes to a listener
 * object that is handed this activity. Dialogs are built on demand and store their input views in
 * public fields, and those listeners read the inputs back through the fields. The static recipient
 * list feeds the RecyclerView adapter, and onActivityResult refreshes that list and turns capture
 * results into Base64 pid_data.
 */
package com.solritra.dmrcmnmoneytransfer;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvalia.AdapterLib.MultiTypeArrayAdapter;
import com.norvalia.AdapterLib.SimpleTextArrayAdapter;
import com.norvalia.AppState;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.BeansLib.StatusMessage;
import com.norvalia.HelperLib.AppDatabaseHelper;
import com.norvalia.apiInterceptor.RequestInterceptor;
import com.norvalia.customView.SmartInputField;
import com.norvalia.location.LocationPermissionActivity;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elreto.SpinnerItemSelectListener;
import com.elreto.ApiResponseHandler;
import com.elreto.ResponseDispatcher;
import com.elreto.steps.MultiActionClickListener;
import com.solritra.dmrcmnmoneytransfer.Beans.RecipientDetails;
import com.solritra.dmrcmnmoneytransfer.Interface.ResponseCallback;
import com.solritra.dmrcmnmoneytransfer.adapter.RecipientAdapter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Implements ResponseCallback so another component can report back through onResponse and
 * onRemove. Most of its state is public so that the separate listener classes can read and write
 * it while the dialogs are open.
 */
public class DMRCMNBMTSend extends DMRCMNBasePage implements ResponseCallback {

    /**
     * Sent as <BNKPP> in the bank-list, login and transaction requests. It is static, so a value
     * chosen on an earlier instance of this screen is kept until onCreate clears it outside
     * service type "2".
     */
    public static String bankPartnerCode = "";
    public int count = 0;
    public final String TAG = "DMRCMNBMTSend";
    public static int one = 0;
    /**
     * Static list of recipients for the current sender, read by onRemove and copied into the
     * adapter. onCreate replaces it with a fresh empty list each time the screen is created.
     */
    public static ArrayList <RecipientDetails> arraylist = new ArrayList<>();
    public LinearLayout rllayout, senderDetailLayout;
    public SmartInputField mobInput, sendAmountInput, smsPinInput, registerMobInput, registerAadhaarInput, senderFNameInput, senderLNameInput,
            senderAdd1Input, senderAdd2Input, senderAdd3Input, senderPincodeInput, senderCityInput, senderOtp, benOTP;
    public TextView senderNameText, senderMobileText, senderLimitText, notFoundText, resendDBOTPTxt;
    public TextView serviceText;
    public TextView resendOtpText;
    public ImageView fingerDoneIV, faceDoneIV;
    public String otp_pin = "";
    public String[] locationPermissions;
    public int pending_count = 0;
    public BasePage basePage;
    public RecipientAdapter recipientAdapter;
    public Button sendButton, addButton;
    public SwipeRefreshLayout swipe_refresh_layout;
    public RecipientDetails recipientDetails;
    public RadioButton radioNEFT, radioIMPS;
    public Dialog dialog;
    public BottomSheetDialog bottomSheetDialog, sendDetailCustomDialog, registrationCustomDialog, dbOTPCustomDialog;
    public DMRCMNBasePage dmrcmnBasePage;
    public ArrayList<StatusMessage> bankDetailList;
    public Spinner senderStateSpinner, serviceOptionSpinner;
    public com.cashfree.pg.ui.hidden.checkout.dialog.MultiModeAdapter recyclerViewAdapter;
    public MultiTypeArrayAdapter multiTypeArrayAdapter;
    public SenderPreferences senderPreferences;

    public ArrayList bankList;

    public Spinner bankSpinner;

    public LinearLayout faceCaptureLayout, fingerCaptureLayout;
    public Button kycSubmitButt;
    public Spinner kycTypeSpinner;
    public HashMap kycTypeMap;
    public TextView aadhaarCusNo;
    public SmartInputField et_aadhaar_no;

    /**
     * Holds the latest capture result. showKycDialog clears it, and the pidCode and CAPTURE
     * branches of onActivityResult set it. On a bad capture it is cleared again, and on a good one
     * it holds the Base64 form. A finger capture and a face capture both write here, so only the
     * later one is kept.
     */
    public String pid_data = "";
    /**
     * rdServicePackage is the package that the capture intent is aimed at in onActivityResult.
     * otpref is sent as <OTPREF> in the transaction request.
     */
    public String rdServicePackage = "", otpref = "";
    /**
     * Filled in showKycDialog by pairing the RDserviceType display strings with the
     * RDservicePackage strings by index.
     */
    public HashMap<String, String> rdServiceMap;
    public Dialog kycDialog,transactionConfirmDialog;

    public String Encoded_Key_one = "mtDVz0PM/HvMAWSkCkjcxW+KhNWk2nfbUhfZwLl2faw=";
    /**
     * Placed as the wadh attribute of the PidOptions XML built in onActivityResult.
     */
    public String wadhValue = "18f4CEiXeXcfGXvgWA/blxD+w2pw7hfQPY45JMytkPw=";
    public String customerNumber;

    /**
     * Request codes for startActivityForResult. PERMISSION_ALL goes with the location permission
     * request, rdApplicationCode is matched for the device-info result, and pidCode is both the
     * code the capture intent is launched with and the code whose result is decoded.
     */
    public final int PERMISSION_ALL = 1, rdApplicationCode = 7006, pidCode = 7000;
    public String sendFlag = "0";
    public int selectedPosition = 0;
    public Double sendAmount = 0.00, feeAmount = 0.00, commissionAmount = 0.00, totalAmount;
    public TextView recipientNameText, recipientAccountText;

    /**
     * Chooses the request in submitOtpRequest: AADHAAR sends DMRVAO, AADHAAR_RESEND sends DMRRAO,
     * and OTP or PAN fall through to DMRSLO. In showDbOtpDialog only AADHAAR shows the resend
     * link, and in showAadhaarPanDialog only AADHAAR shows the Aadhaar field instead of the PAN
     * field.
     */
    public enum VerificationType {
        OTP, AADHAAR, PAN, AADHAAR_RESEND
    };

    /**
     * Set to 2 when onResponse opens the OTP dialog and to 0 after a deletion result.
     */
    public int dialogState = 0;
    public final ArrayList<com.solritra.dmrcmnmoneytransfer.Beans.BeneficiaryBean> pendingBeneficiaries = new ArrayList<>();

    /**
     * Stores the customer number the caller passes. Mode 1 opens the OTP sheet and prefills its
     * field with the error argument. Any other mode is treated as a completed deletion and
     * replaces the recipient list. A null list or a null adapter throws inside the try, and the
     * exception is only logged, so the success dialog may already be showing while the list stays
     * stale.
     */
    @Override
    public final void onResponse(String cusnum, int mode, String error, ArrayList list) {

        try {
            customerNumber = cusnum;

            if (mode == 1) {
                dialogState = 2;
                showOtpDialog(error);
            } else {
                dialogState = 0;
                DMRCMNBasePage.showSuccessDialog(DMRCMNBMTSend.this, "Beneficiary Deleted Successfully");

                // On an empty list the static arraylist is emptied and the views are switched.
                if (list.size()<=0)
                {
                    // The static list is cleared here too, so a later onRemove cannot pick a
                    // recipient that the server no longer returns.
                    arraylist.clear();
                    notFoundText.setVisibility(View.VISIBLE);
                    swipe_refresh_layout.setVisibility(View.GONE);
                }else{
                    // The list is copied into the static list first and then into the adapter.
                    // This branch needs setupRecyclerView to have created recyclerViewAdapter
                    // already.
                    arraylist.clear();
                    arraylist.addAll(list);

                    recyclerViewAdapter.items.clear();
                    recyclerViewAdapter.notifyDataSetChanged();
                    recyclerViewAdapter.items.clear();
                    recyclerViewAdapter.items.addAll(arraylist);
                    recyclerViewAdapter.notifyDataSetChanged();
                }
            }

        } catch (Exception e) {e.printStackTrace();}
    }



    /**
     * Despite its name, this opens the send-details sheet for the recipient at the given index of
     * arraylist. An index outside the list throws IndexOutOfBoundsException, which is caught and
     * shown as the common error.
     */
    @Override
    public final void onRemove(int positions) {
        try {

            sendDetailCustomDialog = new BottomSheetDialog(DMRCMNBMTSend.this);
            sendDetailCustomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            sendDetailCustomDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            sendDetailCustomDialog.setContentView(R.layout.dmrcmn_send_detail_custom_view);
            sendDetailCustomDialog.setCancelable(false);

            Button outside = sendDetailCustomDialog.findViewById(R.id.bottomDialog_cancel);
            Button submit = sendDetailCustomDialog.findViewById(R.id.bottomDialog_send);
            sendAmountInput = sendDetailCustomDialog.findViewById(R.id.send_amount);
            smsPinInput = sendDetailCustomDialog.findViewById(R.id.smsPin);
            radioNEFT = sendDetailCustomDialog.findViewById(R.id.radioNEFT);
            radioIMPS = sendDetailCustomDialog.findViewById(R.id.radioIMPS);
            recipientNameText = sendDetailCustomDialog.findViewById(R.id.summary_recepient_name);
            recipientAccountText = sendDetailCustomDialog.findViewById(R.id.summary_recepient_acno);

            // With both NEFT and IMPS switched off in the sender preferences, an error is shown
            // and the method returns. The sheet that was already built is never shown, and
            // recipientDetails is left unchanged.
            if (senderPreferences.prefs.getInt(SenderPreferences.NEFT_STATUS_KEY, 0) == 0 && senderPreferences.prefs.getInt(SenderPreferences.IMPS_STATUS_KEY, 0) == 0) {
                radioIMPS.setChecked(false);
                radioNEFT.setChecked(false);
                DMRCMNBasePage.showErrorDialog(DMRCMNBMTSend.this, "Temporary Services Not Available");
                return;
            } else{
                // Each radio button is shown only when its own status flag is non-zero. For
                // example, NEFT=1 and IMPS=0 hides IMPS and shows NEFT.
                if (senderPreferences.prefs.getInt(SenderPreferences.IMPS_STATUS_KEY, 0) == 0)
                    radioIMPS.setVisibility(View.GONE);
                else radioIMPS.setVisibility(View.VISIBLE);

                if (senderPreferences.prefs.getInt(SenderPreferences.NEFT_STATUS_KEY, 0) == 0)
                    radioNEFT.setVisibility(View.GONE);
                else radioNEFT.setVisibility(View.VISIBLE);
            }

            // Picks the default mode. If NEFT is off, IMPS is checked. If only IMPS is off, NEFT
            // is checked. If both are on, IMPS is the default. With NEFT=1 and IMPS=0 the second
            // branch checks NEFT, the only visible option.
            if (senderPreferences.prefs.getInt(SenderPreferences.NEFT_STATUS_KEY, 0) == 0)
                radioIMPS.setChecked(true);
            else if (senderPreferences.prefs.getInt(SenderPreferences.IMPS_STATUS_KEY, 0) == 0)
                radioNEFT.setChecked(true);
            else
                radioIMPS.setChecked(true);

            // The chosen recipient is kept in a field because sendTransactionRequest later reads
            // its recipientId as <RNO>. A transaction therefore needs this method to have run
            // first.
            recipientDetails = arraylist.get(positions);
            recipientNameText.setText(recipientDetails.recipientName + " - " + recipientDetails.bankName);
            recipientAccountText.setText(recipientDetails.accountNumber + " - " + recipientDetails.ifscCode);


            // Submit and cancel each get a DMRCMNSendClickListener holding this activity and a
            // distinct integer, 0 for submit and 1 for cancel.
            submit.setOnClickListener(new DMRCMNSendClickListener(this, 0));

            outside.setOnClickListener(new DMRCMNSendClickListener(this, 1));

            sendDetailCustomDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            DMRCMNBasePage.showErrorDialog(DMRCMNBMTSend.this, getResources().getString(R.string.common_error));
        }
    }



    /**
     * Sets up the screen. It checks location permission, hides the action bar and the default
     * toolbar, binds the main views, creates the helpers and empties the shared lists. In service
     * type "2" it also fetches the bank gateway list, and finally it wires the add, send, back and
     * resend controls.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dmrcmn_mt_sendmoney);
        LocationPermissionActivity.checkLocationPermission(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        LinearLayout layout = findViewById(R.id.ll_default_tool);
        TextView title = findViewById(R.id.hometitle);
        ImageView backButton = findViewById(R.id.back);
        // AppState.defaultString is concatenated with an empty string, so a null value is shown as
        // the text "null" instead of throwing.
        title.setText(AppState.defaultString+ "");
        layout.setVisibility(View.GONE);

        backButton.setOnClickListener(new DMRCMNSendClickListener(this, 16));

        sendButton = findViewById(R.id.btnSubmit);
        mobInput = findViewById(R.id.senderMob);
        rllayout = findViewById(R.id.senderInputLayout);
        senderDetailLayout = findViewById(R.id.senderDetailLayout);
        swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout_recycler_view);
        bankSpinner = findViewById(R.id.Sp_Banklist);
        senderNameText = findViewById(R.id.sender_name);
        senderMobileText = findViewById(R.id.sender_mobile);
        senderLimitText = findViewById(R.id.sender_limit);
        notFoundText = findViewById(R.id.nofound);
        senderOtp = findViewById(R.id.senderOTP);
        resendOtpText = findViewById(R.id.resendOTPTxt);
        addButton = findViewById(R.id.btn_add);

        basePage = new BasePage();
        senderPreferences = new SenderPreferences(this);

        // Replacing the static list here stops recipients from an earlier instance of the screen
        // from showing up before the sender lookup returns.
        arraylist = new ArrayList<>();
        dmrcmnBasePage = new DMRCMNBasePage();
        bankDetailList = new ArrayList<>();

        bankList = new ArrayList();

        // The bank spinner and the gateway-list request apply only when AppState.emptyString is
        // "2". Otherwise bankPartnerCode is reset, so later requests send an empty <BNKPP>.
        if (AppState.emptyString.equals("2")) {
            bankSpinner.setVisibility(View.VISIBLE);

            com.cashfree.pg.cf_analytics.database.AppStoreDbHelper db = new com.cashfree.pg.cf_analytics.database.AppStoreDbHelper(DMRCMNBMTSend.this);
            // The gateway list is requested only when a network is available. The spinner listener
            // below is attached either way, so offline the spinner stays empty but wired.
            if (BasePage.isNetworkAvailable(this)) {

                // The progress indicator is shown before the post so the screen is blocked until
                // the response listener runs.
                BasePage.showProgress(DMRCMNBMTSend.this);
                // The request carries the current bankPartnerCode. Because that field is static,
                // it may still hold a value selected on an earlier visit.
                String sFinalString = "<MRREQ><REQTYPE>" + "DMRBGL" + "</REQTYPE><MOBILENO>" +
                        AppPrefs.getMobileNo().trim() + "</MOBILENO><SMSPWD>" +
                        AppPrefs.getSmsPwd() + "</SMSPWD><SPTP>" +
                        AppState.emptyString + "</SPTP><BNKPP>" +
                        bankPartnerCode + "</BNKPP></MRREQ>";
                String soapreq = BasePage.buildSoapRequest(sFinalString, "DMRCMN_BankGatewayList");

                AndroidNetworking.post(com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl + "AppService.asmx")
                        .setContentType("application/soap+xml")
                        .addByteBody(soapreq.getBytes())
                        .setTag("DMRCMN_BankGatewayList")
                        .setPriority(Priority.HIGH)
                        .build()
                        .getAsString(new com.google.android.play.core.integrity.k(DMRCMNBMTSend.this, db, 24, false));
            }

            // SpinnerSelectionListener with code 0 handles bank selection. The same class with
            // code 1 handles the KYC type spinner in showKycDialog.
            bankSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(DMRCMNBMTSend.this, 0));
        } else {
            bankPartnerCode = "";
        }

        int defaultZero = AppDatabaseHelper.DEFAULT_ZERO;

        // Despite the field name, this holds the list from BasePage.getStateList.
        // showRegistrationDialog uses it to fill the state spinner and match the saved state id.
        bankDetailList = BasePage.getStateList(DMRCMNBMTSend.this);

        // Location is fetched at startup only when longitude, latitude and accuracy are all empty.
        // If any one of them is saved, no new fix is taken here.
        if (AppPrefs.getLongitude().isEmpty() && AppPrefs.getLatitude().isEmpty() && AppPrefs.getGeoAccuracy().isEmpty()) {
            // Both fine and coarse location are requested together, because requestLocation reads
            // a location only when both are granted.
            locationPermissions = new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION};
            if (!BasePage.hasPermissions(DMRCMNBMTSend.this, locationPermissions))
                ActivityCompat.requestPermissions(this, locationPermissions, PERMISSION_ALL);
            else requestLocation();
        }

        addButton.setOnClickListener(new DMRCMNSendClickListener(this, 8));

        sendButton.setOnClickListener(new DMRCMNSendClickListener(this, 14));

        resendOtpText.setOnClickListener(new DMRCMNSendClickListener(this, 17));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Any permission result, whatever its request code, re-checks the location permissions. If
        // they are now granted, requestLocation stores the last known fix.
        if (BasePage.hasPermissions(DMRCMNBMTSend.this, locationPermissions)) requestLocation();
    }



    /*-----------------------Kyc dialog Code Starts Here--------------------------*/



    public static void showKycDialog(DMRCMNBMTSend dmrcmnbmtSend , String s) {
        // Static builder that works on the activity passed in and stores every KYC view in that
        // activity's fields for the click listeners to use. pid_data is cleared first so a capture
        // from an earlier dialog does not carry into this one.
        dmrcmnbmtSend.pid_data = "";
        dmrcmnbmtSend.kycDialog = new Dialog(dmrcmnbmtSend, R.style.DialogSlideAnim);

        dmrcmnbmtSend.kycDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dmrcmnbmtSend.kycDialog.setContentView(R.layout.dmrcmn_kyc_dialog_layout);
        dmrcmnbmtSend.kycDialog.setCancelable(true);


        // The SharedPreferences here are the activity's own private preferences from
        // getPreferences. They are handed to the service-option spinner listener.
        SharedPreferences pref = dmrcmnbmtSend.getPreferences(MODE_PRIVATE);
        dmrcmnbmtSend.aadhaarCusNo = dmrcmnbmtSend.kycDialog.findViewById(R.id.edt_cus_no);
        dmrcmnbmtSend.et_aadhaar_no = dmrcmnbmtSend.kycDialog.findViewById(R.id.edt_aadhaarcard_no);
        dmrcmnbmtSend.kycSubmitButt = dmrcmnbmtSend.kycDialog.findViewById(R.id.submitBtn);
        dmrcmnbmtSend.kycTypeSpinner = dmrcmnbmtSend.kycDialog.findViewById(R.id.kyc_status);

        TextView txt_kyxtype = dmrcmnbmtSend.kycDialog.findViewById(R.id.txt_kyxtype);
        LinearLayout layout_caputre = dmrcmnbmtSend.kycDialog.findViewById(R.id.layout_caputre);
        dmrcmnbmtSend.serviceOptionSpinner = dmrcmnbmtSend.kycDialog.findViewById(R.id.dmrcmn_serviceOption);
        dmrcmnbmtSend.fingerDoneIV = dmrcmnbmtSend.kycDialog.findViewById(R.id.iv_done_finger);
        dmrcmnbmtSend.faceDoneIV = dmrcmnbmtSend.kycDialog.findViewById(R.id.iv_done_face);
        dmrcmnbmtSend.serviceText = dmrcmnbmtSend.kycDialog.findViewById(R.id.tv_txt_service);
        dmrcmnbmtSend.faceCaptureLayout = dmrcmnbmtSend.kycDialog.findViewById(R.id.ll_capture_face);
        dmrcmnbmtSend.fingerCaptureLayout = dmrcmnbmtSend.kycDialog.findViewById(R.id.ll_capture_finger);



        dmrcmnbmtSend.kycTypeMap = new HashMap<>();
        // The string argument is shown as the customer number in the KYC dialog.
        dmrcmnbmtSend.aadhaarCusNo.setText(s);

        String[] kycTypes = dmrcmnbmtSend.getResources().getStringArray(R.array.kyctypeoption);
        String[] kycId = dmrcmnbmtSend.getResources().getStringArray(R.array.kyctypeid);


        // kycTypeMap pairs each KYC display name with the id at the same index. kyctypeid must
        // have at least as many entries as kyctypeoption, or this loop throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kycTypes.length; i++) {
            dmrcmnbmtSend.kycTypeMap.put(kycTypes[i], kycId[i]);
        }

        dmrcmnbmtSend.rdServiceMap = new HashMap<>();
        final String[] providerTxt = dmrcmnbmtSend.getResources().getStringArray(R.array.RDserviceType);
        String[] serviceProviders = dmrcmnbmtSend.getResources().getStringArray(R.array.RDservicePackage);

        // rdServiceMap is built by the same index pairing, so RDservicePackage needs at least as
        // many entries as RDserviceType.
        for (int i = 0; i < providerTxt.length; i++) {
            dmrcmnbmtSend.rdServiceMap.put(providerTxt[i], serviceProviders[i]);
        }

        ArrayAdapter<String> spinnerAdapterProvider = new ArrayAdapter<String>(dmrcmnbmtSend, android.R.layout.simple_spinner_dropdown_item, providerTxt);
        dmrcmnbmtSend.serviceOptionSpinner.setAdapter(spinnerAdapterProvider);
        dmrcmnbmtSend.serviceOptionSpinner.setOnItemSelectedListener(new SpinnerItemSelectListener(dmrcmnbmtSend, pref, 6));

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(dmrcmnbmtSend, android.R.layout.simple_spinner_dropdown_item, kycTypes);
        dmrcmnbmtSend.kycTypeSpinner.setAdapter(spinnerAdapter);
        // Preselects the third KYC type, so the kyctypeoption array must have at least three
        // entries.
        dmrcmnbmtSend.kycTypeSpinner.setSelection(2);

        dmrcmnbmtSend.kycTypeSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(dmrcmnbmtSend, 1));

        // The face area, the finger area and the submit button get DMRCMNSendClickListener codes
        // 5, 6 and 7.
        dmrcmnbmtSend.faceCaptureLayout.setOnClickListener(new DMRCMNSendClickListener(dmrcmnbmtSend, 5));

        dmrcmnbmtSend.fingerCaptureLayout.setOnClickListener(new DMRCMNSendClickListener(dmrcmnbmtSend, 6));

        dmrcmnbmtSend.kycSubmitButt.setOnClickListener(new DMRCMNSendClickListener(dmrcmnbmtSend, 7));

        dmrcmnbmtSend.kycDialog.show();

    }


    /**
     * Builds a plain dialog showing the given message and an OTP field. Submit goes to a
     * MultiActionClickListener that holds the OTP field, the amount text and the KYC type. Resend
     * and cancel get DMRCMNSendClickListener codes 11 and 12. Only ClassCastException is caught,
     * so other failures propagate to the caller.
     */
    public static void showTransactionConfirmDialog(DMRCMNBMTSend dmrcmnbmtSend, String Msg, final String sendAmt, final int kycType) {
        try {
            dmrcmnbmtSend.transactionConfirmDialog = new Dialog(dmrcmnbmtSend);
            dmrcmnbmtSend.transactionConfirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dmrcmnbmtSend.transactionConfirmDialog.setContentView(R.layout.dmrcmn_trnconf_dialog);

            Button submit = dmrcmnbmtSend.transactionConfirmDialog.findViewById(R.id.btn_submit);

            Button cancel = dmrcmnbmtSend.transactionConfirmDialog.findViewById(R.id.btn_cancel);

            SmartInputField otpPin = dmrcmnbmtSend.transactionConfirmDialog.findViewById(R.id.edit_otp);

            TextView msgText = dmrcmnbmtSend.transactionConfirmDialog.findViewById(R.id.txt_msg);
            TextView resend = dmrcmnbmtSend.transactionConfirmDialog.findViewById(R.id.txt_resendotp);

            msgText.setText(Msg);

            resend.setOnClickListener(new DMRCMNSendClickListener(dmrcmnbmtSend, 11));

            submit.setOnClickListener(new MultiActionClickListener(dmrcmnbmtSend, otpPin, sendAmt, kycType));

            cancel.setVisibility(View.VISIBLE);

            cancel.setOnClickListener(new DMRCMNSendClickListener(dmrcmnbmtSend, 12));


            dmrcmnbmtSend.transactionConfirmDialog.setCancelable(true);
            dmrcmnbmtSend.transactionConfirmDialog.show();

        } catch (ClassCastException cce) {
            cce.printStackTrace();
            DMRCMNBasePage.showErrorDialog(dmrcmnbmtSend, dmrcmnbmtSend.getResources().getString(R.string.error_occured));

        }

    }

    /**
     * Does nothing unless both fine and coarse location are granted. It asks for a coarse, no-cost
     * provider, and because enabledOnly is false the provider chosen may be switched off. It
     * stores only the last known fix, as strings in AppPrefs, and starts no new location request.
     */
    public final void requestLocation(){
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {


            LocationManager service = (LocationManager) getSystemService(LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            criteria.setCostAllowed(false);
            String provider = service.getBestProvider(criteria, false);

            // A provider with no cached fix returns null, and then only a toast is shown while the
            // saved coordinates stay as they were.
            Location ll = service.getLastKnownLocation(provider);
            if (ll != null) {

                // Each number is turned into text by concatenation with an empty string, because
                // AppPrefs keeps location as strings.
                AppPrefs.setLongitude("" + ll.getLongitude());
                AppPrefs.setLatitude("" + ll.getLatitude());
                AppPrefs.setGeoAccuracy("" + ll.getAccuracy());

            } else {
                Toast.makeText(this, "Location not fetched, try again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens the sender registration sheet prefilled from AppPrefs, using codes 9 and 10 for
     * register and cancel. The sheet is shown before its views are bound, and any failure after
     * that is only logged, leaving a partly filled sheet on screen.
     */
    public final void showRegistrationDialog(String mobNum) {
        try {
            registrationCustomDialog = new BottomSheetDialog(DMRCMNBMTSend.this);

            registrationCustomDialog.setContentView(R.layout.dmrcmn_registration_custom_layout);
            registrationCustomDialog.setCancelable(false);

            registrationCustomDialog.show();

            Button outside = registrationCustomDialog.findViewById(R.id.bottomDialog_cancel);
            Button register = registrationCustomDialog.findViewById(R.id.bottomDialog_register);
            registerMobInput = registrationCustomDialog.findViewById(R.id.SenderMob);
            senderFNameInput = registrationCustomDialog.findViewById(R.id.SenderFName);
            senderLNameInput = registrationCustomDialog.findViewById(R.id.SenderLName);
            senderAdd1Input = registrationCustomDialog.findViewById(R.id.SenderAddr1);
            senderAdd2Input = registrationCustomDialog.findViewById(R.id.SenderAddr2);
            senderAdd3Input = registrationCustomDialog.findViewById(R.id.SenderAddr3);
            registerAadhaarInput = registrationCustomDialog.findViewById(R.id.et_aadhaar_no);
            // The Aadhaar field appears only in service type "2", matching the other places where
            // that type changes the flow.
            if (AppState.emptyString.equals("2")) {
                registerAadhaarInput.setVisibility(View.VISIBLE);
            } else {
                registerAadhaarInput.setVisibility(View.GONE);
            }

            senderPincodeInput = registrationCustomDialog.findViewById(R.id.SenderPincode);
            senderCityInput = registrationCustomDialog.findViewById(R.id.SenderCity);
            senderStateSpinner = registrationCustomDialog.findViewById(R.id.senderState);


            registerMobInput.setText(mobNum);

            BaseAdapter stateAdapter = new SimpleTextArrayAdapter(DMRCMNBMTSend.this, R.layout.listview_raw, bankDetailList);
            stateAdapter.notifyDataSetChanged();
            senderStateSpinner.setAdapter(stateAdapter);

            boolean flag = false;
            for (int i = 0; i < bankDetailList.size(); i++) {
                if (bankDetailList.get(i).count == AppPrefs.getStateId()) {
                    senderAdd3Input.setText(bankDetailList.get(i).message);
                    senderStateSpinner.setSelection(i);
                    flag = true;
                }
                if (flag) break;
            }

            senderAdd1Input.setText(AppPrefs.getAddress());
            senderAdd2Input.setText(AppPrefs.getAddress());
            senderCityInput.setText(AppPrefs.getAddress());
            SharedPreferences prefs = AppPrefs.prefs;
            senderPincodeInput.setText(prefs != null ? prefs.getString("pincode", "") : "");

            register.setOnClickListener(new DMRCMNSendClickListener(this, 9));

            outside.setOnClickListener(new DMRCMNSendClickListener(this, 10));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens the OTP entry sheet for the given verification type and passes that type to the submit
     * listener, so the later request matches it. Cancel clears the dialog through
     * ClearDialogClickListener. On a failure the progress indicator is hidden, because this sheet
     * can open while a request is still shown as running.
     */
    public final void showDbOtpDialog(final VerificationType verificationType) {

        try {
            dbOTPCustomDialog = new BottomSheetDialog(DMRCMNBMTSend.this);

            dbOTPCustomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dbOTPCustomDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dbOTPCustomDialog.setContentView(R.layout.dmrcmn_db_otp_custom_layout);
            dbOTPCustomDialog.setCancelable(false);

            Button outside = dbOTPCustomDialog.findViewById(R.id.bottomDialog_cancel);
            Button submit = dbOTPCustomDialog.findViewById(R.id.bottomDialog_submit);
            // benOTP and resendDBOTPTxt are shared with showOtpDialog, which inflates the same
            // layout. They always point at whichever of the two sheets was opened last.
            benOTP = dbOTPCustomDialog.findViewById(R.id.benOTP);
            resendDBOTPTxt = dbOTPCustomDialog.findViewById(R.id.resendDBOTPTxt);

            if (verificationType == VerificationType.AADHAAR) {
                resendDBOTPTxt.setVisibility(View.VISIBLE);
            } else {
                resendDBOTPTxt.setVisibility(View.GONE);
            }

            outside.setOnClickListener(new ClearDialogClickListener(DMRCMNBMTSend.this));

            submit.setOnClickListener(new OtpSubmitClickListener(DMRCMNBMTSend.this, verificationType));
            resendDBOTPTxt.setOnClickListener(new ResendClickListener(DMRCMNBMTSend.this));

            dbOTPCustomDialog.show();

        } catch (Exception ex) {
            ex.printStackTrace();
            BasePage.hideProgress();
            DMRCMNBasePage.showErrorDialog(DMRCMNBMTSend.this, getResources().getString(R.string.common_error));
        }

    }

    /**
     * Opens a sheet asking for either an Aadhaar number or a PAN. The dialog is kept local and
     * passed to its listeners, so they can dismiss it, and the submit listener reads both inputs
     * and the verification type.
     */
    public final void showAadhaarPanDialog(VerificationType verificationType) {
        BottomSheetDialog aadhaarPanDialog = new BottomSheetDialog(this);
        aadhaarPanDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        aadhaarPanDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        aadhaarPanDialog.setContentView(R.layout.dmrcmn_aadhar_pan_kyc_dialog);
        aadhaarPanDialog.setCancelable(false);

        SmartInputField aadhaarInput = aadhaarPanDialog.findViewById(R.id.et_aadhaar_no);
        SmartInputField panInput = aadhaarPanDialog.findViewById(R.id.et_pan_no);
        Button cancel = aadhaarPanDialog.findViewById(R.id.btn_cancel);
        Button submit = aadhaarPanDialog.findViewById(R.id.btn_submit);

        // only the field for the requested document is shown
        if (verificationType == VerificationType.AADHAAR) {
            panInput.setVisibility(View.GONE);
            aadhaarInput.setVisibility(View.VISIBLE);
        } else {
            aadhaarInput.setVisibility(View.GONE);
            panInput.setVisibility(View.VISIBLE);
        }

        cancel.setOnClickListener(new DismissClickListener(aadhaarPanDialog));
        submit.setOnClickListener(new KycSubmitClickListener(this, verificationType, aadhaarInput, aadhaarPanDialog, panInput));

        aadhaarPanDialog.show();
    }

    /**
     * Request code for the face capture activity. onActivityResult reads that result from the
     * "response" extra.
     */
    public final int CAPTURE = 100;

    /**
     * Posts one of three OTP-related requests for the sender typed into mobInput, each with the
     * saved location and service type. AADHAAR_RESEND leaves out the <OTP> element, because it
     * only asks for a new code. The tag names both the SOAP operation and the network request, and
     * VerifyOtpResponseListener gets the verification type to tell the replies apart.
     */
    public final void submitOtpRequest(String OTP, VerificationType verification){

        String sFinalString = "";
        String tag = "";

        if (verification == VerificationType.AADHAAR){
            sFinalString = "<MRREQ><REQTYPE>" + "DMRVAO" + "</REQTYPE><MOBILENO>" + AppPrefs.getMobileNo() + "</MOBILENO><SMSPWD>" +
                    AppPrefs.getSmsPwd() + "</SMSPWD><CM>" +
                    mobInput.getText().toString() + "</CM><OTP>" + OTP + "</OTP><LT>" +
                    AppPrefs.getLatitude() + "</LT><LG>" + AppPrefs.getLongitude() + "</LG><GAC>" +
                    AppPrefs.getGeoAccuracy() + "</GAC><SPTP>" + AppState.emptyString + "</SPTP></MRREQ>";

            tag = "DMRCMN_ValidateAadhaarOTP";
        }else if (verification == VerificationType.AADHAAR_RESEND){
            sFinalString = "<MRREQ><REQTYPE>" + "DMRRAO" + "</REQTYPE><MOBILENO>" + AppPrefs.getMobileNo() + "</MOBILENO><SMSPWD>" +
                    AppPrefs.getSmsPwd() + "</SMSPWD><CM>" +
                    mobInput.getText().toString() + "</CM><LT>" +
                    AppPrefs.getLatitude() + "</LT><LG>" + AppPrefs.getLongitude() + "</LG><GAC>" +
                    AppPrefs.getGeoAccuracy() + "</GAC><SPTP>" + AppState.emptyString + "</SPTP></MRREQ>";

            tag = "DMRCMN_ResendAadhaarOTP";
        }else{
            sFinalString = "<MRREQ><REQTYPE>" + "DMRSLO" + "</REQTYPE><MOBILENO>" + AppPrefs.getMobileNo() + "</MOBILENO><SMSPWD>" +
                    AppPrefs.getSmsPwd() + "</SMSPWD><CM>" +
                    mobInput.getText().toString() + "</CM><OTP>" + OTP + "</OTP><LT>" +
                    AppPrefs.getLatitude() + "</LT><LG>" + AppPrefs.getLongitude() + "</LG><GAC>" +
                    AppPrefs.getGeoAccuracy() + "</GAC><SPTP>" + AppState.emptyString + "</SPTP></MRREQ>";

            tag = "DMRCMN_SubmitLoginOTP";
        }

        // The empty defaults are always overwritten, because the final else covers OTP, PAN and
        // any other value.
        String soapreq = BasePage.buildSoapRequest(sFinalString, tag);

        AndroidNetworking.post(com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl + "AppService.asmx")
                .setContentType("application/soap+xml")
                .addByteBody(soapreq.getBytes())
                .setTag(tag)
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new VerifyOtpResponseListener(DMRCMNBMTSend.this, verification));
    }

    /**
     * Static sender lookup. It shows progress, sends the DMRCL request with the agent credentials,
     * location and bankPartnerCode, and gives SendMoneyResponseListener the mobile number so the
     * reply can be tied to the sender who was searched.
     */
    public static void sendCustomerLoginRequest(DMRCMNBMTSend dmrcmnbmtSend, String mobileNumber) {
        BasePage.showProgress(dmrcmnbmtSend);
        String ss = AppPrefs.getMobileNo();
        String st = AppPrefs.getSmsPwd();
        String strRequest = "<MRREQ><REQTYPE>" + "DMRCL" + "</REQTYPE><MOBILENO>" + "" + ss + "</MOBILENO><SMSPWD>" +
                "" + st + "</SMSPWD><CM>" + mobileNumber + "</CM><SPTP>" + AppState.emptyString + "</SPTP><LT>" + AppPrefs.getLatitude() + "</LT><LG>" + AppPrefs.getLongitude() + "</LG><GAC>" + AppPrefs.getGeoAccuracy() + "</GAC>" +
                "<BNKPP>" + bankPartnerCode + "</BNKPP>" +
                "</MRREQ>";

        String soapreq = BasePage.buildSoapRequest(strRequest, "DMRCMN_CustomerLogin");

        AndroidNetworking.post(com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl + "AppService.asmx")
                .setContentType("application/soap+xml")
                .addByteBody(soapreq.getBytes())
                .setTag("DMRCMN_CustomerLogin")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new SendMoneyResponseListener(dmrcmnbmtSend,mobileNumber));
    }


    /**
     * Posts the transfer. The sender number comes from SenderPreferences, the recipient id from
     * the recipientDetails chosen in onRemove, and the mode from sendMode, which becomes <TTYP>.
     * <PID> is always sent empty, and otpref and kycType are appended. If recipientDetails is
     * still null, the NullPointerException is caught, progress is hidden and the common error is
     * shown.
     */
    public static void sendTransactionRequest(DMRCMNBMTSend dmrcmnbmtSend, String AMT, int sendMode, String otp, final int kycType) {
        try {
            BasePage.showProgress(dmrcmnbmtSend);
            String ss = AppPrefs.getMobileNo();
            String st = AppPrefs.getSmsPwd();
            final String strRequest = "<MRREQ><REQTYPE>" + "DMRTR" + "</REQTYPE><MOBILENO>" + "" + ss + "</MOBILENO><SMSPWD>" +
                    "" + st + "</SMSPWD><CM>" + dmrcmnbmtSend.senderPreferences.prefs.getString(SenderPreferences.SENDER_MOB_NO_KEY, "") + "</CM><RNO>" + dmrcmnbmtSend.recipientDetails.recipientId + "</RNO><AMT>"
                    + AMT + "</AMT><TTYP>" + sendMode + "</TTYP><LG>" +
                    AppPrefs.getLongitude() + "</LG><LT>" + AppPrefs.getLatitude() + "</LT><GAC>" + AppPrefs.getGeoAccuracy()
                    + "</GAC><GI></GI><TMOD>" + "APP" + "</TMOD><SPTP>" + AppState.emptyString + "</SPTP>" +

                    "<OTP>" + otp + "</OTP><OTPREF>" + dmrcmnbmtSend.otpref + "</OTPREF><PID>" + "" + "</PID><KYCTYPE>" + kycType + "</KYCTYPE>" +
                    "<BNKPP>" + bankPartnerCode + "</BNKPP>" +
                    "</MRREQ>";

            String soapreq = BasePage.buildSoapRequest(strRequest, "DMRCMN_TransactionRequest");
            final String tag = "DMRCMN_TransactionRequest";

            // Only this request uses its own OkHttpClient, with three-minute connect, read and
            // write timeouts and a RequestInterceptor. All the other posts in this class use the
            // library's default client.
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
            builder.connectTimeout(3L, TimeUnit.MINUTES);
            builder.readTimeout(3L, TimeUnit.MINUTES);
            builder.addInterceptor(new RequestInterceptor(dmrcmnbmtSend, 0));
            builder.writeTimeout(3L, TimeUnit.MINUTES);
            OkHttpClient okHttpClient = builder.build();

            AndroidNetworking.post(com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl + "AppService.asmx")
                    .setContentType("application/soap+xml")
                    .addByteBody(soapreq.getBytes())
                    .setTag(tag)
                    .setPriority(Priority.HIGH)
                    .setOkHttpClient(okHttpClient)
                    .build()
                    .getAsString(new ResponseDispatcher(dmrcmnbmtSend, 19));


        } catch (Exception e) {
            e.printStackTrace();
            BasePage.hideProgress();
            DMRCMNBasePage.showErrorDialog(dmrcmnbmtSend, dmrcmnbmtSend.getResources().getString(R.string.common_error));
        }

    }


    /**
     * Posts a SOAP body the caller has already built, sending the reply to ApiResponseHandler with
     * code 22. It shows no progress itself but hides it on failure, so callers are expected to
     * have shown it.
     */
    public static void postSoapRequest(DMRCMNBMTSend dmrcmnbmtSend, String soapreq, String tag) {
        try {
            AndroidNetworking.post(com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl + "AppService.asmx")
                    .setContentType("application/soap+xml")
                    .addByteBody(soapreq.getBytes())
                    .setTag(tag)
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new ApiResponseHandler(dmrcmnbmtSend, 22));
        } catch (Exception e) {
            e.printStackTrace();
            BasePage.hideProgress();
            DMRCMNBasePage.showErrorDialog(dmrcmnbmtSend, dmrcmnbmtSend.getResources().getString(R.string.common_error));
        }
    }




    /**
     * Creates a new adapter filled from the static list and sets up pull-to-refresh.
     * onActivityResult calls it when there is no adapter yet.
     */
    public final void setupRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view_recycler_view);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The width is converted to density-independent pixels before choosing the layout. For
        // example, 1080 px at density 2.625 gives 411 and a single column, 1600 px at density 2
        // gives 800 and two columns, and 2560 px at density 2 gives 1280 and three columns.
        int width = (int) (displayMetrics.widthPixels / displayMetrics.density);

        if (width >= 1200) recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        else if (width >= 800) recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        else recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerViewAdapter = new com.cashfree.pg.ui.hidden.checkout.dialog.MultiModeAdapter(DMRCMNBMTSend.this);
        recyclerView.setAdapter(recyclerViewAdapter);

        recyclerViewAdapter.items.clear();
        recyclerViewAdapter.items.addAll(arraylist);
        recyclerViewAdapter.notifyDataSetChanged();

        // insert and remove the adapter's placeholder item
        recyclerViewAdapter.items.add((RecipientDetails) recyclerViewAdapter.data);
        // The insert is reported at the new last index. With 5 recipients the list grows to 6 and
        // item 5 is reported.
        recyclerViewAdapter.notifyItemInserted(recyclerViewAdapter.items.size() - 1);

        recyclerViewAdapter.items.remove(recyclerViewAdapter.items.size() - 1);
        // After the removal the size equals the removed index. With 5 recipients the size drops
        // back to 5 and item 5 is reported removed.
        recyclerViewAdapter.notifyItemRemoved(recyclerViewAdapter.items.size());

        // The refresh layout is looked up again and given four colours. ResendOtpListener is the
        // handler for a pull-to-refresh.
        swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout_recycler_view);
        swipe_refresh_layout.setColorSchemeResources(R.color.sky_blue,
                R.color.google_green,
                R.color.google_red,
                R.color.google_yellow);
        swipe_refresh_layout.setOnRefreshListener(new ResendOtpListener(DMRCMNBMTSend.this));

    }


    /**
     * Opens the same OTP layout as showDbOtpDialog, but with DMRCMNSendClickListener codes 2, 3
     * and 4 for cancel, submit and resend. onResponse calls it in mode 1. Its field is prefilled
     * with the given text. A failure hides progress and shows the common error.
     */
    public final void showOtpDialog(String pendingOTP) {
        try {
            bottomSheetDialog = new BottomSheetDialog(DMRCMNBMTSend.this);
            bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            bottomSheetDialog.setContentView(R.layout.dmrcmn_db_otp_custom_layout);
            bottomSheetDialog.setCancelable(false);


            Button outside = bottomSheetDialog.findViewById(R.id.bottomDialog_cancel);
            Button submit = bottomSheetDialog.findViewById(R.id.bottomDialog_submit);
            benOTP = bottomSheetDialog.findViewById(R.id.benOTP);
            resendDBOTPTxt = bottomSheetDialog.findViewById(R.id.resendDBOTPTxt);
            benOTP.setText(pendingOTP);

            outside.setOnClickListener(new DMRCMNSendClickListener(this, 2));

            submit.setOnClickListener(new DMRCMNSendClickListener(this, 3));

            resendDBOTPTxt.setOnClickListener(new DMRCMNSendClickListener(this, 4));

            bottomSheetDialog.show();


        } catch (Exception ex) {
            ex.printStackTrace();
            BasePage.hideProgress();
            DMRCMNBasePage.showErrorDialog(DMRCMNBMTSend.this, getResources().getString(R.string.common_error));
        }

    }


    /**
     * Handles a successful result for four request codes: the recipient-list refresh
     * (AppState.maxRetries), device discovery (rdApplicationCode), finger capture (pidCode) and
     * face capture (CAPTURE). A result that is not OK gives an error only for discovery and finger
     * capture, so a cancelled face capture or list refresh does nothing.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        final int captureRequestCode = CAPTURE;
        if (resultCode == Activity.RESULT_OK) {

            // Swaps between the empty-state text and the list. On the first non-empty result the
            // adapter is created, and after that it is refilled from the static list.
            if (requestCode == AppState.maxRetries) {
                if (arraylist.isEmpty()) {
                    notFoundText.setVisibility(View.VISIBLE);
                    swipe_refresh_layout.setVisibility(View.GONE);
                } else {
                    notFoundText.setVisibility(View.GONE);
                    swipe_refresh_layout.setVisibility(View.VISIBLE);

                    if (recyclerViewAdapter == null) {
                        setupRecyclerView();
                    } else {
                        recyclerViewAdapter.items.clear();
                        recyclerViewAdapter.items.addAll(arraylist);
                        recyclerViewAdapter.notifyDataSetChanged();
                    }
                }

            } else if (requestCode == rdApplicationCode) {
                if (null != data) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // Builds the device and service info only for the log line below.
                        String deviceInfo = "Device Info: \n" + "Device = " + bundle.getString("DEVICE_INFO", "") +
                                "\n" + "RDService = " + bundle.getString("RD_SERVICE_INFO", "");

                        Log.i("", "onRDServiceInfoResponse: " + deviceInfo);

                        if (bundle.getString("RD_SERVICE_INFO", "") != null) {
                            // A service info string containing NOTREADY stops the flow with the
                            // device-status error before any capture is started.
                            if (bundle.getString("RD_SERVICE_INFO", "").contains("NOTREADY")) {
                                DMRCMNBasePage.showErrorDialog(DMRCMNBMTSend.this, getString(R.string.rdservicestatus));
                                return;
                            }
                        }

                        String customOpts = bundle.getString("RD_SERVICE_INFO", "");
                        // Empty service info is treated as a device problem. When present, the
                        // same text is placed as CustOpts in the PidOptions below.
                        if (customOpts==null || customOpts.isEmpty()){
                            DMRCMNBasePage.showErrorDialog(DMRCMNBMTSend.this, getString(R.string.rdservicestatusother));
                            return;
                        }

                        try {
                            // The capture intent is tied to the package held in rdServicePackage.
                            // If no activity there handles it, the ActivityNotFoundException
                            // branch shows "Device not found".
                            Intent pidCapture = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                            pidCapture.setPackage(rdServicePackage);
                            final PackageManager pkmg = getPackageManager();
                            pkmg.queryIntentActivities(pidCapture, PackageManager.MATCH_DEFAULT_ONLY);

                            try {
                                String RdInfo = bundle.getString("DEVICE_INFO", "");
                                if (RdInfo.contains("<additional_info>")) {
                                    int start = RdInfo.indexOf("<additional_info>");
                                    String afterInfoTag = RdInfo.substring(start + 17);
                                    String additionalInfo = afterInfoTag.substring(0, afterInfoTag.indexOf("</additional_info>"));
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            // The capture settings are fixed in this string, and only the wadh
                            // value and the CustOpts content change between calls.
                            String pidOptions = "<PidOptions ver=\"1.0\"><Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" wadh=\"" + wadhValue + "\"  posh=\"UNKNOWN\" env=\"P\" /><CustOpts>" + customOpts + "</CustOpts></PidOptions>";

                            try {
                                pidCapture.putExtra("PID_OPTIONS", pidOptions);
                                pidCapture.setPackage(rdServicePackage);
                                // The capture result comes back to this method under pidCode.
                                startActivityForResult(pidCapture, pidCode);
                            } catch (ActivityNotFoundException e1) {
                                e1.printStackTrace();
                                DMRCMNBasePage.showErrorDialog(DMRCMNBMTSend.this, "Device not found");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (requestCode == pidCode) {
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // Pid Data
                        pid_data = extras.getString("PID_DATA", "");
                        // An empty PID_DATA extra stops the flow with a retry message and leaves
                        // pid_data empty.
                        if (pid_data.isEmpty()) {
                            DMRCMNBasePage.showErrorDialog(DMRCMNBMTSend.this, "Empty data capture , please try again");
                            return;
                        }
                        // PidDataReader returns a pair of status and message. A null pair means
                        // the XML could not be read, and any status other than "0" shows the
                        // device's own message. Both cases clear pid_data so a failed capture
                        // cannot be submitted.
                        Pair<String, String> parseDeviceRespData = com.selbetix.ubercms_bc_sdk.cmsdata.PidDataReader.readResponseError(pid_data);
                        if (parseDeviceRespData == null) {
                            pid_data = "";
                            DMRCMNBasePage.showErrorDialog(DMRCMNBMTSend.this, "Failed to parse XML Data");
                            return;
                        } else {
                            String device_status = parseDeviceRespData.first;
                            String device_Message = parseDeviceRespData.second;
                            if (!"0".equals(device_status)) {
                                pid_data = "";
                                DMRCMNBasePage.showErrorDialog(DMRCMNBMTSend.this, device_Message);
                                return;
                            }
                        }
                        // Location is refreshed if latitude or longitude is missing, because later
                        // requests send both values.
                        if (AppPrefs.getLatitude().equals("") || AppPrefs.getLongitude().equals("")) {
                            requestLocation();
                        }
                        byte[] data1 = null;
                        try {
                            data1 = pid_data.getBytes("UTF-8");
                        } catch (UnsupportedEncodingException ex) {
                            ex.printStackTrace();
                        }
                        // The XML is sent as UTF-8 bytes in Base64 with NO_WRAP, which keeps the
                        // result on one line with no line breaks. The finger check mark appears
                        // only when that encoding is non-empty.
                        pid_data = Base64.encodeToString(data1, Base64.NO_WRAP);

                        if (!pid_data.isEmpty()) {
                            fingerDoneIV.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else if (requestCode == captureRequestCode) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // The face result is read from the "response" extra and goes through the
                        // same empty, parse and status checks as the finger branch.
                        pid_data = "";
                        pid_data = bundle.getString("response", "");
                        if (pid_data.isEmpty()) {
                            DMRCMNBasePage.showErrorDialog(DMRCMNBMTSend.this, "Empty data capture , please try again");
                            return;
                        }
                        Pair<String, String> parseDeviceRespData = com.selbetix.ubercms_bc_sdk.cmsdata.PidDataReader.readResponseError(pid_data);
                        if (parseDeviceRespData == null) {
                            pid_data = "";
                            DMRCMNBasePage.showErrorDialog(DMRCMNBMTSend.this, "Failed to parse XML Data");
                            return;
                        } else {
                            String device_status = parseDeviceRespData.first;
                            String device_Message = parseDeviceRespData.second;
                            if (!"0".equals(device_status)) {
                                pid_data = "";
                                DMRCMNBasePage.showErrorDialog(DMRCMNBMTSend.this, device_Message);
                                return;
                            }
                        }

                        if (AppPrefs.getLatitude().isEmpty() || AppPrefs.getLongitude().isEmpty())
                            requestLocation();

                        byte[] data1 = null;
                        try {
                            data1 = pid_data.getBytes("UTF-8");
                        } catch (UnsupportedEncodingException ex) {
                            ex.printStackTrace();
                        }
                        pid_data = Base64.encodeToString(data1, Base64.NO_WRAP);

                        // The face check mark is shown after the same Base64 encoding, replacing
                        // any finger capture held in pid_data.
                        faceDoneIV.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // A result that is not OK from discovery or finger capture asks the user to retry. No
            // other request code gets a message.
            if (requestCode == rdApplicationCode) {
                DMRCMNBasePage.showErrorDialog(DMRCMNBMTSend.this, "Service Discovery Failed! , please try again");
            } else if (requestCode == pidCode) {
                DMRCMNBasePage.showErrorDialog(DMRCMNBMTSend.this, "Data capture failed! , please try again");
            }
        }
    }
}
