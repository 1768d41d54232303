/*
 * Receives the Volley outcome of TopupDialog.submitTopup. A reply is cut down to its JSON object,
 * and its MRRESP status code and message are stored in AppPrefs. Status "0" also stores the new
 * balance, shows the message as a toast and closes the dialog, while other codes show the message
 * in an error dialog. Transport errors and unparsable replies end in an error dialog built around
 * the tag "821".
 */
package com.elreto;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;

import org.json.JSONObject;

public final class TopupResponseListener implements Response.Listener<String>, Response.ErrorListener  {

    public final TopupDialog dialog;

    public TopupResponseListener(TopupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        TopupDialog d = dialog;
        Crashlytics.logException(error);
        BasePage.dismissProgressDialog();
        String REQ_TAG = "821";
        d.activity.getClass();
        // BasePage builds the user message from the context, the tag and the Volley error.
        String responseString = BasePage.buildErrorMessage(d.context, REQ_TAG, error);
        BasePage.showErrorDialog(DrawableIds.error, d.context, responseString);
    }

    @Override
    public void onResponse(String response) {
        TopupDialog dialog = this.dialog;
        Context _context = dialog.context;
        String REQ_TAG = "821";
        String msg1;
        Log.d(REQ_TAG, response);
        // All still-queued requests carrying the tag submitTopup used are cancelled as soon as any
        // reply arrives.
        AppController.getInstance().getRequestQueue().cancelAll("TaskCmn_Req");

        try {
            // Everything from the first "{" to the last "}" is kept, so a JSON object wrapped in a
            // SOAP/XML reply is extracted. With no "{", indexOf gives -1 and substring throws,
            // which lands in the catch.
            int stInd = response.indexOf("{");
            int edInd = response.lastIndexOf("}");
            String jsonResponse = response.substring(stInd, edInd + 1);
            JSONObject jsonObj = new JSONObject(jsonResponse);
            JSONObject dataObj = jsonObj.getJSONObject("MRRESP");
            String stsCode = dataObj.getString("STCODE");
            String stsMsg = dataObj.getString("STMSG");
            // Status is stored before the code is checked, so AppPrefs holds the last message even
            // when the action failed.
            AppPrefs.setStMsg(stsMsg);
            AppPrefs.setStCode(stsCode);
            BasePage.dismissProgressDialog();
            if (stsCode.equals("0")) {
                String balance = dataObj.getString("BALANCE");

                AppPrefs.setBalance(balance);

                String msg ;
                msg = stsMsg;
                Toast.makeText(_context, msg, Toast.LENGTH_LONG).show();
                dialog.dismiss();
            } else {

                BasePage.showErrorDialog(DrawableIds.error, _context, stsMsg);
            }
        } catch (Exception e) {
            // Any failure while reading the reply lands here, such as a missing STCODE or STMSG,
            // or a missing BALANCE on success. The progress dialog is dismissed and a message
            // starting with "821" and two spaces, built with the error_occured string, is shown.
            Crashlytics.logException(e);
            BasePage.dismissProgressDialog();
            StringBuilder msg = new StringBuilder(REQ_TAG + "  ");
            msg1 = androidx.navigation.RequestHelper.appendString(_context.getResources(), StringIds.error_occured, msg);
            BasePage.showErrorDialog(DrawableIds.error, _context, msg1);
        }
    }
}
