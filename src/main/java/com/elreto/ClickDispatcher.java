/*
 * Routes clicks from many unrelated screens through one View.OnClickListener: the kind chosen at
 * construction picks a switch branch, and that branch casts target to the screen or helper it
 * expects. Some branches only close a screen or step back, some reset or read a form, and others
 * check form input in a fixed order, stop at the first failure with a toast or dialog, and only
 * then start a network post or background task. The two posts build an XML body, wrap it with
 * BasePage.buildSoapEnvelope, send it with AndroidNetworking and pass the reply string to a
 * listener built on the same screen. Several branches share state with their screens through
 * fields such as dataList, resultHolder, amount and the static CmsSelections.agencyCode, which
 * later clicks or tasks read.
 */
package com.elreto;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.fragment.NavHostFragment;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.customView.SmartInputField;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.elreto.Beans.AddressCourier;
import com.elreto.fingpayaeps.FNPAeps;
import com.elreto.fingpayaeps.FNPAeps2FA;
import com.elreto.fingpayaeps.FingpayAepsActionListener;
import com.elreto.steps.DelAddFragment;
import com.elreto.steps.PickAddFragment;
import com.solritra.dmrcmnmoneytransfer.DMRCMNReportList;
import com.solritra.nppmoneytransfer.PreferenceHelper;
import com.selbetix.ubercms_bc_sdk.AdaniCustomerIdScreen;
import com.selbetix.ubercms_bc_sdk.AdaniDenominationsScreen;
import com.selbetix.ubercms_bc_sdk.AdaniDetailsScreen;
import com.selbetix.ubercms_bc_sdk.AdaniIcIcIAgentNewFlow;
import com.selbetix.ubercms_bc_sdk.AdaniOtpScreen;
import com.selbetix.ubercms_bc_sdk.BajajAgentScreen;
import com.selbetix.ubercms_bc_sdk.BajajAutoFinanceScreen;
import com.selbetix.ubercms_bc_sdk.BajajFinanceAgentScreen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * One class serves many screens, and only kind decides which one. An instance must therefore be
 * built with a target whose type matches the branch that kind selects, or the first cast in
 * onClick throws ClassCastException.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Branch selector read by onClick: 0 to 28 pick a numbered case, and any other value,
     * negatives included, falls to the default branch, which casts target to the finance-agent
     * screen.
     */
    public final int kind;
    /**
     * The object the chosen branch casts and acts on, typed as Object so one class can hold
     * unrelated screens. Case 7 expects a ResponseDispatcher and reaches its form through that
     * dispatcher's own target.
     */
    public final Object target;

    /**
     * Only stores its two arguments and checks neither, so a target that does not fit kind fails
     * on the first click, not here.
     */
    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Cases 0 to 6, 8 to 14, 17, 18 and 20 do nothing when ClickThrottle.allowClick() returns
     * false; cases 7, 15, 16, 19, 21 to 28 and the default have no such guard. Cases 22 to 28 and
     * the default also compare v.getId() with button ids, so one instance can serve several
     * buttons on the same screen and ignores ids it does not know.
     */
    @Override
    public final void onClick(View v) {
        // A local copy of target; each branch casts it to its own type.
        Object tmp = target;
        switch (kind) {
            case 0:
                // Checks run in a fixed order, mobile, then amount, then payment mode. Only the
                // first failure is reported, and focus moves to that field so the user lands on
                // it.
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    PPPG_CashfreePG pppgCashfreePG = (PPPG_CashfreePG) tmp;
                    // Set to 3 on every click before any check. The defaultPaymentMode == 3 test
                    // below therefore holds, and the CHG element carries 3.
                    pppgCashfreePG.defaultPaymentMode = 3;
                    if (androidx.navigation.RequestHelper.isBlank(pppgCashfreePG.customerMobileField)) {
                        pppgCashfreePG.customerMobileField.requestFocus();
                        String validation_mobile = pppgCashfreePG.getResources().getString(com.example.commonutils.R.string.plsentermobileno);
                        BasePage.showMessage(com.example.commonutils.R.drawable.error, pppgCashfreePG, validation_mobile);
                    } else if (androidx.navigation.RequestHelper.isBlank(pppgCashfreePG.amountField)) {
                        pppgCashfreePG.amountField.requestFocus();
                        String validate_enter_amount = pppgCashfreePG.getResources().getString(com.example.commonutils.R.string.plsenteramnt);
                        BasePage.showMessage(com.example.commonutils.R.drawable.error, pppgCashfreePG, validate_enter_amount);
                    } else if (pppgCashfreePG.paymentModeSpinner.getSelectedItemPosition() == 0) {
                        BasePage.showMessage(com.example.commonutils.R.drawable.error, pppgCashfreePG, "Please select payment mode");
                        pppgCashfreePG.paymentModeSpinner.requestFocus();
                    } else {
                        Editable amountText = pppgCashfreePG.amountField.getText();
                        // Throws NullPointerException if the field returns no Editable, before any
                        // parsing or request.
                        Objects.requireNonNull(amountText);
                        // The numeric check is skipped when the text is empty.
                        if (!amountText.toString().isEmpty()) {
                            // The parsed value is not kept. Non-numeric text is reported as an
                            // invalid amount and nothing is submitted.
                            try {
                                Double.parseDouble(pppgCashfreePG.amountField.getText().toString());
                            } catch (NumberFormatException nfe) {
                                pppgCashfreePG.amountField.requestFocus();
                                BasePage.showMessage(com.example.commonutils.R.drawable.error, pppgCashfreePG, pppgCashfreePG.getResources().getString(com.example.commonutils.R.string.plsenteramnt));
                                return;
                            }
                        }
                        // With defaultPaymentMode forced to 3 above, transactionId is always set
                        // to the customer mobile text as typed, without trimming.
                        if (pppgCashfreePG.defaultPaymentMode == 3) {
                            pppgCashfreePG.transactionId = pppgCashfreePG.customerMobileField.getText().toString();
                        }

                        // The builder is stored on the screen with MyAlertDialogTheme before the
                        // request goes out, so it is in place by the time the response listener,
                        // built on the same screen, runs.
                        pppgCashfreePG.alertDialogBuilder = new AlertDialog.Builder(pppgCashfreePG, com.example.commonutils.R.style.MyAlertDialogTheme);
                        // Elements are appended in a fixed order: MOBILENO, SMSPWD, AMT, WT,
                        // CUMOBILE, MODE, CHG, PMODE. appendMobileAndPin receives the text that
                        // closes MOBILENO and SMSPWD, and the amount follows it directly.
                        StringBuilder xml = new StringBuilder("<MRREQ><REQTYPE>PPPGTRN</REQTYPE><MOBILENO>");
                        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.appendMobileAndPin(xml, "</MOBILENO><SMSPWD>", "</SMSPWD><AMT>");
                        // Typed values pass through TextUtils.htmlEncode, so an amount typed as
                        // 5&1 is sent as 5&amp;1. The wallet index, the mode 0 and
                        // defaultPaymentMode are appended as they are.
                        xml.append(TextUtils.htmlEncode(pppgCashfreePG.amountField.getText().toString()))
                                .append("</AMT><WT>").append(BaseActivity.selectedWalletIndex)
                                .append("</WT><CUMOBILE>").append(TextUtils.htmlEncode(pppgCashfreePG.customerMobileField.getText().toString()))
                                .append("</CUMOBILE><MODE>0</MODE><CHG>").append(pppgCashfreePG.defaultPaymentMode)
                                .append("</CHG><PMODE>");
                        // Index into paymentModeCodes. Position 0 was rejected above, so entry 0
                        // of that array is never sent from here.
                        int selectedPosition = pppgCashfreePG.paymentModeSpinner.getSelectedItemPosition();
                        // The same operation name is passed to buildSoapEnvelope here and to
                        // withEnvelope below.
                        String phonePePayment = BasePage.buildSoapEnvelope(xml.append(pppgCashfreePG.paymentModeCodes[selectedPosition])
                                .append("</PMODE></MRREQ>").toString(), "PhonePePG_Transaction");
                        // Shown before the post. Nothing in this branch dismisses it.
                        BasePage.showProgressDialog(pppgCashfreePG);
                        // Posted as application/soap+xml at HIGH priority. The reply arrives as a
                        // string at a ChargesResponseListener built on the same screen.
                        androidx.navigation.RequestHelper.withEnvelope(phonePePayment,
                                        AndroidNetworking.post("https://api.recharge-portal.example/mRechargeWSA/Otherservice.asmx")
                                                .setContentType("application/soap+xml"), "PhonePePG_Transaction")
                                .setPriority(Priority.HIGH)
                                .build()
                                .getAsString(new ChargesResponseListener(pppgCashfreePG));
                    }
                }
                break;
            case 1:
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    RPAMoneyTransferHome rPAMoneyTransferHome = (RPAMoneyTransferHome) tmp;
                    // Goes through the back-press dispatcher rather than finish(), so any callback
                    // registered on the dispatcher runs before the default back behaviour. Cases
                    // 2, 4, 5, 6, 8, 9, 10, 12, 13, 14 and 17 take the same route for their own
                    // screens.
                    rPAMoneyTransferHome.getOnBackPressedDispatcher().onBackPressed();
                }
                break;
            case 2:
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    ScanPayReport scanPayReport = (ScanPayReport) tmp;
                    scanPayReport.getOnBackPressedDispatcher().onBackPressed();
                }
                break;
            case 3:
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    final SelfBanklist SelfBanklist = (SelfBanklist) tmp;
                    // finish() closes the screen directly and skips any back-press callbacks that
                    // the dispatcher cases would run. Cases 11 and 20 do the same.
                    SelfBanklist.finish();
                }
                break;
            case 4:
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    final TollFree tollFree = (TollFree) tmp;
                    tollFree.getOnBackPressedDispatcher().onBackPressed();
                }
                break;
            case 5:
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    final TopupListReport topupListReport = (TopupListReport) tmp;
                    topupListReport.getOnBackPressedDispatcher().onBackPressed();
                }
                break;
            case 6:
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    final TopupReceiveListReport Topup = (TopupReceiveListReport) tmp;
                    Topup.getOnBackPressedDispatcher().onBackPressed();
                }
                break;
            case 7: {

                // The target here is a ResponseDispatcher, and the form comes from its own target,
                // which must be a TopupRequestClickListener. There is no ClickThrottle.allowClick() guard on this case.
                TopupRequestClickListener topupRequestClickListener = (TopupRequestClickListener) (((ResponseDispatcher) tmp).target);
                // Resets the form to its start state: both radio buttons are checked, in this
                // order, and both spinners go back to position 0.
                topupRequestClickListener.request.rd_admin.setChecked(true);
                topupRequestClickListener.request.rd_regular.setChecked(true);
                topupRequestClickListener.request.bankOption.setSelection(0);
                topupRequestClickListener.request.paymentOption.setSelection(0);

                // Amount, remarks, reference and SMS pin are emptied so no value from the last
                // request stays visible.
                topupRequestClickListener.request.et_amount.setText("");
                topupRequestClickListener.request.et_remarks.setText("");

                topupRequestClickListener.request.et_reference.setText("");
                topupRequestClickListener.request.et_smspin.setText("");
                // Focus returns to the amount field after clearing, so the next entry starts
                // there.
                topupRequestClickListener.request.et_amount.requestFocus();
                // The receipt preview is swapped for the platform gallery icon.
                topupRequestClickListener.request.receiptImage.setImageDrawable(topupRequestClickListener.request.getResources().getDrawable(android.R.drawable.ic_menu_gallery, null));
                // Layout params take raw values, so this is 32 by 32 pixels, not dp. FIT_XY then
                // stretches the icon to that box.
                topupRequestClickListener.request.receiptImage.getLayoutParams().height = 32;
                topupRequestClickListener.request.receiptImage.getLayoutParams().width = 32;
                topupRequestClickListener.request.receiptImage.setScaleType(ImageView.ScaleType.FIT_XY);

                break;
            }

            case 8:
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    final TopupRequestList topupRequestList = (TopupRequestList) tmp;
                    topupRequestList.getOnBackPressedDispatcher().onBackPressed();
                }
                break;
            case 9:
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    final TransactionReport transactionReport = (TransactionReport) tmp;
                    transactionReport.getOnBackPressedDispatcher().onBackPressed();
                }
                break;
            case 10:
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    final TransactionStatusReport transactionStatusReport = (TransactionStatusReport) tmp;
                    transactionStatusReport.getOnBackPressedDispatcher().onBackPressed();
                }
                break;
            case 11:
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    final UtilityMenuActivity utilityMenu = (UtilityMenuActivity) tmp;
                    utilityMenu.finish();
                }
                break;
            case 12:
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    final Utility_operator utility_operator = (Utility_operator) tmp;
                    utility_operator.getOnBackPressedDispatcher().onBackPressed();
                }
                break;
            case 13:
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    final Virtualdetail virtualdetail = (Virtualdetail) tmp;
                    virtualdetail.getOnBackPressedDispatcher().onBackPressed();
                }
                break;
            case 14:
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    final VoucherReports voucherReports = (VoucherReports) tmp;
                    voucherReports.getOnBackPressedDispatcher().onBackPressed();
                }
                break;
            case 15: {
                // Builds a JSON payload from the listener's aeps screen, Base64-encodes it and
                // sends it inside a SOAP request. str2 starts as "19" and is replaced by the
                // selected transaction method when isAEPS is true, so Method in the JSON and MT in
                // the XML carry the same value.
                FingpayAepsActionListener fingpayAepsActionListener = (FingpayAepsActionListener) tmp;
                JSONObject jSONObject = new JSONObject();
                String str2 = "19";
                try {
                    if (fingpayAepsActionListener.aeps.isAEPS) {
                        // trnMethodsList and sp_trntype must stay aligned, because the spinner
                        // position indexes the list: position 2 sends the list's third entry.
                        jSONObject.put("Method", fingpayAepsActionListener.aeps.trnMethodsList.get(fingpayAepsActionListener.aeps.sp_trntype.getSelectedItemPosition()));
                    } else {
                        jSONObject.put("Method", "19");
                    }
                    // getText() values are put as Editable objects. JSONObject writes objects that
                    // are not JSON types or numbers through their toString(), so the typed text is
                    // what gets serialised.
                    jSONObject.put("UID", fingpayAepsActionListener.aeps.etUIdNo.getText());
                    jSONObject.put("MOBNO", fingpayAepsActionListener.aeps.etMobno.getText());
                    jSONObject.put("BIN", fingpayAepsActionListener.aeps.BankId);
                    jSONObject.put("AMT", fingpayAepsActionListener.aeps.cashAmount.getText());
                    // Latitude, longitude and merchant id come from AppPrefs, not from the screen,
                    // so they hold whatever was last saved there.
                    jSONObject.put("LAT", AppPrefs.getLatitude());
                    jSONObject.put("LOT", AppPrefs.getLongitude());
                    // captureData is trimmed, so a null value throws here. The catch below then
                    // leaves RDCI and every later field out of the payload.
                    jSONObject.put("RDCI", fingpayAepsActionListener.aeps.captureData.trim());
                    jSONObject.put("MID", AppPrefs.getMerchantId());
                    jSONObject.put("STYP", fingpayAepsActionListener.aeps.isAEPS ? "AEPS" : "AP");
                    // kycTypeId is indexed by the KYC spinner position, so the array and the
                    // spinner items must line up.
                    jSONObject.put("CTYP", fingpayAepsActionListener.aeps.kycTypeId[fingpayAepsActionListener.aeps.sp_kyc_type.getSelectedItemPosition()]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Base64.DEFAULT wraps output every 76 characters and ends it
                // with a newline. The REQ element therefore carries line breaks: a 100-byte JSON
                // becomes 136 characters, sent as a 76-character line and a 60-character line.
                // getBytes() uses the platform default charset.
                String encodeToString = Base64.encodeToString(jSONObject.toString().getBytes(), Base64.DEFAULT);
                // The progress dialog opens before the post. The reply goes to an
                // ApiResponseHandler built on the same aeps screen with the code 21.
                BasePage.showProgressDialog(fingpayAepsActionListener.aeps);
                // Reads the same spinner position as the Method entry above, so MT matches it.
                if (fingpayAepsActionListener.aeps.isAEPS) {
                    str2 = (String) fingpayAepsActionListener.aeps.trnMethodsList.get(fingpayAepsActionListener.aeps.sp_trntype.getSelectedItemPosition());
                }
                String str3 = str2;
                // MOBILENO and SMSPWD come from AppPrefs, trimmed and not escaped. The Base64 text
                // and TYPE are inserted as they are, so the REQ element keeps the line breaks that
                // Base64.DEFAULT adds.
                String xml = "<MRREQ>" +
                        "<REQTYPE>FIPMA</REQTYPE>" + "<MOBILENO>" + AppPrefs.getMobileNo().trim() + "</MOBILENO>" +
                        "<SMSPWD>" + AppPrefs.getSmsPassword().trim() + "</SMSPWD>" +
                        "<REQ>" + encodeToString + "</REQ>" + "<MT>" + str3 + "</MT>" + "<STP>" + fingpayAepsActionListener.aeps.TYPE + "</STP>" +
                        "</MRREQ>";
                String WSDL_MemberAuthenticationService = BasePage.buildSoapEnvelope(xml, "FingPay_MemberAuthentication");
                // Unlike case 0, the envelope goes out through addByteBody as bytes of the
                // platform default charset, tagged with the operation name.
                AndroidNetworking.post("https://api.recharge-portal.example/mRechargeWSA/OtherService.asmx")
                        .setContentType("application/soap+xml")
                        .addByteBody(WSDL_MemberAuthenticationService.getBytes())
                        .setTag("FingPay_MemberAuthentication")
                        .build()
                        .getAsString(new ApiResponseHandler(fingpayAepsActionListener.aeps, 21));
                break;
            }

            case 16: {
                ResponseCallback responseCallback = (ResponseCallback) tmp;
                // Restarts the flow on the target screen class. isAeps, requestType and
                // requestData, the last as its toString() text, travel as the extras "isAEPS",
                // "type" and "data". getOwner() must return the 2FA screen, or each cast throws.
                Intent intent = new Intent((FNPAeps2FA) responseCallback.getOwner(), FNPAeps.class);
                intent.putExtra("isAEPS", ((FNPAeps2FA) responseCallback.getOwner()).isAeps);
                intent.putExtra("type", ((FNPAeps2FA) responseCallback.getOwner()).requestType);
                intent.putExtra("data", ((FNPAeps2FA) responseCallback.getOwner()).requestData.toString());
                ((FNPAeps2FA) responseCallback.getOwner()).startActivity(intent);
                ((FNPAeps2FA) responseCallback.getOwner()).finish();
                break;
            }
            case 17:
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {

                    final settingList settingList = (settingList) tmp;
                    settingList.getOnBackPressedDispatcher().onBackPressed();
                }
                break;
            case 18:
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    // delivery
                    DelAddFragment delAddFragment = (DelAddFragment) tmp;
                    // The constructor takes its arguments by position: nine binding fields, each
                    // cast to SmartInputField, with addressText in the seventh slot. Reordering
                    // these lines changes which value lands in which field.
                    AddressCourier deliveryDetails = new AddressCourier(
                            ((SmartInputField) delAddFragment.binding.inputField7).getText(),
                            ((SmartInputField) delAddFragment.binding.inputField6).getText(),
                            ((SmartInputField) delAddFragment.binding.inputField2).getText(),
                            ((SmartInputField) delAddFragment.binding.action).getText(),
                            ((SmartInputField) delAddFragment.binding.inputField5).getText(),
                            ((SmartInputField) delAddFragment.binding.payload).getText(),
                            delAddFragment.addressText,
                            ((SmartInputField) delAddFragment.binding.ctid).getText(),
                            ((SmartInputField) delAddFragment.binding.basePage).getText(),
                            ((SmartInputField) delAddFragment.binding.responseData).getText());
                    // Stored on the activity's static shared view model before navigateUp, so the
                    // value is in place when this fragment leaves the screen.
                    CourierActivity.sharedViewModel.setDeliveryDetails(deliveryDetails);
                    // Pops back to the previous destination of the fragment's NavController rather
                    // than finishing the activity.
                    NavHostFragment.findNavController(delAddFragment).navigateUp();

                }
                break;

            case 19: {
                androidx.navigation.BackPressCallbacks mVar = (androidx.navigation.BackPressCallbacks) tmp;
                // The object cast to PickAddFragment is read from the callback. requireActivity
                // throws IllegalStateException if that fragment is no longer attached.
                final PickAddFragment PickAddFragment = (com.elreto.steps.PickAddFragment) mVar.b;
                PickAddFragment.requireActivity().finish();

                break;
            }

            case 20:
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {

                    final DMRCMNReportList reportList = (DMRCMNReportList) tmp;
                    reportList.finish();
                }
                break;

            case 21: {
                com.solritra.nppmoneytransfer.adapter.NppRecipientAdapter nppRecipientAdapter = (com.solritra.nppmoneytransfer.adapter.NppRecipientAdapter) tmp;
                // Clears the typed OTP and closes the loading dialog. No request is made, and no
                // throttle check applies.
                nppRecipientAdapter.otpInput.setText("");
                nppRecipientAdapter.loadingAnimation.dismissDialog();
                break;
            }

            case 22:
                // Only btn_next is handled; clicks on any other view of this screen are ignored.
                if (v.getId() == com.selbetix.ubercms_bc_sdk.R.id.btn_next) {
                    AdaniCustomerIdScreen adaniCustomerIdScreen = (AdaniCustomerIdScreen) tmp;

                    String customerId = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(adaniCustomerIdScreen.customerIdField);
                    String remarks = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(adaniCustomerIdScreen.remarksField);
                    // A blank customer id shows the cust_id_enter toast and nothing is sent.
                    if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(customerId)) {
                        try {
                            // The task takes an array of one. Customer id, remarks, latitude,
                            // longitude and the constant 945 are set on it, and the task is built
                            // with kind 1.
                            com.selbetix.ubercms_bc_sdk.data.a[] requests = new com.selbetix.ubercms_bc_sdk.data.a[1];
                            com.selbetix.ubercms_bc_sdk.data.a request = new com.selbetix.ubercms_bc_sdk.data.a();
                            request.a = customerId;
                            request.d = remarks;
                            request.b = adaniCustomerIdScreen.latitude;
                            request.c = adaniCustomerIdScreen.longitude;
                            request.e = 945;
                            requests[0] = request;
                            new com.fingpay.microatmsdk.TransactionTask(adaniCustomerIdScreen, 1).execute(requests);
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    } else {
                        com.selbetix.ubercms_bc_sdk.utils.UiHelper.showToast(adaniCustomerIdScreen, adaniCustomerIdScreen.getString(com.selbetix.ubercms_bc_sdk.R.string.cust_id_enter));
                    }

                }
                break;
            case 23:
                // Only btn_proceed_denomination is handled here.
                if (v.getId() == com.selbetix.ubercms_bc_sdk.R.id.btn_proceed_denomination) {
                    AdaniDenominationsScreen adaniDenominationsScreen = (AdaniDenominationsScreen) tmp;

                    // Two presence checks come first. An empty total amount shows "Please enter
                    // total amount", an empty count total shows "Please select denominations", and
                    // neither sends anything.
                    if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(adaniDenominationsScreen.totalAmountField.getText().toString().trim())) {
                        if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(adaniDenominationsScreen.totalCountText.getText().toString().trim())) {

                            // The count fields are read with RequestHelper.trimmedText, while the
                            // note fields further down use ScreenHelper.trimmedText.
                            String fiveHundred = androidx.navigation.RequestHelper.trimmedText(adaniDenominationsScreen.fiveHundredCountText);
                            String twoHundred = androidx.navigation.RequestHelper.trimmedText(adaniDenominationsScreen.twoHundredCountText);
                            String hundred = androidx.navigation.RequestHelper.trimmedText(adaniDenominationsScreen.hundredCountText);
                            String fifty = androidx.navigation.RequestHelper.trimmedText(adaniDenominationsScreen.fiftyCountText);
                            String twenty = androidx.navigation.RequestHelper.trimmedText(adaniDenominationsScreen.twentyCountText);
                            String ten = androidx.navigation.RequestHelper.trimmedText(adaniDenominationsScreen.tenCountText);
                            String five = androidx.navigation.RequestHelper.trimmedText(adaniDenominationsScreen.fiveCountText);
                            String two = androidx.navigation.RequestHelper.trimmedText(adaniDenominationsScreen.twoCountText);
                            String one = androidx.navigation.RequestHelper.trimmedText(adaniDenominationsScreen.oneCountText);

                            // Each non-blank count is parsed with Integer.parseInt and added onto
                            // the screen's amount. A value such as "2.5" throws
                            // NumberFormatException and ends the click with no message.
                            if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(fiveHundred)) {
                                adaniDenominationsScreen.amount = adaniDenominationsScreen.amount + Integer.parseInt(fiveHundred);
                            }
                            if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(twoHundred)) {
                                adaniDenominationsScreen.amount = adaniDenominationsScreen.amount + Integer.parseInt(twoHundred);
                            }
                            if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(hundred)) {
                                adaniDenominationsScreen.amount = adaniDenominationsScreen.amount + Integer.parseInt(hundred);
                            }
                            if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(fifty)) {
                                adaniDenominationsScreen.amount = adaniDenominationsScreen.amount + Integer.parseInt(fifty);
                            }
                            if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(twenty)) {
                                adaniDenominationsScreen.amount = adaniDenominationsScreen.amount + Integer.parseInt(twenty);
                            }
                            if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(ten)) {
                                adaniDenominationsScreen.amount = adaniDenominationsScreen.amount + Integer.parseInt(ten);
                            }
                            if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(five)) {
                                adaniDenominationsScreen.amount = adaniDenominationsScreen.amount + Integer.parseInt(five);
                            }
                            if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(two)) {
                                adaniDenominationsScreen.amount = adaniDenominationsScreen.amount + Integer.parseInt(two);
                            }
                            if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(one)) {
                                adaniDenominationsScreen.amount = adaniDenominationsScreen.amount + Integer.parseInt(one);
                            }
                            // Double.parseDouble accepts decimals and surrounding whitespace, so
                            // values such as "1500.50" parse. Non-numeric text throws here.
                            adaniDenominationsScreen.cashAmount = Double.parseDouble(adaniDenominationsScreen.totalCountText.getText().toString().trim());
                            adaniDenominationsScreen.pendingAmount = Double.parseDouble(adaniDenominationsScreen.totalAmountField.getText().toString().trim());

                            // cashAmount is parsed from totalCountText and pendingAmount from totalAmountField, and the two are compared with exact
                            // double equality. "500" and "500.0" match, while "500" and "499.99"
                            // do not.
                            if ((adaniDenominationsScreen.totalAmountField.getText().toString().trim().length() <= 1)
                                    || (adaniDenominationsScreen.cashAmount == adaniDenominationsScreen.pendingAmount)) {

                                com.selbetix.ubercms_bc_sdk.data.y transactionRequest = new com.selbetix.ubercms_bc_sdk.data.y();
                                transactionRequest.b = adaniDenominationsScreen.mobileNumber;
                                // superMerchantId must hold an integer string, or parseInt throws before the
                                // request is sent.
                                transactionRequest.d = Integer.parseInt(adaniDenominationsScreen.superMerchantId);
                                transactionRequest.f = adaniDenominationsScreen.latitude;
                                transactionRequest.g = adaniDenominationsScreen.longitude;
                                // USERNAME_PREF is read from the screen's preference helper and
                                // copied only when it has text; otherwise the field keeps its
                                // default.
                                String userName = ((PreferenceHelper) adaniDenominationsScreen.messagingHelper.d).getValue("USERNAME_PREF");
                                if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(userName))
                                    transactionRequest.e = userName;
                                // Mobile number, super merchant id, coordinates and employee id
                                // all come from fields the screen already holds, not from the
                                // form.
                                transactionRequest.c = adaniDenominationsScreen.employeeId;

                                com.selbetix.ubercms_bc_sdk.data.h denominationRequest = new com.selbetix.ubercms_bc_sdk.data.h();
                                String _500 = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(adaniDenominationsScreen.fiveHundredField);
                                String _200 = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(adaniDenominationsScreen.twoHundredField);
                                String _100 = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(adaniDenominationsScreen.hundredField);
                                String _50 = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(adaniDenominationsScreen.fiftyField);
                                String _20 = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(adaniDenominationsScreen.twentyField);
                                String _10 = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(adaniDenominationsScreen.tenField);
                                String _5 = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(adaniDenominationsScreen.fiveField);
                                String _2 = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(adaniDenominationsScreen.twoField);
                                String _1 = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(adaniDenominationsScreen.oneField);

                                // Each note field with text is parsed as an integer into its own
                                // slot, and k is set to 1 once any of them has text. With all nine
                                // empty, k keeps its default. Non-integer text throws
                                // NumberFormatException.
                                if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(_1)) {
                                    denominationRequest.i = Integer.parseInt(_1);
                                    denominationRequest.k = 1;
                                }
                                if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(_2)) {
                                    denominationRequest.h = Integer.parseInt(_2);
                                    denominationRequest.k = 1;
                                }
                                if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(_5)) {
                                    denominationRequest.g = Integer.parseInt(_5);
                                    denominationRequest.k = 1;
                                }
                                if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(_10)) {
                                    denominationRequest.f = Integer.parseInt(_10);
                                    denominationRequest.k = 1;
                                }
                                if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(_20)) {
                                    denominationRequest.e = Integer.parseInt(_20);
                                    denominationRequest.k = 1;
                                }
                                if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(_50)) {
                                    denominationRequest.d = Integer.parseInt(_50);
                                    denominationRequest.k = 1;
                                }
                                if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(_100)) {
                                    denominationRequest.c = Integer.parseInt(_100);
                                    denominationRequest.k = 1;
                                }
                                if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(_200)) {
                                    denominationRequest.b = Integer.parseInt(_200);
                                    denominationRequest.k = 1;
                                }
                                if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(_500)) {
                                    denominationRequest.a = Integer.parseInt(_500);
                                    denominationRequest.k = 1;
                                }
                                denominationRequest.j = Double.parseDouble(adaniDenominationsScreen.totalCountText.getText().toString());

                                transactionRequest.h = denominationRequest;
                                // a is set from the trimmed count total; on this path that text
                                // has already passed the presence check above.
                                if (adaniDenominationsScreen.totalCountText.getText().toString().trim().length() > 0) {
                                    transactionRequest.a = Double.parseDouble(adaniDenominationsScreen.totalCountText.getText().toString().trim());
                                }
                                denominationRequest.j = Double.parseDouble(adaniDenominationsScreen.totalCountText.getText().toString());

                                // Only this equal-amounts path starts the task, with kind 2 and
                                // the single transaction request that carries the note data in h.
                                if (adaniDenominationsScreen.cashAmount == adaniDenominationsScreen.pendingAmount) {

                                    new com.fingpay.microatmsdk.TransactionTask(adaniDenominationsScreen, 2)
                                            .execute(new com.selbetix.ubercms_bc_sdk.data.y[]{transactionRequest});

                                } else {// total amount is not matching with amount inserted in count

                                    // Reached when the total amount is one character or shorter
                                    // but does not equal the count total; the message is the same
                                    // as for the outer mismatch.
                                    com.selbetix.ubercms_bc_sdk.utils.UiHelper.showMessage(adaniDenominationsScreen, adaniDenominationsScreen.getString(com.selbetix.ubercms_bc_sdk.R.string.amount_match), false);
                                }

                            } else { // total amount is not matching with amount inserted in count

                                com.selbetix.ubercms_bc_sdk.utils.UiHelper.showMessage(adaniDenominationsScreen, adaniDenominationsScreen.getString(com.selbetix.ubercms_bc_sdk.R.string.amount_match), false);
                            }

                        } else {
                            com.selbetix.ubercms_bc_sdk.utils.UiHelper.showToast(adaniDenominationsScreen, "Please select denominations");

                        }
                    } else {
                        com.selbetix.ubercms_bc_sdk.utils.UiHelper.showToast(adaniDenominationsScreen, "Please enter total amount");

                    }
                }
                break;

            case 24:
                // Only btn_pay is handled; other view ids are ignored.
                if (v.getId() == com.selbetix.ubercms_bc_sdk.R.id.btn_pay) {

                    AdaniDetailsScreen adaniDetailsScreen = (AdaniDetailsScreen) tmp;

                    String name = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(adaniDetailsScreen.nameField);
                    String mobile = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(adaniDetailsScreen.numberField);
                    String amount = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(adaniDetailsScreen.amountField);

                    // Checked in order, name, mobile, amount, with one toast for the first failure
                    // and no dialog.
                    if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(name)) {
                        // Needs exactly ten characters after trimming. Digits are not checked
                        // here, so "98765-4321" passes.
                        if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(mobile) && mobile.length() == 10) {

                            // Only the exact strings "0" and "." are rejected, so "0.0" and "00"
                            // pass.
                            if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(amount) && !amount.equalsIgnoreCase("0") && !amount.equalsIgnoreCase(".")) {

                                try {
                                    // The confirmation dialog is skipped once the screen is
                                    // finishing. setCancelable(false) comes after show(), so the
                                    // dialog cannot be dismissed by Back or by an outside touch.
                                    // Any exception from showing it is swallowed without a
                                    // message.
                                    if (!adaniDetailsScreen.isFinishing()) {
                                        Dialog dialog = new com.selbetix.ubercms_bc_sdk.ConfirmDialog(adaniDetailsScreen);
                                        dialog.show();
                                        dialog.setCancelable(false);
                                    }
                                } catch (Exception ex) {
                                    ex.toString();
                                }

                            } else {
                                com.selbetix.ubercms_bc_sdk.utils.UiHelper.showToast(adaniDetailsScreen, adaniDetailsScreen.getString(com.selbetix.ubercms_bc_sdk.R.string.valid_amount));

                            }

                        } else {

                            com.selbetix.ubercms_bc_sdk.utils.UiHelper.showToast(adaniDetailsScreen, adaniDetailsScreen.getString(com.selbetix.ubercms_bc_sdk.R.string.valid_mobile));
                        }
                    } else {

                        com.selbetix.ubercms_bc_sdk.utils.UiHelper.showToast(adaniDetailsScreen, adaniDetailsScreen.getString(com.selbetix.ubercms_bc_sdk.R.string.valid_name));

                    }
                }
                break;
            case 25: {
                AdaniIcIcIAgentNewFlow adaniIcIcIAgentNewFlow = (AdaniIcIcIAgentNewFlow) tmp;
                // Two buttons share this branch: iv_go looks up the employee id, and btn_next
                // moves on to the denominations screen.
                if (v.getId() == com.selbetix.ubercms_bc_sdk.R.id.iv_go) {

                    String id = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(adaniIcIcIAgentNewFlow.employeeIdField);

                    if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(id)) {

                        // The task takes an array of one. The trimmed id, the screen's
                        // superMerchantId and the constants 0 and 1 are set on it, and the task is
                        // built with kind 3.
                        com.selbetix.ubercms_bc_sdk.cmsdata.q[] requests = new com.selbetix.ubercms_bc_sdk.cmsdata.q[1];
                        com.selbetix.ubercms_bc_sdk.cmsdata.q request = new com.selbetix.ubercms_bc_sdk.cmsdata.q();
                        request.a = id;
                        request.b = adaniIcIcIAgentNewFlow.superMerchantId;
                        request.c = 0;
                        request.d = 1;
                        requests[0] = request;

                        // The lookup is started before UiHelper.hideKeyboard is called on the id field.
                        new com.fingpay.microatmsdk.TransactionTask(adaniIcIcIAgentNewFlow, 3).execute(requests);
                        com.selbetix.ubercms_bc_sdk.utils.UiHelper.hideKeyboard(adaniIcIcIAgentNewFlow.employeeIdField);

                    } else {
                        // A blank id shows the valid_employee_id toast and starts no lookup.
                        com.selbetix.ubercms_bc_sdk.utils.UiHelper.showToast(adaniIcIcIAgentNewFlow, adaniIcIcIAgentNewFlow.getString(com.selbetix.ubercms_bc_sdk.R.string.valid_employee_id));

                    }

                } else if (v.getId() == com.selbetix.ubercms_bc_sdk.R.id.btn_next) {

                    // Extras carry the super merchant id as the string "945", latitude, longitude,
                    // the trimmed employee id, the untrimmed mobile text and the employee name as
                    // shown on screen.
                    Intent intent = new Intent(adaniIcIcIAgentNewFlow, AdaniDenominationsScreen.class);
                    intent.putExtra("SUPER_MERCHANTID", String.valueOf(945));
                    intent.putExtra("LATITUDE", adaniIcIcIAgentNewFlow.latitude);
                    intent.putExtra("EMPLOYEED_ID", adaniIcIcIAgentNewFlow.employeeIdField.getText().toString().trim());
                    intent.putExtra("MOBILE_NUMBER", adaniIcIcIAgentNewFlow.mobileField.getText().toString());
                    intent.putExtra("employeeName", adaniIcIcIAgentNewFlow.employeeNameText.getText().toString());
                    adaniIcIcIAgentNewFlow.employeeIdField.getText().toString().getClass();
                    intent.putExtra("LONGITUDE", adaniIcIcIAgentNewFlow.longitude);
                    // FLAG_ACTIVITY_FORWARD_RESULT passes this screen's result target on to the
                    // new screen, and finish() then removes this screen from the stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    adaniIcIcIAgentNewFlow.startActivity(intent);
                    adaniIcIcIAgentNewFlow.finish();
                }
                break;
            }
            case 26:
                // Only btn_collect is handled.
                if (v.getId() == com.selbetix.ubercms_bc_sdk.R.id.btn_collect) {

                    AdaniOtpScreen adaniOtpScreen = (AdaniOtpScreen) tmp;

                    String otp = adaniOtpScreen.otpField.getText().toString().trim();

                    // A blank OTP shows the valid_otp toast. Otherwise task kind 0 receives the
                    // trimmed text as its only argument.
                    if (!com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(otp)) {

                        com.selbetix.ubercms_bc_sdk.utils.UiHelper.showToast(adaniOtpScreen, adaniOtpScreen.getString(com.selbetix.ubercms_bc_sdk.R.string.valid_otp));
                    } else {

                        try {
                            // The deposit is paid with the OTP the agent was sent.
                            new com.fingpay.microatmsdk.TransactionTask(adaniOtpScreen, 0).execute(otp);
                        } catch (Throwable th) {
                            // Any failure to start the task is only printed, with no message on
                            // screen.
                            th.printStackTrace();
                        }
                    }

                }
                break;

            case 27: {
                BajajAgentScreen bajajAgentScreen = (BajajAgentScreen) tmp;

                // Five ids are handled: next_step_btn checks the mobile and collects the form,
                // rb_agent_yes and rb_agent_no toggle sections, and next_final_btn sends the
                // amount.
                if (v.getId() == com.selbetix.ubercms_bc_sdk.R.id.next_step_btn) {

                    // The first character must be a digit of 6 or more, so only 6 to 9 pass:
                    // "9876543210" passes and "5876543210" shows the message, as does a non-digit
                    // first character such as '+'.
                    if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(bajajAgentScreen.mobileNumberField.getText().toString()) && Character.isDigit(bajajAgentScreen.mobileNumberField.getText().toString().charAt(0)) && Integer.parseInt("" + bajajAgentScreen.mobileNumberField.getText().toString().charAt(0)) >= 6
                            && com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(bajajAgentScreen.mobileNumberField) == 10) {

                        // Holds the text of the most recent label seen in the container walk
                        // below. It starts null and each TextView child replaces it.
                        String account_no = null;
                        // bcJsonRequest gets the device wrapper in a, the mobile number in b, and
                        // the list in dataList as c before the task starts.
                        com.selbetix.ubercms_bc_sdk.data.c bcJsonRequest = new com.selbetix.ubercms_bc_sdk.data.c();
                        // A ResponseDispatcher of kind 26 is given the trimmed mobile as its
                        // target.
                        ResponseDispatcher resDevice = new ResponseDispatcher(26);
                        resDevice.target = com.selbetix.ubercms_bc_sdk.utils.UiHelper.trimmedText(bajajAgentScreen.mobileNumberField);
                        bcJsonRequest.a = resDevice;

                        com.selbetix.ubercms_bc_sdk.data.f customerInfo = new com.selbetix.ubercms_bc_sdk.data.f();
                        // customerInfo gets the untrimmed mobile text, unlike the trimmed copy
                        // given to resDevice above.
                        customerInfo.b = bajajAgentScreen.mobileNumberField.getText().toString();
                        bcJsonRequest.b = customerInfo;

                        // dataList is replaced with a new list on every click of this button.
                        bajajAgentScreen.dataList = new ArrayList<>();
                        // Children are walked in order. EditText is tested before TextView because
                        // EditText is a TextView subclass; swapping the two checks would treat
                        // every field as a label.
                        for (int i = 0; i < bajajAgentScreen.containerLayout.getChildCount(); i++) {
                            View v1 = bajajAgentScreen.containerLayout.getChildAt(i);
                            if (v1 instanceof EditText) {

                                String value = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText((EditText) v1);
                                // A field whose preceding label is exactly "Agency Code" stores
                                // its trimmed value in the static CmsSelections.agencyCode, which
                                // next_final_btn later reads.
                                if (account_no.equals("Agency Code")) {
                                    com.selbetix.ubercms_bc_sdk.cmsdata.CmsSelections.agencyCode = value;
                                }

                            } else if (v1 instanceof TextView) {
                                account_no = ((TextView) v1).getText().toString();
                            }

                            // Worked example: with four children, label, field, label, field, i =
                            // 1 adds pendingItems.get(0) and i = 3 adds pendingItems.get(1).
                            // pendingItems needs one entry per pair, or get throws
                            // IndexOutOfBoundsException.
                            if (i != 0 && i % 2 != 0) {
                                // each odd row closes a label and field pair, so its list entry is collected
                                bajajAgentScreen.dataList.add(bajajAgentScreen.pendingItems.get(i / 2));
                            }
                        }
                        String cusMessage = "";
                        if (!com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(cusMessage)) {
                            // The dataList collected above becomes the request's list, and the
                            // agent task with kind 0 receives that single request.
                            bcJsonRequest.c = bajajAgentScreen.dataList;
                            new com.selbetix.ubercms_bc_sdk.BajajAgentTask(bajajAgentScreen, 0).execute(new com.selbetix.ubercms_bc_sdk.data.c[]{bcJsonRequest});

                        } else {
                            com.selbetix.ubercms_bc_sdk.utils.UiHelper.showToast(bajajAgentScreen, cusMessage);

                        }
                    } else {

                        // The toast appears when the field is empty, starts with anything but 6 to
                        // 9, or is not ten characters after trimming.
                        com.selbetix.ubercms_bc_sdk.utils.UiHelper.showToast(bajajAgentScreen, "Please enter a valid mobile number");
                    }

                } else if (v.getId() == com.selbetix.ubercms_bc_sdk.R.id.rb_agent_yes) {
                    bajajAgentScreen.amountLayout.setVisibility(View.VISIBLE);
                    // Choosing "yes" shows amountLayout and clears amountField.
                    bajajAgentScreen.amountField.setText("");
                } else if (v.getId() == com.selbetix.ubercms_bc_sdk.R.id.rb_agent_no) {
                    // Choosing "no" hides agentMlLayout and amountLayout and clears the mobile number.
                    bajajAgentScreen.agentMlLayout.setVisibility(View.GONE);
                    bajajAgentScreen.amountLayout.setVisibility(View.GONE);
                    // Clearing the mobile here means next_step_btn has to pass its mobile checks
                    // again before anything is sent.
                    bajajAgentScreen.mobileNumberField.setText("");
                    // The edit texts are cleared only when pendingItems and itemList have the same size. Otherwise
                    // the fields keep their text.
                    if (bajajAgentScreen.pendingItems.size() > 0) {

                        if (bajajAgentScreen.pendingItems.size() == bajajAgentScreen.itemList.size()) {
                            for (Object editText : bajajAgentScreen.itemList) {
                                ((EditText) editText).setText("");
                            }
                        } else {
                        }
                    } else {
                    }
                } else if (v.getId() == com.selbetix.ubercms_bc_sdk.R.id.next_final_btn) {
                    // Depends on an earlier next_step_btn click: agencyCode holds whatever that
                    // click last stored in the static field, and the mobile is read again,
                    // untrimmed, from the same field.
                    if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(bajajAgentScreen.amountField.getText().toString())) {

                        com.selbetix.ubercms_bc_sdk.data.l request = new com.selbetix.ubercms_bc_sdk.data.l();
                        request.a_4 = 0;
                        bajajAgentScreen.amountField.getText().toString();
                        // hasText above does not check the format, so text such as "12a" throws
                        // NumberFormatException here and nothing is sent.
                        request.b = Double.parseDouble(bajajAgentScreen.amountField.getText().toString());

                        request.c = bajajAgentScreen.mobileNumberField.getText().toString();
                        request.d = com.selbetix.ubercms_bc_sdk.cmsdata.CmsSelections.agencyCode;
                        request.e = 1230;
                        request.j = "BAJA00000NATSY";
                        request.k = 1;
                        request.i = "APP";

                        // The user name is read from sessionManager's preference helper and copied
                        // only when it has text.
                        String userName = ((PreferenceHelper) bajajAgentScreen.sessionManager.d).getValue("USERNAME_PREF");
                        if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(userName))
                            request.f = userName;
                        request.g = bajajAgentScreen.latitude;
                        request.h = bajajAgentScreen.longitude;
                        // The agent task with kind 1 receives the single request.
                        new com.selbetix.ubercms_bc_sdk.BajajAgentTask(bajajAgentScreen, 1).execute(new com.selbetix.ubercms_bc_sdk.data.l[]{request});

                    } else {
                        com.selbetix.ubercms_bc_sdk.utils.UiHelper.showToast(bajajAgentScreen, "Please enter valid amount");
                    }
                }

                break;
            }

            case 28:
                handleBajajAutoFinanceClick(v);
                break;

            default: {
                // Any kind other than 0 to 28 lands here. btn_next checks the dynamic form and
                // sends it with ScreenNetworkTask kind 0; btn_next_for_initiate_payment sends the
                // fetched demand with kind 2.
                BajajFinanceAgentScreen bajajFinanceAgentScreen = (BajajFinanceAgentScreen) tmp;
                if (v.getId() == com.selbetix.ubercms_bc_sdk.R.id.btn_next) {
                    int i_size = 0;
                    // selectionRequest is new on each click, so entries from an earlier click
                    // never carry over. Its entries list is created by the first accepted field.
                    com.selbetix.ubercms_bc_sdk.data.DataListModel selectionRequest = new com.selbetix.ubercms_bc_sdk.data.DataListModel();
                    String.valueOf(373);
                    new ArrayList<>();

                    // A spinner is checked only through the fields in a LinearLayout that directly
                    // follows it. A spinner at the end of the container, or followed by anything
                    // else, adds nothing. Stand-alone fields are checked by the else branch.
                    for (int i = 0; i < bajajFinanceAgentScreen.containerLayout.getChildCount(); i++) {
                        View v1 = bajajFinanceAgentScreen.containerLayout.getChildAt(i);

                        if (v1 instanceof Spinner) {
                            String value = (String) ((Spinner) v1).getSelectedItem();

                            View next = i + 1 < bajajFinanceAgentScreen.containerLayout.getChildCount() ? bajajFinanceAgentScreen.containerLayout.getChildAt(i + 1) : null;
                            LinearLayout ll;
                            if (next instanceof LinearLayout)
                                ll = (LinearLayout) next;
                            else
                                ll = null;

                            if (ll != null) {
                                for (int loop = 0; loop < ll.getChildCount(); loop++) {
                                    View childAt = ll.getChildAt(loop);

                                    if (childAt instanceof EditText) {
                                        EditText et = (EditText) childAt;
                                        String fieldValue = et.getText().toString();
                                        // Each field's tag must read "key;label;regex". split with
                                        // limit -1 keeps trailing empty parts, so "pan;PAN;" gives
                                        // an empty regex and the field is accepted on its text
                                        // alone. A tag with only two parts throws
                                        // ArrayIndexOutOfBoundsException at split[2].
                                        String[] split = et.getTag().toString().split(";", -1);
                                        Arrays.toString(split);

                                        String key = split[0];
                                        for (InputFilter filter : et.getFilters()) {
                                            if (filter instanceof InputFilter.LengthFilter) {
                                                ((InputFilter.LengthFilter) filter).getMax();
                                                break;
                                            }
                                        }

                                        // Pattern.compile runs before the text checks, so an
                                        // invalid regex in a tag throws PatternSyntaxException
                                        // even when the field is empty.
                                        Pattern.compile(split[2]).matcher(fieldValue).matches();

                                        // Order of checks: empty text fails first, then the regex
                                        // if the tag has one, then the value is appended.
                                        if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(fieldValue)) {
                                            if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(split[2])) {
                                                if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.matchesPattern(split[2], fieldValue)) {
                                                    List dataMaster;
                                                    // Reuses entries once it has items and otherwise
                                                    // starts a new list, so the first accepted field
                                                    // creates it.
                                                    if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasItems((ArrayList) selectionRequest.entries)) {
                                                        dataMaster = selectionRequest.entries;
                                                    } else {
                                                        dataMaster = new ArrayList<>();
                                                    }
                                                    com.selbetix.ubercms_bc_sdk.data.DataParamValues dataParamValues = new com.selbetix.ubercms_bc_sdk.data.DataParamValues(key, fieldValue);
                                                    dataMaster.add(dataParamValues);
                                                    selectionRequest.entries = dataMaster;
                                                    // Moves on to the next child of the LinearLayout,
                                                    // skipping the empty-regex append below, so each
                                                    // field is added once.
                                                    continue;
                                                }
                                                // Example: a tag "pan;PAN number;[A-Z]{5}" with the
                                                // text "abc" shows "Enter valid PAN number".
                                                String emailErr = "Enter valid " + split[1];

                                                // The first failure shows its dialog and stops the click,
                                                // so nothing is sent.
                                                bajajFinanceAgentScreen.progressDialog = new com.selbetix.ubercms_bc_sdk.custom.ConfirmDialog((Activity) bajajFinanceAgentScreen.activity, emailErr, true);
                                                bajajFinanceAgentScreen.progressDialog.setTitle(bajajFinanceAgentScreen.getString(com.selbetix.ubercms_bc_sdk.R.string.alert_dialog_title));
                                                bajajFinanceAgentScreen.progressDialog.setCancelable(false);
                                                bajajFinanceAgentScreen.progressDialog.show();
                                                return;
                                            }
                                            List dataMaster;
                                            if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasItems((ArrayList) selectionRequest.entries)) {
                                                dataMaster = selectionRequest.entries;
                                            } else {
                                                dataMaster = new ArrayList<>();
                                            }
                                            com.selbetix.ubercms_bc_sdk.data.DataParamValues dataParamValues = new com.selbetix.ubercms_bc_sdk.data.DataParamValues(key, fieldValue);
                                            dataMaster.add(dataParamValues);
                                            selectionRequest.entries = dataMaster;
                                        } else {
                                            // An empty field fails with the same "Enter valid"
                                            // message built from its label.
                                            String emailErr = "Enter valid " + split[1];

                                            bajajFinanceAgentScreen.progressDialog = new com.selbetix.ubercms_bc_sdk.custom.ConfirmDialog((Activity) bajajFinanceAgentScreen.activity, emailErr, true);
                                            bajajFinanceAgentScreen.progressDialog.setTitle(bajajFinanceAgentScreen.getString(com.selbetix.ubercms_bc_sdk.R.string.alert_dialog_title));
                                            bajajFinanceAgentScreen.progressDialog.setCancelable(false);
                                            bajajFinanceAgentScreen.progressDialog.show();
                                            return;
                                        }
                                    }
                                }
                            }
                        } else if (v1 instanceof EditText) {
                            // Stand-alone fields follow the same tag format and the same check
                            // order as fields inside a spinner's LinearLayout.
                            EditText et = (EditText) v1;
                            String value = et.getText().toString();
                            String[] regexArray = et.getTag().toString().split(";", -1);
                            Arrays.toString(regexArray);

                            String key = regexArray[0];
                            for (InputFilter filter : et.getFilters()) {
                                if (filter instanceof InputFilter.LengthFilter) {
                                    ((InputFilter.LengthFilter) filter).getMax();
                                    break;
                                }
                            }

                            Pattern.compile(regexArray[2]).matcher(value).matches();

                            if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(value)) {
                                if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(regexArray[2])) {
                                    if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.matchesPattern(regexArray[2], value)) {
                                        List dataMaster;
                                        if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasItems((ArrayList) selectionRequest.entries)) {
                                            dataMaster = selectionRequest.entries;
                                        } else {
                                            dataMaster = new ArrayList<>();
                                        }
                                        com.selbetix.ubercms_bc_sdk.data.DataParamValues dataParamValues = new com.selbetix.ubercms_bc_sdk.data.DataParamValues(key, value);
                                        dataMaster.add(dataParamValues);
                                        selectionRequest.entries = dataMaster;
                                        // Here continue moves to the next child of the container
                                        // itself.
                                        continue;
                                    }
                                    String emailErr = "Enter valid " + regexArray[1];

                                    bajajFinanceAgentScreen.progressDialog = new com.selbetix.ubercms_bc_sdk.custom.ConfirmDialog((Activity) bajajFinanceAgentScreen.activity, emailErr, true);
                                    bajajFinanceAgentScreen.progressDialog.setTitle(bajajFinanceAgentScreen.getString(com.selbetix.ubercms_bc_sdk.R.string.alert_dialog_title));
                                    bajajFinanceAgentScreen.progressDialog.setCancelable(false);
                                    bajajFinanceAgentScreen.progressDialog.show();
                                    return;
                                }
                                List dataMaster;
                                if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasItems((ArrayList) selectionRequest.entries)) {
                                    dataMaster = selectionRequest.entries;
                                } else {
                                    dataMaster = new ArrayList<>();
                                }
                                com.selbetix.ubercms_bc_sdk.data.DataParamValues dataParamValues = new com.selbetix.ubercms_bc_sdk.data.DataParamValues(key, value);
                                dataMaster.add(dataParamValues);
                                selectionRequest.entries = dataMaster;
                            } else {
                                // An empty stand-alone field stops the click with the same dialog
                                // and sends nothing.
                                String emailErr = "Enter valid " + regexArray[1];

                                bajajFinanceAgentScreen.progressDialog = new com.selbetix.ubercms_bc_sdk.custom.ConfirmDialog((Activity) bajajFinanceAgentScreen.activity, emailErr, true);
                                bajajFinanceAgentScreen.progressDialog.setTitle(bajajFinanceAgentScreen.getString(com.selbetix.ubercms_bc_sdk.R.string.alert_dialog_title));
                                bajajFinanceAgentScreen.progressDialog.setCancelable(false);
                                bajajFinanceAgentScreen.progressDialog.show();
                                return;
                            }
                        }
                    }

                    // Checked only after every form field has passed. It must be exactly ten
                    // characters; unlike the kind 28 handler, the first digit is not checked.
                    String mobile = bajajFinanceAgentScreen.mobileNumberField.getText().toString();

                    // The dialog stops the click: a mobile that fails sends nothing, like the
                    // fields above.
                    if (!com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(mobile) || mobile.length() != 10) {

                        String valid_mobile = "Enter valid mobile number";

                        bajajFinanceAgentScreen.progressDialog = new com.selbetix.ubercms_bc_sdk.custom.ConfirmDialog((Activity) bajajFinanceAgentScreen.activity, valid_mobile, true);
                        bajajFinanceAgentScreen.progressDialog.setTitle(bajajFinanceAgentScreen.getString(com.selbetix.ubercms_bc_sdk.R.string.alert_dialog_title));
                        bajajFinanceAgentScreen.progressDialog.setCancelable(false);
                        bajajFinanceAgentScreen.progressDialog.show();
                        return;

                    }

                    // ScreenNetworkTask kind 0 receives the request holding the entries collected
                    // on this click.
                    new com.selbetix.ubercms_bc_sdk.ScreenNetworkTask(bajajFinanceAgentScreen, 0).execute(new com.selbetix.ubercms_bc_sdk.data.DataListModel[]{selectionRequest});

                } else if (v.getId() == com.selbetix.ubercms_bc_sdk.R.id.btn_next_for_initiate_payment) {
                    int i_size = 0;
                    // The demand fetched is opened in full for the mobile typed (ScreenNetworkTask 2), then its OTP screen.
                    com.selbetix.ubercms_bc_sdk.data.InitiatePaymentRequestModel[] mainRequest = {new com.selbetix.ubercms_bc_sdk.data.InitiatePaymentRequestModel()};
                    mainRequest[0].corporateSuperMerchantId = bajajFinanceAgentScreen.superMerchantId;
                    // demand must hold "key" and "due" entries. due is read as a double and sent
                    // as dropAmount, with the mobile text as typed.
                    mainRequest[0].corporateIdentifier = bajajFinanceAgentScreen.demand.get("key").getAsString();
                    mainRequest[0].dropAmount = bajajFinanceAgentScreen.demand.get("due").getAsDouble();
                    mainRequest[0].mobileNumber = bajajFinanceAgentScreen.mobileNumberField.getText().toString();
                    new com.selbetix.ubercms_bc_sdk.ScreenNetworkTask(bajajFinanceAgentScreen, 2).execute(mainRequest);
                }

                break;
            }
        }
    }

    /**
     * Handles kind 28. Validation stops at the first failure: exactly one dialog is shown and
     * nothing is sent. resultHolder is replaced with a new request on every click, so fields accepted on an
     * earlier click never carry over.
     */
    private void handleBajajAutoFinanceClick(View v) {
        // target is cast to the auto-finance screen. Only btn_next and
        // btn_next_for_initiate_payment act; any other id returns at the check after the btn_next
        // block.
        BajajAutoFinanceScreen bajajAutoFinanceScreen = (BajajAutoFinanceScreen) target;
        if (v.getId() == com.selbetix.ubercms_bc_sdk.R.id.btn_next) {

            int i_size = 0;
            // resultHolder lives on the screen, so the request built here is also what the
            // initiate-payment button reads later.
            bajajAutoFinanceScreen.resultHolder = new com.selbetix.ubercms_bc_sdk.data.DataListModel();
            String.valueOf(190);
            new ArrayList<>();

            for (int i = 0; i < bajajAutoFinanceScreen.containerLayout.getChildCount(); i++) {
                View v1 = bajajAutoFinanceScreen.containerLayout.getChildAt(i);

                if (v1 instanceof Spinner) {
                    String value = (String) ((Spinner) v1).getSelectedItem();

                    // A spinner still showing "Select an option" stops the click with a dialog;
                    // the default branch does not make this check.
                    if (value.equals("Select an option")) {

                        String emailErr = "Please select an option";
                        bajajAutoFinanceScreen.progressDialog = new com.selbetix.ubercms_bc_sdk.custom.ConfirmDialog((Activity) bajajAutoFinanceScreen.activity, emailErr, false);
                        bajajAutoFinanceScreen.progressDialog.setTitle(bajajAutoFinanceScreen.getString(com.selbetix.ubercms_bc_sdk.R.string.alert_dialog_title));
                        bajajAutoFinanceScreen.progressDialog.setCancelable(false);
                        bajajAutoFinanceScreen.progressDialog.show();

                        return;
                    }
                    // Only a LinearLayout directly after the spinner is searched for fields.
                    // Anything else there means the spinner contributes no entries.
                    View next = i + 1 < bajajAutoFinanceScreen.containerLayout.getChildCount() ? bajajAutoFinanceScreen.containerLayout.getChildAt(i + 1) : null;
                    LinearLayout ll;
                    if (next instanceof LinearLayout)
                        ll = (LinearLayout) next;
                    else
                        ll = null;

                    if (ll != null) {
                        for (int loop = 0; loop < ll.getChildCount(); loop++) {
                            View childAt = ll.getChildAt(loop);

                            if (childAt instanceof EditText) {
                                EditText et = (EditText) childAt;
                                String fieldValue = et.getText().toString();
                                // Same "key;label;regex" tag format as the default branch. Fewer
                                // than three parts throws at split[2], and a trailing empty regex
                                // accepts any non-empty text.
                                String[] split = et.getTag().toString().split(";", -1);
                                Arrays.toString(split);

                                String key = split[0];
                                for (InputFilter filter : et.getFilters()) {
                                    if (filter instanceof InputFilter.LengthFilter) {
                                        ((InputFilter.LengthFilter) filter).getMax();
                                        break;
                                    }
                                }

                                Pattern.compile(split[2]).matcher(fieldValue).matches();

                                String inputField = split[1];

                                // Empty text is rejected before the regex test, so the order is:
                                // empty, then pattern if present, then append.
                                if (!com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(fieldValue)) {

                                    String emailErr = "Enter valid " + split[1];

                                    bajajAutoFinanceScreen.progressDialog = new com.selbetix.ubercms_bc_sdk.custom.ConfirmDialog((Activity) bajajAutoFinanceScreen.activity, emailErr, false);
                                    bajajAutoFinanceScreen.progressDialog.setTitle(bajajAutoFinanceScreen.getString(com.selbetix.ubercms_bc_sdk.R.string.alert_dialog_title));
                                    bajajAutoFinanceScreen.progressDialog.setCancelable(false);
                                    bajajAutoFinanceScreen.progressDialog.show();

                                    return;
                                }
                                if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(split[2])) {
                                    if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.matchesPattern(split[2], fieldValue)) {
                                        Objects.toString(bajajAutoFinanceScreen.resultHolder);
                                        Objects.toString(bajajAutoFinanceScreen.resultHolder.entries);

                                        List dataMaster;
                                        if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasItems((ArrayList) bajajAutoFinanceScreen.resultHolder.entries)) {
                                            dataMaster = bajajAutoFinanceScreen.resultHolder.entries;
                                        } else {
                                            dataMaster = new ArrayList<>();
                                        }
                                        com.selbetix.ubercms_bc_sdk.data.DataParamValues dataParamValues = new com.selbetix.ubercms_bc_sdk.data.DataParamValues(key, fieldValue);
                                        dataMaster.add(dataParamValues);

                                        // resultHolder.entries is reassigned after every accepted field so the
                                        // task receives the list built on this click.
                                        bajajAutoFinanceScreen.resultHolder.entries = dataMaster;
                                        // Skips the empty-regex append below, so each accepted
                                        // field is added once.
                                        continue;
                                    }

                                    String emailErr = "Enter valid " + split[1];

                                    bajajAutoFinanceScreen.progressDialog = new com.selbetix.ubercms_bc_sdk.custom.ConfirmDialog((Activity) bajajAutoFinanceScreen.activity, emailErr, false);
                                    bajajAutoFinanceScreen.progressDialog.setTitle(bajajAutoFinanceScreen.getString(com.selbetix.ubercms_bc_sdk.R.string.alert_dialog_title));
                                    bajajAutoFinanceScreen.progressDialog.setCancelable(false);
                                    bajajAutoFinanceScreen.progressDialog.show();

                                    return;
                                }
                                List dataMaster;
                                if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasItems((ArrayList) bajajAutoFinanceScreen.resultHolder.entries)) {
                                    dataMaster = bajajAutoFinanceScreen.resultHolder.entries;
                                } else {
                                    dataMaster = new ArrayList<>();
                                }
                                com.selbetix.ubercms_bc_sdk.data.DataParamValues dataParamValues = new com.selbetix.ubercms_bc_sdk.data.DataParamValues(key, fieldValue);
                                dataMaster.add(dataParamValues);

                                bajajAutoFinanceScreen.resultHolder.entries = dataMaster;
                            }
                        }
                    }
                } else if (v1 instanceof EditText) {
                    EditText et = (EditText) v1;
                    String value = et.getText().toString();
                    // Stand-alone fields use the same tag format and the same empty, pattern,
                    // append order as fields inside a LinearLayout.
                    String[] regexArray = et.getTag().toString().split(";", -1);
                    Arrays.toString(regexArray);

                    String key = regexArray[0];
                    for (InputFilter filter : et.getFilters()) {
                        if (filter instanceof InputFilter.LengthFilter) {
                            ((InputFilter.LengthFilter) filter).getMax();
                            break;
                        }
                    }

                    Pattern.compile(regexArray[2]).matcher(value).matches();

                    if (!com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(value)) {

                        String emailErr = "Enter valid " + regexArray[1];

                        bajajAutoFinanceScreen.progressDialog = new com.selbetix.ubercms_bc_sdk.custom.ConfirmDialog((Activity) bajajAutoFinanceScreen.activity, emailErr, false);
                        bajajAutoFinanceScreen.progressDialog.setTitle(bajajAutoFinanceScreen.getString(com.selbetix.ubercms_bc_sdk.R.string.alert_dialog_title));
                        bajajAutoFinanceScreen.progressDialog.setCancelable(false);
                        bajajAutoFinanceScreen.progressDialog.show();

                        return;
                    } else if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(regexArray[2])) {
                        // A regex in the tag must match the whole value, or the "Enter valid"
                        // dialog stops the click.
                        if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.matchesPattern(regexArray[2], value)) {
                            List dataMaster;
                            if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasItems((ArrayList) bajajAutoFinanceScreen.resultHolder.entries)) {
                                dataMaster = bajajAutoFinanceScreen.resultHolder.entries;
                            } else {
                                dataMaster = new ArrayList<>();
                            }
                            com.selbetix.ubercms_bc_sdk.data.DataParamValues dataParamValues = new com.selbetix.ubercms_bc_sdk.data.DataParamValues(key, value);
                            dataMaster.add(dataParamValues);
                            bajajAutoFinanceScreen.resultHolder.entries = dataMaster;

                        } else {

                            String emailErr = "Enter valid " + regexArray[1];

                            bajajAutoFinanceScreen.progressDialog = new com.selbetix.ubercms_bc_sdk.custom.ConfirmDialog((Activity) bajajAutoFinanceScreen.activity, emailErr, false);
                            bajajAutoFinanceScreen.progressDialog.setTitle(bajajAutoFinanceScreen.getString(com.selbetix.ubercms_bc_sdk.R.string.alert_dialog_title));
                            bajajAutoFinanceScreen.progressDialog.setCancelable(false);
                            bajajAutoFinanceScreen.progressDialog.show();

                            return;

                        }
                    } else {
                        List dataMaster;
                        if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasItems((ArrayList) bajajAutoFinanceScreen.resultHolder.entries)) {
                            dataMaster = bajajAutoFinanceScreen.resultHolder.entries;
                        } else {
                            dataMaster = new ArrayList<>();
                        }
                        com.selbetix.ubercms_bc_sdk.data.DataParamValues dataParamValues = new com.selbetix.ubercms_bc_sdk.data.DataParamValues(key, value);
                        dataMaster.add(dataParamValues);
                        bajajAutoFinanceScreen.resultHolder.entries = dataMaster;
                    }

                }
            }

            // Read only after every form field has passed, so a form error is shown before any
            // mobile error.
            String mobile_num = bajajAutoFinanceScreen.mobileNumberField.getText().toString();

            // The mobile must be 10 characters with a first digit from 6 to 9, e.g. "9123456789".
            // A non-digit first character shows the dialog too.
            if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(mobile_num) && mobile_num.length() == 10 && Character.isDigit(mobile_num.charAt(0)) && Integer.parseInt("" + mobile_num.charAt(0)) >= 6) {
                bajajAutoFinanceScreen.resultHolder.getClass();
                // Only once the mobile passes are the second container emptied and the amount
                // section hidden and cleared; a failed check leaves them as they were.
                bajajAutoFinanceScreen.containerLayout2.removeAllViews();
                bajajAutoFinanceScreen.amountLayout.setVisibility(View.GONE);
                bajajAutoFinanceScreen.amountField.setText("");

                // The same resultHolder that collected the fields on this click is handed to the task.
                new com.selbetix.ubercms_bc_sdk.ScreenTask(bajajAutoFinanceScreen, 0).execute(new com.selbetix.ubercms_bc_sdk.data.DataListModel[]{bajajAutoFinanceScreen.resultHolder});
                return;
            }

            // Reached for an empty mobile, a wrong length, or a first character outside 6 to 9.
            String valid_mobile = "Enter valid mobile number";

            bajajAutoFinanceScreen.progressDialog = new com.selbetix.ubercms_bc_sdk.custom.ConfirmDialog((Activity) bajajAutoFinanceScreen.activity, valid_mobile, false);
            bajajAutoFinanceScreen.progressDialog.setTitle(bajajAutoFinanceScreen.getString(com.selbetix.ubercms_bc_sdk.R.string.alert_dialog_title));
            bajajAutoFinanceScreen.progressDialog.setCancelable(false);
            bajajAutoFinanceScreen.progressDialog.show();
            return;
        }
        // Any id other than the two buttons returns here.
        if (v.getId() != com.selbetix.ubercms_bc_sdk.R.id.btn_next_for_initiate_payment) {
            return;
        }
        // amountField must hold a number, or Double.valueOf throws NumberFormatException here.
        Double.valueOf(bajajAutoFinanceScreen.amountField.getText().toString());
        // The mobile is not checked on this path; it is passed on exactly as typed.
        bajajAutoFinanceScreen.mobileNumberField.getText().toString();
        String.valueOf(190);
        com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(((PreferenceHelper) bajajAutoFinanceScreen.sessionManager.d).getValue("USERNAME_PREF"));
        // The demand fetched (the form's first field) is collected with the OTP screen.
        com.selbetix.ubercms_bc_sdk.ScreenClickListener2.collect(bajajAutoFinanceScreen, bajajAutoFinanceScreen.superMerchantId,
                ((com.selbetix.ubercms_bc_sdk.data.DataParamValues) bajajAutoFinanceScreen.resultHolder.entries.get(0)).value,
                bajajAutoFinanceScreen.amountField.getText().toString(), bajajAutoFinanceScreen.mobileNumberField.getText().toString());
    }
}
