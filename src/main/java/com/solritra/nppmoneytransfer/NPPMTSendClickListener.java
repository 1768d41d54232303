/*
 * Handles every click on the money-transfer send screen with one listener class, choosing the
 * behaviour by the integer code passed at construction. Some codes only reset fields and dismiss a
 * dialog. Others validate input and post a request to DMRService.asmx, built as an XML request
 * inside a SOAP envelope, tagged with the same name as its SOAP action and answered through a
 * callback. Two codes launch an RD service app for biometric capture. The listener reads and
 * writes the activity's fields directly: currentStep picks customer OTP or debit OTP handling, and
 * code 13 stores the typed sender mobile in the static NPPMTSend.senderMobileNo, which the other
 * request-building codes read.
 */
package com.solritra.nppmoneytransfer;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.norvalia.AppState;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.BeansLib.StatusMessage;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.elreto.ResponseCallback;
import com.elreto.ResponseHandler;
import com.elreto.ResponseDispatcher;
import com.selbetix.ubercms_bc_sdk.data.B;
import com.selbetix.ubercms_bc_sdk.data.AppSettings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

/**
 * Each instance is bound to one activity and one action code for its lifetime.
 */
public final class NPPMTSendClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 14 have their own branch; any other value falls into the default branch, which
     * enrols a new sender.
     */
    public final int actionCode;
    public final NPPMTSend sendActivity;

    public NPPMTSendClickListener(NPPMTSend activity, int code) {
        this.actionCode = code;
        this.sendActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        NPPMTSend activity = this.sendActivity;
        switch (this.actionCode) {
            case 0:
                // Clears the registration form and resets the step counter, so the next
                // registration starts from step 0.
                activity.edt_mobilenumber.setText("");
                activity.edt_firstname.setText("");
                activity.edt_lastname.setText("");
                activity.edt_add1.setText("");
                activity.edt_add2.setText("");
                activity.edt_add3.setText("");
                activity.edt_pincode.setText("");
                activity.edt_city.setText("");
                activity.stateSpinner.setSelection(0);
                activity.registrationDialog.dismiss();
                activity.currentStep = 0;
                break;
            case 1:
                // Without a known location, ask for the permission or fetch the location first
                if (AppPrefs.getLatitude().isEmpty() && AppPrefs.getLongitude().isEmpty() && AppPrefs.getAccuracy().isEmpty()) {
                    String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                    if (!BasePage.hasPermissions(activity, permissions)) {
                        ActivityCompat.requestPermissions(activity, permissions, 1);
                    } else {
                        activity.fetchLastLocation();
                    }
                } else if (activity.objPref.prefs.getInt(SenderPrefs.neftStatusKey, 0) != 0 || activity.objPref.prefs.getInt(SenderPrefs.impsStatusKey, 0) != 0) {


                    String sendAmount = activity.ed_neft_sendamt.getText().toString();
                    String smsPwd = activity.ed_db_smsotp.getText().toString();

                    if (sendAmount.isEmpty()) {
                        NPPBasePage.showErrorDialog(activity, "Kindly Enter Amount");
                    } else if (!smsPwd.equals(AppPrefs.getSmsPwd())) {
                        NPPBasePage.showErrorDialog(activity, "Kindly Check SMS Pin");
                    } else {
                        // IMPS selected gives mode 1; anything else, NEFT, gives mode 2.
                        int transferMode = activity.rb_imps.isChecked() ? 1 : 2;
                        if (activity.dialogg != null && activity.dialogg.isShowing()) {
                            activity.dialogg.dismiss();
                        }

                        try {
                            if (!AppPrefs.getLongitude().isEmpty() && !AppPrefs.getLatitude().isEmpty() && !AppPrefs.getAccuracy().isEmpty()) {
                                BasePage.showProgressDialog(activity);
                                String senderMobile = activity.objPref.prefs.getString(SenderPrefs.senderMobNoKey, "");
                                String beneficiaryId = activity.selectedBeneficiary.recipientId;
                                String lon = AppPrefs.getLongitude();
                                String lat = AppPrefs.getLatitude();
                                String accuracy = AppPrefs.getAccuracy();

                                String xmlPayload = BasePage.buildSoapEnvelope(com.google.mlkit.vision.common.internal.RequestXmlBuilder.buildTransferRequest(transferMode, sendAmount, senderMobile, beneficiaryId, lon, lat, accuracy), "NPP_GetTransactionCharge");
                                // The first request only asks for the transaction charge; its tag
                                // "NPP_GetTransactionCharge" matches the SOAP action so the
                                // request can be found by tag.
                                AndroidNetworking.post(AppSettings.baseUrl.concat("DMRService.asmx")).setContentType("application/soap+xml").addByteBody(xmlPayload.getBytes()).setTag("NPP_GetTransactionCharge").setPriority(Priority.HIGH).build().getAsString(new androidx.core.content.res.d(activity, transferMode, sendAmount, 5));
                            } else {
                                activity.fetchLastLocation();
                            }
                        } catch (Exception e) {
                            // Any failure while building or sending removes the progress dialog,
                            // so the screen is not left blocked.
                            BasePage.dismissProgressDialog();
                            e.printStackTrace();
                        }
                    }

                } else {
                    NPPBasePage.showErrorDialog(activity, "Temporary Services Not Available");
                }
                break;
            case 2:
                // Clears the chosen beneficiary and the transfer sheet, and puts IMPS back as the
                // default mode before closing.
                activity.selectedBeneficiary = null;
                activity.ed_neft_sendamt.setText("");
                activity.ed_db_smsotp.setText("");
                activity.recepient_name.setText("");
                activity.recepient_acno.setText("");
                activity.rb_imps.setChecked(true);
                activity.bottomSheetDialog.dismiss();
                break;
            case 3:
                activity.edt_benOTP.setText("");
                // Closing the OTP dialog enables resend again and empties the OTP box for the next
                // attempt.
                activity.txt_reSendOTP.setEnabled(true);
                activity.otpDialog.dismiss();
                break;
            case 4: {
                String sendOtp = activity.edt_benOTP.getText().toString();
                if (sendOtp.isEmpty() || sendOtp.equals("")) {
                    NPPBasePage.showErrorDialog(activity, "Kindly Enter OTP");
                } else {
                    BasePage.showProgressDialog(activity);
                    String soapAction = "";
                    String innerXml = "";
                    // Step 1 means the OTP verifies the sender as a customer. Any other step
                    // submits a debit OTP, with the activity's responseMessage from the earlier
                    // response passed as the reference.
                    if (activity.currentStep == 1) {
                        String customerMobile = activity.getSenderMobile.getText().toString();
                        String commandType = NPPMTSend.senderMobileNo;
                        innerXml = com.google.mlkit.vision.common.internal.RequestXmlBuilder.buildVerifyCodeRequest(customerMobile, sendOtp);
                        soapAction = "NPP_VerifyCustomer";
                    } else {
                        String senderMobile = activity.objPref.prefs.getString(SenderPrefs.senderMobNoKey, "");
                        String responseMessage = activity.responseMessage;
                        String s2 = NPPMTSend.senderMobileNo;
                        innerXml = com.google.mlkit.vision.common.internal.RequestXmlBuilder.buildOtpVerifyRequest("NSDBOTP", senderMobile, responseMessage, sendOtp);
                        soapAction = "NPP_SubmitDBOTP";
                    }

                    String soapEnvelope = BasePage.buildSoapEnvelope(innerXml, soapAction);
                    // The reply goes to ResponseHandler with code 22, the same code the
                    // sender-verification path in case 13 uses.
                    androidx.navigation.RequestHelper.withEnvelope(soapEnvelope, androidx.navigation.RequestHelper.soapPost(AppSettings.baseUrl, "DMRService.asmx", "application/soap+xml"), soapAction).setPriority(Priority.HIGH).build().getAsString(new ResponseHandler(this, 22));
                }
                break;
            }
            case 5: {
                BasePage.showProgressDialog(activity);
                String soapAction = "";
                String innerXml = "";
                // Mirrors case 4: step 1 resends the customer OTP, and any other step resends the
                // debit OTP tied to responseMessage.
                if (activity.currentStep == 1) {
                    String customerMobile = activity.getSenderMobile.getText().toString();
                    String commandType = NPPMTSend.senderMobileNo;
                    innerXml = com.google.mlkit.vision.common.internal.RequestXmlBuilder.buildPaymentRequest("NRCOTP", customerMobile);
                    soapAction = "NPP_ResendCOTP";
                } else {
                    String senderMobile = activity.objPref.prefs.getString(SenderPrefs.senderMobNoKey, "");
                    String requestId = activity.responseMessage;
                    String commandType = NPPMTSend.senderMobileNo;
                    innerXml = com.google.mlkit.vision.common.internal.RequestXmlBuilder.buildPayeeRequest("NRDBOTP", senderMobile, requestId);
                    soapAction = "NPP_ResendDBOTP";
                }

                String envelope = BasePage.buildSoapEnvelope(innerXml, soapAction);
                NPPMTSend.sendSoapRequest(activity, envelope, soapAction);
                break;
            }
            case 6: {

                // Hides the done icons and clears capturedData first, so data from an earlier
                // capture cannot be reused if this one fails.
                activity.fingerDoneIcon.setVisibility(View.GONE);
                activity.faceDoneIcon.setVisibility(View.GONE);
                activity.capturedData = "";

                // Face authentication capture through the UIDAI face RD app
                Intent intent = new Intent("in.gov.uidai.rdservice.face.CAPTURE");
                intent.setPackage("in.gov.uidai.facerd");

                Random random = new Random(System.nanoTime());
                // nextInt(90000000) gives 0 to 89999999; adding 10000000 keeps the id at exactly 8
                // digits, from 10000000 to 99999999.
                String transactionId = Integer.toString(random.nextInt(90000000) + 10000000);
                try {
                    MessageDigest messageDigest = MessageDigest.getInstance("SHA256");
                    byte[] digest = messageDigest.digest("1000PYNNN".getBytes());

                    String WADH = Base64.encodeToString(digest, Base64.NO_WRAP);
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                }
                // The wadh value in the request comes from activity.ekycWadhValue, and the random
                // id is sent as the txnId parameter.
                intent.putExtra("request", "<PidOptions ver=\"1.0\" env=\"P\"><Opts fCount=\"\" fType=\"\" iCount=\"\" iType=\"\" pCount=\"\" pType=\"\"\n" +
                        "format=\"\" pidVer=\"2.0\" timeout=\"\" otp=\"\"\n" +
                        "wadh=\"" + activity.ekycWadhValue + "\" posh=\"\" /><CustOpts><Param\n" +
                        "name=\"txnId\" value=\"" + transactionId + "\"/><Param name=\"purpose\" value=\"auth\"/><Param name=\"language\"\n" +
                        "value=\"en\"/></CustOpts></PidOptions>");
                Intent chooser = Intent.createChooser(intent, "Select app for fingerprint capture");
                // The capture result comes back in the activity's onActivityResult under
                // faceCaptureRequestCode.
                activity.startActivityForResult(chooser, activity.faceCaptureRequestCode);
                break;
            }
            case 7:
                // Finishes only when ClickThrottle allows the click, so quick repeated taps do not
                // act twice.
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    activity.finish();
                }
                break;
            case 8: {
                activity.fingerDoneIcon.setVisibility(View.GONE);
                activity.faceDoneIcon.setVisibility(View.GONE);
                activity.capturedData = "";
                // Position 0 is treated as no device chosen; the RD package to query is known only
                // after a real choice.
                if (activity.spServiceOption.getSelectedItemPosition() == 0) {
                    BasePage.showErrorDialog(DrawableIds.error, activity, "Please Select Device Type");
                    activity.spServiceOption.requestFocus();
                    return;
                }
                Intent serviceInfoIntent;
                try {
                    serviceInfoIntent = new Intent("in.gov.uidai.rdservice.fp.INFO");
                    // The INFO intent goes only to the chosen RD package; its reply arrives under
                    // serviceDiscoveryRequestCode.
                    serviceInfoIntent.setPackage(activity.selectedRDPackage);
                    Intent chooserIntent = Intent.createChooser(serviceInfoIntent, "Select app for fingerprint capture");
                    activity.startActivityForResult(chooserIntent, activity.serviceDiscoveryRequestCode);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 9: {
                String aadhaar = activity.edtAadhaarNo.getText().toString();
                String pan = activity.edtCustomerNo.getText().toString();
                // The Aadhaar number must be exactly 12 characters long, the only length check
                // made here.
                if (aadhaar.length() != 12) {
                    BasePage.showErrorDialog(DrawableIds.error, activity, "Please Enter Valid Aadhaar No.");
                    activity.edtAadhaarNo.requestFocus();
                } else {
                    String senderMobile = NPPMTSend.senderMobileNo;
                    // KYC types at spinner positions above 1 need biometric data, so capturedData
                    // must be filled by an earlier capture.
                    if (activity.spKycStatus.getSelectedItemPosition() > 1 && activity.capturedData.isEmpty()) {
                        BasePage.showErrorDialog(DrawableIds.error, activity, "Invalid Captured Data, please try again");
                    } else {
                        String selectedKycTypeStr = activity.spKycStatus.getSelectedItem().toString();
                        // The selected label is mapped through kycTypeMap to a numeric string; a
                        // value that is not a String throws ClassCastException, which the catch
                        // below reports through an error dialog.
                        activity.selectedKycType = Integer.parseInt((String) activity.kycTypeMap.get(selectedKycTypeStr));
                        try {
                            String aadhaarNo = activity.edtAadhaarNo.getText().toString();
                            String panNo = activity.edtCustomerNo.getText().toString();
                            activity.showProcessing(activity.selectedKycType, aadhaarNo, panNo);
                        } catch (ClassCastException e) {
                            e.printStackTrace();
                            String errMsg = activity.getResources().getString(StringIds.error_occured);
                            BasePage.showErrorDialog(DrawableIds.error, activity, errMsg);
                        }
                    }
                }
                break;
            }
            case 10: {
                String customerNo = NPPMTSend.senderMobileNo;
                // Sends the static senderMobileNo, so case 13 must have stored it first. The
                // trimmed mobile and SMS pin come from AppPrefs.
                String xmlContent = "<MRREQ><REQTYPE>" + "NGO" + "</REQTYPE><MOBILENO>" + AppPrefs.getMobno().trim() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd().trim() + "</SMSPWD><CUSTOMERNO>" + NPPMTSend.senderMobileNo + "</CUSTOMERNO><LT>" + AppPrefs.getLatitude() + "</LT><LG>" + AppPrefs.getLongitude() + "</LG><GAC>" + AppPrefs.getAccuracy() + "</GAC><BNKPP></BNKPP></MRREQ>";

                String soapEnvelope1 = BasePage.buildSoapEnvelope(xmlContent, "NPP_GenerateOTP");
                BasePage.showProgressDialog(activity);

                androidx.navigation.RequestHelper.withEnvelope(soapEnvelope1, androidx.navigation.RequestHelper.soapPost(AppSettings.baseUrl, "DMRService.asmx", "application/soap+xml"), "NPP_GenerateOTP")
                        .setPriority(Priority.HIGH)
                        .build()
                        .getAsString(new ResponseDispatcher(activity, 0));
                break;
            }

            case 11:
                activity.confirmDialog.dismiss();
                break;
            case 12: {
                Intent intent2 = new Intent(activity, NPPAddRecipient.class);
                // The add-recipient screen's result returns under the request code
                // AppState.maxRetries.
                activity.startActivityForResult(intent2, AppState.maxRetries);
                break;
            }
            case 13:


                activity.isCapturing = false;
                // Stores the typed number in the shared static field that cases 4, 5, 9, 10 and 14
                // read later.
                NPPMTSend.senderMobileNo = activity.getSenderMobile.getText().toString();

                if (!NPPMTSend.senderMobileNo.isEmpty() && !NPPMTSend.senderMobileNo.equals("")) {
                    // Page 0 starts the customer login; page 2 verifies the OTP typed in edSMSPin.
                    // Any other page index does nothing.
                    if (activity.kycpageIndex == 0) {
                        activity.requestCustomerLogin(NPPMTSend.senderMobileNo);
                    } else if (activity.kycpageIndex == 2) {
                        if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.isBlank(activity.edSMSPin)) {
                            NPPBasePage.showErrorDialog(activity, "Kindly Provide OTP");
                        } else {
                            Log.e(activity.TAG, "onClick: ");
                            String mob = activity.getSenderMobile.getText().toString();
                            String otpContent = com.google.mlkit.vision.common.internal.RequestXmlBuilder.buildVerifyCodeRequest(mob, activity.edSMSPin.getText().toString());
                            String tagval = "NPP_VerifyCustomer";
                            String soapEnvelopeverify = BasePage.buildSoapEnvelope(otpContent, tagval);
                            androidx.navigation.RequestHelper.withEnvelope(soapEnvelopeverify, androidx.navigation.RequestHelper.soapPost(AppSettings.baseUrl, "DMRService.asmx", "application/soap+xml"), tagval)
                                    .setPriority(Priority.HIGH)
                                    .build()
                                    .getAsString(new ResponseHandler(this, 22));
                        }
                    }
                } else {
                    NPPBasePage.showErrorDialog(activity, "Kindly Provide Sender Mobile No.");
                }
                break;
            case 14: {

                String customM = activity.getSenderMobile.getText().toString();
                String cmd = NPPMTSend.senderMobileNo;
                // Same resend-customer-OTP request as case 5 takes when currentStep is 1, but
                // without a progress dialog.
                String otpContentC = com.google.mlkit.vision.common.internal.RequestXmlBuilder.buildPaymentRequest("NRCOTP", customM);

                String soapAction = "NPP_ResendCOTP";

                String finalEnvelopeC = BasePage.buildSoapEnvelope(otpContentC, soapAction);
                NPPMTSend.sendSoapRequest(activity,finalEnvelopeC, soapAction);
                break;
            }
            default: {
                activity.mobile = activity.edt_mobilenumber.getText().toString();
                String firstName = activity.edt_firstname.getText().toString();
                String lastName = activity.edt_lastname.getText().toString();
                String addr1 = activity.edt_add1.getText().toString();
                String addr2 = activity.edt_add2.getText().toString();
                String addr3 = activity.edt_add3.getText().toString();
                String pin = activity.edt_pincode.getText().toString();
                String city = activity.edt_city.getText().toString();


                // Fields are checked top to bottom; the first failure shows its message, moves
                // focus to that field and stops. Both name fields and all three address lines must
                // be filled.
                if (activity.mobile.isEmpty()) {
                    NPPBasePage.showErrorDialog(activity, "Kindly Provide Sender Mobile No.");
                    activity.edt_mobilenumber.requestFocus();
                } else if (activity.mobile.length() != 10) {
                    NPPBasePage.showErrorDialog(activity, "Kindly Provide 10 Digit Sender Mobile No.");
                    activity.edt_mobilenumber.requestFocus();
                } else if (firstName.isEmpty()) {
                    NPPBasePage.showErrorDialog(activity, "Kindly Provide Sender Name");
                    activity.edt_firstname.requestFocus();
                } else if (lastName.isEmpty()) {
                    NPPBasePage.showErrorDialog(activity, "Kindly Provide Sender Name");
                    activity.edt_lastname.requestFocus();
                } else if (addr1.isEmpty()) {
                    NPPBasePage.showErrorDialog(activity, "Kindly Provide Sender Address");
                    activity.edt_add1.requestFocus();
                } else if (addr2.isEmpty()) {
                    NPPBasePage.showErrorDialog(activity, "Kindly Provide Sender Address");
                    activity.edt_add2.requestFocus();
                } else if (addr3.isEmpty()) {
                    NPPBasePage.showErrorDialog(activity, "Kindly Provide Sender Address");
                    activity.edt_add3.requestFocus();
                } else if (pin.isEmpty()) {
                    NPPBasePage.showErrorDialog(activity, "Kindly Provide Sender Pincode");
                    activity.edt_pincode.requestFocus();
                } else if (city.isEmpty()) {
                    NPPBasePage.showErrorDialog(activity, "Kindly Provide Sender City");
                    activity.edt_city.requestFocus();
                } else if (activity.stateSpinner.getSelectedItemPosition() < 0) {
                    NPPBasePage.showErrorDialog(activity, "Kindly Select Sender State");
                    activity.stateSpinner.requestFocus();
                } else {
                    // The state id sent is the message of the arrState entry at the same position
                    // as the spinner, so both lists must stay in the same order.
                    String stateId = ((StatusMessage) activity.arrState.get(activity.stateSpinner.getSelectedItemPosition())).message;
                    String customerNo = activity.mobile;
                    String cmd = NPPMTSend.senderMobileNo;
                    StringBuilder builder = B.a("<MRREQ><REQTYPE>", "NCENR", "</REQTYPE><MOBILENO>");
                    com.selbetix.ubercms_bc_sdk.data.SmsBuilder.appendMobileNumber(builder, "</MOBILENO><SMSPWD>");
                    builder.append(AppPrefs.getSmsPwd().trim());
                    builder.append("</SMSPWD><CUSTOMERNO>");
                    // User text is HTML-encoded so characters such as & and < keep the XML well
                    // formed. For example, "A&B" is sent as "A&amp;B".
                    builder.append(TextUtils.htmlEncode(customerNo));
                    builder.append("</CUSTOMERNO><FNAME>");
                    com.selbetix.ubercms_bc_sdk.data.n.a(builder, TextUtils.htmlEncode(firstName), "</FNAME><LNAME>");
                    _COROUTINE.SharedHelpers.appendFour(TextUtils.htmlEncode(lastName), "</LNAME><AD1>", TextUtils.htmlEncode(addr1), "</AD1><AD2>", builder);
                    _COROUTINE.SharedHelpers.appendFour(TextUtils.htmlEncode(addr2), "</AD2><AD3>", TextUtils.htmlEncode(addr3), "</AD3><PC>", builder);
                    _COROUTINE.SharedHelpers.appendFour(TextUtils.htmlEncode(pin), "</PC><CITY>", TextUtils.htmlEncode(city), "</CITY><STATE>", builder);
                    // BNKPP is sent empty, followed by the location values read from AppPrefs.
                    _COROUTINE.SharedHelpers.appendFour(TextUtils.htmlEncode(stateId), "</STATE><BNKPP>", "", "</BNKPP><LG>", builder);
                    String otpContent = builder.append(AppPrefs.getLongitude()).append("</LG><LT>").append(AppPrefs.getLatitude())
                            .append("</LT><GAC>").append(AppPrefs.getAccuracy()).append("</GAC></MRREQ>").toString();
                    String tagValue = "NPP_CustomerEnroll";
                    String soapEnvelope = BasePage.buildSoapEnvelope(otpContent, tagValue);
                    BasePage.showProgressDialog(activity);

                    androidx.navigation.RequestHelper.withEnvelope(soapEnvelope, androidx.navigation.RequestHelper.soapPost(AppSettings.baseUrl, "DMRService.asmx", "application/soap+xml"), tagValue)
                            .setPriority(Priority.HIGH)
                            .build()
                            .getAsString(new ResponseHandler(this, 24));

                }

                break;
            }
        }
    }
}
