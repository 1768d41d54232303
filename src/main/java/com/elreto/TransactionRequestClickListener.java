/*
 * Sends the card bill payment itself. It builds an IPCC_TransactionRequest body from the card
 * number, holder name, customer mobile, amount and remarks held by this listener, plus the
 * location readings stored in AppPrefs. It wraps the body in a SOAP envelope and posts it to the
 * DMR service. The screen is taken from the ServiceTaskHandler's owner, which must be an
 * NFPLCCBillActivity for the cast to hold.
 */
package com.elreto;

import android.text.TextUtils;
import android.view.View;

import com.norvalia.BasePage;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;

public final class TransactionRequestClickListener implements View.OnClickListener {
    /**
     * Only its owner is read, serving as the screen for the progress dialog and the reply
     * callback.
     */
    public final com.norvalia.AsyncLib.ServiceTaskHandler asyncTask;
    public final String cardNumber;
    public final String holderName;
    public final String mobileNumber;
    public final String amount;
    public final String remarks;

    /**
     * The five values are captured at construction, so later edits to the form fields do not
     * change what is sent.
     */
    public TransactionRequestClickListener(com.norvalia.AsyncLib.ServiceTaskHandler asyncTask, String cardNumber, String holderName, String mobileNumber, String amount, String remarks) {
        this.asyncTask = asyncTask;
        this.cardNumber = cardNumber;
        this.holderName = holderName;
        this.mobileNumber = mobileNumber;
        this.amount = amount;
        this.remarks = remarks;
    }

    @Override
    public final void onClick(View v) {
        NFPLCCBillActivity bill = (NFPLCCBillActivity) asyncTask.owner;
        BasePage.showProgressDialog(bill);
        String DMR_URL = "https://www.rechargehub.example/mRechargeWSA/DMRService.asmx";

        StringBuilder reqBuilder = new StringBuilder();
        reqBuilder.append("<MRREQ><REQTYPE>IPCCTR</REQTYPE><MOBILENO>");
        // The text between the MOBILENO and CNO tags is written by
        // ScreenHelper.appendMobileAndPin, which receives the two tag joins to place around what
        // it appends.
        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.appendMobileAndPin(reqBuilder, "</MOBILENO><SMSPWD>", "</SMSPWD><CNO>");
        // User-entered values are HTML-encoded so characters such as & or < keep the XML well
        // formed; the location readings from AppPrefs go in as they are.
        reqBuilder.append(TextUtils.htmlEncode(cardNumber));
        reqBuilder.append("</CNO><AMT>");
        reqBuilder.append(TextUtils.htmlEncode(amount));
        reqBuilder.append("</AMT><CHNM>");
        reqBuilder.append(TextUtils.htmlEncode(holderName));
        reqBuilder.append("</CHNM><CMOBNO>");
        reqBuilder.append(TextUtils.htmlEncode(mobileNumber));
        reqBuilder.append("</CMOBNO><LG>");
        reqBuilder.append(com.norvalia.BeansLib.AppPrefs.getLongitude());
        reqBuilder.append("</LG><LT>");
        reqBuilder.append(com.norvalia.BeansLib.AppPrefs.getLatitude());
        reqBuilder.append("</LT><GAC>");
        reqBuilder.append(com.norvalia.BeansLib.AppPrefs.getAccuracy());
        reqBuilder.append("</GAC><REMARKS>");
        reqBuilder.append(TextUtils.htmlEncode(remarks));
        reqBuilder.append("</REMARKS></MRREQ>");

        String MR_LoadCategoryReq = BasePage.buildSoapEnvelope(reqBuilder.toString(), "IPCC_TransactionRequest");

        com.androidnetworking.common.Priority pp = Priority.HIGH;

        // The reply goes to a ResponseCallback built with the screen and 10.
        androidx.navigation.RequestHelper.withEnvelope(MR_LoadCategoryReq, AndroidNetworking.post(DMR_URL).setContentType("application/soap+xml"), "IPCC_TransactionRequest").setPriority(pp).build().getAsString(new com.elreto.ResponseCallback(bill, 10));
    }
}
