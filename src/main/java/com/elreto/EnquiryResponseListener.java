/*
 * Handles the Volley reply for an Enquiry screen, which it reaches through the
 * EnquiryClickListener that created it. The JSON between the first "{" and the last "}" is
 * unwrapped to MRRESP. Its STMSG and STCODE are saved in AppPrefs and read back from there. Code
 * "0" shows a thank-you dialog; any other code shows the saved message as an error.
 */
package com.elreto;

import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.elreto.DialogButtonListener;
import com.android.volley.Response;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.example.commonutils.StyleIds;

import org.json.JSONObject;

public final class EnquiryResponseListener implements Response.Listener<String> {
    public final EnquiryClickListener enquiry;

    public EnquiryResponseListener(EnquiryClickListener enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public final void onResponse(String str) {
        Enquiry activity = this.enquiry.enquiry;
        Log.d("Enquiry", str);
        // Once a reply arrives, every request still queued under the Enquiry_Req tag is canceled.
        AppController.getInstance().getRequestQueue().cancelAll("Enquiry_Req");
        try {
            JSONObject object = new JSONObject(str.substring(str.indexOf("{"), str.lastIndexOf("}") + 1));
            Log.d("jsonObject", "" + object);
            JSONObject response = object.getJSONObject("MRRESP");
            AppPrefs.setStmsg(response.getString("STMSG"));
            AppPrefs.setStcode(response.getString("STCODE"));
            // STCODE is compared as text, so only exactly "0" counts as success; "00" or " 0" go
            // to the error branch.
            if (AppPrefs.getStcode().equals("0")) {
                BasePage.closeProgressDialog();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, StyleIds.MyAlertDialogTheme);
                builder.setTitle(StringIds.app_name);
                builder.setMessage("Thank you. \n We will get back to you soon");
                // The OK button is handled by DialogButtonListener with this listener and code 11.
                builder.setPositiveButton("OK", new DialogButtonListener(this, 11));
                builder.show();
                return;
            }
            BasePage.closeProgressDialog();
            BasePage.showErrorDialog(DrawableIds.error, activity, AppPrefs.getStmsg());
        } catch (Exception e) {
            BasePage.closeProgressDialog();
            e.printStackTrace();
            Crashlytics.logException(e);
            BasePage.showErrorDialog(DrawableIds.error, activity, "Enquiry  Sorry for the inconvenience. \n Please Try Later");
        }
    }
}
