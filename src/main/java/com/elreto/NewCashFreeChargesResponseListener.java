/*
 * Handles the server reply for the payment gateway screen, either preparing a payment confirmation
 * or filling a table of charges. The reply is cut to its outermost braces and parsed as JSON with
 * an MRRESP object holding STCODE and STMSG. When chargeMode is 3, the order id and token are
 * stored on the activity and a confirm or cancel dialog is shown. Otherwise the CHGDET entry, an
 * array or a single object, becomes ChargeDetailBean rows after a header row, bound to the
 * activity's recycler view. Parse failures and network errors show the generic error dialog.
 */
package com.elreto;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvalia.BasePage;
import com.norvalia.DialogClickHandler;
import com.norvalia.ModuleLayoutIds;
import com.norvalia.AdapterLib.TypedListAdapter;
import com.norvalia.BeansLib.ChargeDetailBean;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NewCashFreeChargesResponseListener implements StringRequestListener {
    public final NewCashFreePG activity;

    public NewCashFreeChargesResponseListener(NewCashFreePG newCashFreePG) {
        this.activity = newCashFreePG;
    }

    @Override
    public final void onError(ANError error) {
        // A network failure ends the wait and shows the generic error_occured text.
        BasePage.dismissProgressDialog();
        error.getErrorCode();
        BasePage.showErrorDialog(DrawableIds.error, this.activity, this.activity.getResources().getString(StringIds.error_occured));
    }

    @Override
    public final void onResponse(String reply) {
        BasePage.dismissProgressDialog();
        // An empty reply is ignored, and the user sees no message.
        if (!reply.isEmpty()) {
            try {
                BasePage.dismissProgressDialog();
                // Text before the first '{' and after the last '}' is dropped before parsing. A
                // reply with no braces makes substring throw, which ends in the catch block and
                // the generic error.
                JSONObject mrResp = new JSONObject(reply.substring(reply.indexOf("{"), reply.lastIndexOf("}") + 1)).getJSONObject("MRRESP");
                // STCODE must be an integer or getInt throws. STMSG is read as text for the error
                // case; on success it is read again below as an object holding the details.
                int stCode = mrResp.getInt("STCODE");
                String stMsg = mrResp.getString("STMSG");
                if (stCode == 0) {
                    BasePage.dismissProgressDialog();
                    JSONObject details = mrResp.getJSONObject("STMSG");
                    // chargeMode 3 is the payment path. Any other value is the charges listing
                    // path, which first replaces the shared pendingItems list.
                    if (this.activity.chargeMode == 3) {
                        // ORDID and TOKEN are kept on the activity so they are available after the
                        // user confirms.
                        this.activity.orderId = details.getString("ORDID");
                        details.getString("NOTURL");
                        details.getString("APPID");
                        details.getString("EMAIL");
                        this.activity.paymentReference = details.getString("TOKEN");
                    } else {
                        // pendingItems is static, so assigning a new list drops the rows of any
                        // earlier response before the new ones are added.
                        NewCashFreePG.pendingItems = new ArrayList();
                    }
                    if (this.activity.chargeMode == 3) {
                        BasePage.dismissProgressDialog();
                        // The confirmation text shows the customer mobile and the amount currently
                        // typed in the amount field.
                        String message = "Mobile No.: " + this.activity.customerMobile + "\nAmount : " + this.activity.amountField.getText().toString();
                        this.activity.alertDialogBuilder.setTitle(StringIds.app_name);
                        this.activity.alertDialogBuilder.setIcon(DrawableIds.confirmation);
                        this.activity.alertDialogBuilder.setMessage(message);
                        this.activity.alertDialogBuilder.setPositiveButton("CONFIRM", new DialogClickHandler(this, 14));
                        this.activity.alertDialogBuilder.setNegativeButton("CANCEL", new DialogButtonListener(3));
                        // The dialog cannot be cancelled, so the user must choose CONFIRM or
                        // CANCEL.
                        this.activity.alertDialogBuilder.setCancelable(false);
                        this.activity.alertDialogBuilder.show();
                    } else {
                        // CHGDET may hold an array of rows or a single object. pendingCallback
                        // keeps the raw value to choose the branch, and any other type adds no
                        // rows.
                        this.activity.pendingCallback = details.get("CHGDET");
                        if (this.activity.pendingCallback instanceof JSONArray) {
                            int rowIndex = 0;
                            BasePage.dismissProgressDialog();
                            JSONArray rows = details.getJSONArray("CHGDET");
                            // The do-while runs its body before checking the length. An empty
                            // CHGDET array therefore still adds the header, and getJSONObject(0)
                            // then throws, which ends in the error dialog.
                            do {
                                // The first row serves as the table header
                                if (rowIndex == 0) {
                                    this.activity.chargesBean = new ChargeDetailBean();
                                    this.activity.chargesBean.type = "Mode";
                                    this.activity.chargesBean.subType = "";
                                    this.activity.chargesBean.minAmount = "";
                                    this.activity.chargesBean.maxAmount = "Slab";
                                    this.activity.chargesBean.chargeAmount = "Charges";
                                    NewCashFreePG.pendingItems.add(this.activity.chargesBean);
                                }
                                this.activity.chargesBean = new ChargeDetailBean();
                                // Each server row maps TYPE, SUBT, MINAMT, MAXAMT and CHGAMT onto
                                // the bean. CHGTYPE must be present because reading it throws when
                                // missing, but it is not stored.
                                JSONObject row = rows.getJSONObject(rowIndex);
                                this.activity.chargesBean.type = row.getString("TYPE");
                                this.activity.chargesBean.subType = row.getString("SUBT");
                                this.activity.chargesBean.minAmount = row.getString("MINAMT");
                                this.activity.chargesBean.maxAmount = row.getString("MAXAMT");
                                row.getString("CHGTYPE");
                                this.activity.chargesBean.chargeAmount = row.getString("CHGAMT");
                                NewCashFreePG.pendingItems.add(this.activity.chargesBean);
                                rowIndex++;
                            } while (rowIndex < rows.length());
                        } else if (this.activity.pendingCallback instanceof JSONObject) {
                            BasePage.dismissProgressDialog();
                            // The first row serves as the table header
                            this.activity.chargesBean = new ChargeDetailBean();
                            this.activity.chargesBean.type = "Mode";
                            this.activity.chargesBean.subType = "";
                            this.activity.chargesBean.minAmount = "";
                            this.activity.chargesBean.maxAmount = "Slab";
                            this.activity.chargesBean.chargeAmount = "Charges";
                            NewCashFreePG.pendingItems.add(this.activity.chargesBean);
                            JSONObject row = details.getJSONObject("CHGDET");
                            this.activity.chargesBean = new ChargeDetailBean();
                            this.activity.chargesBean.type = row.getString("TYPE");
                            this.activity.chargesBean.subType = row.getString("SUBT");
                            this.activity.chargesBean.minAmount = row.getString("MINAMT");
                            this.activity.chargesBean.maxAmount = row.getString("MAXAMT");
                            row.getString("CHGTYPE");
                            this.activity.chargesBean.chargeAmount = row.getString("CHGAMT");
                            NewCashFreePG.pendingItems.add(this.activity.chargesBean);
                        }
                        BasePage.dismissProgressDialog();
                        // The adapter receives the list built above; for a two-row array it holds
                        // three items, the header followed by both rows.
                        TypedListAdapter adapter = new TypedListAdapter(this.activity, ModuleLayoutIds.chgdetails_custom_row, NewCashFreePG.pendingItems);
                        this.activity.chargesRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
                        this.activity.chargesRecyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
                        this.activity.chargesRecyclerView.setAdapter(adapter);
                    }
                } else {
                    // A non-zero STCODE shows STMSG as the error text.
                    BasePage.showErrorDialog(DrawableIds.error, this.activity, stMsg);
                    BasePage.dismissProgressDialog();
                }
                BasePage.dismissProgressDialog();
            } catch (Exception ex) {
                // Any JSON or parsing exception falls back to the generic error dialog.
                BasePage.dismissProgressDialog();
                ex.printStackTrace();
                BasePage.showErrorDialog(DrawableIds.error, this.activity, this.activity.getResources().getString(StringIds.error_occured));
            }
        }
    }
}
