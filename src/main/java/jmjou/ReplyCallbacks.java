/*
 * Turns each server reply into screen updates; one object serves as a Volley success and error
 * listener, an Android Networking string listener, a result listener and a refresh listener. The
 * int a chooses which reply handler runs, and b is the owner that the handler casts to a screen or
 * task. Each success handler takes the MRRESP object out of the raw text and checks STCODE. On
 * success it fills lists, spinners, database rows or static fields; otherwise it shows STMSG.
 * Several handlers write STCODE/STMSG to AppPrefs before calling the owner's callback, which reads
 * them back, so those writes must come first.
 */
package jmjou;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.crashlytics.android.Crashlytics;
import com.elreto.AEPSSettlement;
import com.elreto.BaseActivity;
import com.elreto.CF_AddMoney;
import com.elreto.CMSOnboardingActivity;
import com.elreto.CheckOperator;
import com.elreto.CourierReportActivity;
import com.elreto.Chat_main_Activity;
import com.elreto.adapter.SpinnerAdapter;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.norvalia.BasePage;
import com.norvalia.LastRechargeDialog;
import com.norvalia.OSerDynamicDetail;
import com.norvalia.AsyncLib.ActionHandler;
import com.norvalia.AsyncLib.ListFetcher;
import com.norvalia.AsyncLib.MemberStatementTask;
import com.norvalia.AsyncLib.RequestDispatcher;
import com.norvalia.AsyncLib.TopupRequests;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.BeansLib.MenuEntry;
import com.norvalia.BeansLib.OutstandingItem;
import com.norvalia.HelperLib.AppDatabaseHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Merged-lambda callbacks: a picks the case, b holds the owner the case casts to.
 */
