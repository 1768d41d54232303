/*
 * Turns the server's text reply for the credit card screen into either a success dialog or an
 * error dialog. It cuts the JSON object out of the reply, reads MRRESP.STCODE, and dismisses the
 * progress dialog before branching. A code of 0 shows STMSG in a success alert. Any other code
 * clears the form fields and shows STMSG as an error. Extraction failures, missing keys and
 * transport errors all fall back to the common_error text.
 */
package com.elreto;

import androidx.appcompat.app.AlertDialog;

import com.norvalia.BasePage;
import com.norvalia.DialogClickHandler;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.example.commonutils.StyleIds;

import org.json.JSONException;
import org.json.JSONObject;

public final class CreditCardResponseListener implements StringRequestListener {

    public final CreditCardSubmitListener holder;

    public CreditCardResponseListener(CreditCardSubmitListener holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(String response) {
        JSONObject jsonObj = null;
        try {
            // Keeps only the text from the first '{' through the last '}', so a reply like
            // <r>{"MRRESP":{...}}</r> becomes {"MRRESP":{...}}. With no '{', indexOf returns -1
            // and substring throws StringIndexOutOfBoundsException, which the catch below handles.
            jsonObj = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
        } catch (JSONException | StringIndexOutOfBoundsException e) {
            e.printStackTrace();
            BasePage.dismissProgressDialog();
            BasePage.showErrorDialog(DrawableIds.error, holder.activity, holder.activity.getResources().getString(StringIds.common_error));
        }
        // jsonObj stays null when extraction failed, so the dialog shown by that catch is the only
        // one.
        if (jsonObj != null) {
            try {
                JSONObject jsonObject = jsonObj.getJSONObject("MRRESP");
                int STcode = jsonObject.getInt("STCODE");

                BasePage.dismissProgressDialog();

                if (STcode == 0) {

                    // The builder is stored on the activity instead of a local variable, and it is
                    // rebuilt on each successful reply.
                    holder.activity.alertDialogBuilder = new AlertDialog.Builder(holder.activity, StyleIds.MyAlertDialogTheme);
                    holder.activity.alertDialogBuilder.setTitle(StringIds.app_name);
                    holder.activity.alertDialogBuilder.setIcon(DrawableIds.success);


                    String msg = jsonObject.getString("STMSG");
                    holder.activity.alertDialogBuilder.setMessage(msg);

                    holder.activity.alertDialogBuilder.setPositiveButton("OK", new DialogClickHandler(this,7));
                    holder.activity.alertDialogBuilder.show();
                } else {
                    // Any nonzero STCODE empties the bank, card number, holder name, mobile and
                    // amount fields before the server message is shown.
                    CreditCardActivity cca = holder.activity;
                    cca.spnrbank.setText("");
                    cca.etcardno.setText("");
                    cca.etcardhname.setText("");
                    cca.etmobno.setText("");
                    cca.etamount.setText("");

                    String errormsg = jsonObject.getString("STMSG");
                    BasePage.showErrorDialog(DrawableIds.error, holder.activity, errormsg);
                }

            } catch (Exception ex) {
                // Catches a missing MRRESP, STCODE or STMSG key; the progress dialog is dismissed
                // again because the failure can happen before the earlier dismiss call.
                ex.printStackTrace();
                BasePage.dismissProgressDialog();
                BasePage.showErrorDialog(DrawableIds.error, holder.activity, holder.activity.getResources().getString(StringIds.common_error));
            }

        }
    }

    @Override
    public void onError(ANError anError) {
        // Transport failures show the generic common_error text, and the details in anError are
        // not used.
        String error_details = holder.activity.getResources().getString(StringIds.common_error);
        BasePage.showErrorDialog(DrawableIds.error, holder.activity, error_details);
        BasePage.dismissProgressDialog();
    }

}
