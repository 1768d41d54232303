/*
 * Validates the DTH refresh form and sends a refresh request for the chosen service and customer
 * id. A service must be selected and the customer id field must be non-empty; each failed check
 * shows an error dialog and stops. With a network connection it shows a progress dialog and posts
 * a SOAP envelope built from the stored mobile number and password, the service id and the id
 * text. The reply goes to a callback object built with this listener.
 */
package com.elreto;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;

public final class DthRefreshClickListener implements View.OnClickListener {
    public final DTHRefresh activity;
    public final AlertDialog.Builder dialogBuilder;

    public DthRefreshClickListener(DTHRefresh dTHRefresh, AlertDialog.Builder builder) {
        this.activity = dTHRefresh;
        this.dialogBuilder = builder;
    }

    @Override
    public final void onClick(View view) {
        // An empty serviceId means no service has been selected yet.
        if (this.activity.serviceId.equals("")) {
            BasePage.showErrorDialog(DrawableIds.error, this.activity, "Please Select Service");
            return;
        }
        if (this.activity.customerIdField.length() == 0) {
            BasePage.showErrorDialog(DrawableIds.error, this.activity, this.activity.getResources().getString(StringIds.plsselctid));
            return;
        }
        try {
            boolean isNetworkConnected = BasePage.isNetworkConnected(this.activity);
            if (isNetworkConnected) {
                // The body wraps a GDREF request in a SOAP envelope for the GetDTHRefresh action,
                // and is sent with high priority under the same tag.
                BasePage.showProgressDialog(this.activity);
                // User input is escaped so it cannot alter the XML request
                AndroidNetworking.post("https://api.rechargeportal.example/mRechargeWSA/OtherService.asmx").setContentType("application/soap+xml").addByteBody(BasePage.buildSoapEnvelope("<MRREQ><REQTYPE>GDREF</REQTYPE><MOBILENO>" + AppPrefs.getMobno().trim() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd().trim() + "</SMSPWD><SERID>" + this.activity.serviceId + "</SERID><MOBILE>" + TextUtils.htmlEncode(this.activity.customerIdField.getText().toString()) + "</MOBILE></MRREQ>", "GetDTHRefresh").getBytes()).setTag("GetDTHRefresh").setPriority(Priority.HIGH).build().getAsString(new com.google.firebase.platforminfo.c(this, 27));
            } else {
                BasePage.showErrorDialog(DrawableIds.error, this.activity, "Please check your internet connection");
            }
        } catch (Exception e) {
            // Any exception while building or sending the request is printed, and the click ends
            // without a dialog.
            e.printStackTrace();
        }
    }
}