public final class ReplyCallbacks implements Response.Listener<String>, Response.ErrorListener, StringRequestListener,
        com.norvalia.InterfaceLib.ResultListener, com.norvalia.location.RefreshListener {
    /**
     * Case selector: onErrorResponse handles 8, 10, 12 and 14, and onResponse handles 9, 11, 13,
     * 15, 18, 25, 27, 28 and 29; any other value does nothing there. onError, run and c never read
     * it.
     */
    public final int a;
    /**
     * Owner whose real type must match the case in a; a mismatch throws ClassCastException at the
     * cast, outside every try block.
     */
    public final Object b;

    /**
     * Owner comes first and the case second, the reverse of the field order.
     */
    public ReplyCallbacks(Object owner, int type) {
        this.a = type;
        this.b = owner;
    }

    /** MRRESP of a reply: the text between the first '{' and the last '}'. */
    private static JSONObject mrResp(String response) throws org.json.JSONException {
        // Text before the first '{' and after the last '}' is dropped, so a reply such as
        // xx{"MRRESP":{...}}yy still parses. A reply with no braces makes substring throw; every
        // caller catches that in its catch block.
        return new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1)).getJSONObject("MRRESP");
    }

    /** STMSG as rows: an array as it is, a single object as one row. */
    private static JSONArray rows(JSONObject resp) throws org.json.JSONException {
        // get throws JSONException when STMSG is absent, which sends the caller to its catch
        // block.
        Object msg = resp.get("STMSG");
        if (msg instanceof JSONArray) {
            return (JSONArray) msg;
        }
        // Any other STMSG value, such as a plain message string, yields an empty array, so the
        // callers' loops run zero times.
        JSONArray one = new JSONArray();
        if (msg instanceof JSONObject) {
            one.put(msg);
        }
        return one;
    }

    /**
     * Dismisses the progress dialog before the error dialog; BasePage builds the text from the
     * code string and the Volley error.
     */
    private static void showError(Context context, String code, VolleyError error) {
        BasePage.dismissProgressDialog();
        BasePage.showErrorDialog(DrawableIds.error, context, BasePage.getVolleyErrorMessage(context, code, error));
    }

    // ---- Volley error listeners ----

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only the error cases show a dialog, except 12, which only logs.
        switch (this.a) {
            case 8:
                // MapDeviceID (Token_Req)
                showError((Context) ((TopupRequests) this.b).context, "701", error);
                return;
            case 10:
                // GetLastRecharge (OnlineDetail_Req)
                showError((Context) ((ActionHandler) this.b).context, "941", error);
                return;
            case 12:
                // GetWhatsAppMessages (oldChat_Req): only logged, the chat keeps refreshing.
                Log.d("oldChat_Req", "Error: " + error);
                return;
            case 14:
                // GetTopupList (TopupList_Req)
                showError(((ListFetcher) this.b).context, "341", error);
                return;
            // Success-only cases and unknown values fall here and return silently.
            default:
                return;
        }
    }

    // ---- Volley listeners (onResponse also serves StringRequestListener) ----

    @Override
    public void onResponse(String response) {
        // Each case parses inside its own try, so a bad reply ends in an error dialog (or a text
        // view for case 18) rather than an uncaught exception.
        switch (this.a) {
            case 9:
                chatReply(response);
                return;
            case 11:
                outstandingReply(response);
                return;
            case 13:
                paymentModeReply(response);
                return;
            case 15:
                transactionReportReply(response);
                return;
            case 18: {
                // UB_BillPayment
                OSerDynamicDetail activity = (OSerDynamicDetail) this.b;
                // Dismissed before parsing, so the progress dialog also closes when parsing fails.
                BasePage.dismissProgressDialog();
                try {
                    JSONObject resp = mrResp(response);
                    // STCODE 0 picks the success icon and anything else the error icon; STMSG is
                    // shown in both cases.
                    BasePage.showErrorDialog(resp.getInt("STCODE") == 0 ? DrawableIds.success : DrawableIds.error,
                            activity, resp.getString("STMSG"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // This failure is reported as a text view added to the screen, not as a
                    // dialog.
                    OSerDynamicDetail.addTextView(activity, activity.getResources().getString(StringIds.error_occured));
                }
                return;
            }
            case 25:
                settlementAccountsReply(response);
                return;
            case 27:
                stateListReply(response);
                return;
            case 28: {
                // MobileOperatorCheck: STMSG{OPER, CIRC}
                CheckOperator activity = (CheckOperator) this.b;
                BasePage.dismissProgressDialog();
                try {
                    JSONObject resp = mrResp(response);
                    // getInt also accepts a string "0"; a non-numeric STCODE throws and leads to
                    // the generic error dialog.
                    if (resp.getInt("STCODE") == 0) {
                        JSONObject msg = resp.getJSONObject("STMSG");
                        activity.operatorView.setVisibility(View.VISIBLE);
                        // For example, OPER "A" and CIRC "B" are shown as "A - B".
                        activity.operatorName.setText(msg.getString("OPER") + " - " + msg.getString("CIRC"));
                        // The operator's name, as the DTH check keeps it, for the operator view's tap.
                        activity.lastCustomerId = msg.getString("OPER");
                    } else {
                        BasePage.showErrorDialog(DrawableIds.error, activity, resp.getString("STMSG"));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    BasePage.showErrorDialog(DrawableIds.error, activity, activity.getResources().getString(StringIds.error_occured));
                }
                return;
            }
            case 29: {
                // SHPY_NDRMark: STMSG is the report page, saved as a PDF.
                CourierReportActivity activity = (CourierReportActivity) this.b;
                BasePage.dismissProgressDialog();
                try {
                    JSONObject resp = mrResp(response);
                    if (resp.getInt("STCODE") == 0) {
                        activity.generatePdf(resp.getString("STMSG"), false);
                    } else {
                        BasePage.showErrorDialog(DrawableIds.error, activity, resp.getString("STMSG"));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    BasePage.showErrorDialog(DrawableIds.error, activity, activity.getResources().getString(StringIds.error_occured));
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onError(ANError error) {
        // Only the log gets the error code and detail; the user sees a generic message.
        Log.d("onError", "errorCode : " + error.getErrorCode() + " errorDetail : " + error.getErrorDetail());
        BasePage.dismissProgressDialog();
        // Casts b straight to a Context whatever a holds, so every owner using this listener must
        // itself be a Context.
        Context context = (Context) this.b;
        BasePage.showErrorDialog(DrawableIds.error, context, context.getResources().getString(StringIds.common_error));
    }

    /** Case 9: WhatsAppRequest reply; STCODE/STMSG to AppPrefs, then the screen's callback. */
    private void chatReply(String response) {
        // The case 9 owner carries the screen in b_3 and the screen's listener in d.
        com.google.firebase.messaging.LocalStore task = (com.google.firebase.messaging.LocalStore) this.b;
        Chat_main_Activity activity = (Chat_main_Activity) task.b_3;
        try {
            JSONObject resp = mrResp(response);
            // Stored before the callback runs, because the callback is handed the value read back
            // from AppPrefs.
            AppPrefs.setStCode(resp.getString("STCODE"));
            AppPrefs.setStMsg(resp.getString("STMSG"));
            ((com.norvalia.InterfaceLib.ResponseListener) task.d).run(AppPrefs.getStCode());
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
            // The number prefix tells the handlers apart in the message: 621 here, 331, 421 and
            // 641 in the others.
            BasePage.showErrorDialog(DrawableIds.error, activity, "621  " + activity.getResources().getString(StringIds.error_occured));
        }
    }

    /** Case 11: GetMemberOutstanding; rows go to MemberStatementTask.outstandingList, their total to outstandingResultText. */
    private void outstandingReply(String response) {
        MemberStatementTask task = (MemberStatementTask) this.b;
        try {
            JSONObject resp = mrResp(response);
            AppPrefs.setStCode(resp.getString("STCODE"));
            // Replaced before STCODE is checked, so a failed reply hands the callback an empty
            // list rather than the previous one.
            MemberStatementTask.outstandingList = new ArrayList();
            if (resp.getString("STCODE").equals("0")) {
                JSONArray list = rows(resp);
                // A BigDecimal sum keeps decimal amounts exact: rows of "10.50" and "2.25" give
                // 12.75, shown as "12.75". A non-numeric amount throws NumberFormatException and
                // leaves a partial list.
                java.math.BigDecimal total = java.math.BigDecimal.ZERO;
                for (int i = 0; i < list.length(); i++) {
                    JSONObject row = list.getJSONObject(i);
                    OutstandingItem item = new OutstandingItem();
                    item.memberCode = row.getString(MemberStatementTask.memberCodeKey);
                    item.firm = row.getString(MemberStatementTask.firmNameKey);
                    item.refill = row.getString(MemberStatementTask.refillKey);
                    item.received = row.getString(MemberStatementTask.receivedKey);
                    item.debit = row.getString(MemberStatementTask.debitKey);
                    item.outstanding = row.getString(MemberStatementTask.outstandingKey);
                    MemberStatementTask.outstandingList.add(item);
                    total = total.add(new java.math.BigDecimal(item.outstanding));
                }
                // The total the outstanding screen shows above the rows.
                MemberStatementTask.outstandingResultText = total.toPlainString();
            } else {
                // On failure the total is not recomputed, so outstandingResultText keeps its
                // previous value.
                AppPrefs.setStMsg(resp.getString("STMSG"));
            }
            // Dismissed only after every row is built and just before the callback.
            BasePage.dismissProgressDialog();
            ((com.norvalia.InterfaceLib.OutstandingCallback) task.callback).run(MemberStatementTask.outstandingList);
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
            BasePage.dismissProgressDialog();
            // On this path the callback is never run; the screen only gets the dialog.
            BasePage.showErrorDialog(DrawableIds.error, task.context, "331  " + task.context.getResources().getString(StringIds.error_occured));
        }
    }

    /** Case 13: GetPaymentMode; rows {ID, PAYMENTMODE} cached in the PaymentMode table. */
    private void paymentModeReply(String response) {
        RequestDispatcher task = (RequestDispatcher) this.b;
        BaseActivity activity = (BaseActivity) task.activity;
        try {
            JSONObject resp = mrResp(response);
            AppPrefs.setStCode(resp.getString("STCODE"));
            if (resp.getString("STCODE").equals("0")) {
                AppDatabaseHelper db = (AppDatabaseHelper) task.helper;
                // Rebuilt for each reply; if a name repeats, the last row's id wins.
                BasePage.objTopUpServiceid = new HashMap<>();
                JSONArray list = rows(resp);
                for (int i = 0; i < list.length(); i++) {
                    JSONObject row = list.getJSONObject(i);
                    int id = row.getInt("ID");
                    String name = row.getString("PAYMENTMODE");
                    // Each row is written to the database, and paymentModeList is appended to
                    // rather than cleared here, unlike the map above.
                    db.insertPaymentMode(id, name);
                    RequestDispatcher.paymentModeList.add(name);
                    BasePage.objTopUpServiceid.put(name, id);
                }
            } else {
                AppPrefs.setStMsg(resp.getString("STMSG"));
            }
            // The callback runs for both STCODE outcomes; it reads the result through AppPrefs.
            BasePage.dismissProgressDialog();
            ((com.norvalia.InterfaceLib.PaymentModeCallback) task.container).run();
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
            BasePage.dismissProgressDialog();
            // An exception skips the callback, and the list and map may hold only the rows read so
            // far.
            BasePage.showErrorDialog(DrawableIds.error, activity, "421  " + activity.getResources().getString(StringIds.error_occured));
        }
    }

    /**
     * Case 15: GetTransactionReport; rows under the keys the task named go to ActionHandler.reportList,
     * STCODE/STMSG to AppPrefs, then the screen's callback.
     */
    private void transactionReportReply(String response) {
        ActionHandler task = (ActionHandler) this.b;
        // Used only to show the error dialog.
        Context context = (Context) task.context;
        try {
            JSONObject resp = mrResp(response);
            AppPrefs.setStCode(resp.getString("STCODE"));
            if (resp.getString("STCODE").equals("0")) {
                JSONArray list = rows(resp);
                // reportList is appended to and not cleared here.
                for (int i = 0; i < list.length(); i++) {
                    JSONObject row = list.getJSONObject(i);
                    com.norvalia.BeansLib.ReportData item = new com.norvalia.BeansLib.ReportData(0);
                    // These getString keys must be present; a missing one throws and leaves the
                    // rows read so far in reportList.
                    item.title = row.getString(ActionHandler.trnNoHeader);
                    item.remark = row.getString(ActionHandler.trnDateLabel);
                    item.sender = row.getString(ActionHandler.customerMobileLabel);
                    item.response = row.getString(ActionHandler.amountLabel);
                    item.receiver = row.getString(ActionHandler.statusTextLabel);
                    item.serviceId = row.getString(ActionHandler.serviceIdLabel);
                    item.serviceType = row.getString(ActionHandler.serviceTypeLabel);
                    item.operatorId = row.getString(ActionHandler.operatorIdLabel);
                    // optString gives "" when the key is absent, so these fields are optional in
                    // the reply.
                    item.statusMsg = row.optString(ActionHandler.reportStatusMsgKey);
                    item.priority = row.optString("OPRI");
                    item.serviceName = row.optString("SERVICENAME");
                    item.rtDp = row.optString("RTDP");
                    item.rtDr = row.optString("RTDR");
                    ActionHandler.reportList.add(item);
                }
            } else {
                AppPrefs.setStMsg(resp.getString("STMSG"));
            }
            // Dismissed before the callback, whether STCODE was 0 or not.
            BasePage.dismissProgressDialog();
            ((com.elreto.CallbackHandler) task.callback).run();
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
            BasePage.dismissProgressDialog();
            BasePage.showErrorDialog(DrawableIds.error, context, "641  " + context.getResources().getString(StringIds.error_occured));
        }
    }

    /** Case 25: EKO_FSGetAccountList; rows {ID, BANKNAME, ACNO} fill the account spinner after its "select" entry:
     *  an entry's title is the bank's name (the confirmation's), its subtitle the account number (listed, and the form's). */
    private void settlementAccountsReply(String response) {
        AEPSSettlement activity = (AEPSSettlement) this.b;
        // Dismissed first, so both the success and failure paths end with no progress dialog.
        BasePage.dismissProgressDialog();
        try {
            JSONObject resp = mrResp(response);
            if (resp.getInt("STCODE") == 0) {
                // accountList and names grow in step, so a spinner position is also an accountList
                // index; two rows give three entries, with the select entry at 0.
                activity.accountList = new ArrayList();
                ArrayList names = new ArrayList();
                // Position 0 is the "select" entry: the screen refuses it and its listener skips it.
                MenuEntry select = new MenuEntry();
                select.title = "Select Account";
                activity.accountList.add(select);
                names.add(select.title);
                JSONArray list = rows(resp);
                for (int i = 0; i < list.length(); i++) {
                    JSONObject row = list.getJSONObject(i);
                    MenuEntry entry = new MenuEntry();
                    // order holds the server's account ID.
                    entry.order = row.getInt("ID");
                    entry.title = row.getString("BANKNAME");
                    entry.subtitle = row.getString("ACNO");
                    activity.accountList.add(entry);
                    // The spinner lists account numbers, not bank names.
                    names.add(entry.subtitle);
                }
                activity.bankOptionSpinner.setAdapter(new SpinnerAdapter(activity, com.norvalia.LayoutIds.listview_raw,
                        com.norvalia.ViewIds.desc, names));
            } else {
                BasePage.showErrorDialog(DrawableIds.error, activity, resp.getString("STMSG"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            BasePage.showErrorDialog(DrawableIds.error, activity, activity.getResources().getString(StringIds.error_occured));
        }
    }

    /** Case 27: FingPay_StateList; rows {STID, STNM} fill the state spinner (bankMap: name to id). */
    private void stateListReply(String response) {
        // Unlike the account list, bankMap is not cleared here.
        CMSOnboardingActivity activity = (CMSOnboardingActivity) this.b;
        BasePage.dismissProgressDialog();
        try {
            JSONObject resp = mrResp(response);
            if (resp.getInt("STCODE") == 0) {
                ArrayList names = new ArrayList();
                JSONArray list = rows(resp);
                for (int i = 0; i < list.length(); i++) {
                    JSONObject row = list.getJSONObject(i);
                    // Keyed by state name so the spinner's selected text finds its id; a repeated
                    // name keeps the last id.
                    activity.bankMap.put(row.getString("STNM"), row.getString("STID"));
                    names.add(row.getString("STNM"));
                }
                activity.stateSpinner.setAdapter(new SpinnerAdapter(activity, com.norvalia.LayoutIds.listview_raw,
                        com.norvalia.ViewIds.desc, names));
            } else {
                BasePage.showErrorDialog(DrawableIds.error, activity, resp.getString("STMSG"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            BasePage.showErrorDialog(DrawableIds.error, activity, activity.getResources().getString(StringIds.error_occured));
        }
    }

    // ---- ResultListener: case 17, "recharge status" from the menu ----

    @Override
    public void run(ArrayList list) {
        // The list argument is ignored; the outcome comes from AppPrefs, set by the request that
        // triggered this listener.
        Activity activity = (Activity) this.b;
        BasePage.dismissProgressDialog();
        if (AppPrefs.getStCode().equals("0")) {
            // The dialog is shown on the platform fragment manager under the tag "dialog".
            new LastRechargeDialog().show(activity.getFragmentManager(), "dialog");
        } else {
            BasePage.showErrorDialog(DrawableIds.error, activity, AppPrefs.getStMsg());
        }
    }

    // ---- back handler: case 26 ----

    @Override
    public void requestRefresh() {
        // A refresh request on this owner closes the screen.
        c();
    }

    /** Case 26: back on the add-money QR screen closes it. */
    public final void c() {
        ((CF_AddMoney) this.b).finish();
    }
}
