/*
 * Handles clicks on the money-transfer send screen, choosing what to do from an integer action
 * fixed when the listener is built. Every branch reads or changes views, dialogs, preferences and
 * state fields on the DMRCMNBMTSend activity it holds. Several actions check form input, then
 * build an MRREQ XML request from AppPrefs credentials, location and the bank partner code. The
 * request is wrapped with BasePage.buildSoapEnvelope, posted to AppService.asmx under a tag, and
 * the string response goes to a callback object. Other actions only reset inputs, dismiss dialogs
 * or start external capture apps whose results return to the activity. The transfer action either
 * asks the server for the charge, or splits the amount into rows in a confirmation dialog whose
 * buttons get new instances of this listener.
 */
package com.solritra.dmrcmnmoneytransfer;

import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AppState;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.BeansLib.StatusMessage;
import com.norvalia.apiInterceptor.RequestInterceptor;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.elreto.ApiResponseHandler;
import com.elreto.ResponseHandler;
import com.solritra.dmrcmnmoneytransfer.Beans.BeneficiaryBean;
import com.solritra.dmrcmnmoneytransfer.Beans.RecipientDetails;
import com.solritra.dmrcmnmoneytransfer.adapter.RecipientAdapter;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * A single class serves many buttons: each button gets its own instance with a different action
 * code, and onClick switches on that code.
 */
public final class DMRCMNSendClickListener implements View.OnClickListener {
    /**
     * Picks the onClick branch. Codes 0 to 16 have their own cases, and any other value falls to
     * the default branch, which resends the sender OTP.
     */
    public final int action;
    /**
     * Holds all the views, dialogs and state this listener touches. The listener itself keeps
     * nothing beyond these two fields.
     */
    public final DMRCMNBMTSend activity;

    public DMRCMNSendClickListener(DMRCMNBMTSend actPage, int i) {
        this.action = i;
        this.activity = actPage;
    }

