/*
 * Handles clicks on the add-recipient screen. Each button gets its own instance, and the
 * instance's mode picks the action. Most branches read or write fields on the shared
 * DMRCMNAddRecipient activity, so values one click stores, such as acno, ifscCode and recName in
 * mode 8, are what mode 1 later passes on. Three branches post a SOAP request to AppService.asmx.
 * Each request is built from the stored login values, the saved sender mobile, activity.strMN and
 * the partner code held on DMRCMNBMTSend, and its reply text goes to a handler along with a
 * numeric code. The remaining branches call activity methods or open a dialog.
 */
package com.solritra.dmrcmnmoneytransfer;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.norvalia.AppState;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.customView.SmartInputField;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.example.commonutils.StringIds;
import com.elreto.CallbackHandler;
import com.elreto.ApiResponseHandler;
import com.elreto.ResponseDispatcher;
import com.elreto.MultiActionClickListener2;
import com.selbetix.ubercms_bc_sdk.data.AppUtils;
import com.selbetix.ubercms_bc_sdk.data.PaymentResponse;

/**
 * The activity goes to the RecipientSubmitHandler constructor, and onClick reads it back from the
 * inherited recipientActivity field. This instance is also passed to each response handler
 * alongside its code.
 */
public final class AddRecipientClickListener extends RecipientSubmitHandler implements View.OnClickListener {
    /**
     * Selects the onClick branch. Values 0 to 8 have their own case, and any other value runs the
     * default add-beneficiary request. It is fixed at construction, so each button needs its own
     * instance.
     */
    public final int mode;

    public AddRecipientClickListener(DMRCMNAddRecipient recipient, int i) {
        super(recipient);
        this.mode = i;
    }

