/*
 * Dispatches clicks on the NPPAddRecipient screen by the action number given at construction,
 * reading and writing that activity's fields directly. Actions 0 and 7 call generateOtp; action 1
 * sends NPP_VerifyBeneficiary; action 3 submits NPP_SubmitABOTP; action 4 sends NPP_ResendROTP.
 * The remaining actions close the OTP sheet, go back, reload the bank list or open a dialog for an
 * account number, and any other value validates the form and sends NPP_AddBeneficiary. Each
 * network action shows the progress dialog and posts a SOAP body to DMRService.asmx under
 * AppSettings.baseUrl, with the reply going to a separate listener. Validation failures show an
 * error dialog and move focus to the offending field, so each click reports only one problem.
 */
package com.solritra.nppmoneytransfer;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.norvalia.BasePage;
import com.norvalia.apiInterceptor.RequestInterceptor;
import com.norvalia.customView.SmartInputField;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.example.commonutils.StringIds;
import com.elreto.MultiActionClickListener2;
import com.elreto.ResponseDispatcher;
import com.elreto.ResponseHandler;
import com.selbetix.ubercms_bc_sdk.data.AppSettings;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class RecipientClickListener implements View.OnClickListener {
    /**
     * Cases 0 to 8 each have their own branch; any other value runs the add-recipient validation
     * in default.
     */
    public final int action;
    public final NPPAddRecipient recipient;

    public RecipientClickListener(NPPAddRecipient npaddrec, int i) {
        this.action = i;
        this.recipient = npaddrec;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NPPAddRecipient recipient = this.recipient;
        switch (this.action) {
            case 0:
                // Action 0 calls generateOtp with true, while action 7 calls it with false after
                // validating.
                recipient.generateOtp(true);
                return;
            case 1:
                // The OTP is trimmed, so one made only of spaces counts as empty; it is stored in
                // rOtp even when it is rejected.
                recipient.rOtp = recipient.otpInput.getText().toString().trim();
                if (recipient.rOtp.isEmpty()) {
                    recipient.otpInput.setError("Please Enter OTP");
                    return;
                } else {
                    String name = recipient.recipientName;
                    String accountNo = recipient.recipientAccount;
                    String ifsc = recipient.recipientIfsc;
                    String bankName = recipient.bankName;
                    String refNo = recipient.refNo;
                    String otp = recipient.rOtp;
                    try {
                        // With no network connection nothing is sent and no message is shown.
                        if (BasePage.isNetworkConnected(recipient)) {
                            BasePage.showProgressDialog(recipient);
                            // The sender mobile comes from saved preferences and defaults to an
                            // empty string if none was stored.
                            String senderMobile = recipient.prefs.prefs.getString(SenderPrefs.senderMobNoKey, "");
                            int bankId = recipient.selectedBank;
                            String debug = NPPMTSend.senderMobileNo;
                            String body = BasePage.buildSoapEnvelope(com.google.mlkit.vision.common.internal.RequestXmlBuilder.buildBankVerifyRequest(senderMobile, name, accountNo, ifsc, refNo, bankName, bankId, otp), "NPP_VerifyBeneficiary");
                            // A client of its own adds RequestInterceptor and three-minute
                            // connect, read and write timeouts to this request only; the
                            // NPP_AddBeneficiary post in default sets no client.
                            OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                            builder.addInterceptor(new RequestInterceptor(recipient, 0));
                            TimeUnit timeUnit = TimeUnit.MINUTES;
                            builder.connectTimeout(3L, timeUnit);
                            builder.readTimeout(3L, timeUnit);
                            builder.writeTimeout(3L, timeUnit);
                            // The reply goes to RecipientLookupListener, which fills the recipient
                            // name from RNM on success.
                            AndroidNetworking.post(AppSettings.baseUrl.concat("DMRService.asmx")).setContentType("application/soap+xml").addByteBody(body.getBytes()).setTag("NPP_VerifyBeneficiary").setOkHttpClient(builder.build()).setPriority(Priority.HIGH).build().getAsString(new RecipientLookupListener(recipient));
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
            case 2:
                // The OTP field is cleared before the sheet is dismissed, so the sheet opens empty
                // the next time it is shown.
                recipient.benOtpInput.setText("");
                recipient.otpSheet.dismiss();
                return;
            case 3:
                String otpText = recipient.benOtpInput.getText().toString();
                // Nothing is trimmed here, unlike in action 1, so an OTP made only of spaces
                // passes this check.
                if (otpText.isEmpty() || otpText.equals("")) {
                    NPPBasePage.showErrorDialog(recipient, "Kindly Enter OTP");
                    return;
                } else {
                    BasePage.showProgressDialog(recipient);
                    String senderMobile = recipient.prefs.prefs.getString(SenderPrefs.senderMobNoKey, "");
                    // lastOtp is read from the activity and sent together with the typed OTP.
                    String otpRef = recipient.lastOtp;
                    String debug = NPPMTSend.senderMobileNo;
                    // Unlike action 1 and default, no network check comes before this request.
                    androidx.navigation.RequestHelper.withEnvelope(BasePage.buildSoapEnvelope(com.google.mlkit.vision.common.internal.RequestXmlBuilder.buildOtpVerifyRequest("NSABOTP", senderMobile, otpRef, otpText), "NPP_SubmitABOTP"), androidx.navigation.RequestHelper.soapPost(AppSettings.baseUrl, "DMRService.asmx", "application/soap+xml"), "NPP_SubmitABOTP").setPriority(Priority.HIGH).build().getAsString(new CallbackHandler(this, 0));
                    return;
                }
            case 4: {
                BasePage.showProgressDialog(recipient);
                String senderMobile = recipient.prefs.prefs.getString(SenderPrefs.senderMobNoKey, "");
                String otpRef = recipient.lastOtp;
                String debug = NPPMTSend.senderMobileNo;
                // Builds the same request as action 3 but with an empty OTP, under the
                // NPP_ResendROTP envelope and tag; the reply goes to a ResponseHandler with 21.
                androidx.navigation.RequestHelper.withEnvelope(BasePage.buildSoapEnvelope(com.google.mlkit.vision.common.internal.RequestXmlBuilder.buildOtpVerifyRequest("NSABOTP", senderMobile, otpRef, ""), "NPP_ResendROTP"), androidx.navigation.RequestHelper.soapPost(AppSettings.baseUrl, "DMRService.asmx", "application/soap+xml"), "NPP_ResendROTP").setPriority(Priority.HIGH).build().getAsString(new ResponseHandler(this, 21));
                return;
            }
            case 5:
                // allowClick decides whether this click counts; a refused click does nothing.
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    recipient.getOnBackPressedDispatcher().onBackPressed();
                    return;
                }
                return;
            case 6: {
                int code = NPPAddRecipient.defaultCode;
                recipient.loadBankList();
                return;
            }
            case 7:
                // The form is copied into the activity fields before validation, so they hold the
                // typed text even when a check fails.
                recipient.recipientAccount = recipient.accountNumberInput.getText().toString();
                recipient.recipientIfsc = recipient.ifscInput.getText().toString();
                recipient.recipientName = recipient.recipientNameInput.getText().toString();
                recipient.recipientMobile = recipient.mobileInput.getText().toString();
                if (!recipient.bankAutoComplete.getText().toString().isEmpty()) {
                    // A non-empty bank box is not enough: selectedBank must also be non-zero, and
                    // onTextSelected sets it from a BankBean whose name matches.
                    if (recipient.selectedBank != 0) {
                        if (!recipient.recipientAccount.isEmpty()) {
                            // The mobile is optional here: a length of 0 or 1 passes, as does
                            // exactly 10, while "98765" (length 5) fails.
                            if (recipient.recipientMobile.length() <= 1 || recipient.recipientMobile.length() == 10) {
                                if (recipient.recipientIfsc.isEmpty()) {
                                    NPPBasePage.showErrorDialog(recipient, "Please Enter IFSC Code");
                                    recipient.ifscInput.requestFocus();
                                    return;
                                }
                                // The recipient name is not checked on this path, unlike in
                                // default.
                                recipient.generateOtp(false);
                                return;
                            }
                            NPPBasePage.showErrorDialog(recipient, "Please Enter Recepient Mobile No");
                            recipient.mobileInput.requestFocus();
                            return;
                        } else {
                            NPPBasePage.showErrorDialog(recipient, "Please Enter Account No");
                            recipient.accountNumberInput.requestFocus();
                            return;
                        }
                    } else {
                        NPPBasePage.showErrorDialog(recipient, recipient.getResources().getString(StringIds.plsselectbank));
                        recipient.bankAutoComplete.requestFocus();
                        return;
                    }
                } else {
                    NPPBasePage.showErrorDialog(recipient, recipient.getResources().getString(StringIds.plsselectbank));
                    recipient.bankAutoComplete.requestFocus();
                    return;
                }
            case 8: {
                int code = NPPAddRecipient.defaultCode;
                // Action 8 builds a slide-animated dialog without a title from the oldbenlist
                // layout; the user can cancel it.
                Dialog dialog = new Dialog(recipient, StyleRes.DialogSlideAnim);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(LayoutRes.oldbenlist);
                dialog.setCancelable(true);
                SmartInputField smartInputField = (SmartInputField) dialog.findViewById(IdRes.acno);
                Button button = (Button) dialog.findViewById(IdRes.btnSubmit);
                // The button and field are shown explicitly before the dialog
                // opens.
                button.setVisibility(View.VISIBLE);
                smartInputField.setVisibility(View.VISIBLE);
                // Submitting is left to a MultiActionClickListener2, which gets the activity, this
                // dialog and the field, with 3.
                button.setOnClickListener(new MultiActionClickListener2(recipient, dialog, smartInputField, 3));
                dialog.show();
                return;
            }
            default:
                // Runs for any action number not listed above. It repeats the copy from action 7,
                // then checks in turn the bank, account, name, a mobile of exactly 10 characters,
                // and the IFSC.
                recipient.recipientAccount = recipient.accountNumberInput.getText().toString();
                recipient.recipientIfsc = recipient.ifscInput.getText().toString();
                recipient.recipientName = recipient.recipientNameInput.getText().toString();
                recipient.recipientMobile = recipient.mobileInput.getText().toString();
                if (!recipient.bankAutoComplete.getText().toString().isEmpty()) {
                    if (recipient.selectedBank != 0) {
                        if (recipient.recipientAccount.length() > 0) {
                            if (recipient.recipientName.length() > 0) {
                                // Here the mobile must be exactly 10 characters, so an empty one
                                // fails, unlike in action 7.
                                if (recipient.recipientMobile.length() != 10) {
                                    NPPBasePage.showErrorDialog(recipient, "Please Enter Recipient Mobile No");
                                    recipient.mobileInput.requestFocus();
                                    return;
                                } else if (recipient.recipientIfsc.length() <= 0) {
                                    NPPBasePage.showErrorDialog(recipient, "Please Enter IFSC Code");
                                    recipient.ifscInput.requestFocus();
                                    return;
                                } else {
                                    try {
                                        if (BasePage.isNetworkConnected(recipient)) {
                                            BasePage.showProgressDialog(recipient);
                                            String senderMobile = recipient.prefs.prefs.getString(SenderPrefs.senderMobNoKey, "");
                                            String name = recipient.recipientName;
                                            String mobile = recipient.recipientMobile;
                                            String accountNo = recipient.recipientAccount;
                                            String ifsc = recipient.recipientIfsc;
                                            int bankId = recipient.selectedBank;
                                            String debug = NPPMTSend.senderMobileNo;
                                            String body = BasePage.buildSoapEnvelope(com.google.mlkit.vision.common.internal.RequestXmlBuilder.buildAddBeneficiaryRequest(senderMobile, bankId, name, mobile, accountNo, ifsc), "NPP_AddBeneficiary");
                                            // No OkHttpClient is set here, unlike in action 1; the
                                            // reply goes to a ResponseDispatcher with 23.
                                            AndroidNetworking.post(AppSettings.baseUrl.concat("DMRService.asmx")).setContentType("application/soap+xml").addByteBody(body.getBytes()).setTag("NPP_AddBeneficiary").setPriority(Priority.HIGH).build().getAsString(new ResponseDispatcher(this, 23));
                                        }
                                        return;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        return;
                                    }
                                }
                            } else {
                                NPPBasePage.showErrorDialog(recipient, "Please Enter Recipient Name");
                                recipient.recipientNameInput.requestFocus();
                                return;
                            }
                        } else {
                            NPPBasePage.showErrorDialog(recipient, "Please Enter Account No");
                            recipient.accountNumberInput.requestFocus();
                            return;
                        }
                    } else {
                        NPPBasePage.showErrorDialog(recipient, recipient.getResources().getString(StringIds.plsselectbank));
                        recipient.bankAutoComplete.requestFocus();
                        return;
                    }
                } else {
                    NPPBasePage.showErrorDialog(recipient, recipient.getResources().getString(StringIds.plsselectbank));
                    recipient.bankAutoComplete.requestFocus();
                    return;
                }
        }
    }
}
