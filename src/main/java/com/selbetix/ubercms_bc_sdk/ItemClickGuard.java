/*
 * Turns a tap on a list row into the next step for one of three screens, picked by the mode set at
 * construction. The corporate branch looks up a screen class through collectionScreen and starts
 * it with the current extras. The other two branches read a JsonObject row, copy its members into
 * popup labels through show and make the popup visible. Each branch casts the list's context to
 * the screen it expects, so a guard must be attached only to a list in that activity.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.selbetix.ubercms_bc_sdk.data.CorporateModel;

public final class ItemClickGuard implements AdapterView.OnItemClickListener {

    /**
     * 0 and 1 select their own branches; any other value, not only 2, takes the pending-request
     * branch.
     */
    public final int mode;

    public ItemClickGuard(int mode) {
        this.mode = mode;
    }

    // Mode 0 opens a corporate's collection screen; 1 and 2 show a history entry or pending request.
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (mode) {
            case 0: {
                // A corporate of CmsScreen's list: its collection screen, with the list's extras and
                // the corporate's super merchant id.
                CorporateModel corporate = (CorporateModel) parent.getAdapter().getItem(position);
                // The adapter must hold CorporateModel items and the context must be an Activity,
                // or these casts throw ClassCastException.
                Activity screen = (Activity) parent.getContext();
                Class next = collectionScreen(corporate.code);
                // A code with no screen makes the tap do nothing.
                if (next != null) {
                    Intent intent = new Intent(screen, next);
                    // Incoming extras are copied first, so SUPER_MERCHANTID and isQrFlag, put
                    // afterwards, replace any extras with the same names.
                    intent.putExtras(screen.getIntent());
                    intent.putExtra("SUPER_MERCHANTID", corporate.superMerchantId);
                    intent.putExtra("isQrFlag", corporate.isQrFlag);
                    // FLAG_ACTIVITY_FORWARD_RESULT hands the started screen's result to whatever
                    // started the current screen, instead of to the current one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    screen.startActivity(intent);
                }
                return;
            }
            case 1: {
                // An entry of HistoryNewScreen's history: its details in the popup.
                JsonObject entry = (JsonObject) parent.getAdapter().getItem(position);
                HistoryNewScreen screen = (HistoryNewScreen) parent.getContext();
                show(screen, IdRes.tv_amount_details, entry, "amount");
                show(screen, IdRes.tv_tr_id_details, entry, "transactionId");
                show(screen, IdRes.tv_status_details, entry, "status");
                show(screen, IdRes.tv_trans_time_details, entry, "dateTime");
                show(screen, IdRes.tv_remarks_details, entry, "remarks");
                show(screen, IdRes.tv_trans_type, entry, "transType");
                show(screen, IdRes.tv_fos_login_details, entry, "fosLoginId");
                show(screen, IdRes.tv_bc_login_details, entry, "bcLoginId");
                show(screen, IdRes.tv_reference_id_details, entry, "referenceId");
                screen.historyPopup.setVisibility(View.VISIBLE);
                return;
            }
            default: {
                // A pending request of HistoryScreen: its details in the popup, to accept or reject.
                JsonObject request = (JsonObject) parent.getAdapter().getItem(position);
                HistoryScreen screen = (HistoryScreen) parent.getContext();
                show(screen, IdRes.tv_name_details, request, "name");
                // dateTime fills both the transaction time and the requested time labels.
                show(screen, IdRes.tv_trans_time_details, request, "dateTime");
                show(screen, IdRes.tv_tr_id_details, request, "referenceId");
                show(screen, IdRes.tv_message_details, request, "message");
                show(screen, IdRes.tv_mobile_num_details, request, "mobile");
                show(screen, IdRes.tv_requested_time_details, request, "dateTime");
                show(screen, IdRes.tv_amount_details, request, "amount");
                // Remarks are emptied and hidden and the buttons shown, so each opened request
                // starts from the same popup state.
                screen.remarksInput.setText("");
                screen.remarksLayout.setVisibility(View.GONE);
                screen.buttonsLayout.setVisibility(View.VISIBLE);
                screen.historyPopup.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    /**
     * A missing or JSON null member shows as empty text and a primitive as its string form, so 250
     * shows as "250"; an object or array member makes getAsString throw
     * UnsupportedOperationException.
     */
    private static void show(Activity screen, int view, JsonObject entry, String name) {
        ((TextView) screen.findViewById(view)).setText(entry.has(name) && !entry.get(name).isJsonNull() ? entry.get(name).getAsString() : "");
    }

    // The collection screen of a corporate's code; null for a code the module has no screen for.
    public static Class collectionScreen(String code) {
        // String.valueOf maps a null code to "null", so the switch never throws on null; that
        // code, like any unlisted or differently cased one, returns null.
        switch (String.valueOf(code)) {
            case "AMUL": return CmsAmulScreen.class;
            case "BAJAJ": return CmsBajajAgentScreen.class;
            case "BAJAJ_AGENT": return BajajAgentScreen.class;
            case "BAJAJ_AUTO": return BajajAutoFinanceScreen.class;
            case "BAJAJ_FINANCE_AGENT": return BajajFinanceAgentScreen.class;
            case "BAJAJ_FINANCE_CUSTOMER": return BajajFinanceCustomerScreen.class;
            case "DVARA": return CmsDvaraScreen.class;
            case "EUREKA": return CmsEurekaForbesAgentScreen.class;
            case "HERO": return CmsHeroScreen.class;
            case "ICICI": return CmsIciciScanScreen.class;
            case "MAHINDRA": return CmsMahindraAgentScreen.class;
            case "MIDLAND": return CmsMidlandScreen.class;
            case "MUTHOOT": return CmsMuthootScreen.class;
            case "SAMASTA": return CmsSamastaBranchScreen.class;
            case "SATYA": return CmsSatyaScreen.class;
            case "SVATANTRA": return CmsSvatantraNewScreen.class;
            case "TATA": return CMSTataCapitalSelectionScreen.class;
            case "LNT": return LntScreen.class;
            case "LNT_MICRO": return LntMicroFinanceScreen.class;
            case "ADANI_AGENT": return AdaniIcIcIAgentNewFlow.class;
            case "ADANI_CUSTOMER": return AdaniCustomerIdScreen.class;
            default: return null;
        }
    }
}