    @Override
    public final void onClick(View view) {
        DMRCMNAddRecipient activity = this.recipientActivity;
        switch (mode) {
            case 0:
                // Mode 0 asks the activity for an OTP with true; mode 8 calls the same method with
                // false.
                activity.generateOtp(true);
                break;
            case 1:
                // The trimmed OTP is stored in activity.lastIfsc and passed as the last argument
                // of verifyBeneficiary. The account, IFSC and name passed with it are whatever an
                // earlier mode-8 click stored on the activity. Input of only spaces trims to empty
                // and shows the field error instead.
                activity.lastIfsc = activity.kycOtpField.getText().toString().trim();
                if (activity.lastIfsc.isEmpty()) {
                    activity.kycOtpField.setError("Please Enter OTP");
                } else {
                    activity.verifyBeneficiary(2, activity.recName, activity.acno, activity.ifscCode, activity.lastAccountNo, activity.emptyValue, activity.lastIfsc);
                }
                break;
            case 2:
                // Back navigation happens only when AppUtils.claimFirstRun returns true; otherwise
                // the click does nothing.
                if (AppUtils.claimFirstRun()) {
                    activity.getOnBackPressedDispatcher().onBackPressed();
                }
                break;
            case 3:
                // Clearing txtOTP before dismissing means a later mode-4 submit reads an empty
                // field unless a new OTP is typed.
                activity.txtOTP.setText("");
                activity.otpDialog.dismissDialog();
                break;
            case 4:
                // An empty OTP skips the request and shows the "Kindly Enter OTP" dialog below.
                // The text is not trimmed, so " 1" is sent exactly as typed.
                String otp = activity.txtOTP.getText().toString();
                if (!otp.isEmpty()) {
                    if (otp.equals("")) {
                        break;
                    }
                    // The progress dialog is shown before posting, and nothing in this branch
                    // closes it.
                    BasePage.showProgressDialog(activity);
                    // If no sender mobile is saved, CM is sent empty. RNO carries strMN and
                    // BNKPP carries the partner code chosen in DMRCMNBMTSend.
                    String ss2 = "<MRREQ><REQTYPE>DMRSABO</REQTYPE><MOBILENO>" +
                            AppPrefs.getMobno() + "</MOBILENO><SMSPWD>" +
                            AppPrefs.getSmsPwd() + "</SMSPWD><CM>" +
                            activity.prefs.prefs.getString(SenderPreferences.SENDER_MOB_NO_KEY, "") + "</CM><RNO>" +
                            activity.strMN + "</RNO><OTP>" +
                            otp + "</OTP><SPTP>" +
                            AppState.emptyString + "</SPTP><BNKPP>" +
                            DMRCMNBMTSend.bankPartnerCode + "</BNKPP></MRREQ>";
                    // The MRREQ payload is wrapped under the DMRCMN_SubmitABOTP method name, and
                    // the same name tags the request. getBytes uses the platform default charset,
                    // which is UTF-8 on Android. The reply text goes to ResponseDispatcher with
                    // this listener and code 21.
                    String ss21 = BasePage.buildSoapEnvelope(ss2, "DMRCMN_SubmitABOTP");
                    AndroidNetworking.post(PaymentResponse.baseUrl + "AppService.asmx").setContentType("application/soap+xml").addByteBody(ss21.getBytes()).setTag("DMRCMN_SubmitABOTP").setPriority(Priority.HIGH).build().getAsString(new ResponseDispatcher(this, 21));
                    break;
                }
                DMRCMNBasePage.showErrorDialog(activity, "Kindly Enter OTP");
                break;
            case 5:

                BasePage.showProgressDialog(activity);
                // Resends the OTP. The payload matches mode 4 except that it has no OTP element
                // and uses REQTYPE DMRRABO, and its reply goes to ApiResponseHandler with code 25.
                // No input is checked before posting.
                String ss22 = "<MRREQ><REQTYPE>DMRRABO</REQTYPE><MOBILENO>" +
                        AppPrefs.getMobno() + "</MOBILENO><SMSPWD>" +
                        AppPrefs.getSmsPwd() + "</SMSPWD><CM>" +
                        activity.prefs.prefs.getString(SenderPreferences.SENDER_MOB_NO_KEY, "") + "</CM><RNO>" +
                        activity.strMN + "</RNO><SPTP>" +
                        AppState.emptyString + "</SPTP><BNKPP>" +
                        DMRCMNBMTSend.bankPartnerCode + "</BNKPP></MRREQ>";
                String ss212 = BasePage.buildSoapEnvelope(ss22, "DMRCMN_ResendABOTP");
                AndroidNetworking.post(PaymentResponse.baseUrl + "AppService.asmx").setContentType("application/soap+xml").addByteBody(ss212.getBytes()).setTag("DMRCMN_ResendABOTP").setPriority(Priority.HIGH).build().getAsString(new ApiResponseHandler(this, 25));
                break;
            case 6:
                activity.fetchBankList();
                break;
            case 7:
                // FEATURE_NO_TITLE must be requested before
                // setContentView.
                Dialog bn = new Dialog(activity, StyleResources.DialogSlideAnim);
                bn.requestWindowFeature(Window.FEATURE_NO_TITLE);
                bn.setContentView(LayoutIds.dmrcmn_oldbenlist);
                bn.setCancelable(true);
                // The dialog's acno field and submit button are made visible. They are then
                // handed, with the dialog itself, to MultiActionClickListener2 in mode 2, which
                // handles the submit.
                SmartInputField ot = bn.findViewById(ViewIds.acno);
                Button btn = bn.findViewById(ViewIds.btnSubmit);
                btn.setVisibility(View.VISIBLE);
                ot.setVisibility(View.VISIBLE);
                btn.setOnClickListener(new MultiActionClickListener2(activity, bn, ot, 2));

                bn.show();
                break;
            case 8:
                // acno takes the account-number field and ifscCode takes the IFSC field. The
                // messages and request elements below follow that same mapping.
                activity.acno = activity.accNo.getText().toString().trim();
                activity.ifscCode = activity.ifsc.getText().toString().trim();
                activity.recName = activity.recepientName.getText().toString().trim();
                activity.mobNo = activity.mobileNo.getText().toString().trim();
                // Checks run in order and stop at the first failure, focusing the field at fault:
                // bank text, then a non-zero bankId, then account number, then IFSC. Typed bank
                // text alone still fails while bankId is 0. Name and mobile are stored but not
                // checked in this mode.
                if (activity.autoCompleteBank.getText().toString().isEmpty()) {
                    DMRCMNBasePage.showErrorDialog(activity, activity.getResources().getString(StringIds.plsselectbank));
                    activity.autoCompleteBank.requestFocus();
                } else if (activity.bankId == 0) {
                    DMRCMNBasePage.showErrorDialog(activity, activity.getResources().getString(StringIds.plsselectbank));
                    activity.autoCompleteBank.requestFocus();
                } else if (activity.acno.length() <= 0) {
                    DMRCMNBasePage.showErrorDialog(activity, "Please Enter Account No");
                    activity.accNo.requestFocus();
                } else if (activity.ifscCode.length() <= 0) {
                    DMRCMNBasePage.showErrorDialog(activity, "Please Enter IFSC Code");
                    activity.ifsc.requestFocus();
                } else {
                    // When AppState.emptyString equals "2", the OTP path runs with false and
                    // verifyBeneficiary is skipped. Otherwise verifyBeneficiary gets mode 0 with
                    // its last three arguments empty.
                    if (AppState.emptyString.equals("2")) {
                        activity.generateOtp(false);
                        break;
                    }
                    activity.verifyBeneficiary(0, activity.recName, activity.acno, activity.ifscCode, "", "", "");
                }
                break;
            default:
                // Unlike mode 8, these values are stored untrimmed. An account entered as two
                // spaces has length 2 and passes the empty check.
                activity.acno = activity.accNo.getText().toString();
                activity.ifscCode = activity.ifsc.getText().toString();
                activity.recName = activity.recepientName.getText().toString();
                activity.mobNo = activity.mobileNo.getText().toString();
                if (activity.autoCompleteBank.getText().toString().isEmpty()) {
                    DMRCMNBasePage.showErrorDialog(activity, activity.getResources().getString(StringIds.plsselectbank));
                    activity.autoCompleteBank.requestFocus();
                } else if (activity.bankId == 0) {
                    DMRCMNBasePage.showErrorDialog(activity, activity.getResources().getString(StringIds.plsselectbank));
                    activity.autoCompleteBank.requestFocus();
                } else if (activity.acno.length() <= 0) {
                    DMRCMNBasePage.showErrorDialog(activity, "Please Enter Account No");
                    activity.accNo.requestFocus();
                } else if (activity.recName.length() <= 0) {
                    DMRCMNBasePage.showErrorDialog(activity, "Please Enter Recepient Name");
                    activity.recepientName.requestFocus();
                } else if (activity.mobNo.length() != 10) {
                    DMRCMNBasePage.showErrorDialog(activity, "Please Enter Recepient Mobile No");
                    activity.mobileNo.requestFocus();
                } else if (activity.ifscCode.length() <= 0) {
                    DMRCMNBasePage.showErrorDialog(activity, "Please Enter IFSC Code");
                    activity.ifsc.requestFocus();
                } else {
                    try {
                        // When isNetworkConnected returns false, no request is sent and no message
                        // is shown.
                        if (BasePage.isNetworkConnected(activity)) {
                            BasePage.showProgressDialog(activity);
                            // Name, account and IFSC go through TextUtils.htmlEncode, so
                            // characters such as & or < cannot break the XML. Mobile and bankId
                            // are inserted as they are. BAV is 1 when verifyCheckBox is checked,
                            // else 0.
                            String ss23 = "<MRREQ><REQTYPE>DMRAB</REQTYPE><MOBILENO>" +
                                    AppPrefs.getMobno() + "</MOBILENO><SMSPWD>" +
                                    AppPrefs.getSmsPwd() + "</SMSPWD><CM>" +
                                    activity.prefs.prefs.getString(SenderPreferences.SENDER_MOB_NO_KEY, "") + "</CM><RNM>" +
                                    TextUtils.htmlEncode(activity.recName) + "</RNM><RMNO>" +
                                    activity.mobNo + "</RMNO><BKID>" +
                                    activity.bankId + "</BKID><ACNO>" +
                                    TextUtils.htmlEncode(activity.acno) + "</ACNO><IFSC>" +
                                    TextUtils.htmlEncode(activity.ifscCode) + "</IFSC><SPTP>" +
                                    AppState.emptyString + "</SPTP><BNKPP>" +
                                    DMRCMNBMTSend.bankPartnerCode + "</BNKPP><BAV>" +
                                    (activity.verifyCheckBox.isChecked() ? 1 : 0) + "</BAV></MRREQ>";
                            String ss213 = BasePage.buildSoapEnvelope(ss23, "DMRCMN_AddBeneficiary");
                            AndroidNetworking.post(PaymentResponse.baseUrl.concat("AppService.asmx")).setContentType("application/soap+xml").addByteBody(ss213.getBytes()).setTag("DMRCMN_AddBeneficiary").setPriority(Priority.HIGH).build().getAsString(new CallbackHandler(this, 28));
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
        }
    }
}
