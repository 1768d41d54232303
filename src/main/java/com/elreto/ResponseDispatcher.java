/*
 * Routes finished network requests, dialog button presses, a date pick and a settings-cache read
 * or write back to the screen or object that started them. The integer tag fixed at construction
 * picks the branch, and each branch casts the untyped target to the class it expects. Each
 * response that onResponse handles is text wrapping one JSON object whose MRRESP member carries
 * STCODE and STMSG; STCODE 0 takes the success path, and STMSG is a message, one record or an
 * array of records. onError and onErrorResponse turn failed requests into error dialogs.
 * BasePage's progress dialog and AppPrefs values such as status code, message and balance are
 * static state shared with the calling screens.
 */
package com.elreto;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.ModuleLayoutIds;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.BeansLib.LedgerItem;
import com.norvalia.BeansLib.BankInfo;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.AnimationResIds;
import com.example.commonutils.DateSelectionListener;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.elreto.Beans.AepsBank;
import com.elreto.Beans.InsuranceListGeSe;
import com.elreto.Beans.PanTransaction;
import com.elreto.Fragment.HomeFragment;
import com.elreto.adapter.AepsBankAdapter;
import com.elreto.adapter.PanReportAdapter;
import com.elreto.adapter.SelfMemberBankAdapter;
import com.elreto.databinding.ListLayoutBinding;
import com.elreto.fingpayaeps.FNPAeps;
import com.solritra.dmrcmnmoneytransfer.ActionCallback;
import com.solritra.dmrcmnmoneytransfer.AddRecipientClickListener;
import com.solritra.dmrcmnmoneytransfer.Beans.RecipientDetails;
import com.solritra.dmrcmnmoneytransfer.DMRCMNAddRecipient;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBMTSend;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBasePage;
import com.solritra.dmrcmnmoneytransfer.DMRCMNSendClickListener;
import com.solritra.nppmoneytransfer.Beans.NppRecipientRecord;
import com.solritra.nppmoneytransfer.NPPAddRecipient;
import com.solritra.nppmoneytransfer.NPPBasePage;
import com.solritra.nppmoneytransfer.NPPMTSend;
import com.solritra.nppmoneytransfer.NPPMTSendClickListener;
import com.solritra.nppmoneytransfer.RecipientAddedCallback;
import com.solritra.nppmoneytransfer.RecipientClickListener;
import com.solritra.nppmoneytransfer.adapter.BeneficiaryAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single onResponse(String) serves both the AndroidNetworking StringRequestListener and the
 * Volley Response.Listener<String>, because both interfaces declare that same signature. The tag
 * therefore decides the parsing, whichever library delivered the text. Volley failures go to
 * onErrorResponse, and AndroidNetworking failures go to onError.
 */
