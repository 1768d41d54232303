/*
 * Runs the money-transfer screen: a sender is looked up by mobile number, their beneficiaries are
 * listed, and sheets and dialogs collect the amount, OTPs, registration details and biometric eKYC
 * data. requestCustomerLogin, showProcessing and sendSoapRequest each post a SOAP envelope to
 * DMRService.asmx and pass the reply to a listener object built with this activity and a mode
 * number. Those listener classes, and the click listeners built with numeric action codes, work by
 * reading and writing this activity's public fields. onTransferResult and onListUpdated refill the
 * beneficiary list in place. onActivityResult turns a fingerprint or face capture into a Base64
 * string in capturedData, which showProcessing later sends.
 */
package com.solritra.nppmoneytransfer;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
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

import com.norvalia.AdapterLib.SimpleTextArrayAdapter;
import com.norvalia.AppController;
import com.norvalia.AppState;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.BeansLib.StatusMessage;
import com.norvalia.HelperLib.AppDatabaseHelper;
import com.norvalia.ViewIds;
import com.norvalia.LayoutIds;
import com.norvalia.customView.SmartInputField;
import com.norvalia.location.LocationPermissionActivity;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elreto.SpinnerItemSelectListener;
import com.elreto.ResponseHandler;
import com.elreto.steps.MultiActionClickListener;
import com.solritra.nppmoneytransfer.Beans.NppRecipientRecord;
import com.solritra.nppmoneytransfer.Interface.TransferListener;
import com.selbetix.ubercms_bc_sdk.cmsdata.AgentResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.SystemUtils;
import com.selbetix.ubercms_bc_sdk.data.PaymentResponse;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Also implements the TransferListener callbacks, so the beneficiary list and its sheets can be
 * driven from outside this activity.
 */
public class NPPMTSend extends LocationPermissionActivity implements TransferListener {
    public static String senderMobileNo;
    public String mobile;
    public Spinner sp_bank;
    public TextView nofound;
    public Button addBen;
    public BottomSheetDialog bottomSheetDialog;
    public SmartInputField ed_neft_sendamt, ed_db_smsotp;
    /**
     * Master copy of the sender's beneficiaries. The recycler adapter gets its own copy of these
     * rows, so both lists are cleared and refilled together.
     */
    public ArrayList<NppRecipientRecord> beneficiaries;
    public Button submit;
    /**
     * Set when the amount sheet opens, so the sheet's send action can read the chosen beneficiary
     * later.
     */
    public NppRecipientRecord selectedBeneficiary;
    public RadioButton rb_neft, rb_imps;
    public TextView recepient_name, recepient_acno;
    public ImageView fingerDoneIcon;
    public ImageView faceDoneIcon;
    public LinearLayout fingerCaptureLayout;
    public LinearLayout faceCaptureLayout;

    public TextView txtSenderName, txtSenderMobile, txtRemSenLimit;
    // Add RecyclerView adapter reference in the activity
    public com.solritra.nppmoneytransfer.adapter.NppRecipientAdapter recyclerAdapter;
    // Swipe-to-refresh layout for RecyclerView
    public SwipeRefreshLayout swipeRefreshLayout;
    public ArrayList<StatusMessage> arrState;
    public BasePage objBse;
    public NPPBasePage nppobjBase;

    public LinearLayout llsendNumber, llVerifysender;
    public SmartInputField edSMSPin, getSenderMobile;

    public Dialog confirmDialog;

    /**
     * Holds the NEFT and IMPS status flags that decide which transfer modes the amount sheet
     * offers.
     */
    public SenderPrefs objPref;
    public int Customerexist = 0;
    public int SenderRegVerifyCount = 0;
    public TextView txtResendOTP;
    public BottomSheetDialog otpDialog;
    public BottomSheetDialog registrationDialog;

    public SmartInputField edt_benOTP;
    public TextView txt_reSendOTP;
    public final String TAG = "NPPMTSend";
    public String htmlResponse = "";
    public String responseMessage;

    public int kycpageIndex;
    public int selectedKycType;
    public SmartInputField edtAadhaarNo;
    public TextView edtCustomerNo;
    public Spinner spKycStatus;
    public Spinner spServiceOption;
    public TextView fingerServiceText;
    public Button submitBtn;
    /**
     * Maps each KYC type label shown in the spinner to its id, filled by index from two parallel
     * string arrays.
     */
    public HashMap<String, String> kycTypeMap;

    /**
     * Set to 2 while a beneficiary OTP is pending and back to 0 after a delete result.
     */
    public int currentStep = 0;
    /**
     * Request code for the location permission prompt in onCreate. onRequestPermissionsResult
     * answers it by calling fetchLastLocation.
     */
    public final int locationPermissionRequestCode = 5000;
    public String[] permissions;
    /**
     * Package that the capture intent is sent to. Both the discovery result handling and the
     * capture launch read it.
     */
    public String selectedRDPackage = "";
    public HashMap<String, String> serviceTypeMap;
    /**
     * Three request codes, one per startActivityForResult flow: device discovery, fingerprint
     * capture and face capture. onActivityResult uses them to choose a branch.
     */
    public final int serviceDiscoveryRequestCode = 7006;
    public final int fingerprintRequestCode = 7000;
    public String serviceInfo = "";
    /**
     * Holds the raw PID XML from a capture, then its Base64 form after a successful parse. It is
     * reset to empty when the KYC dialog opens and after any failed capture.
     */
    public String capturedData = "";
    public Dialog dialogg;
    public SmartInputField edt_mobilenumber, edt_firstname, edt_lastname, edt_add1,
            edt_add2, edt_add3, edt_pincode, edt_city;
    public Spinner stateSpinner;
    public final int cameraRequestCode = 102;
    public final String ekycWadhValue = "mtDVz0PM/HvMAWSkCkjcxW+KhNWk2nfbUhfZwLl2faw=";
    /**
     * Inserted verbatim as the wadh attribute of the fingerprint PidOptions built after device
     * discovery.
     */
    public final String wadhValue = "18f4CEiXeXcfGXvgWA/blxD+w2pw7hfQPY45JMytkPw=";
    public final int faceCaptureRequestCode = 100;
    public boolean isCapturing = false;