    // Checks the sender first, or submits the sender OTP once one was requested.
    private void onSenderProceed(View v) {
        // The local copy shadows the field, so every later reference in this method uses the same
        // screen.
        DMRCMNBMTSend activity = this.activity;
        String senderMobile = activity.mobInput.getText().toString();
        if (senderMobile.isEmpty()) {
            DMRCMNBasePage.showErrorDialog(activity, "Kindly Provide Sender Mobile No.");
            return;
        }
        // pending_count picks the step. At 0 the customer login request goes out, at 2 the OTP is
        // submitted, and any other value (for example 1) makes the click do nothing.
        int step = activity.pending_count;
        if (step == 0) {
            DMRCMNBMTSend.sendCustomerLoginRequest(activity, senderMobile);
            return;
        }
        if (step == 2) {
            // The OTP field must be non-blank before the DMRSCO request is built. Otherwise an
            // error dialog is shown and nothing is sent.
            if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.isBlank(activity.senderOtp)) {
                DMRCMNBasePage.showErrorDialog(activity, "Kindly Provide OTP");
                return;
            }
            // The sender mobile is read again from mobInput rather than from saved preferences, so
            // it reflects whatever the field holds now.
            String cmxmlData = "<MRREQ><REQTYPE>DMRSCO</REQTYPE><MOBILENO>" + AppPrefs.getMobno() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd() + "</SMSPWD><CM>" + activity.mobInput.getText().toString() + "</CM><OTP>" + activity.senderOtp.getText().toString() + "</OTP><SPTP>" + AppState.emptyString + "</SPTP><LT>" + AppPrefs.getLatitude() + "</LT><LG>" + AppPrefs.getLongitude() + "</LG><GAC>" + AppPrefs.getAccuracy() + "</GAC><BNKPP>" + DMRCMNBMTSend.bankPartnerCode + "</BNKPP></MRREQ>";
            // The response goes to ResponseHandler with code 18. Unlike most other branches, no
            // progress dialog is shown before this post.
            androidx.navigation.RequestHelper.withEnvelope(BasePage.buildSoapEnvelope(cmxmlData, "DMRCMN_SubmitCOTP"), androidx.navigation.RequestHelper.soapPost(com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl, "AppService.asmx", "application/soap+xml"), "DMRCMN_SubmitCOTP").setPriority(Priority.HIGH).build().getAsString(new ResponseHandler(this, 18));
        }
    }

    @Override
    public final void onClick(View v) {
        DMRCMNBMTSend activity = this.activity;
        switch (this.action) {
            case 0:
                // Both status flags read 0 when they are not stored, so the transfer is refused
                // unless at least one of NEFT or IMPS is saved as nonzero.
                if (activity.senderPreferences.prefs.getInt(SenderPreferences.NEFT_STATUS_KEY, 0) == 0 && activity.senderPreferences.prefs.getInt(SenderPreferences.IMPS_STATUS_KEY, 0) == 0) {
                    DMRCMNBasePage.showErrorDialog(activity, "Temporary Services Not Available");
                    return;
                }
                // Amount and pin are trimmed, so text made only of spaces counts as empty.
                String strAmount = activity.sendAmountInput.getText().toString().trim();
                String strSmsPin = activity.smsPinInput.getText().toString().trim();
                if (strAmount.isEmpty()) {
                    DMRCMNBasePage.showErrorDialog(activity, "Kindly Enter Amount");
                    return;
                } else if (!strSmsPin.equals(AppPrefs.getSmsPwd())) {
                    DMRCMNBasePage.showErrorDialog(activity, "Kindly Check SMS Pin");
                    return;
                } else {
                    // An unchecked IMPS radio means NEFT. The mode code sent to the server is 1
                    // for IMPS and 2 for NEFT.
                    final String mode = activity.radioIMPS.isChecked() ? "IMPS" : "NEFT";
                    final int modeType = mode.equals("IMPS") ? 1 : 2;
                    // Unless AppState.emptyString holds "2", the charge is fetched from the server
                    // and the method returns here. Only when it equals "2" is the split dialog
                    // built locally below.
                    if (!AppState.emptyString.equals("2")) {
                        try {
                            // The progress dialog opens before the request. The catch below closes
                            // it only when building or posting throws at once.
                            BasePage.showProgressDialog(activity);
                            String mobileNo = AppPrefs.getMobno();
                            String password = AppPrefs.getSmsPwd();
                            // The sender number here comes from saved preferences
                            // (SENDER_MOB_NO_KEY, default empty), not from mobInput.
                            String senderMobile = activity.senderPreferences.prefs.getString(SenderPreferences.SENDER_MOB_NO_KEY, "");
                            String cmxmlData = BasePage.buildSoapEnvelope("<MRREQ><REQTYPE>DMRGTC</REQTYPE><MOBILENO>" + mobileNo + "</MOBILENO><SMSPWD>" + password + "</SMSPWD><CM>" + senderMobile + "</CM><RNO>" + activity.recipientDetails.recipientNo + "</RNO><AMT>" + strAmount + "</AMT><MODE>" + modeType + "</MODE><SPTP>" + AppState.emptyString + "</SPTP><LT>" + AppPrefs.getLatitude() + "</LT><LG>" + AppPrefs.getLongitude() + "</LG><GAC>" + AppPrefs.getAccuracy() + "</GAC><BNKPP>" + DMRCMNBMTSend.bankPartnerCode + "</BNKPP></MRREQ>", "DMRCMN_GetTransactionCharge");
                            // The callback gets the activity, the mode code and the raw amount
                            // text.
                            AndroidNetworking.post(com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl.concat("AppService.asmx")).setContentType("application/soap+xml").addByteBody(cmxmlData.getBytes()).setTag("DMRCMN_GetTransactionCharge").setPriority(Priority.HIGH).build().getAsString(new androidx.core.content.res.d(activity, modeType, strAmount, 4));
                            return;
                        } catch (Exception e2) {
                            BasePage.dismissProgressDialog();
                            e2.printStackTrace();
                            return;
                        }
                    }
                    RecipientDetails recipient = activity.recipientDetails;
                    String receiverName = recipient.recipientName;
                    String bankName = recipient.bankName;
                    String receiverNo = recipient.accountNumber;
                    String recipientMobile = recipient.mobileNumber;
                    // otp_pin is copied into the commissionAmount field of every split row built
                    // below.
                    String pendingOtp = activity.otp_pin;
                    int i = 0;
                    try {
                        // Selection and send flag are reset and the shared list is cleared, so
                        // each click rebuilds the rows from scratch. The adapter set below keeps
                        // this same list object.
                        activity.selectedPosition = 0;
                        activity.sendFlag = "0";
                        ArrayList pendingBeneficiaries = activity.pendingBeneficiaries;
                        pendingBeneficiaries.clear();
                        // A new dialog is made on each click. It cannot be cancelled, so only its
                        // buttons close it.
                        activity.transactionConfirmDialog = new Dialog(activity);
                        activity.transactionConfirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        activity.transactionConfirmDialog.setContentView(R.layout.dmrcmn_split_trnconf_dialog);
                        activity.transactionConfirmDialog.setCancelable(false);
                        Button submitButton = (Button) activity.transactionConfirmDialog.findViewById(R.id.btnSubmit);
                        Button cancleButton = (Button) activity.transactionConfirmDialog.findViewById(R.id.btn_cancel);
                        RecyclerView resRecycler = (RecyclerView) activity.transactionConfirmDialog.findViewById(R.id.rvlist_sendotp);
                        TextView txtName = (TextView) activity.transactionConfirmDialog.findViewById(R.id.text_name);
                        TextView txtContact = (TextView) activity.transactionConfirmDialog.findViewById(R.id.txt_mobileno);
                        TextView txtHeaderMode = (TextView) activity.transactionConfirmDialog.findViewById(R.id.txt_mode);
                        TextView txtAccNo = (TextView) activity.transactionConfirmDialog.findViewById(R.id.txt_accno);
                        TextView txtHeaderBank = (TextView) activity.transactionConfirmDialog.findViewById(R.id.txt_bank);
                        txtName.setText(": " + receiverName);
                        txtHeaderBank.setText(": " + bankName);
                        txtAccNo.setText(": " + receiverNo);
                        txtContact.setText(": " + recipientMobile);
                        txtHeaderMode.setText(": " + mode);
                        // commissionAmount holds the entered amount, parsed as a double. It is
                        // used as the working total for the split.
                        activity.commissionAmount = Double.parseDouble(strAmount);
                        // The limit for one row is sendAmount for IMPS and feeAmount for NEFT.
                        if (mode.equals("IMPS")) {
                            activity.totalAmount = activity.sendAmount;
                        } else {
                            activity.totalAmount = activity.feeAmount;
                        }
                        double pendingAmt = activity.commissionAmount;
                        // Split the amount into rows of at most the per-mode limit.
                        if (activity.commissionAmount >= activity.totalAmount) {
                            // Example: amount 12000 with limit 5000 gives noOfSplits 2. Two rows
                            // of 5000 are added and pendingAmt falls to 2000.
                            int noOfSplits = (int) (activity.commissionAmount / activity.totalAmount);
                            while (i < noOfSplits) {
                                pendingAmt -= activity.totalAmount;
                                BeneficiaryBean beneficiaryBean = new BeneficiaryBean();
                                beneficiaryBean.amount = activity.totalAmount;
                                beneficiaryBean.commissionAmount = pendingOtp;
                                beneficiaryBean.refreshFlag = false;
                                beneficiaryBean.checkedFlag = false;
                                beneficiaryBean.transStatus = "";
                                pendingBeneficiaries.add(beneficiaryBean);
                                i++;
                            }
                            // A remainder row is added only when something is left. For 12000 a
                            // third row of 2000 is added; for exactly 10000 the remainder is 0.0
                            // and there are only two rows.
                            if (!(pendingAmt == 0.0d)) {
                                BeneficiaryBean beneficiaryBean2 = new BeneficiaryBean();
                                beneficiaryBean2.amount = pendingAmt;
                                beneficiaryBean2.commissionAmount = pendingOtp;
                                beneficiaryBean2.refreshFlag = false;
                                beneficiaryBean2.checkedFlag = false;
                                beneficiaryBean2.transStatus = "";
                                pendingBeneficiaries.add(beneficiaryBean2);
                            }
                        } else {
                            // Below the limit there is one row holding the whole amount, and
                            // commissionAmount drops to zero. Example: 3000 with limit 5000 gives
                            // one row of 3000.
                            activity.commissionAmount -= pendingAmt;
                            BeneficiaryBean beneficiaryBean3 = new BeneficiaryBean();
                            beneficiaryBean3.amount = pendingAmt;
                            beneficiaryBean3.commissionAmount = pendingOtp;
                            beneficiaryBean3.refreshFlag = false;
                            beneficiaryBean3.checkedFlag = false;
                            beneficiaryBean3.transStatus = "";
                            pendingBeneficiaries.add(beneficiaryBean3);
                        }
                        int splitRowLayout = R.layout.dmrcmn_split_row;
                        RecipientAdapter splitAdapter = new RecipientAdapter();
                        splitAdapter.selectedPosition = 0;
                        new BasePage();
                        // The adapter shows the same list the split filled, one dmrcmn_split_row
                        // per row, with the first row selected.
                        splitAdapter.beneficiaries = pendingBeneficiaries;
                        splitAdapter.context = activity;
                        splitAdapter.selectedPosition = 0;
                        splitAdapter.itemLayoutId = splitRowLayout;
                        activity.recipientAdapter = splitAdapter;
                        resRecycler.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(activity));
                        resRecycler.setItemAnimator(new DefaultItemAnimator());
                        resRecycler.setAdapter(activity.recipientAdapter);
                        // Row actions go to SendActionHolder, which gets the mode code, the amount
                        // text and the cancel button.
                        activity.recipientAdapter.listener = new SendActionHolder(activity, modeType, strAmount, cancleButton);
                        // Submit gets action 13, which only dismisses the dialog. Cancel gets
                        // action 15, which also clears the amount and pin fields.
                        submitButton.setOnClickListener(new DMRCMNSendClickListener(activity, 13));
                        cancleButton.setVisibility(View.VISIBLE);
                        cancleButton.setOnClickListener(new DMRCMNSendClickListener(activity, 15));
                        activity.transactionConfirmDialog.show();
                        return;
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                        String strErrorCode = activity.getResources().getString(com.example.commonutils.R.string.error_occured);
                        BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, activity, strErrorCode);
                        return;
                    }
                }
            case 1:
                // Case 0 reads recipientDetails, so a recipient has to be set again after this
                // reset before another transfer. IMPS is checked again as the default mode.
                activity.recipientDetails = null;
                activity.sendAmountInput.setText("");
                activity.smsPinInput.setText("");
                activity.recipientNameText.setText("");
                activity.recipientAccountText.setText("");
                activity.radioIMPS.setChecked(true);
                activity.sendDetailCustomDialog.dismiss();
                return;
            case 2:
                // The resend control is enabled again, so the beneficiary OTP can be requested
                // anew after the sheet closes.
                activity.benOTP.setText("");
                activity.resendDBOTPTxt.setEnabled(true);
                activity.bottomSheetDialog.dismiss();
                return;
            case 3:
                String enteredOtp = activity.benOTP.getText().toString();
                // An empty OTP is rejected before any progress dialog or request.
                if (enteredOtp.isEmpty() || enteredOtp.equals("")) {
                    DMRCMNBasePage.showErrorDialog(activity, "Kindly Enter OTP");
                    return;
                }
                BasePage.showProgressDialog(activity);
                String cmxmlData3;
                String otpTag;
                // dialogState 1 submits the sender OTP (DMRSCO with the mobInput number). Any
                // other value submits the beneficiary OTP (DMRSDBO with the saved sender and
                // customerNumber as RNO).
                if (activity.dialogState == 1) {
                    cmxmlData3 = "<MRREQ><REQTYPE>DMRSCO</REQTYPE><MOBILENO>" + AppPrefs.getMobno() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd() + "</SMSPWD><CM>" + activity.mobInput.getText().toString() + "</CM><OTP>" + enteredOtp + "</OTP><LT>" + AppPrefs.getLatitude() + "</LT><LG>" + AppPrefs.getLongitude() + "</LG><GAC>" + AppPrefs.getAccuracy() + "</GAC><SPTP>" + AppState.emptyString + "</SPTP><BNKPP>" + DMRCMNBMTSend.bankPartnerCode + "</BNKPP></MRREQ>";
                    otpTag = "DMRCMN_SubmitCOTP";
                } else {
                    cmxmlData3 = "<MRREQ><REQTYPE>DMRSDBO</REQTYPE><MOBILENO>" + AppPrefs.getMobno() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd() + "</SMSPWD><CM>" + activity.senderPreferences.prefs.getString(SenderPreferences.SENDER_MOB_NO_KEY, "") + "</CM><RNO>" + activity.customerNumber + "</RNO><OTP>" + enteredOtp + "</OTP><SPTP>" + AppState.emptyString + "</SPTP><BNKPP>" + DMRCMNBMTSend.bankPartnerCode + "</BNKPP></MRREQ>";
                    otpTag = "DMRCMN_SubmitDBOTP";
                }
                // Both OTP requests share one callback, ApiResponseHandler with code 23, and are
                // told apart by the tag.
                androidx.navigation.RequestHelper.withEnvelope(BasePage.buildSoapEnvelope(cmxmlData3, otpTag), androidx.navigation.RequestHelper.soapPost(com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl, "AppService.asmx", "application/soap+xml"), otpTag).setPriority(Priority.HIGH).build().getAsString(new ApiResponseHandler(this, 23));
                return;
            case 4:
                BasePage.showProgressDialog(activity);
                String cmxmlData5 = "";
                String reqType = "";
                // This is the resend pair of case 3 and follows the same dialogState rule. It
                // sends DMRCO for the sender, or DMRDBO for the beneficiary with customerNumber.
                if (activity.dialogState == 1) {
                    cmxmlData5 = "<MRREQ><REQTYPE>DMRCO</REQTYPE><MOBILENO>" + AppPrefs.getMobno() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd() + "</SMSPWD><CM>" + activity.mobInput.getText().toString() + "</CM><SPTP>" + AppState.emptyString + "</SPTP><LT>" + AppPrefs.getLatitude() + "</LT><LG>" + AppPrefs.getLongitude() + "</LG><GAC>" + AppPrefs.getAccuracy() + "</GAC><BNKPP>" + DMRCMNBMTSend.bankPartnerCode + "</BNKPP></MRREQ>";
                    reqType = "DMRCMN_ResendCOTP";
                } else {
                    cmxmlData5 = "<MRREQ><REQTYPE>DMRDBO</REQTYPE><MOBILENO>" + AppPrefs.getMobno() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd() + "</SMSPWD><CM>" + activity.senderPreferences.prefs.getString(SenderPreferences.SENDER_MOB_NO_KEY, "") + "</CM><RNO>" + activity.customerNumber + "</RNO><SPTP>" + AppState.emptyString + "</SPTP><BNKPP>" + DMRCMNBMTSend.bankPartnerCode + "</BNKPP></MRREQ>";
                    reqType = "DMRCMN_ResendDBOTP";
                }
                String cmxmlData6 = BasePage.buildSoapEnvelope(cmxmlData5, reqType);
                // The request is posted through DMRCMNBMTSend.postSoapRequest instead of being
                // built inline like the submit branches.
                DMRCMNBMTSend.postSoapRequest(activity, cmxmlData6, reqType);
                return;
            case 5:
                // When DMRCMNBMTSend.one is 3, only a toast is shown and no capture starts.
                if (DMRCMNBMTSend.one == 3) {
                    Toast.makeText(activity, "Face KYC Not Available in NSDL", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Old capture marks and pid_data are cleared first, so case 7 cannot send data
                // from an earlier capture.
                activity.fingerDoneIV.setVisibility(View.GONE);
                activity.faceDoneIV.setVisibility(View.GONE);
                activity.pid_data = "";
                Intent intent = new Intent("in.gov.uidai.rdservice.face.CAPTURE");
                intent.setPackage("in.gov.uidai.facerd");
                long seed = System.nanoTime();
                Random rand = new Random(seed);
                // nextInt(90000000) gives 0 to 89999999, and adding 10000000 gives a value from
                // 10000000 to 99999999, always eight digits. For example a draw of 5 gives
                // 10000005.
                int otp = rand.nextInt(90000000) + 10000000;
                String stringOtp = Integer.toString(otp);
                try {
                    // If the algorithm name is not supported, the checked exception is rethrown
                    // unchecked and leaves onClick.
                    MessageDigest md = MessageDigest.getInstance("SHA256");
                    byte[] digest = md.digest("1000PYNNN".getBytes());
                    Base64.encodeToString(digest, Base64.NO_WRAP);
                    // The PID options carry wadh from activity.Encoded_Key_one and the random
                    // number as txnId.
                    intent.putExtra("request", "<PidOptions ver=\"1.0\" env=\"P\"><Opts fCount=\"\" fType=\"\" iCount=\"\" iType=\"\" pCount=\"\" pType=\"\"\nformat=\"\" pidVer=\"2.0\" timeout=\"\" otp=\"\"\nwadh=\"" + activity.Encoded_Key_one + "\" posh=\"\" /><CustOpts><Param\nname=\"txnId\" value=\"" + stringOtp + "\"/><Param name=\"purpose\" value=\"auth\"/><Param name=\"language\"\nvalue=\"en\"/></CustOpts></PidOptions>");
                    // The chooser result comes back to the activity under request code
                    // activity.CAPTURE.
                    activity.startActivityForResult(Intent.createChooser(intent, "Select app for fingerprint capture"), activity.CAPTURE);
                    return;
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                }
            case 6:
                // Old capture marks and pid_data are cleared before a new device capture, as in
                // case 5.
                activity.fingerDoneIV.setVisibility(View.GONE);
                activity.faceDoneIV.setVisibility(View.GONE);
                activity.pid_data = "";
                // Spinner position 0 counts as no device chosen, so the user must pick a real
                // entry first.
                if (activity.serviceOptionSpinner.getSelectedItemPosition() == 0) {
                    DMRCMNBasePage.showErrorDialog(activity, "Please Select Device Type");
                    activity.serviceOptionSpinner.requestFocus();
                    return;
                }
                try {
                    Intent intent2 = new Intent("in.gov.uidai.rdservice.fp.INFO");
                    // The target package comes from activity.rdServicePackage. The result returns
                    // under activity.rdApplicationCode.
                    intent2.setPackage(activity.rdServicePackage);
                    activity.startActivityForResult(Intent.createChooser(intent2, "Select app for fingerprint capture"), activity.rdApplicationCode);
                    return;
                } catch (Exception e2) {
                    // Any exception while starting the chooser is only logged, and the click ends
                    // with no message.
                    e2.printStackTrace();
                    return;
                }
            case 7:
                final String aadharNumber = activity.et_aadhaar_no.getText().toString();
                final String customerNo = activity.aadhaarCusNo.getText().toString();
                // Both checks must pass: an Aadhaar number that is not blank, and pid_data filled
                // in by an earlier capture result.
                if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.isBlank(activity.et_aadhaar_no)) {
                    DMRCMNBasePage.showErrorDialog(activity, "Please Enter Valid Aadhaar No.");
                    activity.et_aadhaar_no.requestFocus();
                    return;
                } else if (activity.pid_data.isEmpty()) {
                    DMRCMNBasePage.showErrorDialog(activity, "Invalid Captured Data, Please Try Again");
                    return;
                } else {
                    String strKycStatus = activity.kycTypeSpinner.getSelectedItem().toString();
                    // The KYC type code is looked up in kycTypeMap by the spinner's displayed
                    // text, so the map keys must match the spinner entries exactly.
                    String kycType = (String) activity.kycTypeMap.get(strKycStatus);
                    String cmxmlData7 = "<MRREQ><REQTYPE>DMRKYC</REQTYPE><MOBILENO>" + AppPrefs.getMobno().trim() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd().trim() + "</SMSPWD><CUSTOMERNO>" + customerNo + "</CUSTOMERNO><ADRNO>" + aadharNumber + "</ADRNO><PID>" + activity.pid_data + "</PID><KYCTYP>" + kycType + "</KYCTYP><LT>" + AppPrefs.getLatitude() + "</LT><LG>" + AppPrefs.getLongitude() + "</LG><GAC>" + AppPrefs.getAccuracy() + "</GAC><SPTP>" + AppState.emptyString + "</SPTP><BNKPP>" + DMRCMNBMTSend.bankPartnerCode + "</BNKPP></MRREQ>";
                    String cmxmlData8 = BasePage.buildSoapEnvelope(cmxmlData7, "DMRCMN_CustomerEKYC");
                    BasePage.showProgressDialog(activity);
                    // Only this request gets its own client, with RequestInterceptor and 3-minute
                    // connect, read and write timeouts. No other branch here sets a client of its
                    // own.
                    OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                    builder.addInterceptor(new RequestInterceptor(activity, 0));
                    TimeUnit timeUnit = TimeUnit.MINUTES;
                    builder.connectTimeout(3L, timeUnit);
                    builder.readTimeout(3L, timeUnit);
                    builder.writeTimeout(3L, timeUnit);
                    OkHttpClient client = new OkHttpClient(builder);
                    // The callback gets the activity and the customer number, with code 22.
                    androidx.navigation.RequestHelper.soapPost(com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl, "AppService.asmx", "application/soap+xml").addByteBody(cmxmlData8.getBytes()).setTag("DMRCMN_CustomerEKYC").setOkHttpClient(client).setPriority(Priority.HIGH).build().getAsString(new com.google.android.play.core.integrity.k(activity, customerNo, 22, false));
                    return;
                }
            case 8:
                // The add-recipient screen is started for a result, with AppState.maxRetries as
                // the request code.
                activity.startActivityForResult(new Intent(activity, DMRCMNAddRecipient.class), AppState.maxRetries);
                return;
            case 9:
                String customerNo2 = activity.registerMobInput.getText().toString();
                String senderFirstName = activity.senderFNameInput.getText().toString();
                String senderLastName = activity.senderLNameInput.getText().toString();
                String senderAdrress1 = activity.senderAdd1Input.getText().toString();
                String senderAdrress2 = activity.senderAdd2Input.getText().toString();
                String senderAdrress3 = activity.senderAdd3Input.getText().toString();
                String senderPin = activity.senderPincodeInput.getText().toString();
                String senderCity = activity.senderCityInput.getText().toString();
                // Checks run in form order, and the first failure shows its message and focuses
                // that field. For example, a 9-digit mobile fails the 10-digit check before any
                // name field is looked at.
                if (customerNo2.isEmpty()) {
                    DMRCMNBasePage.showErrorDialog(activity, "Kindly Provide Sender Mobile No.");
                    activity.registerMobInput.requestFocus();
                    return;
                } else if (customerNo2.length() != 10) {
                    DMRCMNBasePage.showErrorDialog(activity, "Kindly Provide 10 Digit Sender Mobile No.");
                    activity.registerMobInput.requestFocus();
                    return;
                } else if (senderFirstName.isEmpty()) {
                    DMRCMNBasePage.showErrorDialog(activity, "Kindly Provide Sender Name");
                    activity.senderFNameInput.requestFocus();
                    return;
                } else if (senderLastName.isEmpty()) {
                    DMRCMNBasePage.showErrorDialog(activity, "Kindly Provide Sender Name");
                    activity.senderLNameInput.requestFocus();
                    return;
                } else if (senderAdrress1.isEmpty()) {
                    DMRCMNBasePage.showErrorDialog(activity, "Kindly Provide Sender Address");
                    activity.senderAdd1Input.requestFocus();
                    return;
                } else if (senderAdrress2.isEmpty()) {
                    DMRCMNBasePage.showErrorDialog(activity, "Kindly Provide Sender Address");
                    activity.senderAdd2Input.requestFocus();
                    return;
                } else if (senderAdrress3.isEmpty()) {
                    DMRCMNBasePage.showErrorDialog(activity, "Kindly Provide Sender Address");
                    activity.senderAdd3Input.requestFocus();
                    return;
                } else if (senderPin.isEmpty()) {
                    DMRCMNBasePage.showErrorDialog(activity, "Kindly Provide Sender Pincode");
                    activity.senderPincodeInput.requestFocus();
                    return;
                } else if (senderCity.isEmpty()) {
                    DMRCMNBasePage.showErrorDialog(activity, "Kindly Provide Sender City");
                    activity.senderCityInput.requestFocus();
                    return;
                } else if (activity.senderStateSpinner.getSelectedItemPosition() < 0) {
                    DMRCMNBasePage.showErrorDialog(activity, "Kindly Select Sender State");
                    activity.senderStateSpinner.requestFocus();
                    return;
                } else {
                    // The state is read from bankDetailList at the spinner's position, so that
                    // list must line up with the spinner's items.
                    StatusMessage bankDetailBean = (StatusMessage) activity.bankDetailList.get(activity.senderStateSpinner.getSelectedItemPosition());
                    String state = bankDetailBean.message;
                    // The Aadhaar number in CANO is trimmed but not checked, so it may be empty.
                    String cmxmlData9 = "<MRREQ><REQTYPE>DMRCE</REQTYPE><MOBILENO>" + AppPrefs.getMobno() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd() + "</SMSPWD><CUSTOMERNO>" + customerNo2 + "</CUSTOMERNO><FNAME>" + senderFirstName + "</FNAME><LNAME>" + senderLastName + "</LNAME><AD1>" + senderAdrress1 + "</AD1><AD2>" + senderAdrress2 + "</AD2><AD3>" + senderAdrress3 + "</AD3><PC>" + senderPin + "</PC><CITY>" + senderCity + "</CITY><STATE>" + state + "</STATE><SPTP>" + AppState.emptyString + "</SPTP><LT>" + AppPrefs.getLatitude() + "</LT><LG>" + AppPrefs.getLongitude() + "</LG><GAC>" + AppPrefs.getAccuracy() + "</GAC><BNKPP>" + DMRCMNBMTSend.bankPartnerCode + "</BNKPP><CANO>" + activity.registerAadhaarInput.getText().toString().trim() + "</CANO></MRREQ>";
                    String cmxmlData10 = BasePage.buildSoapEnvelope(cmxmlData9, "DMRCMN_CustomerEnroll");
                    BasePage.showProgressDialog(activity);
                    // The callback gets this listener and the new customer number, with code 23.
                    androidx.navigation.RequestHelper.withEnvelope(cmxmlData10, androidx.navigation.RequestHelper.soapPost(com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl, "AppService.asmx", "application/soap+xml"), "DMRCMN_CustomerEnroll").setPriority(Priority.HIGH).build().getAsString(new com.google.android.play.core.integrity.k(this, customerNo2, 23, false));
                    return;
                }
            case 10:
                activity.registerMobInput.setText("");
                activity.senderFNameInput.setText("");
                activity.senderLNameInput.setText("");
                activity.senderAdd1Input.setText("");
                activity.senderAdd2Input.setText("");
                activity.senderAdd3Input.setText("");
                activity.senderPincodeInput.setText("");
                activity.senderCityInput.setText("");
                // The state spinner goes back to position 0 and dialogState is set to 0, so later
                // OTP clicks (cases 3 and 4) take the beneficiary branch.
                activity.senderStateSpinner.setSelection(0);
                activity.registrationCustomDialog.dismiss();
                activity.dialogState = 0;
                return;
            case 11:
                ArrayList arrayList = DMRCMNBMTSend.arraylist;
                String mobileNo2 = AppPrefs.getMobno().trim();
                String mpin = AppPrefs.getSmsPwd().trim();
                String customerNo3 = activity.senderPreferences.prefs.getString(SenderPreferences.SENDER_MOB_NO_KEY, "");
                // OTP generation always uses the sender saved in preferences, not what mobInput
                // shows now.
                String cmxmlData11 = "<MRREQ><REQTYPE>DMRGO</REQTYPE><MOBILENO>" + mobileNo2 + "</MOBILENO><SMSPWD>" + mpin + "</SMSPWD><CUSTOMERNO>" + customerNo3 + "</CUSTOMERNO><LT>" + AppPrefs.getLatitude() + "</LT><LG>" + AppPrefs.getLongitude() + "</LG><GAC>" + AppPrefs.getAccuracy() + "</GAC><SPTP>" + AppState.emptyString + "</SPTP><BNKPP>" + DMRCMNBMTSend.bankPartnerCode + "</BNKPP></MRREQ>";
                String cmxml = BasePage.buildSoapEnvelope(cmxmlData11, "DMRCMN_GenerateOTP");
                BasePage.showProgressDialog(activity);
                // The response goes to ResendOtpListener, built for this activity.
                androidx.navigation.RequestHelper.withEnvelope(cmxml, androidx.navigation.RequestHelper.soapPost(com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl, "AppService.asmx", "application/soap+xml"), "DMRCMN_GenerateOTP").setPriority(Priority.HIGH).build().getAsString(new ResendOtpListener(activity));
                return;
            case 12:
                // Closing through this action also drops captured biometric data, so case 7 needs
                // a fresh capture afterwards.
                activity.pid_data = "";
                activity.transactionConfirmDialog.dismiss();
                return;
            case 13:
                // Only closes the dialog; the amount and pin fields stay filled, unlike action 15.
                activity.transactionConfirmDialog.dismiss();
                return;
            case 14:
                onSenderProceed(v);
                return;
            case 15:
                // Amount and pin are cleared so a cancelled transfer cannot be sent again as it
                // was.
                activity.sendAmountInput.clearText();
                activity.smsPinInput.clearText();
                activity.transactionConfirmDialog.dismiss();
                return;
            case 16:
                // Back navigation runs only when allowClick returns true; otherwise the click is
                // dropped.
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    activity.getOnBackPressedDispatcher().onBackPressed();
                }
                return;
            default:
                // This builds the same DMRCO resend request as the sender branch of case 4, but
                // always, whatever dialogState holds.
                String cmxmlData12 = "<MRREQ><REQTYPE>DMRCO</REQTYPE><MOBILENO>" + AppPrefs.getMobno() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd() + "</SMSPWD><CM>" + activity.mobInput.getText().toString() + "</CM><SPTP>" + AppState.emptyString + "</SPTP><LT>" + AppPrefs.getLatitude() + "</LT><LG>" + AppPrefs.getLongitude() + "</LG><GAC>" + AppPrefs.getAccuracy() + "</GAC><BNKPP>" + DMRCMNBMTSend.bankPartnerCode + "</BNKPP></MRREQ>";
                BasePage page = activity.basePage;
                DMRCMNBMTSend.postSoapRequest(activity, BasePage.buildSoapEnvelope(cmxmlData12, "DMRCMN_ResendCOTP"), "DMRCMN_ResendCOTP");
                return;
        }
    }
}
