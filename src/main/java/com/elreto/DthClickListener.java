/*
 * Routes the DTH screen's buttons by action code. 0 closes the screen, 1 validates and submits a
 * recharge offer-commission check, 2 requests the plan list for the chosen operator and customer
 * id, and any other code fetches DTH info. Cases 1 and 2 validate fields on the DTH activity, show
 * the first error in a dialog and return. They then build an MRREQ body from AppPrefs credentials
 * plus entered values, wrap it in a SOAP envelope and post it with high priority, with the reply
 * going to a callback constructed with the screen.
 */
package com.elreto;

import android.text.TextUtils;
import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;

public final class DthClickListener implements View.OnClickListener {
    /**
     * Selects the branch taken in onClick.
     */
    public final int action;
    public final DTH dthScreen;

    public DthClickListener(DTH dthScreen, int action) {
        this.action = action;
        this.dthScreen = dthScreen;
    }

    /**
     * Turns amount text into a number without throwing. " 150 " gives 150 and "0" gives 0, while
     * "12.5" or "abc" give -1, so any non-integer is rejected by the caller's check for values of
     * 0 or less.
     */
    private static int parseAmount(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // The screen finishes only when AppUtils.claimFirstRun() returns true.
                if (com.selbetix.ubercms_bc_sdk.data.AppUtils.claimFirstRun()) {
                    dthScreen.finish();
                }
                break;
            case 1:
                DTH dth = dthScreen;
                String s1;

                if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.isBlank(dth.customerMobileField)) {
                    s1 = dth.getResources().getString(StringIds.plsentercustid);
                    BasePage.showErrorDialog(DrawableIds.error, dth, s1);
                    dth.customerMobileField.requestFocus();
                    return;
                } else if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.isBlank(dth.amountField)) {
                    s1 = dth.getResources().getString(StringIds.plsenteramnt);
                    BasePage.showErrorDialog(DrawableIds.error, dth, s1);
                    dth.amountField.requestFocus();
                    return;
                } else if ((dth.flag = parseAmount(dth.amountField.getText().toString())) <= 0) {
                    s1 = dth.getResources().getString(StringIds.plsentercrectamnt);
                    BasePage.showErrorDialog(DrawableIds.error, dth, s1);
                    dth.amountField.requestFocus();
                    return;
                }

                // The PIN is checked only when SMS PIN mode is on. The text shown on failure is
                // whatever BasePage.errorMessage holds after BasePage.validateSmsPin.
                if( AppPrefs.isSmsPin()) {
                    if( !BasePage.validateSmsPin(dth,dth.pinField.getText().toString())) {
                        s1 = BasePage.errorMessage;
                        BasePage.showErrorDialog(DrawableIds.error, dth, s1);
                        dth.pinField.requestFocus();
                        break;

                    }
                }

                // The button is disabled before sending so that a second tap cannot post a
                // duplicate request. The no-network branch below makes it clickable again, and
                // both actions of DthRechargeClickListener do the same.
                dth.submitButton.setClickable(false);
                try {

                    if (!BasePage.isNetworkConnected(dth)) {
                        s1 = dth.getResources().getString(StringIds.checkinternet);
                        BasePage.showErrorDialog(DrawableIds.error, dth, s1);
                        dth.submitButton.setClickable(true);
                        break;
                    }

                    BasePage.showProgressDialog(dth);
                    String FINAL_URL = "https://www.rechargehub.example/mRechargeWSA/OtherService.asmx";

                    StringBuilder reqData = new StringBuilder();
                    // Credentials are trimmed but inserted unencoded, and SID carries
                    // serviceIdExtra. The amount and customer number are HTML-encoded so
                    // characters like < or & keep the XML well formed.
                    reqData.append("<MRREQ><REQTYPE>CRC</REQTYPE><MOBILENO>")
                            .append(AppPrefs.getMobno().trim())
                            .append("</MOBILENO><SMSPWD>")
                            .append(AppPrefs.getSmsPwd().trim())
                            .append("</SMSPWD><SID>")
                            .append(dth.serviceIdExtra)
                            .append("</SID><AMT>")
                            .append(TextUtils.htmlEncode(dth.amountField.getText().toString().trim()))
                            .append("</AMT><CUMOB>")
                            .append(TextUtils.htmlEncode(dth.customerMobileField.getText().toString()))
                            .append("</CUMOB></MRREQ>");
                    String str = BasePage.buildSoapEnvelope(reqData.toString(), "CheckROfferCommission");
                    com.androidnetworking.common.Priority pp = Priority.HIGH;
                    // The envelope is sent as raw bytes in the platform default charset, tagged
                    // with the method name. The reply goes to an object constructed with the
                    // screen and 26.
                    AndroidNetworking.post(FINAL_URL).setContentType("application/soap+xml").addByteBody(str.getBytes()).setTag("CheckROfferCommission").setPriority(pp).build().getAsString(new com.google.firebase.platforminfo.c(dth, 26));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                break;
            case 2:
                DTH dth1 = dthScreen;
                String s;

                // Unlike the default branch, this one trims, so a customer id of only spaces is
                // rejected.
                String customerId = dth1.customerMobileField.getText().toString().trim();
                if (customerId.isEmpty()) {
                    s = "Please enter customer id";
                    BasePage.showErrorDialog(DrawableIds.error, dth1, s);
                    return;
                }
                // DthOperatorSelectListener fills serviceIdExtra when an operator is picked; both
                // a null and an empty value are rejected.
                if (dth1.serviceIdExtra == null || dth1.serviceIdExtra.isEmpty()) {
                    s = "Please select operator";
                    BasePage.showErrorDialog(DrawableIds.error, dth1, s);
                    return;
                }
                try {

                    BasePage.showProgressDialog(dth1);
                    String FINAL_URL = "https://www.rechargehub.example/mRechargeWSA/OtherService.asmx";

                    StringBuilder reqData = new StringBuilder();
                    // There is no SMS PIN or network check in this branch. The plan query sends
                    // only the operator's service id and the encoded, trimmed customer id with the
                    // credentials.
                    reqData.append("<MRREQ><REQTYPE>GDSPLAN</REQTYPE><MOBILENO>").append(AppPrefs.getMobno().trim()).append("</MOBILENO><SMSPWD>").append(AppPrefs.getSmsPwd().trim()).append("</SMSPWD><SERID>").append(dth1.serviceIdExtra).append("</SERID><CUID>").append(TextUtils.htmlEncode(dth1.customerMobileField.getText().toString().trim())).append("</CUID></MRREQ>");
                    String str = BasePage.buildSoapEnvelope(reqData.toString(), "GetDTHSimplePlan");
                    com.androidnetworking.common.Priority pp = Priority.HIGH;
                    // The reply goes to a CallbackHandler built with the screen and 3.
                    AndroidNetworking.post(FINAL_URL).setContentType("application/soap+xml").addByteBody(str.getBytes()).setTag("GetDTHSimplePlan").setPriority(pp).build().getAsString(new com.elreto.CallbackHandler(dth1, 3));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            // Any other action fetches DTH info. Without network the check-internet message is
            // shown.
            default:
                DTH dth2 = dthScreen;
                // This check does not trim, so input made only of spaces passes on to the fetch.
                if (dth2.customerMobileField.getText().isEmpty()) {
                    BasePage.showErrorDialog(DrawableIds.error, dth2, "Please Enter Customer Number");
                    dth2.customerMobileField.requestFocus();
                    return;
                }
                if (BasePage.isNetworkConnected(dth2)) {
                    DTH.fetchDthInfo(dth2);
                } else {
                    BasePage.showErrorDialog(DrawableIds.error, dth2, dth2.getResources().getString(StringIds.checkinternet));
                }

        }
    }
}