    /**
     * Builds a new non-cancelable OTP confirmation dialog each time, so the user can only leave
     * through submit or cancel. requestData and position go unchanged to MultiActionClickListener.
     * Only a ClassCastException from the view lookups is handled here.
     */
    public static void showTransactionConfirmDialog(int position, NPPMTSend nppmtSend, String message, String requestData) {
        try {
            nppmtSend.confirmDialog = new Dialog(nppmtSend);
            nppmtSend.confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            nppmtSend.confirmDialog.setContentView(LayoutRes.npp_trnconf_dialog);
            Button btnSubmit = (Button) nppmtSend.confirmDialog.findViewById(IdRes.btn_submit);
            Button btnCancel = (Button) nppmtSend.confirmDialog.findViewById(IdRes.btn_cancel);
            SmartInputField edtOtp = (SmartInputField) nppmtSend.confirmDialog.findViewById(IdRes.edit_otp);
            TextView txtMsg = (TextView) nppmtSend.confirmDialog.findViewById(IdRes.txt_msg);
            TextView txtResendOtp = (TextView) nppmtSend.confirmDialog.findViewById(IdRes.txt_resendotp);
            txtMsg.setText(message);
            btnSubmit.setOnClickListener(new MultiActionClickListener(nppmtSend, requestData, position, edtOtp));
            // Resend and cancel go through action codes 10 and 11 of the shared click listener,
            // which works on this activity's fields.
            txtResendOtp.setOnClickListener(new NPPMTSendClickListener(nppmtSend, 10));
            btnCancel.setOnClickListener(new NPPMTSendClickListener(nppmtSend, 11));
            btnCancel.setVisibility(View.VISIBLE);
            nppmtSend.confirmDialog.setCancelable(false);
            nppmtSend.confirmDialog.show();
        } catch (ClassCastException e) {
            e.printStackTrace();
            String error = nppmtSend.getResources().getString(StringIds.error_occured);
            BasePage.showErrorDialog(DrawableIds.error, nppmtSend, error);
        }
    }

