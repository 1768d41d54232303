/*
 * Handles replies to the app's SOAP-style requests and updates the screen that sent them; the same
 * class also holds a screen's views. For a reply, onResponse cuts the JSON out of the raw text and
 * reads MRRESP's STCODE and STMSG. It then branches on a_3, the type code given at construction,
 * using c_3 as the owning screen or adapter and b_3 as the captured value (a dialog, view, list,
 * database helper or number). onError, x, onFinished and b are the other entry points: onFinished
 * and b post delete requests whose replies go to new callbacks built with this object. Lists
 * handed in through b_3 are appended to, not replaced.
 */
package com.google.android.play.core.integrity;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.elreto.DelPartnerActivity;
import com.elreto.NavigateOnClick;
import com.elreto.ResponseCallback;
import com.elreto.ResponseDispatcher;
import com.elreto.ResponseHandler;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.norvalia.AppState;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.solritra.dmrcmnmoneytransfer.ActionCallback;
import com.solritra.dmrcmnmoneytransfer.DMRCMNAddRecipient;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBMTSend;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBasePage;
import com.solritra.dmrcmnmoneytransfer.DMRCMNSendClickListener;
import com.solritra.dmrcmnmoneytransfer.SenderPreferences;
import com.solritra.nppmoneytransfer.NPPAddRecipient;
import com.solritra.nppmoneytransfer.NPPMTSend;
import com.solritra.nppmoneytransfer.SenderPrefs;
import com.solritra.nppmoneytransfer.adapter.NppRecipientAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * App class that R8 placed under this name (it replaces the integrity library's own k). Two roles:
 * view-binding holders (b_3, c_3 = the first two views) and merged-lambda callbacks built as
 * (owner, extra, type, false): a_3 picks the case, c_3 is the owner and b_3 the captured value.
 */
public final class k implements StringRequestListener, Response.Listener<String>, ActionCallback {
    /**
     * Chooses the branch in context() and onResponse; the view-holder constructors set -1, which
     * matches no case, so those objects take the default paths.
     */
    public final int a_3;
    public final Object b_3;
    public final Object c_3;
    /**
     * Root view of a view holder; null for callback objects.
     */
    public final Object d_3;

    /**
     * The boolean is not stored or read; only owner, extra and type shape the behaviour.
     */
    public k(Object owner, Object extra, int type, boolean unused) {
        this.a_3 = type;
        this.c_3 = owner;
        this.b_3 = extra;
        this.d_3 = null;
    }

    /** Binding of a screen with its root, its first view and its second view. */
    public k(View root, View first, View second) {
        // -1 is outside every case label, so a holder never takes a typed branch.
        this.a_3 = -1;
        this.d_3 = root;
        this.b_3 = first;
        this.c_3 = second;
    }

    /** Binding of the courier order confirmation (root, place button, markup field, texts...). */
    public k(View root, View placeButton, View markupField, View... texts) {
        // Only the root, the button and the field are kept; the varargs texts are not stored.
        this.a_3 = -1;
        this.d_3 = root;
        this.b_3 = placeButton;
        this.c_3 = markupField;
    }

    /**
     * Keeps the text from the first "{" through the last "}", so any envelope around the JSON is
     * dropped: "<r>{"MRRESP":{...}}</r>" becomes the object alone. Text with no "{" makes
     * substring throw, which onResponse's catch turns into the generic error dialog.
     */
    private static JSONObject mrResp(String response) throws org.json.JSONException {
        return new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1)).getJSONObject("MRRESP");
    }

    /**
     * Normalizes STMSG to an array: an array is returned as is, one object is wrapped as a one-row
     * array, and a plain string (the usual message on failure) gives an empty array, so the row
     * loops then run zero times.
     */
    private static JSONArray rows(JSONObject resp) throws org.json.JSONException {
        Object msg = resp.get("STMSG");
        if (msg instanceof JSONArray) {
            return (JSONArray) msg;
        }
        JSONArray one = new JSONArray();
        if (msg instanceof JSONObject) {
            one.put(msg);
        }
        return one;
    }

    /**
     * Case 16's owner is a card adapter and case 23's a click listener, so the Context is read
     * from them; every other case expects c_3 to be the Context itself.
     */
    private Context context() {
        switch (this.a_3) {
            case 16:
                return ((com.solritra.dmrcmnmoneytransfer.DMRCMNCardsClass.TransactionCardAdapter) this.c_3).context;
            case 23:
                return ((DMRCMNSendClickListener) this.c_3).activity;
            default:
                return (Context) this.c_3;
        }
    }

    @Override
    public void onResponse(String response) {
        // Resolved before the try so the catch block has a context for its error dialog.
        Context context = context();
        // Dismissed before parsing so the progress dialog closes on success, on server error and
        // on a parse failure alike.
        BasePage.dismissProgressDialog();
        try {
            JSONObject resp = mrResp(response);
            // STCODE 0 is success; any other number is treated as failure and STMSG is shown as
            // the error text.
            boolean ok = resp.getInt("STCODE") == 0;
            String msg = resp.getString("STMSG");
            switch (this.a_3) {
                case 10: {
                    // SHPY_GetPlaceOrder: the order is placed; go to the report or home.
                    DelPartnerActivity activity = (DelPartnerActivity) this.c_3;
                    // On success the captured dialog (b_3) closes first, then a two-button dialog
                    // offers Report or Home; both handlers carry this object and differ by 0 and
                    // 1.
                    if (ok) {
                        ((Dialog) this.b_3).dismiss();
                        BasePage.showActionDialog(activity, msg, DrawableIds.success,
                                "Report", new NavigateOnClick(0, this), "Home", new NavigateOnClick(1, this));
                    } else {
                        BasePage.showErrorDialog(DrawableIds.error, activity, msg);
                    }
                    return;
                }
                case 11: {
                    // GetDiscountMatrix: rows {SERVICENAME, DISCOUNT, DISCTYPE} listed with the
                    // matrix row of the type asked (b_3: "0" services, else AEPS).
                    com.elreto.DiscountMatrix activity = (com.elreto.DiscountMatrix) this.c_3;
                    if (!ok) {
                        BasePage.showErrorDialog(DrawableIds.error, activity, msg);
                        return;
                    }
                    // Each row's three values are stored in order as the first, second and third
                    // value of a holder item.
                    ArrayList<com.elreto.CredentialHolder> items = new ArrayList<>();
                    JSONArray list = rows(resp);
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject row = list.getJSONObject(i);
                        com.elreto.CredentialHolder item = new com.elreto.CredentialHolder();
                        item.firstValue = row.getString("SERVICENAME");
                        item.secondValue = row.getString("DISCOUNT");
                        item.thirdValue = row.getString("DISCTYPE");
                        items.add(item);
                    }
                    // equals is called on the literal, so a null b_3 or any value other than "0"
                    // selects the AEPS row layout.
                    activity.discountAdapter = new com.elreto.adapter.DiscountAdapter(activity,
                            "0".equals(this.b_3) ? com.elreto.LayoutIds.discount_matrix_row : com.elreto.LayoutIds.discount_matrix_aeps_row, items);
                    activity.listView.setAdapter(activity.discountAdapter);
                    return;
                }
                case 12: {
                    // GetEarningReport: rows {SERVICENAME, TOTALTRN, TOTALAMT, CHARGE, DISCOUNT, DISCPER}
                    // go to the list handed in (b_3), listed with the totals of the range.
                    com.elreto.EarningReport activity = (com.elreto.EarningReport) this.c_3;
                    if (!ok) {
                        BasePage.showErrorDialog(DrawableIds.error, activity, msg);
                        return;
                    }
                    // The caller's list receives the rows; it is not cleared here, so it should be
                    // empty or fresh when the request is made.
                    ArrayList<com.norvalia.BeansLib.AmountInfo> items = (ArrayList<com.norvalia.BeansLib.AmountInfo>) this.b_3;
                    // Only amount, charge and discount are summed; DISCPER is stored per row in
                    // total but not added up. Two rows with TOTALAMT 100 and 50.5 give amount
                    // 150.5.
                    double amount = 0, charge = 0, discount = 0;
                    JSONArray list = rows(resp);
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject row = list.getJSONObject(i);
                        com.norvalia.BeansLib.AmountInfo item = new com.norvalia.BeansLib.AmountInfo();
                        item.description = row.getString("SERVICENAME");
                        // TOTALTRN is a transaction count read as a long into timestamp.
                        item.timestamp = row.getLong("TOTALTRN");
                        item.amount = row.getDouble("TOTALAMT");
                        item.tax = row.getDouble("CHARGE");
                        item.discount = row.getDouble("DISCOUNT");
                        item.total = row.getDouble("DISCPER");
                        amount += item.amount;
                        charge += item.tax;
                        discount += item.discount;
                        items.add(item);
                    }
                    // String.valueOf of a double keeps the decimal, so a sum of 150 shows as
                    // "150.0".
                    activity.totalAmountText.setText(String.valueOf(amount));
                    activity.totalChargeText.setText(String.valueOf(charge));
                    activity.totalDiscountText.setText(String.valueOf(discount));
                    // A new layout manager is set before the adapter on every reply.
                    activity.reportList.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(activity));
                    activity.reportList.setAdapter(new com.elreto.adapter.EarningReportAdapter(activity, items));
                    return;
                }
                // The button passed as b_3 is hidden only when the OTP is accepted, so a rejected
                // OTP leaves it available to retry.
                case 16:
                    // DMRCMN_SubmitRTOTP: the refund OTP is accepted, its button goes away.
                    if (ok) {
                        ((View) this.b_3).setVisibility(View.GONE);
                        DMRCMNBasePage.showSuccessDialog(context, msg);
                    } else {
                        DMRCMNBasePage.showErrorDialog(context, msg);
                    }
                    return;
                case 17:
                case 19: {
                    // DMRCMN_TransactionReport rows {TID, TD, CN, CM, RN, RM, BN, AC, IFSC, AMT, FEE, MODE,
                    // ST, UTR, REM} become cards: on the refund screen (17) each a refund with its OTP,
                    // on the report screen (19) the rows DMRCMNReportList shows.
                    if (!ok) {
                        DMRCMNBasePage.showErrorDialog(context, msg);
                        return;
                    }
                    // The list is raw because it is shared by both screens; each row becomes one
                    // card record built by card.
                    ArrayList items = (ArrayList) this.b_3;
                    JSONArray list = rows(resp);
                    for (int i = 0; i < list.length(); i++) {
                        items.add(card(list.getJSONObject(i)));
                    }
                    // The report screen's rows go into a static list that the report list screen
                    // reads once started; addAll appends, so earlier rows stay unless that list
                    // was cleared.
                    if (this.a_3 == 19) {
                        com.solritra.dmrcmnmoneytransfer.DMRCMNMTReport.reportRows.addAll(items);
                        context.startActivity(new android.content.Intent(context, com.solritra.dmrcmnmoneytransfer.DMRCMNReportList.class));
                        return;
                    }
                    // On the refund screen the cards are paged: the adapter gets the context and
                    // items directly rather than through a constructor.
                    com.solritra.dmrcmnmoneytransfer.DMRCMNCardsClass.TransactionCardAdapter adapter = new com.solritra.dmrcmnmoneytransfer.DMRCMNCardsClass.TransactionCardAdapter();
                    adapter.context = context;
                    adapter.items = items;
                    // One null placeholder per item makes cardViews the same size as items, so
                    // index i in one matches index i in the other.
                    adapter.cardViews = new ArrayList();
                    for (Object item : items) {
                        adapter.cardViews.add(null);
                    }
                    com.solritra.dmrcmnmoneytransfer.DMRCMNCardsClass.CardPageChangeListener listener = new com.solritra.dmrcmnmoneytransfer.DMRCMNCardsClass.CardPageChangeListener();
                    listener.adapter = adapter;
                    // The context must be the refund screen here; the pager is taken from it and
                    // the listener is also used as its page transformer.
                    androidx.viewpager.widget.ViewPager pager = ((com.solritra.dmrcmnmoneytransfer.DMRCMNBMTRefund) context).viewPager;
                    pager.setAdapter(adapter);
                    pager.setPageTransformer(false, listener);
                    return;
                }
                case 25:
                case 26: {
                    // NPP_TransactionReport rows (as case 17) become TransactionBeans (b_3) paged in a
                    // dialog: the refund screen's (25) and the report screen's (26). Each screen hands a
                    // bean's fields to its card by position, so they are filled in the card's order.
                    if (!ok) {
                        BasePage.showErrorDialog(DrawableIds.error, context, msg);
                        return;
                    }
                    ArrayList<com.solritra.nppmoneytransfer.Beans.TransactionBean> items = (ArrayList) this.b_3;
                    JSONArray list = rows(resp);
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject row = list.getJSONObject(i);
                        com.solritra.nppmoneytransfer.Beans.TransactionBean bean = new com.solritra.nppmoneytransfer.Beans.TransactionBean();
                        // Case 25 fills fields whose names match the keys; case 26 fills fields in
                        // the order the report card reads them, so names differ from keys, for
                        // example TD goes into payMode and AC into amount.
                        if (this.a_3 == 25) {
                            bean.trnId = row.getString("TID");
                            bean.txnDate = row.getString("TD");
                            bean.senderName = row.getString("CN");
                            bean.senderMobile = row.getString("CM");
                            bean.amount = row.getString("AMT");
                            bean.bankRefNo = row.getString("BN");
                            bean.status = row.getString("ST");
                            bean.transactionMode = row.getString("MODE");
                            bean.remitterCode = row.getString("FEE");
                            bean.remarks = row.getString("REM");
                            bean.beneficiaryMobile = row.getString("RM");
                            bean.beneficiaryName = row.getString("RN");
                            bean.accountNo = row.getString("AC");
                            bean.utrNo = row.getString("UTR");
                        } else {
                            bean.transactionKey = row.getString("TID");
                            bean.payMode = row.getString("TD");
                            bean.bankName = row.getString("CN");
                            bean.accountNo = row.getString("CM");
                            bean.otp = row.getString("AMT");
                            bean.pin = row.getString("BN");
                            bean.txnId = row.getString("ST");
                            bean.txid = row.getString("MODE");
                            bean.customerNo = row.getString("FEE");
                            bean.agent = row.getString("REM");
                            bean.senderNo = row.getString("RM");
                            bean.trnDate = row.getString("RN");
                            bean.amount = row.getString("AC");
                            bean.ref = row.getString("UTR");
                        }
                        items.add(bean);
                    }
                    // Both screens receive the filled list and show it in their own dialog.
                    if (this.a_3 == 25) {
                        ((com.solritra.nppmoneytransfer.NPPMTRefund) context).showReportDialog(context, items);
                    } else {
                        ((com.solritra.nppmoneytransfer.NPPMTReport) context).showReport(context, items);
                    }
                    return;
                }
                case 18: {
                    // DMRCMN_PANCardKYC
                    if (ok) {
                        ((Dialog) this.b_3).dismiss();
                        // On success the KYC dialog in b_3 closes before the success message; on
                        // failure it stays open.
                        DMRCMNBasePage.showSuccessDialog(context, msg);
                    } else {
                        DMRCMNBasePage.showErrorDialog(context, msg);
                    }
                    return;
                }
                case 21:
                case 28: {
                    // DMRCMN_GetBankList / NPP_GetBankList: rows {BANKID, BANKNAME, IFSCST, ACCVER}
                    // go to the bank table the screen reads in onCreate, which then runs again.
                    if (!ok) {
                        BasePage.showErrorDialog(DrawableIds.error, context, msg);
                        return;
                    }
                    // b_3 is the screen's database helper; case 21 writes DMRCMNBank and case 28
                    // NPPBank.
                    SQLiteDatabase db = ((SQLiteOpenHelper) this.b_3).getWritableDatabase();
                    String table = this.a_3 == 21 ? "DMRCMNBank" : "NPPBank";
                    // The table is emptied first so the reply replaces the stored list; if a row
                    // lacks BANKID or BANKNAME, getInt or getString throws after this delete and
                    // only the rows before it remain.
                    db.delete(table, null, null);
                    JSONArray list = rows(resp);
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject row = list.getJSONObject(i);
                        ContentValues values = new ContentValues();
                        values.put("BankID", row.getInt("BANKID"));
                        values.put("BankName", row.getString("BANKNAME"));
                        // IFSCST and ACCVER are optional: a missing IFSCST stores "" and a missing
                        // ACCVER stores 0.
                        values.put("IFSCStatus", row.optString("IFSCST"));
                        values.put("ACC_VER", row.optInt("ACCVER", 0));
                        db.insert(table, null, values);
                    }
                    ((android.app.Activity) context).recreate();
                    return;
                }
                case 22: {
                    // DMRCMN_CustomerEKYC: the KYC dialog closes and the sender (b_3) logs in again.
                    DMRCMNBMTSend activity = (DMRCMNBMTSend) this.c_3;
                    // After a successful KYC the screen logs the sender in again with the number
                    // captured in b_3.
                    if (ok) {
                        activity.kycDialog.dismiss();
                        DMRCMNBasePage.showSuccessDialog(activity, msg);
                        DMRCMNBMTSend.sendCustomerLoginRequest(activity, (String) this.b_3);
                    } else {
                        DMRCMNBasePage.showErrorDialog(activity, msg);
                    }
                    return;
                }
                case 23: {
                    // DMRCMN_CustomerEnroll: once confirmed, the sender logs in (ResponseDispatcher).
                    if (ok) {
                        // The login runs only after the user confirms; the dispatcher gets this
                        // object and kind 23 to do it.
                        DMRCMNBasePage.showConfirmDialog(context, msg, new ResponseDispatcher(this, 23));
                    } else {
                        DMRCMNBasePage.showErrorDialog(context, msg);
                    }
                    return;
                }
                default:
                    // Any type without its own branch shows STMSG with an icon chosen by STCODE.
                    BasePage.showErrorDialog(ok ? DrawableIds.success : DrawableIds.error, context, msg);
                    return;
            }
        } catch (Exception e) {
            // Any JSON, cast or database exception in the branches ends here with the generic
            // error string instead of the server text.
            e.printStackTrace();
            BasePage.showErrorDialog(DrawableIds.error, context, context.getResources().getString(StringIds.common_error));
        }
    }

    /** A money transfer report row as the DMRCMN cards show it (refund card and report row). */
    private static com.solritra.dmrcmnmoneytransfer.DMRCMNCardsClass.CardRecord card(JSONObject row) throws org.json.JSONException {
        com.solritra.dmrcmnmoneytransfer.DMRCMNCardsClass.CardRecord card = new com.solritra.dmrcmnmoneytransfer.DMRCMNCardsClass.CardRecord();
        card.cardId = card.transactionId = card.firstLine = row.getString("TID");
        card.transactionDate = card.secondLine = row.getString("TD");
        card.customerName = card.firstParty = row.getString("CN");
        card.senderMobile = card.firstPartyDetail = row.getString("CM");
        card.recipientName = card.secondParty = row.getString("RN");
        card.secondPartyDetail = row.getString("RM");
        card.bankName = card.detailFirst = row.getString("BN");
        card.accountNumber = card.detailSecond = row.getString("AC");
        card.ifscCode = row.getString("IFSC");
        card.amount = row.getString("AMT");
        card.fee = card.extraAmount = row.getString("FEE");
        card.transferMode = card.detailThird = row.getString("MODE");
        card.status = row.getString("ST");
        card.remark = row.getString("REM");
        return card;
    }

    @Override
    public void onError(ANError error) {
        // The network error code and detail are logged, but the user sees only the generic error
        // message.
        Log.d("onError", "errorCode : " + error.getErrorCode() + " errorDetail : " + error.getErrorDetail());
        BasePage.dismissProgressDialog();
        // Resolved per type like onResponse, so an owner of the wrong kind fails here the same
        // way.
        Context context = context();
        BasePage.showErrorDialog(DrawableIds.error, context, context.getResources().getString(StringIds.common_error));
    }

    /** Found-device callback of the Bluetooth classic search (DeviceEventReceiver kind 1): no app
     *  search hands its results on, so a found device is only logged. */
    public final void i(com.inuker.bluetooth.library.search.SearchResult result) {
        // Only the device part of the result is logged; nothing else is done with it.
        Log.d("BluetoothSearch", "found " + result.device);
    }

    /** Case 13: the voucher report list is in; it opens the voucher summary. */
    public final void x(ArrayList list) {
        com.elreto.VoucherReportsInput input = (com.elreto.VoucherReportsInput) this.c_3;
        // Success is judged from the stored status code, not from the list passed in; "0" opens
        // the summary, anything else shows the stored status message.
        if (AppPrefs.getStCode().equals("0")) {
            android.content.Intent intent = new android.content.Intent(input, com.elreto.VoucherReports.class);
            // The extra tells the summary screen which screen opened it.
            intent.putExtra("activity_name", "VoucherReportsInput");
            input.startActivity(intent);
        } else {
            BasePage.showErrorDialog(DrawableIds.error, input, AppPrefs.getStMsg());
        }
    }

    /** Case 20: the DMRCMN recipient delete is confirmed; the refreshed list comes back. */
    @Override
    public void onFinished() {
        // c_3 is the recipient list adapter; its context must be the DMRCMN send screen, which
        // supplies the sender number and bank partner code.
        com.cashfree.pg.ui.hidden.checkout.dialog.MultiModeAdapter adapter = (com.cashfree.pg.ui.hidden.checkout.dialog.MultiModeAdapter) this.c_3;
        DMRCMNBMTSend activity = (DMRCMNBMTSend) adapter.context;
        BasePage.showProgressDialog(activity);
        // The request carries the member's mobile number and SMS PIN, the sender mobile from the
        // sender preferences (empty if unset), the recipient number captured in b_3, and the bank
        // partner code.
        String body = "<MRREQ><REQTYPE>DMRDB</REQTYPE><MOBILENO>" + AppPrefs.getMobno() + "</MOBILENO><SMSPWD>"
                + AppPrefs.getSmsPwd() + "</SMSPWD><CM>" + activity.senderPreferences.prefs.getString(SenderPreferences.SENDER_MOB_NO_KEY, "")
                + "</CM><RNO>" + this.b_3 + "</RNO><SPTP>" + AppState.emptyString + "</SPTP><BNKPP>" + DMRCMNBMTSend.bankPartnerCode
                + "</BNKPP></MRREQ>";
        // The envelope text is posted as bytes with the SOAP 1.2 content type; the reply goes to a
        // callback of kind 24 that carries this object.
        AndroidNetworking.post(com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl.concat("AppService.asmx"))
                .setContentType("application/soap+xml")
                .addByteBody(BasePage.buildSoapEnvelope(body, "DMRCMN_DeleteBeneficiary").getBytes())
                .setTag("DMRCMN_DeleteBeneficiary")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new ResponseCallback(this, 24));
    }

    /** Case 27: the NPP recipient delete is confirmed; the refreshed list comes back. */
    public final void b() {
        // The NPP variant of onFinished: the adapter's activity supplies the sender number, and
        // the recipient number again comes from b_3.
        NppRecipientAdapter adapter = (NppRecipientAdapter) this.c_3;
        NPPMTSend activity = adapter.activity;
        BasePage.showProgressDialog(activity);
        // Unlike the DMRCMN request, this body has no SPTP element and sends an empty BNKPP.
        String body = "<MRREQ><REQTYPE>NDB</REQTYPE><MOBILENO>" + AppPrefs.getMobno() + "</MOBILENO><SMSPWD>"
                + AppPrefs.getSmsPwd() + "</SMSPWD><CM>" + activity.objPref.prefs.getString(SenderPrefs.senderMobNoKey, "")
                + "</CM><RNO>" + this.b_3 + "</RNO><BNKPP></BNKPP></MRREQ>";
        // Posted to a different service path; the reply goes to a handler of kind 20 that carries
        // this object.
        AndroidNetworking.post(com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl.concat("DMRService.asmx"))
                .setContentType("application/soap+xml")
                .addByteBody(BasePage.buildSoapEnvelope(body, "NPP_DeleteBeneficiary").getBytes())
                .setTag("NPP_DeleteBeneficiary")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new ResponseHandler(this, 20));
    }
}