public final class ResponseDispatcher implements
        StringRequestListener,
        com.android.volley.Response.ErrorListener,
        com.android.volley.Response.Listener<String>,
        com.norvalia.awesomedialoglibrary.interfaces.YesNoDialogAction,
        DateSelectionListener,
        ActionCallback,
        me.ibrahimsn.lib.c {

    /**
     * Chosen once per instance and never changed. Each callback switches on it, so one instance
     * handles only the flow whose tag it was built with.
     */
    public final int tag;
    /**
     * Public and untyped. Each branch casts it to the class that tag expects: an activity, a
     * fragment, a click-listener holder or a string. A mismatched pairing of tag and target throws
     * ClassCastException inside the callback.
     */
    public Object target;

    /**
     * Leaves target null until a caller assigns the public field. Every callback branch reads
     * target, so an instance built this way needs target set before any callback reaches it.
     */
    public ResponseDispatcher(final int tag_) {
        tag = tag_;
    }

    public ResponseDispatcher(final Object obj_, final int tag_) {
        tag = tag_;
        target = obj_;
    }

    /**
     * Tags 0 to 5, 7, 10, 12, 13, 15 to 17, 19 and 21 to 23 have their own cases. Any other tag
     * falls to the default branch, which treats target as an NPPMTSendClickListener.
     */
    @Override
    public final void onResponse(final String response) {
        switch (tag) {
            case 0: {
                // Tag 0 handles the daily-registration reply. An empty response skips the whole
                // block, including the dismissal of the progress dialog.
                DailyRegistration_Activity context = (DailyRegistration_Activity) target;
                if (response.length() != 0) {
                    BasePage.dismissProgressDialog();
                    try {

                        // the JSON payload is embedded in the SOAP response text
                        JSONObject httpResponse;
                        // The start and end positions come from the helper calls, and the
                        // substring from the start through the end position inclusive is parsed as
                        // JSON. A bad position or malformed text throws into the catch below,
                        // which shows the generic error dialog.
                        String xmlResponse = response;
                        int startendpos = kotlin.text.StringsDefaults.indexOf(xmlResponse, "{", 0, false, 6);
                        int endIndex = kotlin.text.StringsDefaults.lastIndexOf(6, xmlResponse, "}");
                        httpResponse = new JSONObject(xmlResponse.substring(startendpos, endIndex + 1));

                        JSONObject JO = httpResponse.getJSONObject("MRRESP");
                        String stcode = JO.getString("STCODE");

                        // STCODE is compared as a string here, so "0" succeeds and a numeric 0 in
                        // the JSON is also read back as the text "0" by getString.
                        if (stcode.equals("0")) {

                            // With tfas "1" the same registration is submitted again after
                            // switching tfas to "2". A later reply that arrives here with tfas "2"
                            // takes the navigation branch instead of resubmitting.
                            if (context.tfas.equals("1")) {
                                context.tfas = "2";

                                context.submitDailyRegistration();

                            } else {
                                // Pagename picks the next screen. Both checks run in turn, and a
                                // Pagename that matches neither resource string leaves the user on
                                // the registration screen with no message.
                                if (context.Pagename.equals(context.getResources().getString(StringIds.aeps_app))) {
                                    Intent intent = new Intent(context, FNAeps.class);
                                    context.startActivity(intent);
                                    context.overridePendingTransition(AnimationResIds.pull_in_right, AnimationResIds.push_out_left);
                                    context.finish();
                                }
                                if (context.Pagename.equals(context.getResources().getString(StringIds.adharpay))) {
                                    Intent intent = new Intent(context, FNAadharPay.class);
                                    context.startActivity(intent);
                                    context.overridePendingTransition(AnimationResIds.pull_in_right, AnimationResIds.push_out_left);
                                    context.finish();
                                }
                            }
                        } else {
                            String stMsg = JO.getString("STMSG");
                            BasePage.showErrorDialog(DrawableIds.error, context, stMsg);
                        }
                        // Dismisses a second time after the branch work. The first dismissal ran
                        // before parsing, so both the success and the STMSG error paths end with
                        // the dialog gone.
                        BasePage.dismissProgressDialog();
                    } catch (Exception e) {
                        BasePage.dismissProgressDialog();
                        e.printStackTrace();
                        String err = context.getResources().getString(StringIds.error_occured);
                        BasePage.showErrorDialog(DrawableIds.error, context, err);
                    }
                }
                break;
            }
            case 1: {
                // Tag 1 handles the Aadhaar-pay transaction reply. Empty text does nothing, not
                // even dismissing the progress dialog.
                FNAadharPay contextAdharPay = (FNAadharPay) target;
                JSONObject JOS;

                if (response.length() != 0) {


                    try {
                        JSONObject httpResponse;
                        String xmlResponse = response;
                        int startendpos = kotlin.text.StringsDefaults.indexOf(xmlResponse, "{", 0, false, 6);
                        int endIndex = kotlin.text.StringsDefaults.lastIndexOf(6, xmlResponse, "}");
                        httpResponse = new JSONObject(xmlResponse.substring(startendpos, endIndex + 1));

                        JSONObject JO = httpResponse.getJSONObject("MRRESP");

                        // getInt throws when STCODE is missing or not numeric, and that exception
                        // lands in the outer catch and shows error_occured.
                        int stcode = JO.getInt("STCODE");
                        // The result is discarded, but reading it makes a reply without STMSG
                        // throw before either branch runs.
                        JO.getString("STMSG");


                        if (stcode == 0) {

                            // On success STMSG is an object rather than text. getJSONObject throws
                            // if the server sent plain text, and the outer catch then shows the
                            // generic error.
                            JOS = JO.getJSONObject("STMSG");

                            try {
                                // Builds the receipt from five STMSG keys. For example, MSG "Done"
                                // and TRID "T1" give text beginning "Message :Done \nTrn ID :T1",
                                // followed by the date, RRN and balance lines. Any missing key
                                // throws before the dialog or the reset below.
                                String msg = "Message :" + JOS.getString("MSG") + " \nTrn ID :" + JOS.getString("TRID") + " \nTrn Date :   " + JOS.getString("TRDATE") +
                                        "  \nRRN :  " + JOS.getString("RRN") + "   \nAccount Bal : " + JOS.getString("AAB") + " ";

                                int amountValue = contextAdharPay.getAmount();
                                BasePage.showErrorDialog(DrawableIds.success, contextAdharPay, msg);
                                // Set before the form is cleared so the screen can require a fresh
                                // device capture for the next transaction.
                                contextAdharPay.setAwaitingDeviceCheck(true);
                                contextAdharPay.binding.etUid.setText("");
                                contextAdharPay.binding.etMobile.setText("");
                                contextAdharPay.binding.etWalletamount.setText("");
                                contextAdharPay.binding.bankList.setText("");
                                contextAdharPay.binding.serviceOption.setSelection(0);
                                contextAdharPay.binding.txnbank.setText("");
                                contextAdharPay.binding.txnaction.setText("");

                                // Clears the selected bank, captured PID data, amount and RD
                                // service package along with the visible fields. The next
                                // transaction then starts from nothing rather than reusing the
                                // finished one's values.
                                contextAdharPay.bankIin = 0L;
                                contextAdharPay.setPidData("");
                                contextAdharPay.bankName = "";
                                contextAdharPay.setAmount(0);
                                contextAdharPay.setRdServicePackage("");
                                // Restores the screen to its starting state: the add-money button
                                // shows, and the confirm button, bank picker, amount input and
                                // both reference rows are hidden.
                                contextAdharPay.binding.npaepsaddmoneyBtn.setVisibility(View.VISIBLE);
                                contextAdharPay.binding.buttonConfirm.setVisibility(View.GONE);
                                contextAdharPay.bankLayout.setVisibility(View.GONE);
                                contextAdharPay.walletAmountInput.setVisibility(View.GONE);
                                contextAdharPay.binding.lltvamtref1.setVisibility(View.GONE);
                                contextAdharPay.binding.lltvamtref2.setVisibility(View.GONE);


                            } catch (NullPointerException e) {
                                // Catches only NullPointerException from building the receipt or
                                // resetting views. Any other exception, such as a missing JSON
                                // key, goes to the outer catch, which also dismisses the progress
                                // dialog.
                                e.printStackTrace();
                                String err = contextAdharPay.getResources().getString(StringIds.error_occured);
                                BasePage.showErrorDialog(DrawableIds.error, contextAdharPay, err);
                            }

                        } else {
                            String stMsg = JO.getString("STMSG");
                            BasePage.showErrorDialog(DrawableIds.error, contextAdharPay, stMsg);
                        }
                        BasePage.dismissProgressDialog();
                    } catch (Exception e) {
                        BasePage.dismissProgressDialog();
                        e.printStackTrace();
                        String err = contextAdharPay.getResources().getString(StringIds.error_occured);
                        BasePage.showErrorDialog(DrawableIds.error, contextAdharPay, err);
                    }
                }
                break;
            }

            case 2: {
                // Tag 2 handles the micro-ATM credential reply. When the text has no braces,
                // indexOf gives -1, substring throws, and the catch shows error_occured.
                FingPeMATMActivity context1 = (FingPeMATMActivity) target;
                if (!response.isEmpty()) {
                    try {
                        JSONObject httpResponse = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
                        JSONObject jsonObject = httpResponse.getJSONObject("MRRESP");

                        int code = jsonObject.getInt("STCODE");

                        if (code == 0) {
                            JSONObject stMsgObject = jsonObject.getJSONObject("STMSG");
                            String mid = stMsgObject.getString("MID");
                            String mpwd = stMsgObject.getString("MPWD");
                            String pwd = stMsgObject.getString("PWD");
                            String unm = stMsgObject.getString("UNM");
                            String smid = stMsgObject.getString("SMID");
                            // TRID is stored on the activity before the launch below, and the same
                            // stored value is then passed as the transaction id.
                            context1.value = stMsgObject.getString("TRID");
                            String imei = stMsgObject.getString("IMEI");


                            context1.imeiField.setText("" + imei);

                            // Only MID, MPWD, SMID and the stored TRID go to the launch. The IMEI
                            // is shown in its field first, so it is visible even if the launch
                            // fails.
                            FingPeMATMActivity.launchMicroAtm(context1, mid, mpwd, smid, context1.value);


                        } else {
                            String stMsg = jsonObject.getString("STMSG");
                            BasePage.showErrorDialog(DrawableIds.error, context1, stMsg);
                        }
                        BasePage.dismissProgressDialog();
                    } catch (Exception e) {
                        BasePage.dismissProgressDialog();
                        e.printStackTrace();
                        String err = context1.getResources().getString(StringIds.error_occured);
                        BasePage.showErrorDialog(DrawableIds.error, context1, err);
                    }
                }
                break;
            }
            case 3: {
                // Dismisses before checking for empty text, so even an empty reply clears the
                // progress dialog, unlike tags 0 and 1.
                HomeFragment fragment = (HomeFragment) target;
                BasePage.dismissProgressDialog();
                if (!response.isEmpty()) {
                    try {

                        JSONObject httpResponse;
                        String xmlResponse = response;
                        int startendpos = xmlResponse.indexOf("{");
                        int endIndex = xmlResponse.lastIndexOf("}");
                        httpResponse = new JSONObject(xmlResponse.substring(startendpos, endIndex + 1));

                        JSONObject JO = httpResponse.getJSONObject("MRRESP");
                        int stcode = JO.getInt("STCODE");

                        if (stcode == 0) {
                            JSONObject paymentData = JO.getJSONObject("STMSG");
                            // The whole STMSG object is handed over unchanged, and the fragment
                            // reads whatever keys it needs from it.
                            fragment.launchPaymentSdk(paymentData);
                        } else {
                            // requireActivity throws IllegalStateException when the fragment is no
                            // longer attached, so both the error branch and the catch rely on the
                            // fragment still being on screen.
                            Activity activity = fragment.requireActivity();
                            String stMsg = JO.getString("STMSG");
                            BasePage.showErrorDialog(DrawableIds.error, activity, stMsg);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Activity activity = fragment.requireActivity();
                        String err = fragment.getResources().getString(StringIds.error_occured);
                        BasePage.showErrorDialog(DrawableIds.error, activity, err);
                    }
                }
                break;
            }
            case 4: {
                // Tag 4 expects STMSG to be a link to open in another app.
                HomePage context2 = (HomePage) target;
                if (!response.isEmpty()) {
                    BasePage.dismissProgressDialog();
                    try {

                        JSONObject httpResponse;
                        String xmlResponse = response;
                        int startendpos = xmlResponse.indexOf("{");
                        int endIndex = xmlResponse.lastIndexOf("}");
                        httpResponse = new JSONObject(xmlResponse.substring(startendpos, endIndex + 1));

                        JSONObject JO = httpResponse.getJSONObject("MRRESP");
                        int stcode = JO.getInt("STCODE");
                        JO.get("STMSG");
                        if (stcode == 0) {
                            String stmsg = JO.getString("STMSG");
                            // The reply encodes ampersands as "$$". For example, "page?a=1$$b=2"
                            // becomes "page?a=1&b=2" before parsing.
                            stmsg = stmsg.replace("$$", "&");

                            // If no installed app handles the parsed URI, startActivity throws
                            // ActivityNotFoundException, and the catch shows error_occured.
                            context2.startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(stmsg)));
                        } else {
                            String stMsg = JO.getString("STMSG");
                            BasePage.showErrorDialog(DrawableIds.error, context2, stMsg);
                        }

                    } catch (Exception e) {
                        String err = context2.getResources().getString(StringIds.error_occured);
                        BasePage.showErrorDialog(DrawableIds.error, context2, err);
                        BasePage.dismissProgressDialog();
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 5: {
                // Parsing is done apart from the report work so that unreadable text leaves
                // httpResponse null and shows trnnotfound further down rather than a generic
                // error.
                JSONObject httpResponse = null;

                try {

                    String xmlResponse = response;
                    int startendpos = xmlResponse.indexOf("{");
                    int endIndex = xmlResponse.lastIndexOf("}");
                    httpResponse = new JSONObject(xmlResponse.substring(startendpos, endIndex + 1));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                InsuranceReport activity = (InsuranceReport) target;

                if (httpResponse != null) {
                    try {
                        JSONObject JO = httpResponse.getJSONObject("MRRESP");
                        int stcode = JO.getInt("STCODE");

                        if (stcode == 0) {
                            // Clears the activity's list so a repeated search shows only this
                            // reply's rows.
                            if (!activity.statusList.isEmpty()) {
                                activity.statusList.clear();
                            }
                            // The server sends an array for several records and a bare object for
                            // one. Both shapes become InsuranceListGeSe rows, and any missing key
                            // throws into the catch.
                            if (JO.get("STMSG") instanceof JSONArray) {

                                JSONArray JA = JO.getJSONArray("STMSG");

                                for (int i = 0; i < JA.length(); i++) {
                                    JSONObject JOS = JA.getJSONObject(i);
                                    InsuranceListGeSe beansLIS = new InsuranceListGeSe();

                                    beansLIS.setRefid(JOS.getString("REFID"));
                                    beansLIS.setPwrefid(JOS.getString("PWREFID"));
                                    beansLIS.setPolicyno(JOS.getString("POLICYNO"));
                                    beansLIS.setInsure(JOS.getString("INSURER"));
                                    beansLIS.setCustname(JOS.getString("CUSNM"));
                                    beansLIS.setCustmono(JOS.getString("CUSMOB"));
                                    beansLIS.setStatus(JOS.getString("STATUS"));
                                    beansLIS.setRemarks(JOS.getString("REMARKS"));
                                    beansLIS.setTrdate(JOS.getString("TRNDATE"));
                                    beansLIS.setNop(JOS.getString("NOP"));
                                    beansLIS.setAmount(JOS.getString("AMOUNT"));
                                    beansLIS.setRtdr(JOS.getString("RTDR"));
                                    beansLIS.setRtdn(JOS.getString("RTDN"));
                                    beansLIS.setRttds(JOS.getString("RTTDS"));
                                    beansLIS.setTrid(JOS.getString("TRNID"));


                                    activity.statusList.add(beansLIS);
                                }
                            } else {
                                JSONObject JOSN = JO.getJSONObject("STMSG");
                                InsuranceListGeSe beansLIS = new InsuranceListGeSe();
                                beansLIS.setRefid(JOSN.getString("REFID"));
                                beansLIS.setPwrefid(JOSN.getString("PWREFID"));
                                beansLIS.setPolicyno(JOSN.getString("POLICYNO"));
                                beansLIS.setInsure(JOSN.getString("INSURER"));
                                beansLIS.setCustname(JOSN.getString("CUSNM"));
                                beansLIS.setCustmono(JOSN.getString("CUSMOB"));
                                beansLIS.setStatus(JOSN.getString("STATUS"));
                                beansLIS.setRemarks(JOSN.getString("REMARKS"));
                                beansLIS.setTrdate(JOSN.getString("TRNDATE"));
                                beansLIS.setNop(JOSN.getString("NOP"));
                                beansLIS.setAmount(JOSN.getString("AMOUNT"));
                                beansLIS.setRtdr(JOSN.getString("RTDR"));
                                beansLIS.setRtdn(JOSN.getString("RTDN"));
                                beansLIS.setRttds(JOSN.getString("RTTDS"));
                                beansLIS.setTrid(JOSN.getString("TRNID"));

                                activity.statusList.add(beansLIS);
                            }


                            // Opens the report only when at least one row was read. It hands over
                            // the list under the "data" extra and finishes this screen, so Back
                            // does not return to the search.
                            if (!activity.statusList.isEmpty()) {
                                Intent intent = new Intent(activity, ReportBaseActivity.class);
                                intent.putParcelableArrayListExtra("data", activity.statusList);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(AnimationResIds.pull_in_right, AnimationResIds.push_out_left);
                                activity.finish();
                            }

                        } else {
                            BasePage.dismissProgressDialog();
                            String stMsg = JO.getString("STMSG");
                            BasePage.showErrorDialog(DrawableIds.error, activity, stMsg);
                        }
                    } catch (Exception e) {
                        // A missing key or a bad STMSG type only logs and dismisses here. No
                        // dialog is shown, so the user stays on the search screen without a
                        // message.
                        e.printStackTrace();
                        BasePage.dismissProgressDialog();
                    }
                } else {
                    // httpResponse is null only when the braces or the JSON between them could not
                    // be parsed.
                    BasePage.dismissProgressDialog();
                    String err = activity.getResources().getString(StringIds.trnnotfound);
                    BasePage.showErrorDialog(DrawableIds.error, activity, err);
                }
                // Runs on every path through this case, so the progress dialog is gone whichever
                // branch ran.
                BasePage.dismissProgressDialog();

                break;
            }
            case 7: {
                // Tag 7 reaches onResponse through the Volley listener. The ledger rows go into a
                // static list that MyLedgerReport is opened to show.
                MyLedger l = (MyLedger) target;

                Log.d("MyLedger", response);
                // Cancels any other queued request tagged "MyLedger_Req", so only this reply
                // drives the report.
                AppController.getInstance().getRequestQueue().cancelAll("MyLedger_Req");

                try {
                    int startendpos = response.indexOf("{");
                    int endIndex = response.lastIndexOf("}");
                    JSONObject httpResponse = new JSONObject(response.substring(startendpos, endIndex + 1));
                    Log.d("jsonObject", "" + httpResponse);
                    JSONObject JO = httpResponse.getJSONObject("MRRESP");
                    // STCODE and, on some paths, STMSG are stored in AppPrefs. Other code that
                    // reads getStCode or getStMsg afterwards, such as openTopupReport, sees the
                    // values from this reply.
                    AppPrefs.setStCode(JO.getString("STCODE"));

                    if (AppPrefs.getStCode().equals("0")) {
                        // A new list replaces the static one each time, so the report never mixes
                        // rows from two requests.
                        MyLedger.ledgerList = new ArrayList<>();
                        if (JO.get("STMSG") instanceof JSONArray) {
                            JSONArray JA = JO.getJSONArray("STMSG");
                            for (int i = 0; i < JA.length(); i++) {
                                JSONObject JOS = JA.getJSONObject(i);
                                LedgerItem beansLST = new LedgerItem();
                                beansLST.trnDate = JOS.getString("TRNDATE");
                                beansLST.particulars = JOS.getString("PARTICULARS");
                                beansLST.credit = JOS.getString("CRAMT");
                                beansLST.debit = JOS.getString("DRAMT");
                                beansLST.balance = JOS.getString("BALANCE");
                                MyLedger.ledgerList.add(beansLST);
                            }
                        } else if (JO.get("STMSG") instanceof JSONObject) {
                            JSONObject JOS = JO.getJSONObject("STMSG");
                            LedgerItem beansLST = new LedgerItem();
                            beansLST.trnDate = JOS.getString("TRNDATE");
                            beansLST.particulars = JOS.getString("PARTICULARS");
                            beansLST.credit = JOS.getString("CRAMT");
                            beansLST.debit = JOS.getString("DRAMT");
                            beansLST.balance = JOS.getString("BALANCE");
                            MyLedger.ledgerList.add(beansLST);
                        } else {
                            // A success whose STMSG is neither an array nor an object stores the
                            // text, yet the report still opens below with an empty list.
                            AppPrefs.setStMsg(JO.getString("STMSG"));
                        }

                        BasePage.dismissProgressDialog();
                        // Unlike the insurance report, this screen is not finished, so Back
                        // returns to it.
                        Intent intent = new Intent(l, MyLedgerReport.class);
                        l.startActivity(intent);
                    } else {
                        AppPrefs.setStMsg(JO.getString("STMSG"));
                        String stMsg = AppPrefs.getStMsg();
                        BasePage.showErrorDialog(DrawableIds.error, l, stMsg);
                    }
                    // Set after either branch but skipped when parsing throws, because the catch
                    // blocks sit outside this statement.
                    BaseActivity.selectedWalletIndex = 1;


                } catch (JSONException e) {
                    // Both catches show the same fixed text. JSONException is listed first only
                    // because it is the narrower type.
                    BasePage.dismissProgressDialog();
                    e.printStackTrace();

                    String err = "MyLedger  Sorry for the inconvenience. \n Please Try Later";
                    BasePage.showErrorDialog(DrawableIds.error, l, err);
                } catch (Exception e) {
                    BasePage.dismissProgressDialog();
                    e.printStackTrace();

                    String err = "MyLedger  Sorry for the inconvenience. \n Please Try Later";
                    BasePage.showErrorDialog(DrawableIds.error, l, err);
                }
                break;
            }

            case 10: {
                JSONObject obj;
                try {
                    String xmlResponse = response;
                    int startendpos = kotlin.text.StringsDefaults.indexOf(xmlResponse, "{", 0, false, 6);
                    int endIndex = kotlin.text.StringsDefaults.lastIndexOf(6, xmlResponse, "}");
                    obj = new JSONObject(xmlResponse.substring(startendpos, endIndex + 1));
                } catch (Exception e) {
                    obj = null;
                    e.printStackTrace();
                }

                BasePage.dismissProgressDialog();
                // Tag 10 fills the PAN report list in place rather than opening a new screen. obj
                // is null when the text could not be cut or parsed.
                PanReportActivity context3 = (PanReportActivity) target;
                String errMessage;
                if (null != obj) {
                    try {
                        JSONObject JO = obj.getJSONObject("MRRESP");
                        String stCode = "STCODE";
                        int stcode = JO.getInt(stCode);
                        if (stcode == 0) {
                            Object stmsg = JO.get("STMSG");
                            if (stmsg instanceof JSONArray) {
                                JSONArray JA = JO.getJSONArray("STMSG");
                                int count = JA.length();
                                for (int i = 0; i < count; i++) {
                                    JSONObject jsonobject = JA.getJSONObject(i);
                                    PanTransaction pTrans = new PanTransaction();
                                    // optString returns an empty string for a missing key instead
                                    // of throwing, so an incomplete record still produces a row.
                                    pTrans.panType = jsonobject.optString("PTYPE");
                                    pTrans.status = jsonobject.optString("ST");
                                    pTrans.statusMsg = jsonobject.optString("STTSMSG");
                                    pTrans.appID = jsonobject.optString("APPLID");
                                    pTrans.refId = jsonobject.optString("TRNRID");
                                    pTrans.custName = jsonobject.optString("CSTNM");
                                    pTrans.address = jsonobject.optString("CSTADD");
                                    pTrans.custMobNo = jsonobject.optString("CSTMBN");
                                    pTrans.dateCreated = jsonobject.optString("TRNDT");
                                    // Rows are appended to reportRows without clearing it first,
                                    // so the list holds whatever it already had plus this reply's
                                    // rows.
                                    context3.reportRows.add(pTrans);
                                }
                            } else {
                                JSONObject jsonobject = JO.getJSONObject("STMSG");
                                PanTransaction pTrans = new PanTransaction();
                                pTrans.panType = jsonobject.optString("PTYPE");
                                pTrans.status = jsonobject.optString("ST");
                                pTrans.statusMsg = jsonobject.optString("STTSMSG");
                                pTrans.appID = jsonobject.optString("APPLID");
                                pTrans.refId = jsonobject.optString("TRNRID");
                                pTrans.custName = jsonobject.optString("CSTNM");
                                pTrans.address = jsonobject.optString("CSTADD");
                                pTrans.custMobNo = jsonobject.optString("CSTMBN");
                                pTrans.dateCreated = jsonobject.optString("TRNDT");
                                context3.reportRows.add(pTrans);
                            }
                            // A new adapter is attached each time. setHasFixedSize(false) tells
                            // the RecyclerView that the item count can change.
                            if (!context3.reportRows.isEmpty()) {
                                PanReportAdapter adapter = new PanReportAdapter(context3, context3.reportRows);
                                ListLayoutBinding binding = context3.binding;

                                binding.recyclerView.setHasFixedSize(false);
                                binding.recyclerView.setLayoutManager(new LinearLayoutManager(context3));
                                binding.recyclerView.setAdapter(adapter);
                            } else {
                                errMessage = "Empty Data Found!";
                                BasePage.showErrorDialog(DrawableIds.error, context3, errMessage);
                            }
                        } else {
                            String err = JO.getString("STMSG");
                            BasePage.showErrorDialog(DrawableIds.error, context3, err);
                        }
                    } catch (Exception e) {
                        errMessage = context3.getResources().getString(StringIds.common_error);
                        BasePage.showErrorDialog(DrawableIds.error, context3, errMessage);
                        e.printStackTrace();
                    }
                } else {
                    errMessage = context3.getResources().getString(StringIds.common_error);
                    BasePage.showErrorDialog(DrawableIds.error, context3, errMessage);
                }
                break;
            }
            case 12: {
                // Tag 12 verifies a scanned account and shows the holder name the server returns.
                ScanQRBarcodeActivity context4 = (ScanQRBarcodeActivity) target;
                BasePage.dismissProgressDialog();
                if (!response.isEmpty()) {
                    try {
                        JSONObject httpResponse;
                        String xmlResponse = response;
                        int startendpos = xmlResponse.indexOf("{");
                        int endIndex = xmlResponse.lastIndexOf("}");
                        httpResponse = new JSONObject(xmlResponse.substring(startendpos, endIndex + 1));

                        JSONObject JO = httpResponse.getJSONObject("MRRESP");
                        int stcode = JO.getInt("STCODE");

                        BasePage.dismissProgressDialog();
                        String debugTag = "ScanDebug";
                        Log.d(debugTag, JO.toString());
                        if (stcode == 0) {
                            String stmsg = JO.getString("STMSG");
                            // RNM and IFSC are read from MRRESP itself, not from STMSG, and
                            // getString throws if either is missing, which shows common_error.
                            String rnm = JO.getString("RNM");
                            String ifsc = JO.getString("IFSC");

                            context4.nameEditText.setText(rnm);

                            // The success dialog repeats STMSG after a fixed first line, and the
                            // name was already placed in nameEditText above.
                            stmsg = "Verify Scusseful \n" + JO.getString("STMSG");

                            BasePage.showErrorDialog(DrawableIds.success, context4, stmsg);
                        } else {
                            String stMsg = JO.getString("STMSG");
                            BasePage.showErrorDialog(DrawableIds.error, context4, stMsg);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        String err = context4.getResources().getString(StringIds.common_error);
                        BasePage.showErrorDialog(DrawableIds.error, context4, err);
                    }
                }
                break;
            }

            case 13: {
                // Tag 13 reaches onResponse through the Volley listener and lists the member's own
                // bank accounts.
                SelfBankMaster c = (SelfBankMaster) target;
                Log.d("GetMemberSelfBank", response);
                // Cancels other queued "getMemberSelfBank" requests so only this reply fills the
                // list.
                AppController.getInstance().getRequestQueue().cancelAll("getMemberSelfBank");

                try {
                    int startendpos = response.indexOf("{");
                    int endIndex = response.lastIndexOf("}");
                    JSONObject httpResponse = new JSONObject(response.substring(startendpos, endIndex + 1));
                    Log.d("jsonObject", "" + httpResponse);
                    JSONObject JO = httpResponse.getJSONObject("MRRESP");
                    AppPrefs.setStCode(JO.getString("STCODE"));
                    BasePage.dismissProgressDialog();
                    if (AppPrefs.getStCode().equals("0")) {
                        c.memberBanks = new ArrayList<>();
                        if (JO.get("STMSG") instanceof JSONArray) {
                            JSONArray JA = JO.getJSONArray("STMSG");
                            for (int i = 0; i < JA.length(); i++) {
                                JSONObject JOS = JA.getJSONObject(i);
                                BankInfo beansSMB = new BankInfo();
                                // getString throws for any missing field, so one incomplete record
                                // aborts the whole list and shows the exception text.
                                beansSMB.id = JOS.getString("AUTONO");
                                beansSMB.bankName = JOS.getString("BNM");
                                beansSMB.branchName = JOS.getString("BRNM");
                                beansSMB.accountNo = JOS.getString("ACNO");
                                beansSMB.accountName = JOS.getString("ACNM");
                                beansSMB.ifscCode = JOS.getString("IFSC");
                                beansSMB.accountType = JOS.getString("ACTY");
                                // optInt gives 0 when ISD is missing or not a number, so such a
                                // bank counts as not default.
                                beansSMB.isDefault = JOS.optInt("ISD");
                                c.memberBanks.add(beansSMB);
                                BasePage.dismissProgressDialog();
                            }
                        } else if (JO.get("STMSG") instanceof JSONObject) {
                            JSONObject JOS = JO.getJSONObject("STMSG");
                            BankInfo beansSMB = new BankInfo();
                            beansSMB.id = JOS.getString("AUTONO");
                            beansSMB.bankName = JOS.getString("BNM");
                            beansSMB.branchName = JOS.getString("BRNM");
                            beansSMB.accountName = JOS.getString("ACNM");
                            beansSMB.accountNo = JOS.getString("ACNO");
                            beansSMB.ifscCode = JOS.getString("IFSC");
                            beansSMB.accountType = JOS.getString("ACTY");
                            beansSMB.isDefault = JOS.optInt("ISD");
                            c.memberBanks.add(beansSMB);
                        } else {
                            AppPrefs.setStMsg(JO.getString("STMSG"));
                        }

                        // memberBanks was just assigned, so this check always passes on this path.
                        // The adapter is attached even when no bank was read, which shows an empty
                        // list.
                        if (c.memberBanks != null) {
                            c.memberBankAdapter = new SelfMemberBankAdapter(c, c.memberBanks, LayoutIds.adapter_selfbank_list);
                            LinearLayoutManager manager = new LinearLayoutManager(c);
                            c.bankListRecycler.setLayoutManager(manager);
                            c.bankListRecycler.setItemAnimator(new DefaultItemAnimator());
                            c.bankListRecycler.setAdapter(c.memberBankAdapter);
                        }
                    } else {
                        AppPrefs.setStMsg(JO.getString("STMSG"));
                        String stMsg = AppPrefs.getStMsg();
                        BasePage.showErrorDialog(DrawableIds.error, c, stMsg);
                    }

                } catch (JSONException e) {
                    BasePage.dismissProgressDialog();
                    e.printStackTrace();
                    // The dialog shows the fixed prefix followed directly by the exception
                    // message, and the exception is also sent to Crashlytics.
                    String err = "GetMemberSelfBank" + e.getMessage();
                    BasePage.showErrorDialog(DrawableIds.error, c, err);
                    Crashlytics.logException(e);
                } catch (Exception e) {
                    BasePage.dismissProgressDialog();
                    e.printStackTrace();
                    Crashlytics.logException(e);
                    String err = "GetMemberSelfBank" + e.getMessage();
                    BasePage.showErrorDialog(DrawableIds.error, c, err);
                }
                break;
            }
            case 15: {
                // Tag 15 handles the top-up request reply. The target is a
                // TopupRequestClickListener, and its request field is the screen.
                JSONObject responseObj;
                try {
                    String xmlResponse = response;
                    int startendpos = xmlResponse.indexOf("{");
                    int endIndex = xmlResponse.lastIndexOf("}");
                    responseObj = new JSONObject(xmlResponse.substring(startendpos, endIndex + 1));
                } catch (Exception e) {
                    e.printStackTrace();
                    responseObj = null;
                }

                if (responseObj != null) {
                    JSONObject mrResponse;
                    int stcode;
                    try {
                        mrResponse = responseObj.getJSONObject("MRRESP");
                        stcode = mrResponse.getInt("STCODE");
                        BasePage.dismissProgressDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A reply without MRRESP or a numeric STCODE leaves the case here after
                        // logging. No dialog is shown, and the progress dialog is not dismissed on
                        // this path.
                        break;
                    }
                    TopupRequest context5 = ((TopupRequestClickListener) target).request;

                    try {
                        if (stcode == 0) {
                            String stmsg = mrResponse.getString("STMSG");

                            // The success dialog's action goes to a ClickDispatcher built with
                            // this dispatcher and tag 7.
                            BasePage.showDialogWithAction(context5, stmsg, DrawableIds.success, new ClickDispatcher(this, 7));
                        } else {
                            String stMsg = mrResponse.getString("STMSG");
                            BasePage.showErrorDialog(DrawableIds.error, context5, stMsg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    BasePage.dismissProgressDialog();
                    TopupRequest topupScreen = ((TopupRequestClickListener) target).request;
                    BasePage.showErrorDialog(DrawableIds.error, topupScreen, topupScreen.getResources().getString(StringIds.common_error));
                }
                break;
            }
            case 16: {
                // Tag 16 confirms the UPI details and keeps the server's MRRESP object for the
                // dialog's button.
                Upidetails context51 = (Upidetails) target;
                BasePage.dismissProgressDialog();
                if (!response.isEmpty()) {
                    try {
                        int startendpos;
                        int endIndex;
                        JSONObject httpResponse;
                        String xmlResponse = response;
                        startendpos = xmlResponse.indexOf("{");
                        endIndex = xmlResponse.lastIndexOf("}");
                        httpResponse = new JSONObject(xmlResponse.substring(startendpos, endIndex + 1));

                        JSONObject JO = httpResponse.getJSONObject("MRRESP");
                        int stcode = JO.getInt("STCODE");
                        String stmsg = JO.getString("STMSG");
                        if (stcode == 0) {
                            // The builder belongs to the activity and is reconfigured on every
                            // reply, so each call overwrites the previous title, icon, message and
                            // button.
                            context51.gpsDialogBuilder.setTitle(StringIds.app_name);
                            context51.gpsDialogBuilder.setIcon(DrawableIds.success);
                            context51.gpsDialogBuilder.setMessage(stmsg);
                            // The whole MRRESP object goes to the button listener, so fields
                            // beyond STMSG are still available when the user presses OK.
                            // setCancelable(false) makes that button the only way to close the
                            // dialog.
                            context51.gpsDialogBuilder.setPositiveButton("ok", new ResultDialogClickListener(1, this, JO));
                            context51.gpsDialogBuilder.setCancelable(false);
                            context51.gpsDialogBuilder.show();

                        } else {
                            BasePage.showErrorDialog(DrawableIds.error, context51, stmsg);
                            BasePage.dismissProgressDialog();
                        }

                        BasePage.dismissProgressDialog();
                    } catch (Exception e) {
                        BasePage.dismissProgressDialog();
                        e.printStackTrace();
                        String err = context51.getResources().getString(StringIds.error_occured);
                        BasePage.showErrorDialog(DrawableIds.error, context51, err);
                    }
                }
                break;
            }
            case 17: {
                // Tag 17 loads the AEPS bank list. It has no empty-text check: empty text makes
                // indexOf return -1, substring throws, and the user sees "Error parsing
                // response.".
                FNPAeps context6 = (FNPAeps) target;
                BasePage.dismissProgressDialog();
                try {


                    int startendpos;
                    int endIndex;
                    JSONObject httpResponse;
                    String xmlResponse = response;
                    startendpos = xmlResponse.indexOf("{");
                    endIndex = xmlResponse.lastIndexOf("}");
                    httpResponse = new JSONObject(xmlResponse.substring(startendpos, endIndex + 1));


                    JSONObject JO = httpResponse.getJSONObject("MRRESP");

                    int stcode = JO.getInt("STCODE");
                    // The list is replaced before STCODE is checked, so a failed reply still
                    // leaves an empty list in the activity.
                    context6.bankModelList = new ArrayList<>();
                    if (stcode == 0) {

                        Object stmsgValue = JO.get("STMSG");

                        if (stmsgValue instanceof JSONArray) {

                            JSONArray JA = JO.getJSONArray("STMSG");

                            for (int i = 0; i < JA.length(); i++) {
                                JSONObject JOS = JA.getJSONObject(i);
                                AepsBank aepsBankDetail = new AepsBank();
                                // Banks whose IIN is the text NULL, in any letter case, are
                                // skipped, so they never appear as choices.
                                if (!(JOS.getString("IIN").equalsIgnoreCase("NULL"))) {
                                    aepsBankDetail.setBankId(JOS.getString("IIN"));
                                    aepsBankDetail.setBankName(JOS.getString("BKNM"));
                                    context6.bankModelList.add(aepsBankDetail);
                                }
                            }
                        } else if (stmsgValue instanceof JSONObject) {
                            JSONObject JOS = JO.getJSONObject("STMSG");
                            AepsBank aepsBankDetail = new AepsBank();
                            if (!(JOS.getString("IIN").equalsIgnoreCase("NULL"))) {
                                aepsBankDetail.setBankId(JOS.getString("IIN"));
                                aepsBankDetail.setBankName(JOS.getString("BKNM"));
                                context6.bankModelList.add(aepsBankDetail);
                            }
                        } else {
                            String stmsg = JO.getString("STMSG");
                            BasePage.showErrorDialog(DrawableIds.error, context6, stmsg);
                        }

                        // The adapter is replaced only when at least one bank survived the filter.
                        // Otherwise the ListView keeps whatever adapter it had before.
                        if (!context6.bankModelList.isEmpty()) {
                            context6.adapter = new AepsBankAdapter(context6, ModuleLayoutIds.listview_raw, context6.bankModelList);
                            context6.Lbank_list.setAdapter(context6.adapter);
                        }

                    } else {
                        String stmsg = JO.getString("STMSG");
                        BasePage.showErrorDialog(DrawableIds.error, context6, stmsg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();


                    String err = "Error parsing response.";
                    BasePage.showErrorDialog(DrawableIds.error, context6, err);
                }
                break;
            }
            case 19: {
                // Tag 19 handles a money-transfer send. Success updates the balance values stored
                // in AppPrefs and resets the send form.
                DMRCMNBMTSend context18 = (DMRCMNBMTSend) target;
                if (!response.isEmpty()) {

                    try {
                        int startendposDMR;
                        int endIndexDMR;
                        JSONObject httpResponseDMR;
                        String xmlResponseDMR = response;
                        startendposDMR = xmlResponseDMR.indexOf("{");
                        endIndexDMR = xmlResponseDMR.lastIndexOf("}");
                        httpResponseDMR = new JSONObject(xmlResponseDMR.substring(startendposDMR, endIndexDMR + 1));

                        Log.d(context18.TAG, "" + httpResponseDMR);

                        JSONObject JO = httpResponseDMR.getJSONObject("MRRESP");
                        int stcode = JO.getInt("STCODE");
                        BasePage.dismissProgressDialog();
                        if (stcode == 0) {
                            // The confirmation dialog closes and the stored OTP reference is
                            // cleared first, so a later send cannot reuse it.
                            context18.sendDetailCustomDialog.dismiss();
                            context18.otpref = "";

                            DMRCMNBasePage.showSuccessDialog(context18, JO.getString("STMSG"));
                            // BALANCE, DISCOUNT, OS and LIMIT are read after the success dialog is
                            // already shown. If one is missing, the catch adds a common_error
                            // dialog on top of the success dialog.
                            AppPrefs.setBalance(JO.getString("BALANCE"));
                            AppPrefs.setCommission(JO.getString("DISCOUNT"));
                            AppPrefs.setOs(JO.getString("OS"));
                            context18.senderLimitText.setText(JO.getString("LIMIT"));
                            context18.recipientNameText.setText("");
                            context18.recipientAccountText.setText("");
                            context18.radioIMPS.setChecked(true);
                            context18.sendAmountInput.setText("");
                            context18.smsPinInput.setText("");
                            // Runs last, after AppPrefs holds the new balance, so listeners that
                            // read AppPrefs see the updated value.
                            BasePage.broadcastBalanceUpdate(context18);

                        } else {
                            DMRCMNBasePage.showErrorDialog(context18, JO.getString("STMSG"));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        BasePage.dismissProgressDialog();
                        DMRCMNBasePage.showErrorDialog(context18, context18.getResources().getString(StringIds.common_error));
                    }

                }
                break;
            }
            case 21: {
                // Tag 21 adds a recipient. The target is the click listener, and its
                // recipientActivity field is the screen.
                DMRCMNAddRecipient context8 = ((AddRecipientClickListener) target).recipientActivity;
                Log.d(context8.TAG, response);
                if (!response.isEmpty()) {
                    try {
                        BasePage.dismissProgressDialog();
                        int startendposDMR;
                        int endIndexDMR;
                        JSONObject httpResponseDMR;
                        String xmlResponseDMR = response;
                        startendposDMR = xmlResponseDMR.indexOf("{");
                        endIndexDMR = xmlResponseDMR.lastIndexOf("}");
                        httpResponseDMR = new JSONObject(xmlResponseDMR.substring(startendposDMR, endIndexDMR + 1));
                        Log.d(context8.TAG, "" + httpResponseDMR);


                        JSONObject JO = httpResponseDMR.getJSONObject("MRRESP");
                        int stcode = JO.getInt("STCODE");
                        if (stcode == 0) {
                            // The recipient list is a static field on DMRCMNBMTSend and is rebuilt
                            // from the reply, so the send screen sees the new list without being
                            // passed it.
                            DMRCMNBMTSend.arraylist.clear();

                            if (JO.get("STMSG") instanceof JSONArray) {

                                JSONArray JA = JO.getJSONArray("STMSG");

                                for (int i = 0; i < JA.length(); i++) {
                                    JSONObject JOS = JA.getJSONObject(i);
                                    RecipientDetails beansLB = new RecipientDetails();
                                    beansLB.recipientNo = JOS.getString("RNO");
                                    beansLB.recipientId = JOS.getString("RID");
                                    beansLB.recipientName = JOS.getString("RNM");
                                    beansLB.mobileNumber = JOS.getString("RMNO");
                                    beansLB.bankName = JOS.getString("RBNM");
                                    beansLB.ifscCode = JOS.getString("RIFSC");
                                    beansLB.accountNumber = JOS.getString("RACNO");
                                    // The value is not stored, but reading it makes a record with
                                    // a missing or non-numeric ASTATUS throw into the catch.
                                    JOS.getInt("ASTATUS");

                                    DMRCMNBMTSend.arraylist.add(beansLB);
                                }
                            } else if (JO.get("STMSG") instanceof JSONObject) {
                                JSONObject JOS = JO.getJSONObject("STMSG");
                                RecipientDetails beansLB = new RecipientDetails();
                                beansLB.recipientNo = JOS.getString("RNO");
                                beansLB.recipientId = JOS.getString("RID");
                                beansLB.recipientName = JOS.getString("RNM");
                                beansLB.mobileNumber = JOS.getString("RMNO");
                                beansLB.bankName = JOS.getString("RBNM");
                                beansLB.ifscCode = JOS.getString("RIFSC");
                                beansLB.accountNumber = JOS.getString("RACNO");
                                JOS.getInt("ASTATUS");

                                DMRCMNBMTSend.arraylist.add(beansLB);
                            }

                            context8.autoCompleteBank.setText("");
                            context8.accNo.setText("");
                            context8.ifsc.setText("");
                            context8.mobileNo.setText("");
                            context8.recepientName.setText("");
                            context8.txtOTP.setText("");
                            context8.otpDialog.dismissDialog();

                            // The added-recipient dialog reports its close through a
                            // CallbackHandler built with this dispatcher and tag 27.
                            DMRCMNBasePage.showBeneficiaryAddedDialog(context8, new CallbackHandler(this, 27));
                        } else {
                            DMRCMNBasePage.showErrorDialog(context8, JO.getString("STMSG"));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                        DMRCMNBasePage.showErrorDialog(context8, context8.getResources().getString(StringIds.common_error));
                    }

                }
                break;
            }
            case 22: {
                // Tag 22 serves two steps of the NPP send screen, told apart by currentStep: 1 is
                // the customer step, and any other value rebuilds the beneficiary list after a
                // delete.
                NPPMTSend context19 = ((NPPMTSendClickListener) target).sendActivity;
                Log.d(context19.TAG, response);
                if (!response.isEmpty()) {

                    try {
                        BasePage.dismissProgressDialog();
                        int startIndex = response.indexOf("{");
                        int endPoint = response.lastIndexOf("}");
                        JSONObject httpResponseNPP = new JSONObject(response.substring(startIndex, endPoint + 1));

                        Log.d(context19.TAG, "" + httpResponseNPP);

                        JSONObject JO = httpResponseNPP.getJSONObject("MRRESP");


                        int stcode = JO.getInt("STCODE");
                        if (stcode == 0) {
                            context19.otpDialog.dismiss();
                            // After this success the customer login is requested again with the
                            // mobile number from the sender field, which refreshes the customer's
                            // details.
                            if (context19.currentStep == 1) {

                                NPPBasePage.showSuccessDialog(context19, JO.getString("STMSG"));

                                context19.requestCustomerLogin(context19.getSenderMobile.getText().toString());

                            } else {
                                // The list is cleared before STMSG is read, so an STMSG that is
                                // neither an array nor an object leaves it empty and shows the
                                // no-data view.
                                context19.beneficiaries.clear();
                                if (JO.get("STMSG") instanceof JSONArray) {

                                    JSONArray JA = JO.getJSONArray("STMSG");

                                    for (int i = 0; i < JA.length(); i++) {
                                        JSONObject JOS = JA.getJSONObject(i);
                                        NppRecipientRecord beansLB = new NppRecipientRecord();
                                        beansLB.recipientNo = JOS.getString("RNO");
                                        beansLB.recipientId = JOS.getString("RID");
                                        beansLB.recipientNameValue = JOS.getString("RNM");
                                        beansLB.mobileNumber = JOS.getString("RMNO");
                                        beansLB.bankNameValue = JOS.getString("RBNM");
                                        beansLB.ifscValue = JOS.getString("RIFSC");
                                        beansLB.accountNo = JOS.getString("RACNO");
                                        beansLB.verifiedStatus = JOS.getInt("ASTATUS");

                                        context19.beneficiaries.add(beansLB);
                                    }
                                } else if (JO.get("STMSG") instanceof JSONObject) {
                                    JSONObject JOS = JO.getJSONObject("STMSG");
                                    // A single object without RNO adds no row, which covers a
                                    // reply that carries no beneficiary record.
                                    if (JOS.has("RNO")) {
                                        NppRecipientRecord beansLB = new NppRecipientRecord();
                                        beansLB.recipientNo = JOS.getString("RNO");
                                        beansLB.recipientId = JOS.getString("RID");
                                        beansLB.recipientNameValue = JOS.getString("RNM");
                                        beansLB.mobileNumber = JOS.getString("RMNO");
                                        beansLB.bankNameValue = JOS.getString("RBNM");
                                        beansLB.ifscValue = JOS.getString("RIFSC");
                                        beansLB.accountNo = JOS.getString("RACNO");
                                        beansLB.verifiedStatus = JOS.getInt("ASTATUS");

                                        context19.beneficiaries.add(beansLB);
                                    }
                                }
                                context19.edt_benOTP.setText("");
                                NPPBasePage.showSuccessDialog(context19, "Beneficiary Deleted Successfully");
                                if (context19.beneficiaries == null || !(context19.beneficiaries.size() > 0)) {
                                    context19.nofound.setVisibility(View.VISIBLE);
                                    context19.swipeRefreshLayout.setVisibility(View.GONE);
                                } else {

                                    // The shared adapter's items are cleared and then refilled
                                    // from beneficiaries, so the adapter holds its own copy of the
                                    // rows rather than the activity's list.
                                    BeneficiaryAdapter adapter = context19.recyclerAdapter;
                                    adapter.items.clear();
                                    adapter.notifyDataSetChanged();
                                    BeneficiaryAdapter refreshedAdapter = context19.recyclerAdapter;
                                    refreshedAdapter.items.addAll(context19.beneficiaries);
                                    refreshedAdapter.notifyDataSetChanged();

                                    context19.recyclerAdapter.notifyDataSetChanged();
                                }

                            }
                        } else {
                            // Code 4 sets isCapturing and opens the KYC dialog with the stored
                            // sender mobile instead of showing STMSG.
                            if (stcode == 4) {
                                context19.isCapturing = true;
                                context19.otpDialog.dismiss();
                                NPPMTSend.showKycDialog(context19, NPPMTSend.senderMobileNo);
                            } else {
                                NPPBasePage.showErrorDialog(context19, JO.getString("STMSG"));
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                        NPPBasePage.showErrorDialog(context19, context19.getResources().getString(StringIds.common_error));
                        BasePage.dismissProgressDialog();
                    }

                }
                break;
            }
            case 23: {
                // Tag 23 adds an NPP recipient. OTPREQ decides whether an OTP step comes before
                // the list refresh.
                NPPAddRecipient context10 = ((RecipientClickListener) target).recipient;
                Log.d(context10.tag, response);
                if (!response.isEmpty()) {

                    try {
                        BasePage.dismissProgressDialog();

                        int firstBracket = response.indexOf("{");
                        int lastBracket = response.lastIndexOf("}");
                        JSONObject httpResponse = new JSONObject(response.substring(firstBracket, lastBracket + 1));

                        Log.d(context10.tag, "" + httpResponse);

                        JSONObject JO = httpResponse.getJSONObject("MRRESP");


                        int stcode = JO.getInt("STCODE");
                        if (stcode == 0) {
                            int otpReq = JO.getInt("OTPREQ");
                            if (otpReq == 1) {
                                // lastOtp receives RNO, not the OTP. The OTP key is optional and
                                // defaults to an empty string for the dialog.
                                context10.lastOtp = JO.getString("RNO");
                                String otp = "";
                                if (JO.has("OTP")) {
                                    otp = JO.getString("OTP");
                                }
                                context10.showOtpDialog(otp);

                            } else {
                                // The text "0" in lastOtp marks that no OTP step is pending for
                                // this add.
                                context10.lastOtp = "0";
                                context10.beneficiaryList.clear();
                                if (JO.get("STMSG") instanceof JSONArray) {

                                    JSONArray JA = JO.getJSONArray("STMSG");

                                    for (int i = 0; i < JA.length(); i++) {
                                        JSONObject JOS = JA.getJSONObject(i);
                                        NppRecipientRecord beansLB = new NppRecipientRecord();
                                        beansLB.recipientNo = JOS.getString("RNO");
                                        beansLB.recipientId = JOS.getString("RID");
                                        beansLB.recipientNameValue = JOS.getString("RNM");
                                        beansLB.mobileNumber = JOS.getString("RMNO");
                                        beansLB.bankNameValue = JOS.getString("RBNM");
                                        beansLB.ifscValue = JOS.getString("RIFSC");
                                        beansLB.accountNo = JOS.getString("RACNO");
                                        beansLB.verifiedStatus = JOS.getInt("ASTATUS");

                                        context10.beneficiaryList.add(beansLB);
                                    }
                                } else if (JO.get("STMSG") instanceof JSONObject) {
                                    JSONObject JOS = JO.getJSONObject("STMSG");
                                    NppRecipientRecord beansLB = new NppRecipientRecord();
                                    beansLB.recipientNo = JOS.getString("RNO");
                                    beansLB.recipientId = JOS.getString("RID");
                                    beansLB.recipientNameValue = JOS.getString("RNM");
                                    beansLB.mobileNumber = JOS.getString("RMNO");
                                    beansLB.bankNameValue = JOS.getString("RBNM");
                                    beansLB.ifscValue = JOS.getString("RIFSC");
                                    beansLB.accountNo = JOS.getString("RACNO");
                                    beansLB.verifiedStatus = JOS.getInt("ASTATUS");

                                    context10.beneficiaryList.add(beansLB);
                                }

                                context10.bankAutoComplete.setText("");
                                context10.accountNumberInput.setText("");
                                context10.ifscInput.setText("");
                                context10.recipientNameInput.setText("");
                                context10.mobileInput.setText("");
                                // The success dialog's close goes to a RecipientAddedCallback
                                // built with this dispatcher and 1.
                                NPPBasePage.showSuccessDialogWithCallback(context10, "Beneficiary added successfully", new RecipientAddedCallback(this, 1));
                            }
                        } else {
                            NPPBasePage.showErrorDialog(context10, JO.getString("STMSG"));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                        NPPBasePage.showErrorDialog(context10, context10.getResources().getString(StringIds.common_error));
                    }

                }
                break;
            }
            default: {
                // Reached by every tag without its own case, with the target read as the NPP send
                // screen. It handles sender registration.
                NPPMTSend context20 = ((NPPMTSendClickListener) target).sendActivity;
                Log.d(context20.TAG, response);
                if (!response.isEmpty()) {
                    try {
                        JSONObject httpResponse = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
                        Log.d(context20.TAG, "" + httpResponse);
                        JSONObject JO = httpResponse.getJSONObject("MRRESP");
                        int stcode = JO.getInt("STCODE");
                        BasePage.dismissProgressDialog();
                        if (stcode == 0) {
                            // currentStep becomes 1 before OTPREQ is checked and drops to 0 only
                            // when no OTP is needed. A following tag-22 reply therefore takes the
                            // customer branch after an OTP, and the list branch otherwise.
                            int otpReq = JO.getInt("OTPREQ");
                            context20.currentStep = 1;
                            context20.edt_firstname.setText("");
                            context20.registrationDialog.dismiss();
                            if (otpReq == 1) {
                                context20.currentStep = 1;
                                context20.showBenOtpDialog("");
                            } else {
                                context20.currentStep = 0;
                                // The success dialog's close goes to a ResponseCallback built with
                                // this dispatcher and tag 23.
                                NPPBasePage.showSuccessDialogWithCallback(context20, JO.getString("STMSG"), new ResponseCallback(this, 23));
                            }
                        } else {
                            NPPBasePage.showErrorDialog(context20, JO.getString("STMSG"));
                        }
                    } catch (Exception e) {
                        BasePage.dismissProgressDialog();
                        NPPBasePage.showErrorDialog(context20, context20.getResources().getString(StringIds.common_error));
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void onError(final ANError anError) {
        // AndroidNetworking failures. A non-zero error code means the server answered, so the
        // code, body and detail are logged. With code 0 only the detail is logged.
        int tag2 = tag;
        switch (tag2) {
            case 0: {
                // Tag 0 logs only when there is a server code. A zero-code failure still dismisses
                // the progress dialog and shows error_occured.
                if (anError.getErrorCode() != 0) {

                    Log.d("PayUMoneySDK Sample", anError.getErrorCode() + "-" + anError.getErrorBody() + "-" + anError.getErrorDetail());

                }
                BasePage.dismissProgressDialog();

                DailyRegistration_Activity contextReg = (DailyRegistration_Activity) target;
                String errR = contextReg.getResources().getString(StringIds.error_occured);
                BasePage.showErrorDialog(DrawableIds.error, contextReg, errR);

                break;
            }
            case 1: {
                if (anError.getErrorCode() != 0) {

                    Log.d("PayUMoneySDK Sample", anError.getErrorCode() + "-" + anError.getErrorBody() + "-" + anError.getErrorDetail());

                } else {
                    Log.d("PayUMoneySDK Sample", anError.getErrorDetail());
                }
                BasePage.dismissProgressDialog();
                FNAadharPay contextAdhar = (FNAadharPay) target;
                String errA = contextAdhar.getResources().getString(StringIds.error_occured);
                BasePage.showErrorDialog(DrawableIds.error, contextAdhar, errA);
                break;
            }
            case 2: {
                if (anError.getErrorCode() != 0) {
                    androidx.navigation.RequestHelper.logError(anError, new StringBuilder(), "-", "-", "PayUMoneySDK Sample");
                } else {
                    Log.d("PayUMoneySDK Sample", anError.getErrorDetail());
                }

                BasePage.dismissProgressDialog();

                FingPeMATMActivity context3 = (FingPeMATMActivity) target;
                String err3 = context3.getResources().getString(StringIds.error_occured);
                BasePage.showErrorDialog(DrawableIds.error, context3, err3);
                break;
            }
            case 3: {
                if (anError.getErrorCode() != 0) {

                    androidx.navigation.RequestHelper.logError(anError, new StringBuilder(), "-", "-", "ContentValues");

                } else {
                    Log.d("ContentValues", anError.getErrorDetail());
                }
                BasePage.dismissProgressDialog();
                HomeFragment fragment = (HomeFragment) target;
                Activity context7 = fragment.requireActivity();
                String err2 = fragment.getResources().getString(StringIds.error_occured);
                BasePage.showErrorDialog(DrawableIds.error, context7, err2);
                break;
            }
            // Tags 4, 5, 10, 12, 15, 16, 17, 19, 21 and 22 each have an if below. Tag 23 reaches
            // the last block, and every other tag is treated as the NPP send screen.
            default:
                if (tag == 4) {
                    String tobj = anError.toString();
                    Log.e("TAG", "onResponse: " + tobj);
                    BasePage.dismissProgressDialog();
                    HomePage context4 = (HomePage) target;
                    String err22 = context4.getResources().getString(StringIds.error_occured);
                    BasePage.showErrorDialog(DrawableIds.error, context4, err22);
                    break;
                }
                if (tag == 5) {
                    BasePage.dismissProgressDialog();
                    InsuranceReport reportActivity = (InsuranceReport) target;
                    BasePage.showErrorDialog(DrawableIds.error, reportActivity, reportActivity.getResources().getString(StringIds.error_occured));
                    break;
                }
                if (tag == 10) {
                    BasePage.dismissProgressDialog();
                    PanReportActivity context5 = (PanReportActivity) target;
                    String err5 = context5.getResources().getString(StringIds.common_error);
                    BasePage.showErrorDialog(DrawableIds.error, context5, err5);
                    break;
                }
                if (tag == 12) {
                    anError.getErrorCode();
                    BasePage.dismissProgressDialog();
                    ScanQRBarcodeActivity scanActivity = (ScanQRBarcodeActivity) target;
                    BasePage.showErrorDialog(DrawableIds.error, scanActivity, scanActivity.getResources().getString(StringIds.common_error));
                    break;
                }
                // Unlike the other tags, the error dialog is shown before the progress dialog is
                // dismissed.
                if (tag == 15) {
                    TopupRequest context6 = ((TopupRequestClickListener) target).request;
                    String err6 = context6.getResources().getString(StringIds.common_error);
                    BasePage.showErrorDialog(DrawableIds.error, context6, err6);
                    BasePage.dismissProgressDialog();
                    break;
                }
                if (tag == 16) {
                    if (anError.getErrorCode() != 0) {

                        androidx.navigation.RequestHelper.logError(anError, new StringBuilder(), "-", "-", "PayUMoneySDK Sample");

                    } else {
                        Log.d("PayUMoneySDK Sample", anError.getErrorDetail());
                    }
                    BasePage.dismissProgressDialog();
                    Upidetails context8 = (Upidetails) target;
                    String errA2 = context8.getResources().getString(StringIds.error_occured);
                    BasePage.showErrorDialog(DrawableIds.error, context8, errA2);
                    break;
                }
                // Shows the library's error detail to the user instead of a resource string.
                if (tag == 17) {
                    BasePage.dismissProgressDialog();
                    String tobj4 = "An error: " + anError.getErrorDetail();
                    FNPAeps context9 = (FNPAeps) target;
                    BasePage.showErrorDialog(DrawableIds.error, context9, tobj4);
                    break;
                }
                if (tag == 19) {
                    int errorCode2 = anError.getErrorCode();
                    DMRCMNBMTSend context10 = (DMRCMNBMTSend) target;
                    if (errorCode2 != 0) {
                        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorCode("onError errorCode : ", anError, context10.TAG);
                        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorBody("onError errorBody : ", anError, context10.TAG);
                        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail("onError errorDetail : ", anError, context10.TAG);
                    } else {
                        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail("onError errorDetail : ", anError, context10.TAG);
                    }

                    BasePage.dismissProgressDialog();
                    String errorMessage = context10.getResources().getString(StringIds.common_error);
                    DMRCMNBasePage.showErrorDialog(context10, errorMessage);

                    break;
                }
                if (tag == 21) {
                    int errorCode2 = anError.getErrorCode();
                    DMRCMNAddRecipient context11 = ((AddRecipientClickListener) target).recipientActivity;
                    if (errorCode2 != 0) {
                        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorCode("onError errorCode : ", anError, context11.TAG);
                        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorBody("onError errorBody : ", anError, context11.TAG);
                        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail("onError errorDetail : ", anError, context11.TAG);
                    } else {
                        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail("onError errorDetail : ", anError, context11.TAG);
                    }

                    BasePage.dismissProgressDialog();
                    String errorMessage = context11.getResources().getString(StringIds.common_error);
                    DMRCMNBasePage.showErrorDialog(context11, errorMessage);

                    break;
                }
                if (tag == 22) {
                    int errorCode2 = anError.getErrorCode();
                    NPPMTSend context12 = ((NPPMTSendClickListener) target).sendActivity;
                    if (errorCode2 != 0) {
                        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorCode(anError, new StringBuilder("onError errorCode : "), context12.TAG);
                        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorBody(anError, new StringBuilder("onError errorBody : "), context12.TAG);
                        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail("onError errorDetail : ", anError, context12.TAG);
                    } else {
                        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail("onError errorDetail : ", anError, context12.TAG);
                    }
                    BasePage.dismissProgressDialog();
                    String errorMessage = context12.getResources().getString(StringIds.common_error);
                    NPPBasePage.showErrorDialog(context12, errorMessage);
                    break;
                }
                // Catches every remaining tag except 23, including tags such as 7 and 13 that have
                // no block of their own here.
                if (tag != 23) {
                    BasePage.dismissProgressDialog();

                    int errorCode2 = anError.getErrorCode();
                    NPPMTSend context12 = ((NPPMTSendClickListener) target).sendActivity;
                    if (errorCode2 != 0) {
                        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorCode(anError, new StringBuilder("onError errorCode : "), context12.TAG);
                        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorBody(anError, new StringBuilder("onError errorBody : "), context12.TAG);
                        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail("onError errorDetail : ", anError, context12.TAG);

                    } else {
                        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail("onError errorDetail : ", anError, context12.TAG);
                    }
                    String errorMessage = context12.getResources().getString(StringIds.common_error);
                    NPPBasePage.showErrorDialog(context12, errorMessage);
                    break;
                }
                // Only tag 23 reaches this point, so target is read as the NPP add-recipient
                // listener.
                int errorCode2 = anError.getErrorCode();
                NPPAddRecipient context9 = ((RecipientClickListener) target).recipient;
                if (errorCode2 != 0) {
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorCode(anError, new StringBuilder("onError errorCode : "), context9.tag);
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorBody(anError, new StringBuilder("onError errorBody : "), context9.tag);
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail("onError errorDetail : ", anError, context9.tag);
                } else {
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail("onError errorDetail : ", anError, context9.tag);
                }

                BasePage.dismissProgressDialog();
                String errorMessage = context9.getResources().getString(StringIds.common_error);
                NPPBasePage.showErrorDialog(context9, errorMessage);

                break;
        }
    }

    @Override
    public final void onErrorResponse(final com.android.volley.VolleyError error) {

        // Volley failures. Every tag is treated alike: the error goes to Crashlytics, and target
        // must be an OtpDialogFragment.
        Crashlytics.logException(error);
        BasePage.dismissProgressDialog();
        // getActivity returns null once the fragment is detached, and the next line then throws
        // NullPointerException.
        Fragment f = (OtpDialogFragment) target;
        Activity a = f.getActivity();

        String tobj = f.getActivity().getResources().getString(StringIds.error_occured);

        BasePage.showErrorDialog(DrawableIds.error, a, tobj);

    }

    @Override
    public final void l() {
        // Tag 9 sends the settlement confirmation. Every other tag removes the card at position 0
        // through the card adapter's listener.
        switch (tag) {
            case 9: {
                SettlementResponseListener st = (SettlementResponseListener) target;
                PGSettlement settlementActivity = (PGSettlement) st.activity;
                double amount = st.amount;
                String accountNo = st.accountNo;
                int flag = PGSettlement.settlementFlag;
                try {
                    // With no connection, the checkinternet dialog is shown and no request is
                    // sent.
                    if (!BasePage.isNetworkConnected(settlementActivity)) {
                        String tobj = settlementActivity.getResources().getString(StringIds.checkinternet);
                        BasePage.showErrorDialog(DrawableIds.error, settlementActivity, tobj);
                    } else {
                        String tobj2 = AppPrefs.getMobno().trim();
                        String tobj3 = AppPrefs.getSmsPwd().trim();
                        // STYPE is 1 when the wallet radio is checked and 2 otherwise.
                        String tobj4 = "" + (settlementActivity.walletRadio.isChecked() ? 1 : 2);
                        // Builds the MRREQ body in a fixed tag order. For example, a checked
                        // wallet radio and an amount of 500 give STYPE 1 and SAMOUNT 500.0, since
                        // a double prints with its decimal.
                        String postfix = "<MRREQ><REQTYPE>PGSCR</REQTYPE><MOBILENO>" + tobj2 + "</MOBILENO><SMSPWD>" + tobj3 + "</SMSPWD><STYPE>" + tobj4
                                + "</STYPE><SAMOUNT>" + amount + "</SAMOUNT><BID>" + settlementActivity.bankindex + "</BID>";
                        // The account number and remarks pass through escapeXml, so characters
                        // such as < or & cannot break the XML body.
                        String tobj5 = postfix + "<ACNO>" + escapeXml(accountNo) + "</ACNO>";
                        String tobj6 = tobj5 + "<REMARKS>" + escapeXml(settlementActivity.remarks.getText().toString()) + "</REMARKS>";
                        String tobj7 = tobj6 + "<PAYMODE>" + settlementActivity.modeindex + "</PAYMODE>";
                        String tobj8 = tobj7 + "</MRREQ>";
                        String method = "PG_SettlementConfirmRequest";

                        // The MRREQ body is wrapped in a SOAP envelope for the named method before
                        // it is sent as bytes.
                        String tobj9 = BasePage.buildSoapEnvelope(tobj8, method);
                        // Shown here, and expected to be dismissed by the tag-11 response handler.
                        BasePage.showProgressDialog(settlementActivity);
                        // Sends the SOAP envelope with high priority and the method name as the
                        // request tag. The reply goes to an ApiResponseHandler with tag 11 instead
                        // of back to this dispatcher.
                        AndroidNetworking.post("https://api.recharge-portal.example/mRechargeWSA/OtherService.asmx")
                                .setContentType("application/soap+xml")
                                .addByteBody(tobj9.getBytes())
                                .setTag("PG_SettlementConfirmRequest")
                                .setPriority(Priority.HIGH)
                                .build()
                                .getAsString(new ApiResponseHandler(settlementActivity, 11));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                // The holder's c_3 value must be the card list adapter, and that adapter's context
                // must implement CardActionListener, or a cast fails here.
                com.google.android.play.core.integrity.k holder = (com.google.android.play.core.integrity.k) target;
                com.solritra.dmrcmnmoneytransfer.DMRCMNCardsClass.CardListAdapter cards =
                        (com.solritra.dmrcmnmoneytransfer.DMRCMNCardsClass.CardListAdapter) holder.c_3;
                com.solritra.dmrcmnmoneytransfer.Interface.CardActionListener callback =
                        (com.solritra.dmrcmnmoneytransfer.Interface.CardActionListener) cards.context;
                callback.onRemove(0);
                break;
            }
        }
    }

    /**
     * Ampersand is replaced first; replacing it later would turn the entities made by the other
     * replacements into &amp;lt; and the like. For example A<B&C becomes A&lt;B&amp;C. A null
     * value comes back as null, and string concatenation then writes the four letters null into
     * the request.
     */
    private static String escapeXml(final String value) {
        if (value == null) {
            return null;
        }
        return value.replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;")
                .replace("'", "&apos;");
    }

    @Override
    public final void onFinished() {

        // The holder's b_3 value supplies the mobile number and c_3 the send click listener. Both
        // casts fail if target is another type.
        com.google.android.play.core.integrity.k holder = (com.google.android.play.core.integrity.k) target;
        String str = (String) holder.b_3;
        DMRCMNSendClickListener cl = (DMRCMNSendClickListener) holder.c_3;
        // The number is placed in the field before the login request, so the screen shows the
        // number being used.
        cl.activity.mobInput.setText(str);
        DMRCMNBMTSend.sendCustomerLoginRequest(cl.activity, str);

    }

    @Override
    public final void onDateSelected(final int year, final int month, final int day) {
        //Get months number

        int monthNumber = month + 1;

        // month arrives zero-based and gets 1 added. For example, day 5 with month 0 gives "5/1/"
        // followed by the year, with no zero padding.
        String date = day + "/" + monthNumber + "/" + year;

        Registration registrationActivity = ((RegistrationClickListener) target).registration;

        registrationActivity.birthDateView.setText(date);

        // The text is parsed back with the helper's formatter, so that formatter must accept
        // one-digit days and months.
        LocalDate birth = LocalDate.parse(date.toString(), com.google.firebase.messaging.Api26Calls.dayMonthYearFormatter());
        LocalDate today = LocalDate.now();
        Period p = Period.between(birth, today);

        String ages = "0";
        // Ages under 18 are shown as "0". For example, 17 full years give "0", which the check
        // below then rejects.
        if (p.getYears() >= 18) {

            ages = String.valueOf(p.getYears());
        }

        registrationActivity.ageView.setVisibility(View.VISIBLE);
        registrationActivity.ageView.setText("" + ages);

        try {
            // Reads the age back from the view, so the check uses exactly the text just shown.
            int age = Integer.parseInt(registrationActivity.ageView.getText().toString().trim());

            if (age < 18) {
                BasePage.showErrorDialog(DrawableIds.error, registrationActivity, "Please Select Valid Birth Date");
            }
        } catch (Exception e) {
            BasePage.showErrorDialog(DrawableIds.error, registrationActivity, "Please Select Valid Birth Date");
        }
    }

    /**
     * Returns the cached settings JSON, or null when there is no file, no context, or the file
     * cannot be read or parsed. The IllegalStateException thrown for a missing context is caught
     * below like any other failure.
     */
    public JSONObject readCachedSettings() {
        File f = null;
        JSONObject newObject = null;
        FileInputStream in = null;
        io.fabric.sdk.android.d.c().b("Fabric", "Reading cached settings...", null);
        try {
            io.fabric.sdk.android.h kit = (io.fabric.sdk.android.k) target;
            if (kit.getContext() == null) {
                throw new IllegalStateException("Cannot get directory before context has been set. Call Fabric.with() first");
            } else {
                Context context = kit.getContext();
                kit.getPath();
                context.getPackageName();
                File dir = context.getFilesDir();
                // A files directory that is null or cannot be created is replaced by null.
                if (dir != null) {
                    if (!dir.exists() && !dir.mkdirs()) {
                        io.fabric.sdk.android.d.c().f("Fabric", "Couldn't create file", null);
                        dir = null;
                    }

                } else {
                    io.fabric.sdk.android.d.c().b("Fabric", "Null File", null);
                    dir = null;
                }

                // With a null parent, java.io.File treats the name as a relative path, so the
                // lookup then resolves against the process's current directory.
                f = new File(dir, "com.crashlytics.settings.json");
                if (!f.exists()) {
                    io.fabric.sdk.android.d.c().b("Fabric", "No cached settings found.", null);
                    return null;
                } else {
                    in = new FileInputStream(f);
                    String jsonString = io.fabric.sdk.android.services.common.i.A(in);
                    newObject = new JSONObject(jsonString);

                    // The finally block still runs after this return, so the input stream is
                    // handed to the close helper on every path.
                    return newObject;

                }
            }
        } catch (Exception e) {
            io.fabric.sdk.android.d.c().c("Fabric", "Failed to fetch cached settings", e);
        } finally {
            io.fabric.sdk.android.services.common.i.c(in, "Error while closing settings cache file.");
        }
        return null;
    }

    /**
     * Acts on the STCODE and STMSG that an earlier reply stored in AppPrefs, so it must be called
     * after that reply has set them.
     */
    public void openTopupReport() {
        if (AppPrefs.getStCode().equals("0")) {
            TopupList l = ((TopupListClickListener) target).list;
            Intent intent = new Intent(l, TopupListReport.class);
            // The extra key "topupreport" with value "tlist" goes to TopupListReport, and this
            // screen is finished.
            intent.putExtra("topupreport", "tlist");
            l.startActivity(intent);
            l.finish();
        } else {
            TopupList l = ((TopupListClickListener) target).list;
            String stMsg = AppPrefs.getStMsg();
            BasePage.showErrorDialog(DrawableIds.error, l, stMsg);
        }
    }

    /**
     * Writes jsonSettings to the same cache file readCachedSettings reads, after adding the expiry
     * time.
     */
    public void writeSettingsCache(long expiresAt, JSONObject jsonSettings) {
        FileWriter w;
        io.fabric.sdk.android.d.c().b("Fabric", "Writing settings to cache file...", null);
        w = null;

        try {
            // Adds "expires_at" to the caller's own JSONObject, so the caller's object holds the
            // key after this call too.
            jsonSettings.put("expires_at", expiresAt);

            File dir;
            io.fabric.sdk.android.h kit = (io.fabric.sdk.android.k) target;
            if (kit.getContext() == null) {
                throw new IllegalStateException("Cannot get directory before context has been set. Call Fabric.with() first");
            } else {

                Context context = kit.getContext();
                kit.getPath();
                context.getPackageName();
                dir = context.getFilesDir();
                if (dir != null) {
                    if (!dir.exists() && !dir.mkdirs()) {
                        io.fabric.sdk.android.d.c().f("Fabric", "Couldn't create file", null);
                        dir = null;
                    }

                } else {
                    io.fabric.sdk.android.d.c().b("Fabric", "Null File", null);
                    dir = null;
                }

                File settingsFile = new File(dir, "com.crashlytics.settings.json");
                // FileWriter replaces any existing file, so each call stores only the latest
                // settings.
                w = new FileWriter(settingsFile);
                w.write(jsonSettings.toString());
                w.flush();
            }
        } catch (Exception e) {
            io.fabric.sdk.android.d.c().c("Fabric", "Failed to cache settings", e);

        } finally {
            // The close helper receives w even when it is still null because the directory step or
            // the JSON put failed before it was opened.
            io.fabric.sdk.android.services.common.i.c(w, "Failed to close settings writer.");
        }
    }

    @Override
    public final String toString() {
        switch (tag) {
            case 26:
                // Tag 26 expects target to be a String. For example, target "x" gives "null, null,
                // x", and a non-string target throws ClassCastException.
                return "null, null, " + ((String) target);
            default:
                return super.toString();
        }
    }
}
