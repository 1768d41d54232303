/*
 * Shows a top-up order's id and amount with a remarks box and two buttons, and sends the chosen
 * decision to the service as a TopupRequestAction SOAP call. Both buttons go through
 * TopupDialogClickListener into submitTopup, which checks connectivity, builds the MRREQ body and
 * queues a Volley request. Success and error replies both go to a TopupResponseListener bound to
 * this dialog. That listener closes the dialog only on status "0", so any other reply leaves it
 * open for another try.
 */
package com.elreto;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.norvalia.AppController;
import com.norvalia.AppState;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.ServiceRequest;
import com.norvalia.customView.SmartInputField;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;

public final class TopupDialog extends Dialog {
    /**
     * Used for the network check, error dialogs and resources, and by TopupResponseListener for
     * its toast and dialogs.
     */
    public final Context context;
    public final BaseActivity activity = new BaseActivity();
    /**
     * amount, orderId and walletType are fixed per dialog and sent on every submit; remarks and
     * action come with each click.
     */
    public final String amount;
    public final String orderId;
    public final String walletType;
    public Button acceptButton;
    public Button rejectButton;
    public TextView orderIdView;
    public TextView amountView;
    public SmartInputField remarksField;

    public TopupDialog(Context context, String amount, String orderId, String walletType) {
        super(context);
        this.context = context;
        this.amount = amount;
        this.orderId = orderId;
        this.walletType = walletType;
    }

    /**
     * action is the value sent in ACTION. TopupDialogClickListener passes "9" from the reject
     * button and "1" from the accept button.
     */
    public final void submitTopup(String amount, String orderId, String remarks, String action) {
        String msg;
        Context _context = context;
        try {
            String walletType = this.walletType;
            String strRequest;

            // Without a connection only an error dialog appears and nothing is queued.
            if (BasePage.isNetworkConnected(_context)) {
                // The two branches differ only in REM: null remarks send an empty element, while
                // other remarks are trimmed and HTML-encoded. orderId, amount, action and
                // walletType are trimmed and inserted as they are. A null among them throws
                // NullPointerException, which the catch below logs to Crashlytics without showing
                // anything.
                if (remarks == null) {
                    StringBuilder reqData = new StringBuilder();
                    reqData.append("<MRREQ><REQTYPE>TRA</REQTYPE><MOBILENO>")
                            .append(AppPrefs.getMobno().trim())
                            .append("</MOBILENO><SMSPWD>")
                            .append(AppPrefs.getSmsPwd().trim())
                            .append("</SMSPWD><ORDERID>")
                            .append(orderId.trim())
                            .append("</ORDERID><AMOUNT>")
                            .append(amount.trim())
                            .append("</AMOUNT><ACTION>")
                            .append(action.trim())
                            .append("</ACTION><REM></REM><WT>")
                            .append(walletType.trim())
                            .append("</WT></MRREQ>");

                    strRequest = reqData.toString();
                } else {
                    StringBuilder reqData = new StringBuilder();
                    reqData.append("<MRREQ><REQTYPE>TRA</REQTYPE><MOBILENO>")
                            .append(AppPrefs.getMobno().trim())
                            .append("</MOBILENO><SMSPWD>")
                            .append(AppPrefs.getSmsPwd().trim())
                            .append("</SMSPWD><ORDERID>")
                            .append(orderId.trim())
                            .append("</ORDERID><AMOUNT>")
                            .append(amount.trim())
                            .append("</AMOUNT><ACTION>")
                            .append(action.trim())
                            .append("</ACTION><REM>")
                            .append(TextUtils.htmlEncode(remarks.trim()))
                            .append("</REM><WT>")
                            .append(walletType.trim())
                            .append("</WT></MRREQ>");

                    strRequest = reqData.toString();
                }
                String requestData = BasePage.buildSoapEnvelope(strRequest, "TopupRequestAction");
                // The endpoint is service.asmx under PaymentResponse.baseUrl.
                String FINAL_REQUEST_URL = com.selbetix.ubercms_bc_sdk.data.PaymentResponse.baseUrl.concat("service.asmx");
                // A fresh TopupResponseListener bound to this dialog serves as the success
                // callback and another as the error callback; 13 is passed as given.
                com.android.volley.toolbox.StringRequest MatmRequest = new ServiceRequest(FINAL_REQUEST_URL, new TopupResponseListener(this), new TopupResponseListener(this), requestData, 13);
                // The timeout comes from AppState.requestTimeout, and the retry count and backoff
                // come from Volley's defaults.
                MatmRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(AppState.requestTimeout, com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // The "TaskCmn_Req" tag is the one TopupResponseListener cancels once a reply
                // arrives.
                AppController.getInstance().addToRequestQueue(MatmRequest, "TaskCmn_Req");
            } else {
                msg = _context.getResources().getString(StringIds.checkinternet);
                BasePage.showErrorDialog(DrawableIds.error, _context, msg);
            }
        } catch (Exception ex) {
            Crashlytics.logException(ex);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views can be found only after setContentView, which is why they are bound here and not
        // in the constructor.
        setContentView(LayoutIds.trl_customdialoglayout);
        setTitle("Topup");
        remarksField = findViewById(ViewIds.remarks);
        orderIdView = findViewById(ViewIds.dialog_oid);
        amountView = findViewById(ViewIds.topup_amnt);
        acceptButton = findViewById(ViewIds.btnAccept);
        rejectButton = findViewById(ViewIds.btnReject);
        remarksField.setHint("Remarks");
        amountView.setText(amount);
        orderIdView.setText(orderId);
        // Action 0 goes on the reject button and 1 on the accept button; both submit and differ
        // only in the action code sent.
        rejectButton.setOnClickListener(new TopupDialogClickListener(this, 0));
        acceptButton.setOnClickListener(new TopupDialogClickListener(this, 1));
    }
}
