/*
 * Handles two buttons on the OnlineTopup screen. Mode 0 goes back, but only when
 * AppUtils.claimFirstRun() returns true. Any other mode reads the amount and remarks, rejects an
 * amount that is not above zero, and builds an XML request with type RPPGTRN. It wraps that
 * request in a SOAP envelope, shows a progress dialog and posts it as application/soap+xml. The
 * string reply goes to CallbackHandler with code 13.
 */
package com.elreto;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.example.commonutils.DrawableIds;
import com.selbetix.ubercms_bc_sdk.data.AppUtils;

import java.util.Objects;

public final class TopupClickListener implements View.OnClickListener {
    public final int mode;
    public final OnlineTopup screen;

    public TopupClickListener(OnlineTopup onlineTopup, int i) {
        this.mode = i;
        this.screen = onlineTopup;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                if (AppUtils.claimFirstRun()) {
                    this.screen.onBackPressed();
                    return;
                }
                return;
            default:
                OnlineTopup onlineTopup = this.screen;

                Editable text = onlineTopup.amt_input.getText();
                // requireNonNull throws NullPointerException at once if the field has no Editable.
                Objects.requireNonNull(text);
                // An empty amount counts as 0.0 and shows "Enter Amount", and so does text that
                // parseDouble cannot read, such as a lone ".".
                double d;
                try {
                    d = text.toString().length() != 0 ? Double.parseDouble(onlineTopup.amt_input.getText().toString()) : 0.0;
                } catch (NumberFormatException e) {
                    d = 0.0;
                }
                // Negative amounts such as "-5" fail here too and show the same "Enter Amount"
                // message.
                if (d <= 0.0) {
                    BasePage.showErrorDialog(DrawableIds.error, onlineTopup, "Enter Amount");
                } else {
                    Editable text2 = onlineTopup.amt_input.getText();
                    Objects.requireNonNull(text2);
                    // The text was already parsed into d above, so this second parse does not
                    // throw. The double is written in Java's form, so typing 150 sends "150.0".
                    double d2 = text2.toString().length() != 0 ? Double.parseDouble(onlineTopup.amt_input.getText().toString()) : 0.0;
                    Editable text3 = onlineTopup.remarks_input.getText();
                    Objects.requireNonNull(text3);
                    // Remarks are HTML-encoded because they sit inside the XML body; for example
                    // "a&b" is sent as "a&amp;b".
                    String str = !text3.toString().equals("") ? TextUtils.htmlEncode(onlineTopup.remarks_input.getText().toString()) : "";
                    // Mobile number and SMS password are trimmed before going into the body.
                    // "RPPG_Transaction" names the SOAP action for both the envelope and the
                    // request.
                    String buildSoapEnvelope = BasePage.buildSoapEnvelope("<MRREQ><REQTYPE>RPPGTRN</REQTYPE><MOBILENO>" + AppPrefs.getMobno().trim() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd().trim() + "</SMSPWD><TOPUPAMT>" + d2 + "</TOPUPAMT><WTYPE>1</WTYPE><REM>" + str + "</REM></MRREQ>", "RPPG_Transaction");
                    BasePage.showProgressDialog(onlineTopup);
                    // The request runs at HIGH priority, and its reply is read as a string and
                    // handed to CallbackHandler with code 13.
                    androidx.navigation.RequestHelper.withEnvelope(buildSoapEnvelope,
                            AndroidNetworking.post("https://www.payments-portal.example/mRechargeWSA/DMRService.asmx")
                                    .setContentType("application/soap+xml"), "RPPG_Transaction")
                            .setPriority(Priority.HIGH)
                            .build()
                            .getAsString(new CallbackHandler(onlineTopup, 13));
                }
                return;
        }
    }
}
