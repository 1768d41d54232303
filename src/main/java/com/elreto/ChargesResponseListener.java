package com.elreto;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvalia.AdapterLib.ChargeDetailsAdapter;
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

/**
 * Handles the reply for PPPG_CashfreePG. requestType 3 fills the payment fields and asks for
 * confirmation, and other types build the charge table.
 */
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
        // An empty body is ignored without any dialog.
        if (str.isEmpty()) {
            return;
        }
        try {
            // Uses the same brace trimming as the other replies. A body with no "{" throws, and
            // the error is only logged.
            JSONObject response = new JSONObject(str.substring(str.indexOf("{"), str.lastIndexOf("}") + 1)).getJSONObject("MRRESP");
            int code = response.getInt("STCODE");
            String message = response.getString("STMSG");
            if (code != 0) {
                BasePage.showErrorDialog(DrawableIds.error, activity, message);
                BasePage.closeProgressDialog();
                return;
            }
            // On success STMSG holds an object with the details. The string read above is used
            // only for the error dialog.
            JSONObject details = response.getJSONObject("STMSG");
            if (activity.requestType == 3) {
                activity.mid = details.getString("MID");
                activity.enqb = details.getString("ENQB");
                activity.aep = details.getString("AEP");
                activity.chk = details.getString("CHK");
                activity.refId = details.getString("REFID");
            } else {
                // chargeList is static, so it is recreated for each non-payment reply rather than
                // appended to.
                PPPG_CashfreePG.chargeList = new ArrayList<>();
            }
            if (activity.requestType == 3) {
                String confirmText = "Mobile No.: " + activity.mobileNo + "\nAmount : " + activity.amountInput.getText().toString();
                activity.confirmDialog.setTitle(StringIds.app_name);
                activity.confirmDialog.setIcon(DrawableIds.confirmation);
                activity.confirmDialog.setMessage(confirmText);
                activity.confirmDialog.setPositiveButton("CONFIRM", new DialogButtonListener(this, 16));
                activity.confirmDialog.setNegativeButton("CANCEL", new CancelButtonListener(5));
                // Not cancellable, so the dialog closes only through CONFIRM or CANCEL.
                activity.confirmDialog.setCancelable(false);
                activity.confirmDialog.show();
                return;
            }
            // CHGDET may arrive as an array of slabs or as a single object. Both paths put the
            // same header row first.
            Object chargeDetails = details.get("CHGDET");
            activity.chargeDetails = chargeDetails;
            if (chargeDetails instanceof JSONArray) {
                JSONArray chargeArray = details.getJSONArray("CHGDET");
                int index = 0;
                // The do-while runs its body before checking length, so an empty array reaches
                // getJSONObject(0) and throws into the catch.
                do {
                    // The header is added only before the first item, so n slabs give n + 1 rows.
                    // For example, 3 slabs give 4 rows.
                    if (index == 0) {
                        ChargeDetailBean header = new ChargeDetailBean();
                        activity.chargeDetail = header;
                        header.type = "Mode";
                        header.subType = "";
                        header.minAmount = "";
                        header.maxAmount = "Slab";
                        header.chargeAmount = "Charges";
                        PPPG_CashfreePG.chargeList.add(header);
                    }
                    activity.chargeDetail = new ChargeDetailBean();
                    JSONObject item = chargeArray.getJSONObject(index);
                    activity.chargeDetail.type = item.getString("TYPE");
                    activity.chargeDetail.subType = item.getString("SUBT");
                    activity.chargeDetail.minAmount = item.getString("MINAMT");
                    activity.chargeDetail.maxAmount = item.getString("MAXAMT");
                    // CHGTYPE must be present but is not stored
                    item.getString("CHGTYPE");
                    activity.chargeDetail.chargeAmount = item.getString("CHGAMT");
                    PPPG_CashfreePG.chargeList.add(activity.chargeDetail);
                    index++;
                } while (index < chargeArray.length());
            } else if (chargeDetails instanceof JSONObject) {
                ChargeDetailBean header = new ChargeDetailBean();
                activity.chargeDetail = header;
                header.type = "Mode";
                header.subType = "";
                header.minAmount = "";
                header.maxAmount = "Slab";
                header.chargeAmount = "Charges";
                PPPG_CashfreePG.chargeList.add(header);
                JSONObject item = details.getJSONObject("CHGDET");
                activity.chargeDetail = new ChargeDetailBean();
                activity.chargeDetail.type = item.getString("TYPE");
                activity.chargeDetail.subType = item.getString("SUBT");
                activity.chargeDetail.minAmount = item.getString("MINAMT");
                activity.chargeDetail.maxAmount = item.getString("MAXAMT");
                // CHGTYPE must be present but is not stored
                item.getString("CHGTYPE");
                activity.chargeDetail.chargeAmount = item.getString("CHGAMT");
                PPPG_CashfreePG.chargeList.add(activity.chargeDetail);
            }
            BasePage.closeProgressDialog();
            // The adapter receives the static list itself.
            ArrayList chargeList = PPPG_CashfreePG.chargeList;
            ChargeDetailsAdapter adapter = new ChargeDetailsAdapter(activity, ModuleLayoutIds.chgdetails_custom_row, chargeList);
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            activity.chargesRecyclerView.setLayoutManager(manager);
            activity.chargesRecyclerView.setItemAnimator(new DefaultItemAnimator());
            activity.chargesRecyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