    /**
     * Builds the adapter from the current beneficiaries, so callers must fill that list first.
     */
    public static void setupRecyclerView(NPPMTSend nppmtSend) {
        RecyclerView recyclerView = (RecyclerView) nppmtSend.findViewById(IdRes.recycler_view_recycler_view);

        // Using GridLayoutManager for multi-column display
        DisplayMetrics displayMetrics = nppmtSend.getResources().getDisplayMetrics();
        // Converts the width to dp. For example, 1080 px at density 2.625 gives 411 dp, which
        // gives one column, while 2560 px at density 2 gives 1280 dp, which gives three columns.
        int screenWidthDp = (int) (displayMetrics.widthPixels / displayMetrics.density);
        if (screenWidthDp >= 1200) {
            recyclerView.setLayoutManager(new GridLayoutManager(nppmtSend, 3)); // 3 columns for tablets
        } else {
            DisplayMetrics displayMetrics1 = nppmtSend.getResources().getDisplayMetrics();
            int screenWidthDp1 = (int) (displayMetrics1.widthPixels / displayMetrics1.density);
            // A width from 800 dp up to 1199 dp gives a two-column grid. Anything narrower gives a
            // plain vertical list.
            if (screenWidthDp1 >= 800) {
                recyclerView.setLayoutManager(new GridLayoutManager(nppmtSend, 2)); // 2 columns
            } else {
                recyclerView.setLayoutManager(new LinearLayoutManager(nppmtSend));
            }
        }


        nppmtSend.recyclerAdapter = new com.solritra.nppmoneytransfer.adapter.NppRecipientAdapter(nppmtSend);
        recyclerView.setAdapter(nppmtSend.recyclerAdapter);

        // Load the first page
        com.solritra.nppmoneytransfer.adapter.NppRecipientAdapter adapter = nppmtSend.recyclerAdapter;
        // Copies the beneficiaries into the adapter's own list, so later changes to beneficiaries
        // are not shown until the adapter list is refilled.
        adapter.items.addAll(nppmtSend.beneficiaries);
        adapter.notifyDataSetChanged();

        // Add footer for loading
        adapter.items.add(adapter.footerItem);
        // The footer is appended and then removed at once. With 5 rows the footer lands at index
        // 5; after it is removed the size is 5 again, so notifyItemRemoved(size) reports the index
        // the footer had.
        adapter.notifyItemInserted(adapter.items.size() - 1);

        // Remove footer for loading
        adapter.items.remove(adapter.items.size() - 1);
        adapter.notifyItemRemoved(adapter.items.size());

        nppmtSend.swipeRefreshLayout = (SwipeRefreshLayout) nppmtSend.findViewById(IdRes.swipe_refresh_layout_recycler_view);
        nppmtSend.swipeRefreshLayout.setColorSchemeResources(ColorRes.google_blue, ColorRes.google_green, ColorRes.google_red, ColorRes.google_yellow);
        // A pull-to-refresh gesture goes to ResponseHandler with mode 19.
        nppmtSend.swipeRefreshLayout.setOnRefreshListener(new ResponseHandler(nppmtSend, 19));
        // Shows the list and hides the empty-state label, even when beneficiaries is empty.
        nppmtSend.nofound.setVisibility(View.GONE);
        nppmtSend.swipeRefreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the KYC dialog and all its field references each time. Clearing capturedData first
     * keeps an earlier capture from being sent with the new form.
     */
    public static void showKycDialog(NPPMTSend nppmtSend, String mobileNo) {
        nppmtSend.capturedData = "";
        nppmtSend.dialogg = new Dialog(nppmtSend, StyleRes.DialogSlideAnim);
        nppmtSend.dialogg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        nppmtSend.dialogg.setContentView(LayoutRes.npp_kyc_dialog_layout);
        nppmtSend.dialogg.setCancelable(true);
        SharedPreferences sharedPref = nppmtSend.getPreferences(Context.MODE_PRIVATE);
        nppmtSend.edtCustomerNo = (TextView) nppmtSend.dialogg.findViewById(IdRes.edt_cus_no);
        nppmtSend.edtAadhaarNo = (SmartInputField) nppmtSend.dialogg.findViewById(IdRes.edt_aadhaarcard_no);
        nppmtSend.fingerCaptureLayout = (LinearLayout) nppmtSend.dialogg.findViewById(IdRes.ll_capture_finger);
        nppmtSend.faceCaptureLayout = (LinearLayout) nppmtSend.dialogg.findViewById(IdRes.ll_capture_face);
        nppmtSend.fingerDoneIcon = (ImageView) nppmtSend.dialogg.findViewById(IdRes.iv_done_finger);
        nppmtSend.faceDoneIcon = (ImageView) nppmtSend.dialogg.findViewById(IdRes.iv_done_face);
        nppmtSend.fingerServiceText = (TextView) nppmtSend.dialogg.findViewById(IdRes.tv_txt_service);
        nppmtSend.submitBtn = (Button) nppmtSend.dialogg.findViewById(IdRes.submitBtn);
        nppmtSend.spKycStatus = (Spinner) nppmtSend.dialogg.findViewById(IdRes.kyc_status);
        nppmtSend.spServiceOption = (Spinner) nppmtSend.dialogg.findViewById(IdRes.npp_serviceOption);
        nppmtSend.kycTypeMap = new HashMap<>();
        nppmtSend.edtCustomerNo.setText(mobileNo);
        TextView txt_kycType;
        txt_kycType = (TextView) nppmtSend.dialogg.findViewById(IdRes.txt_kyxtype);
        LinearLayout llcapture;
        llcapture = (LinearLayout) nppmtSend.dialogg.findViewById(IdRes.layout_caputre);


        // The label and id arrays are paired by position. If the id array is shorter, the loop
        // below throws ArrayIndexOutOfBoundsException.
        String[] kyc_type_value_array = nppmtSend.getResources().getStringArray(AttrRes.kyctypeoption);
        String[] kyc_type_id_array = nppmtSend.getResources().getStringArray(AttrRes.kyctypeid);

        ArrayList<String> kyc_type_option_list = new ArrayList<>(Arrays.asList(kyc_type_value_array));
        for (int i = 0; i < kyc_type_value_array.length; i++) {
            nppmtSend.kycTypeMap.put(kyc_type_value_array[i], kyc_type_id_array[i]);
        }

        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<String>(nppmtSend, android.R.layout.simple_spinner_dropdown_item, kyc_type_option_list);
        nppmtSend.spKycStatus.setAdapter(stringArrayAdapter);
        // Preselects the third KYC type, so the label array needs at least three entries.
        nppmtSend.spKycStatus.setSelection(2);


        // The service spinner gets SpinnerItemSelectListener mode 7 with this activity's private
        // preferences.
        nppmtSend.spServiceOption.setOnItemSelectedListener(new SpinnerItemSelectListener(nppmtSend, sharedPref, 7));


        nppmtSend.serviceTypeMap = new HashMap<>();
        // Service labels are mapped to package names by index, just as the KYC types are above.
        String[] serviceType_value_array = nppmtSend.getResources().getStringArray(com.example.commonutils.AttrResIds.RDserviceType);
        String[] serviceType_id_array = nppmtSend.getResources().getStringArray(com.example.commonutils.AttrResIds.RDservicePackage);
        ArrayList<String> service_type_option_list = new ArrayList<>(Arrays.asList(serviceType_value_array));

        for (int i = 0; i < serviceType_value_array.length; i++) {
            nppmtSend.serviceTypeMap.put(serviceType_value_array[i], serviceType_id_array[i]);
        }

        ArrayAdapter<String> serviceTypeadapter = new ArrayAdapter<String>(nppmtSend, android.R.layout.simple_spinner_dropdown_item, service_type_option_list);
        nppmtSend.spServiceOption.setAdapter(serviceTypeadapter);
        // KYC type changes are handled by TransferModeListener mode 0.
        nppmtSend.spKycStatus.setOnItemSelectedListener(new TransferModeListener(nppmtSend, 0));

        // Face capture, fingerprint capture and submit use click action codes 6, 8 and 9.
        nppmtSend.faceCaptureLayout.setOnClickListener(new NPPMTSendClickListener(nppmtSend, 6));
        nppmtSend.fingerCaptureLayout.setOnClickListener(new NPPMTSendClickListener(nppmtSend, 8));
        nppmtSend.submitBtn.setOnClickListener(new NPPMTSendClickListener(nppmtSend, 9));
        nppmtSend.dialogg.show();
    }

    /**
     * Posts an already built SOAP body. tnxType becomes the request tag, and the reply goes to
     * SendResponseListener mode 1.
     */
    public static void sendSoapRequest(NPPMTSend nppmtSend, String XtmlRequest, String tnxType) {

        try {

            String url = PaymentResponse.baseUrl.concat("DMRService.asmx");
            AndroidNetworking.post(url)
                    .setContentType("application/soap+xml")
                    .addByteBody(XtmlRequest.getBytes())
                    .setTag(tnxType)
                    .setPriority(Priority.HIGH)
                    .build().getAsString(new SendResponseListener(nppmtSend, 1));
        } catch (Exception ex) {
            ex.printStackTrace();
            BasePage.dismissProgressDialog();
            // Only a failure while building or queuing the request lands here. Such a failure
            // closes the progress dialog and shows the common error.
            NPPBasePage.showErrorDialog(nppmtSend, nppmtSend.getResources().getString(StringIds.common_error));
        }
    }

    @Override
    public void onTransferResult(String msg, int status, String otp, ArrayList list) {
        try {
            responseMessage = msg;

            if (status == 1) {
                // OTP required → show beneficiary OTP dialog
                currentStep = 2;
                showBenOtpDialog(otp);
            } else {
                // Beneficiary deleted → show success on current page (no navigation)
                currentStep = 0;

                NPPBasePage.showSuccessDialog(NPPMTSend.this, "Beneficiary Deleted Successfully");

                // An empty result hides the list and shows the empty-state label instead of
                // refilling the adapter.
                if (list.size() <= 0) {
                    nofound.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                } else {
                    beneficiaries.clear();
                    beneficiaries.addAll(list);

                    // Update RecyclerView in-place — no page navigation
                    com.solritra.nppmoneytransfer.adapter.NppRecipientAdapter adapter = recyclerAdapter;
                    // Clears the adapter and then refills it from the refreshed beneficiaries,
                    // notifying after each step, so the screen stays on this page.
                    adapter.items.clear();
                    adapter.notifyDataSetChanged();
                    com.solritra.nppmoneytransfer.adapter.NppRecipientAdapter adapter1 = recyclerAdapter;
                    adapter1.items.addAll(beneficiaries);
                    adapter1.notifyDataSetChanged();
                }
            }
        } catch (Exception ignored) {}
    }

    @Override
    public void onItemDeleted(int position) {
        try {
            bottomSheetDialog = new BottomSheetDialog(this);
            bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            bottomSheetDialog.setContentView(LayoutRes.npp_send_detail_custom_view);
            bottomSheetDialog.setCancelable(false);

            Button btncancel = bottomSheetDialog.findViewById(IdRes.bottomDialog_cancel);
            Button btnsend = bottomSheetDialog.findViewById(IdRes.bottomDialog_send);
            ed_neft_sendamt = bottomSheetDialog.findViewById(IdRes.send_amount);
            ed_db_smsotp = bottomSheetDialog.findViewById(IdRes.smsPin);
            rb_neft = bottomSheetDialog.findViewById(IdRes.radioNEFT);
            rb_imps = bottomSheetDialog.findViewById(IdRes.radioIMPS);
            recepient_name = bottomSheetDialog.findViewById(IdRes.summary_recepient_name);
            recepient_acno = bottomSheetDialog.findViewById(IdRes.summary_recepient_acno);

            // Neither NEFT nor IMPS is enabled
            if (objPref.prefs.getInt(SenderPrefs.neftStatusKey, 0) == 0
                    && objPref.prefs.getInt(SenderPrefs.impsStatusKey, 0) == 0) {
                rb_imps.setChecked(false);
                rb_neft.setChecked(false);
                NPPBasePage.showErrorDialog(NPPMTSend.this, "Temporary Services Not Available");
                return;
            }

            // Each mode's radio button is hidden when its flag is 0.
            if (objPref.prefs.getInt(SenderPrefs.impsStatusKey, 0) == 0) {
                rb_imps.setVisibility(View.GONE);
            } else {
                rb_imps.setVisibility(View.VISIBLE);
            }
            if (objPref.prefs.getInt(SenderPrefs.neftStatusKey, 0) == 0) {
                rb_neft.setVisibility(View.GONE);
            } else {
                rb_neft.setVisibility(View.VISIBLE);
            }

            // Default selection: with NEFT 0 and IMPS 1, IMPS is checked; with NEFT 1 and IMPS 0,
            // NEFT is checked; with both at 1, IMPS is checked.
            if (objPref.prefs.getInt(SenderPrefs.neftStatusKey, 0) == 0) {
                rb_imps.setChecked(true);
            } else if (objPref.prefs.getInt(SenderPrefs.impsStatusKey, 0) == 0) {
                rb_neft.setChecked(true);
            } else {
                rb_imps.setChecked(true);
            }

            // An out-of-range position throws here. The catch below then shows the common error
            // and the sheet is never shown.
            selectedBeneficiary = beneficiaries.get(position);
            recepient_name.setText(selectedBeneficiary.recipientNameValue + " - " + selectedBeneficiary.mobileNumber);
            recepient_acno.setText(selectedBeneficiary.bankNameValue + " - " + selectedBeneficiary.accountNo);

            // Send and cancel use click action codes 1 and 2, and those actions read the fields
            // set above.
            btnsend.setOnClickListener(new NPPMTSendClickListener(NPPMTSend.this, 1));
            btncancel.setOnClickListener(new NPPMTSendClickListener(NPPMTSend.this, 2));
            bottomSheetDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
            NPPBasePage.showErrorDialog(NPPMTSend.this, getResources().getString(StringIds.common_error));
        }
    }

    @Override
    public void onListUpdated(ArrayList list) {
        NPPBasePage.showSuccessDialog(NPPMTSend.this, "Beneficiary Added Successfully");

        if (list.size() <= 0) {
            nofound.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        } else {
            beneficiaries.clear();
            beneficiaries.addAll(list);

            // Update RecyclerView in-place — no page navigation
            com.solritra.nppmoneytransfer.adapter.NppRecipientAdapter adapter = recyclerAdapter;
            adapter.items.clear();
            adapter.notifyDataSetChanged();
            com.solritra.nppmoneytransfer.adapter.NppRecipientAdapter adapter1 = recyclerAdapter;
            adapter1.items.addAll(beneficiaries);
            adapter1.notifyDataSetChanged();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Check if the event is a touch down event
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Get the view that is being touched
            View view = getCurrentFocus();
            if (view instanceof EditText) {
                // Get the rectangle of the current EditText
                Rect outRect = new Rect();
                view.getGlobalVisibleRect(outRect);
                // If the touch event is outside the EditText, hide the keyboard
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    view.clearFocus();
                    // Hide the keyboard
                    LocationPermissionActivity.hideKeyboard(this);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every OK result first clears capturedData. The capture branches below then refill it.
        if (resultCode == RESULT_OK) {
            capturedData = "";
            // Reload the sender's beneficiaries
            if (requestCode == AppState.maxRetries) {
                beneficiaries.clear();
                requestCustomerLogin(getSenderMobile.getText().toString());
                return;
            }
        }

        // Device discovery result: when the RD service is ready, it builds PidOptions and launches
        // the capture activity in selectedRDPackage.
        if (requestCode == serviceDiscoveryRequestCode) {
            if (resultCode == RESULT_OK) {
                // Interpret Device Info obtained
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle == null)
                        return;

                    Log.i("", "onRDServiceInfoResponse: Device Info: \n" +
                            "Device = " + bundle.getString("DEVICE_INFO", "") + "\n" +
                            "RDService = " + bundle.getString("RD_SERVICE_INFO", ""));
                    String isRDReady = bundle.getString("RD_SERVICE_INFO", "");
                    if (isRDReady != null) {
                        // A service info string containing NOTREADY stops the flow with a device
                        // error.
                        if (isRDReady.contains("NOTREADY")) {
                            BasePage.showErrorDialog(DrawableIds.error, this, "YOUR DEVICE IS NOT CONNECTED.or Other error Display");
                            return;
                        }
                    }

                    isRDReady = bundle.getString("RD_SERVICE_INFO", "");

                    if (isRDReady == null || isRDReady.isEmpty()) {
                        BasePage.showErrorDialog(DrawableIds.error, this, "Other error Display");
                        return;
                    }
                    try {
                        Intent intent2 = new Intent(
                                "in.gov.uidai.rdservice.fp.CAPTURE");
                        intent2.setPackage(selectedRDPackage);

                        getPackageManager()
                                .queryIntentActivities(intent2,
                                        PackageManager.MATCH_DEFAULT_ONLY);
                        String customOption = "";
                        try {
                            String deviceInfo = bundle.getString("DEVICE_INFO", "");

                            // Extract the <additional_info> section for <CustOpts>
                            if (deviceInfo.contains("<additional_info>")) {
                                customOption = deviceInfo.substring(deviceInfo.indexOf("<additional_info>") + 17);
                                customOption = customOption.substring(0, customOption.indexOf("</additional_info>"));
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        // Wraps wadhValue and the extracted custom options into the PID_OPTIONS
                        // extra read by the capture activity.
                        String pidOptions = "<PidOptions ver=\"1.0\"><Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"50000\" wadh=\"" + wadhValue + "\" posh=\"UNKNOWN\" env=\"P\" /><CustOpts>" + customOption + "</CustOpts></PidOptions>";
                        try {

                            intent2.putExtra("PID_OPTIONS", pidOptions);
                            intent2.setPackage(selectedRDPackage);
                            startActivityForResult(intent2, fingerprintRequestCode);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            BasePage.showErrorDialog(DrawableIds.error, this, "Device not found");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } else {
                BasePage.showErrorDialog(DrawableIds.error, this, "Service Discovery Failed! , please try again");
            }
        } else if (requestCode == fingerprintRequestCode) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Bundle bundle1 = data.getExtras();
                    if (bundle1 == null)
                        return;

                    capturedData = bundle1.getString("PID_DATA", "");
                    if (capturedData.isEmpty()) {
                        BasePage.showErrorDialog(DrawableIds.error, this, "Empty data capture , please try again");
                        return;
                    }

                    Pair response = AgentResponse.parsePidData(capturedData);
                    if (response != null) {
                        String responseCode = (String) response.first;
                        String errorMessage = (String) response.second;
                        if ("0".equals(responseCode)) {

                            // Location is fetched again if it is missing, because showProcessing
                            // sends the stored latitude and longitude with the PID.
                            if (AppPrefs.getLatitude().equals("") || AppPrefs.getLongitude().equals("")) {

                                fetchLastLocation();
                            }
                            byte[] encByteArray = null;
                            try {
                                encByteArray = capturedData.getBytes("UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            // NO_WRAP keeps the Base64 output on one line so it can sit inside the
                            // PID element. For example, "ab" encodes to "YWI=".
                            capturedData = Base64.encodeToString(encByteArray, Base64.NO_WRAP);
                            if (!capturedData.isEmpty()) {
                                if (fingerDoneIcon != null) {
                                    fingerDoneIcon.setVisibility(View.VISIBLE);
                                }
                            }

                        } else {
                            // On a non-zero code, both done icons are hidden and capturedData is
                            // cleared, so a failed capture cannot be submitted.
                            if (faceDoneIcon != null) {
                                faceDoneIcon.setVisibility(View.GONE);
                            }
                            if (fingerDoneIcon != null) {
                                fingerDoneIcon.setVisibility(View.GONE);
                            }
                            capturedData = "";
                            BasePage.showErrorDialog(DrawableIds.error, this, errorMessage);
                        }
                    } else {
                        if (faceDoneIcon != null) {
                            faceDoneIcon.setVisibility(View.GONE);
                        }
                        if (fingerDoneIcon != null) {
                            fingerDoneIcon.setVisibility(View.GONE);
                        }
                        capturedData = "";
                        BasePage.showErrorDialog(DrawableIds.error, this, "Failed to parse XML Data");
                    }

                }
            } else {
                BasePage.showErrorDialog(DrawableIds.error, this, "Fingerprint capture failed! , please try again");
            }
        } else if (requestCode == faceCaptureRequestCode) {
            if (resultCode == RESULT_OK) {

                if (data != null) {

                    Bundle bundle1 = data.getExtras();
                    if (bundle1 == null)
                        return;

                    capturedData = "";
                    capturedData = bundle1.getString("response", "");
                    if (capturedData.isEmpty()) {
                        BasePage.showErrorDialog(DrawableIds.error, this, "Empty data capture , please try again");
                        return;
                    }

                    Pair response = AgentResponse.parsePidData(capturedData);
                    if (response != null) {
                        String responseCode = (String) response.first;
                        String errorMessage = (String) response.second;
                        if ("0".equals(responseCode)) {

                            if (AppPrefs.getLatitude().isEmpty() || AppPrefs.getLongitude().isEmpty()) {

                                fetchLastLocation();
                            }
                            byte[] encByteArray = null;
                            try {
                                encByteArray = capturedData.getBytes("UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            capturedData = Base64.encodeToString(encByteArray, Base64.NO_WRAP);
                            faceDoneIcon.setVisibility(View.VISIBLE);

                        } else {
                            capturedData = "";
                            BasePage.showErrorDialog(DrawableIds.error, this, errorMessage);
                        }
                    } else {
                        capturedData = "";
                        BasePage.showErrorDialog(DrawableIds.error, this, "Failed to parse XML Data");
                    }

                }

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the sender lookup screen. The beneficiary list and the sheets are set up later by
        // the response handlers and callbacks.
        setContentView(LayoutRes.npp_mt_sendmoney);
        SystemUtils.configureStatusBar(NPPMTSend.this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        LinearLayout ll_default_tool;
        ll_default_tool = (LinearLayout) findViewById(ViewIds.ll_default_tool);
        TextView hometitle = (TextView) findViewById(ViewIds.hometitle);
        ImageView btn_Back = (ImageView) findViewById(ViewIds.back);
        hometitle.setText("" + AppState.defaultString);
        ll_default_tool.setVisibility(View.GONE);
        // The back button uses click action code 7.
        btn_Back.setOnClickListener(new NPPMTSendClickListener(NPPMTSend.this, 7));

        submit = findViewById(IdRes.btnSubmit);
        getSenderMobile = findViewById(IdRes.senderMob);
        llsendNumber = findViewById(IdRes.senderInputLayout);
        llVerifysender = findViewById(IdRes.senderDetailLayout);
        swipeRefreshLayout = findViewById(IdRes.swipe_refresh_layout_recycler_view); // Swipe refresh layout for pull-to-refresh

        sp_bank = findViewById(IdRes.Sp_Banklist);
        // The bank spinner is hidden from the start, but it still gets a TransferModeListener
        // below.
        sp_bank.setVisibility(View.GONE);
        new ArrayList<>();
        addBen = findViewById(IdRes.btn_add);

        txtSenderName = findViewById(IdRes.sender_name);
        txtSenderMobile = findViewById(IdRes.sender_mobile);
        txtRemSenLimit = findViewById(IdRes.sender_limit);
        nofound = findViewById(IdRes.nofound);
        edSMSPin = findViewById(IdRes.senderOTP);


        txtResendOTP = findViewById(IdRes.resendOTPTxt);
        objBse = new BasePage();
        objPref = new SenderPrefs(this);
        beneficiaries = new ArrayList<>();
        nppobjBase = new NPPBasePage();
        arrState = new ArrayList<>();
        int s = AppDatabaseHelper.DEFAULT_ZERO;

        // Loads the state list that the registration dialog later uses for its spinner.
        arrState = BasePage.getStates(NPPMTSend.this);


        permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        // Location is asked for only when any stored latitude, longitude or accuracy value is
        // empty. Permission is requested first if it has not been granted.
        if (AppPrefs.getLongitude().isEmpty() || AppPrefs.getLatitude().isEmpty() || AppPrefs.getAccuracy().isEmpty()) {
            if (!BasePage.hasPermissions(this, this.permissions)) {
                ActivityCompat.requestPermissions(NPPMTSend.this, permissions, locationPermissionRequestCode);
            } else {
                fetchLastLocation();
            }
        }


        sp_bank.setOnItemSelectedListener(new TransferModeListener(NPPMTSend.this, 1));
        // Add beneficiary, submit and resend OTP use click action codes 12, 13 and 14.
        addBen.setOnClickListener(new NPPMTSendClickListener(NPPMTSend.this, 12));

        submit.setOnClickListener(new NPPMTSendClickListener(NPPMTSend.this, 13));

        txtResendOTP.setOnClickListener(new NPPMTSendClickListener(NPPMTSend.this, 14));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 101 leads to the camera. On TIRAMISU and newer, only the first grant result
        // counts. On older versions the second result must exist, because both storage and camera
        // must be granted.
        if (requestCode == 101) {

            if (grantResults.length > 0) {
                boolean CameraPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean StoragePermission;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    StoragePermission = CameraPermission;
                } else {
                    StoragePermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                }
                // Location is read from the same first grant result as the camera.
                boolean LocationPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;


                int SDK_INT = Build.VERSION.SDK_INT;
                int REQUEST = cameraRequestCode;
                if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (CameraPermission) {
                        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), String.valueOf(System.currentTimeMillis()) + ".jpg");
                        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(cameraIntent, REQUEST);


                    } else {
                        Toast.makeText(this, "Please Enable Storage Permissions", Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (CameraPermission && StoragePermission && LocationPermission) {
                        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), String.valueOf(System.currentTimeMillis()) + ".jpg");

                        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(cameraIntent, REQUEST);
                    } else {
                        Toast.makeText(this, "Please Enable Storage Permissions", Toast.LENGTH_LONG).show();
                    }
                }
            }
        } else if (requestCode == locationPermissionRequestCode) {
            // Called whatever the user chose, because fetchLastLocation checks both location
            // permissions itself and does nothing without them.
            fetchLastLocation();
        }
    }

    /**
     * Saves the last known location of the best coarse, no-cost provider into AppPrefs as strings.
     * Both fine and coarse permissions must be granted.
     */
    public void fetchLastLocation() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager locationManager;
            locationManager = (LocationManager) NPPMTSend.this.getSystemService(LOCATION_SERVICE);
            Criteria criteria = new Criteria();

            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            criteria.setCostAllowed(false);
            // Passing false lets a disabled provider be chosen, and its last known location may
            // then be null, which leads to the toast below.
            String providerName = locationManager.getBestProvider(criteria, false);
            Location myLocation = locationManager.getLastKnownLocation(providerName);
            if (myLocation != null) {

                AppPrefs.setLongitude("" + myLocation.getLongitude());
                AppPrefs.setLatitude("" + myLocation.getLatitude());
                AppPrefs.setAccuracy("" + myLocation.getAccuracy());

            } else {
                Toast.makeText(this, "Location not fetched, try again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds and posts the eKYC request. capturedData must already hold the Base64 PID from a
     * successful capture, and i is sent as the KYC type.
     */
    public void showProcessing(int i, String aadharNo, String mobile) {

        StringBuilder XtmlCode = new StringBuilder();
        XtmlCode.append("<MRREQ>");
        XtmlCode.append("<REQTYPE>").append("NCEKYC").append("</REQTYPE>");
        // Agent credentials come from AppPrefs and are trimmed. The customer mobile number and
        // Aadhaar number are inserted as given.
        XtmlCode.append("<MOBILENO>").append(AppPrefs.getMobno().trim()).append("</MOBILENO>");
        XtmlCode.append("<SMSPWD>").append(AppPrefs.getSmsPwd().trim()).append("</SMSPWD>");
        XtmlCode.append("<CUSTOMERNO>").append(mobile).append("</CUSTOMERNO>");
        XtmlCode.append("<ADRNO>").append(aadharNo).append("</ADRNO>");
        XtmlCode.append("<PID>").append(capturedData).append("</PID>");
        XtmlCode.append("<KYCTYP>").append(i).append("</KYCTYP>");
        XtmlCode.append("<LT>").append(AppPrefs.getLatitude()).append("</LT>");
        XtmlCode.append("<LG>").append(AppPrefs.getLongitude()).append("</LG>");
        XtmlCode.append("<GAC>").append(AppPrefs.getAccuracy()).append("</GAC>");
        XtmlCode.append("<BNKPP></BNKPP>");
        XtmlCode.append("</MRREQ>");

        String senvelope = BasePage.buildSoapEnvelope(XtmlCode.toString(), "NPP_CustomerEKYC");

        BasePage.showProgressDialog(this);
        // Uses the shared OkHttp client. The reply goes to MoneySendResponseListener mode 0 along
        // with the customer mobile number.
        androidx.navigation.RequestHelper.withEnvelope(senvelope,
                AndroidNetworking.post(PaymentResponse.baseUrl.concat("DMRService.asmx"))
                        .setOkHttpClient(AppController.httpClient)
                        .setContentType("application/soap+xml"), "NPP_CustomerEKYC")
                .setPriority(Priority.HIGH)
                .build().getAsString(new MoneySendResponseListener(NPPMTSend.this, mobile, 0));
    }

    /**
     * Builds a non-cancelable OTP sheet with the given text prefilled. Cancel, submit and resend
     * use click action codes 3, 4 and 5.
     */
    public void showBenOtpDialog(String verifiedMsg) {
        try {
            otpDialog = new BottomSheetDialog(this);
            otpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            otpDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


            // Include dialog.xml file
            otpDialog.setContentView(LayoutRes.npp_db_otp_custom_layout);
            otpDialog.setCancelable(false);

            Button btncancel = otpDialog.findViewById(IdRes.bottomDialog_cancel);
            Button btnsubmit = otpDialog.findViewById(IdRes.bottomDialog_submit);
            edt_benOTP = otpDialog.findViewById(IdRes.benOTP);
            txt_reSendOTP = otpDialog.findViewById(IdRes.resendDBOTPTxt);
            edt_benOTP.setText(verifiedMsg);

            // Set click listener for submit button
            btncancel.setOnClickListener(new NPPMTSendClickListener(NPPMTSend.this, 3));
            btnsubmit.setOnClickListener(new NPPMTSendClickListener(NPPMTSend.this, 4));
            txt_reSendOTP.setOnClickListener(new NPPMTSendClickListener(NPPMTSend.this, 5));
        } catch (Exception ex) {
            ex.printStackTrace();
            BasePage.dismissProgressDialog();
            NPPBasePage.showErrorDialog(NPPMTSend.this, getResources().getString(StringIds.common_error));
        }
        // Show dialog on screen
        otpDialog.show();
    }

    /**
     * Builds the sender registration sheet, prefilled from the mobile number and the agent's
     * stored firm city, state and pincode.
     */
    public void showRegistrationDialog(String mobile) {
        try {
            registrationDialog = new BottomSheetDialog(this);

            // Include dialog.xml file
            registrationDialog.setContentView(LayoutRes.npp_registration_custom_layout);
            registrationDialog.setCancelable(false);

            Button btncancel = registrationDialog.findViewById(IdRes.bottomDialog_cancel);
            Button btnsubmit = registrationDialog.findViewById(IdRes.bottomDialog_register);
            edt_mobilenumber = registrationDialog.findViewById(IdRes.SenderMob);
            edt_firstname = registrationDialog.findViewById(IdRes.SenderFName);
            edt_lastname = registrationDialog.findViewById(IdRes.SenderLName);
            edt_add1 = registrationDialog.findViewById(IdRes.SenderAddr1);
            edt_add2 = registrationDialog.findViewById(IdRes.SenderAddr2);
            edt_add3 = registrationDialog.findViewById(IdRes.SenderAddr3);
            edt_pincode = registrationDialog.findViewById(IdRes.SenderPincode);
            edt_city = registrationDialog.findViewById(IdRes.SenderCity);
            stateSpinner = registrationDialog.findViewById(IdRes.senderState);
            edt_mobilenumber.setText(mobile);
            // Set adapter to spinner for simple text array
            BaseAdapter txtAdpt = new SimpleTextArrayAdapter(this, LayoutIds.listview_raw, arrState);
            txtAdpt.notifyDataSetChanged();
            stateSpinner.setAdapter(txtAdpt);
            boolean setEdt = false;
            // Selects the first state whose count equals the stored state and puts its name in the
            // third address line. For example, with a stored state of 12, the first entry with
            // count 12 is selected and the loop stops.
            for (int i = 0; i < arrState.size(); i++) {
                if (arrState.get(i).count == AppPrefs.getState()) {
                    edt_add3.setText(arrState.get(i).message);
                    stateSpinner.setSelection(i);
                    setEdt = true;
                }
                if (setEdt) {
                    break;
                }

            }
            edt_add1.setText(AppPrefs.getFirmCity());
            edt_add2.setText(AppPrefs.getFirmCity());
            edt_city.setText(AppPrefs.getFirmCity());
            SharedPreferences prefs = AppPrefs.prefs;
            // The pincode is read straight from the shared preferences, or left empty when those
            // preferences are null.
            edt_pincode.setText(prefs != null ? prefs.getString("pincode", "") : "");
            // Set click listener for submit button
            btnsubmit.setOnClickListener(new NPPMTSendClickListener(NPPMTSend.this, 15));

            btncancel.setOnClickListener(new NPPMTSendClickListener(NPPMTSend.this, 0));
            // Show dialog on screen
            registrationDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Looks up the sender by mobile number with an NCSL request. MoneySendResponseListener mode 1
     * handles the reply, which is where the sender details and beneficiaries are filled in.
     */
    public void requestCustomerLogin(String mobile) {
        BasePage.showProgressDialog(NPPMTSend.this);

        String XtmlRequest = com.google.mlkit.vision.common.internal.RequestXmlBuilder.buildPaymentRequest("NCSL", mobile);

        String senvelope = BasePage.buildSoapEnvelope(XtmlRequest, "NPP_CustomerLogin");

        androidx.navigation.RequestHelper.withEnvelope(senvelope,
                androidx.navigation.RequestHelper.soapPost(PaymentResponse.baseUrl, "DMRService.asmx", "application/soap+xml"),
                "NPP_CustomerLogin")
                .setPriority(Priority.HIGH)
                .build().getAsString(new MoneySendResponseListener(NPPMTSend.this, mobile, 1));
    }
}
