/*
 * Handles the string reply of a network request made for a PPPG_CashfreePG screen. The JSON inside
 * the body is unwrapped to MRRESP, and a nonzero STCODE shows STMSG as an error. On success STMSG
 * is read as an object. When the activity's defaultPaymentMode is 3, five of its fields are copied
 * onto the activity and a confirmation dialog is shown. For any other mode, CHGDET becomes
 * ChargeDetailBean rows in the static sharedList, headed by a title row, and is bound to
 * chargesRecyclerView through a TypedListAdapter. Any parse failure is printed and reported with
 * the generic error text.
 */
package com.elreto;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvalia.AdapterLib.TypedListAdapter;
import com.norvalia.DialogClickHandler;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.ChargeDetailBean;
import com.elreto.DialogButtonListener;
import com.norvalia.ModuleLayoutIds;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ChargesResponseListener implements StringRequestListener {
    public final PPPG_CashfreePG activity;

    public ChargesResponseListener(PPPG_CashfreePG instance) {
        this.activity = instance;
    }

    @Override
    public final void onError(ANError anError) {
        BasePage.closeProgressDialog();
        anError.getErrorCode();
        BasePage.showErrorDialog(DrawableIds.error, activity, activity.getResources().getString(StringIds.error_occured));
    }

    @Override
    public final void onResponse(String str) {
        BasePage.closeProgressDialog();
        // An empty body only closes the progress dialog; no message is shown and the list keeps
        // its earlier rows.
        if (str.isEmpty()) {
            return;
        }
        try {
            // Uses the same brace trimming as the other replies. A body with no "{" throws, and
            // the error is logged and shown in a dialog.
            JSONObject response = new JSONObject(str.substring(str.indexOf("{"), str.lastIndexOf("}") + 1)).getJSONObject("MRRESP");
            int code = response.getInt("STCODE");
            // STMSG is read as text here for the error branch. On success the same key holds an
            // object and is read again below as a JSONObject.
            String message = response.getString("STMSG");
            if (code != 0) {
                BasePage.showErrorDialog(DrawableIds.error, activity, message);
                BasePage.closeProgressDialog();
                return;
            }
            // On success STMSG must be a JSON object; any other value throws into the catch and
            // shows the generic error.
            JSONObject details = response.getJSONObject("STMSG");
            if (activity.defaultPaymentMode == 3) {
                activity.customerMobileNumber = details.getString("MID");
                activity.paymentModeOption = details.getString("ENQB");
                activity.merchantKey = details.getString("AEP");
                activity.productInfo = details.getString("CHK");
                activity.referenceId = details.getString("REFID");
            } else {
                // A fresh list is made for each reply in these modes, so rows from an earlier
                // reply are dropped. In mode 3 sharedList is left untouched.
                PPPG_CashfreePG.sharedList = new ArrayList<>();
            }
            // Mode 3 returns here, before any charge rows or adapter are set up.
            if (activity.defaultPaymentMode == 3) {
                String confirmText = "Mobile No.: " + activity.transactionId + "\nAmount : " + activity.amountField.getText().toString();
                activity.alertDialogBuilder.setTitle(StringIds.app_name);
                activity.alertDialogBuilder.setIcon(DrawableIds.confirmation);
                activity.alertDialogBuilder.setMessage(confirmText);
                // CONFIRM is handled by DialogClickHandler with this listener and code 16, and
                // CANCEL by DialogButtonListener with code 5. Because the dialog is not
                // cancelable, the user must press one of the two.
                activity.alertDialogBuilder.setPositiveButton("CONFIRM", new DialogClickHandler(this, 16));
                activity.alertDialogBuilder.setNegativeButton("CANCEL", new DialogButtonListener(5));
                activity.alertDialogBuilder.setCancelable(false);
                activity.alertDialogBuilder.show();
                return;
            }
            // CHGDET may be an array of slabs or a single object. Any other type adds no rows, and
            // the adapter below is bound to an empty list.
            Object chargeDetails = details.get("CHGDET");
            activity.chargeDetails = chargeDetails;
            if (chargeDetails instanceof JSONArray) {
                JSONArray chargeArray = details.getJSONArray("CHGDET");
                int index = 0;
                // The do-while runs its body once before checking the length. An empty array
                // therefore makes getJSONObject(0) throw, and the catch shows the error. A 3-item
                // array gives 4 rows: the title row plus 3 slabs.
                do {
                    // The title row is added only on the first pass; it is a bean whose fields
                    // hold the column captions.
                    if (index == 0) {
                        ChargeDetailBean header = new ChargeDetailBean();
                        activity.bean = header;
                        header.type = "Mode";
                        header.subType = "";
                        header.minAmount = "";
                        header.maxAmount = "Slab";
                        header.chargeAmount = "Charges";
                        PPPG_CashfreePG.sharedList.add(header);
                    }
                    activity.bean = new ChargeDetailBean();
                    JSONObject item = chargeArray.getJSONObject(index);
                    activity.bean.type = item.getString("TYPE");
                    activity.bean.subType = item.getString("SUBT");
                    activity.bean.minAmount = item.getString("MINAMT");
                    activity.bean.maxAmount = item.getString("MAXAMT");
                    // CHGTYPE must be present but is not stored
                    item.getString("CHGTYPE");
                    activity.bean.chargeAmount = item.getString("CHGAMT");
                    PPPG_CashfreePG.sharedList.add(activity.bean);
                    index++;
                } while (index < chargeArray.length());
            } else if (chargeDetails instanceof JSONObject) {
                // A single-object CHGDET gives exactly two rows: the same title row and the one
                // slab.
                ChargeDetailBean header = new ChargeDetailBean();
                activity.bean = header;
                header.type = "Mode";
                header.subType = "";
                header.minAmount = "";
                header.maxAmount = "Slab";
                header.chargeAmount = "Charges";
                PPPG_CashfreePG.sharedList.add(header);
                JSONObject item = details.getJSONObject("CHGDET");
                activity.bean = new ChargeDetailBean();
                activity.bean.type = item.getString("TYPE");
                activity.bean.subType = item.getString("SUBT");
                activity.bean.minAmount = item.getString("MINAMT");
                activity.bean.maxAmount = item.getString("MAXAMT");
                // CHGTYPE must be present but is not stored
                item.getString("CHGTYPE");
                activity.bean.chargeAmount = item.getString("CHGAMT");
                PPPG_CashfreePG.sharedList.add(activity.bean);
            }
            BasePage.closeProgressDialog();
            ArrayList chargeList = PPPG_CashfreePG.sharedList;
            // The adapter is given the static list itself, so later changes to sharedList reach
            // the same object.
            TypedListAdapter adapter = new TypedListAdapter(activity, ModuleLayoutIds.chgdetails_custom_row, chargeList);
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            activity.chargesRecyclerView.setLayoutManager(manager);
            activity.chargesRecyclerView.setItemAnimator(new DefaultItemAnimator());
            activity.chargesRecyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
            BasePage.showErrorDialog(DrawableIds.error, activity, activity.getResources().getString(StringIds.error_occured));
        }
    }
}
