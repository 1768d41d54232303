/*
 * Sends a top-up request when clicked. Every value is read from the TopupRequest screen's fields
 * at click time, together with the stored mobile number and SMS password. These go into one XML
 * request, which is wrapped as a SOAP envelope and posted. The reply goes to a ResponseDispatcher
 * built with this listener and mode 15. No field is checked here before sending.
 */
package com.elreto;

import android.text.TextUtils;
import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;

public final class TopupRequestClickListener implements View.OnClickListener {
    public final TopupRequest request;
    public final String refNo;

    /**
     * refNo is fixed at construction and sent unchanged as REFNO.
     */
    public TopupRequestClickListener(TopupRequest request, String s) {
        this.request = request;
        this.refNo = s;
    }

    @Override
    public final void onClick(View view) {
        TopupRequest request = this.request;
        try {
            StringBuilder sb = new StringBuilder("<MRREQ><REQTYPE>TPR</REQTYPE><MOBILENO>");
            sb.append(AppPrefs.getMobno());
            sb.append("</MOBILENO><SMSPWD>");
            sb.append(AppPrefs.getSmsPwd());
            sb.append("</SMSPWD><PAYMODE>");
            // PAYMODE is the spinner position, not its text. The third item sends 2, and no
            // selection sends -1.
            sb.append(request.paymentOption.getSelectedItemPosition());
            sb.append("</PAYMODE><AMOUNT>");
            // Amount, remarks and cheque date are HTML-escaped so that < or & cannot break the
            // XML; for example "A&B" becomes "A&amp;B". The other values are appended as they are.
            sb.append(TextUtils.htmlEncode(request.et_amount.getText().toString()));
            sb.append("</AMOUNT><BID>");
            sb.append(request.bankId);
            sb.append("</BID><REM>");
            sb.append(TextUtils.htmlEncode(request.et_remarks.getText().toString()));
            sb.append("</REM><WT>");
            sb.append(request.secondIndex);
            sb.append("</WT><OT>");
            sb.append(request.thirdIndex);
            sb.append("</OT><ACNO>");
            sb.append(request.bankNo);
            sb.append("</ACNO><FN>");
            sb.append(request.picturePath);
            sb.append("</FN><FI>");
            sb.append(request.imageBase64);
            sb.append("</FI><FT>");
            sb.append(request.imageExtension);
            sb.append("</FT><REFNO>");
            // A null refNo is appended as the four letters null, since StringBuilder does that for
            // a null String.
            sb.append(this.refNo);
            sb.append("</REFNO><CHQD>");
            sb.append(TextUtils.htmlEncode(request.setTrnFromdate.getText().toString().trim()));
            sb.append("</CHQD></MRREQ>");
            // The progress dialog opens only after the XML is fully built. So an exception while
            // reading the fields is printed without any dialog appearing.
            BasePage.showProgressDialog(request);
            AndroidNetworking.post("https://www.recharge-service.example/mRechargeWSA/Service.asmx").setContentType("application/soap+xml").addByteBody(BasePage.buildSoapEnvelope(sb.toString(), "TopupRequest").getBytes()).setPriority(Priority.HIGH).setTag("TopupRequest").build().getAsString(new ResponseDispatcher(this, 15));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
