/*
 * Returns the results of network, task and dialog callbacks to the screen that started them. Each
 * instance pairs a host object with an int kind, and every interface method switches on kind to
 * cast host and update that screen. The same kind number can mean a different host type in each
 * method, so a handler must be built with the kind that its receiving method expects. Server
 * replies are text holding a JSON object whose MRRESP member carries STCODE, where 0 means
 * success, and STMSG, which is either a message or a payload. The run callbacks read the status
 * that a finished task stored in AppPrefs, and several branches fill static lists that other
 * screens display.
 */
package com.elreto;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.crashlytics.android.Crashlytics;
import com.elreto.adapter.AdapterTrnReport;
import com.elreto.adapter.SpinnerAdapter;
import com.solritra.dmrcmnmoneytransfer.DMRCMNAddRecipient;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBMTSend;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBasePage;
import com.solritra.nppmoneytransfer.NPPBasePage;

import in.torvenor.sdk.gateway.enums.TorvenorServiceMode;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements every listener type its call sites need, so one class serves many screens. Which
 * interface method gets called decides which group of kinds applies, and kind then picks the
 * branch. There are no other fields, so all per-call state lives on the host or in static holders
 * such as AppPrefs and the report lists.
 */
public final class CallbackHandler implements StringRequestListener, com.norvalia.location.RefreshListener,
        com.android.volley.Response.ErrorListener, com.android.volley.Response.Listener<String>, com.norvalia.InterfaceLib.ActionListener,
        com.norvalia.InterfaceLib.TaskListener, com.norvalia.InterfaceLib.LedgerCallback, com.norvalia.InterfaceLib.RefreshCallback,
        com.norvalia.InterfaceLib.ListCallback, com.norvalia.InterfaceLib.PatternCallback, com.solritra.dmrcmnmoneytransfer.ActionCallback {
    // Selects which screen's callback this instance handles.
    public final int kind;
    /**
     * The object each callback acts on, usually an activity or a listener that holds one. Its
     * runtime type must match the cast in the branch chosen by the invoked method and kind, or
     * that branch throws ClassCastException.
     */
    public final Object host;

    /**
     * Stores both values as given. No check ties kind to host type, so a wrong pairing only
     * surfaces when the callback runs and its cast fails.
     */
    public CallbackHandler(Object host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    /**
     * Handles kind 14 replies for the settlement report. host is the submit listener, and its
     * report activity receives the result. On STCODE 0 the static PGSettlementReport.reportList is
     * rebuilt and only then is PGSettlementRpt started, so the list is already filled when that
     * screen opens. On any other code, STMSG is shown as an error. An empty response is ignored,
     * so no dialog is dismissed or shown.
     */
    private final void loadSettlementReport(String response) {
        SettlementReportSubmitClickListener listener = (SettlementReportSubmitClickListener) host;
        if (!response.isEmpty()) {
            try {
                // Only the text from the first '{' to the last '}' is parsed, so anything around
                // the JSON is dropped. For the reply xx{"MRRESP":{…}}yy, the substring starts at
                // index 2 and ends just after the final brace. A reply with no '{' gives indexOf
                // -1, substring then throws, and the catch shows the generic error_occured text.
                JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1))
                        .getJSONObject("MRRESP");
                // getInt throws if STCODE is missing or not numeric. The progress dialog is
                // dismissed only after this read succeeds, so an early parse failure relies on the
                // catch to close it.
                int stCode = jsonObject.getInt("STCODE");
                BasePage.dismissProgressDialog();
                Log.d("Amrit", jsonObject.toString());
                if (stCode == 0) {
                    PGSettlementReport.reportList = new ArrayList<>();
                    // STMSG holds either an array of records or a single record.
                    Object message = jsonObject.get("STMSG");
                    if (message instanceof JSONArray) {
                        JSONArray jsonArray = jsonObject.getJSONArray("STMSG");
                        // Each array element becomes one SettlementBean, in the order the server
                        // sent them. getString throws on any missing key, which sends control to
                        // the catch and stops the report screen from opening.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject item = jsonArray.getJSONObject(i);
                            com.norvalia.BeansLib.SettlementBean entry = new com.norvalia.BeansLib.SettlementBean();
                            entry.transationId = item.getString("TID");
                            entry.transactionDate = item.getString("TD");
                            entry.transactionTime = item.getString("TT");
                            entry.bankName = item.getString("BN");
                            entry.accountNumber = item.getString("ACNO");
                            entry.remarks = item.getString("REM");
                            entry.ackNumber = item.getString("ACD");
                            entry.ackDate = item.getString("ACR");
                            entry.bcAgent = item.getString("DPER");
                            entry.dr = item.getString("DRS");
                            entry.settlementamounnt = item.getString("TAMT");
                            entry.status = item.getString("STT");
                            item.getString("STC");
                            entry.type = item.getString("MODE");
                            entry.charge = item.getString("CHARGE");
                            entry.utrNumber = item.getString("UTR");
                            PGSettlementReport.reportList.add(entry);
                        }
                    } else if (message instanceof JSONObject) {
                        // A single record is wrapped into a one-element list, so the report screen
                        // handles both reply shapes the same way. If STMSG has any other type,
                        // such as plain text, the list stays empty but the report screen still
                        // opens.
                        JSONObject item = jsonObject.getJSONObject("STMSG");
                        com.norvalia.BeansLib.SettlementBean entry = new com.norvalia.BeansLib.SettlementBean();
                        entry.transationId = item.getString("TID");
                        entry.transactionDate = item.getString("TD");
                        entry.transactionTime = item.getString("TT");
                        entry.bankName = item.getString("BN");
                        entry.accountNumber = item.getString("ACNO");
                        entry.remarks = item.getString("REM");
                        entry.ackNumber = item.getString("ACD");
                        entry.ackDate = item.getString("ACR");
                        entry.bcAgent = item.getString("DPER");
                        entry.dr = item.getString("DRS");
                        entry.settlementamounnt = item.getString("TAMT");
                        entry.status = item.getString("STT");
                        item.getString("STC");
                        entry.type = item.getString("MODE");
                        entry.charge = item.getString("CHARGE");
                        entry.utrNumber = item.getString("UTR");
                        PGSettlementReport.reportList.add(entry);
                    }
                    // The same pull_in_right and push_out_left animation pair follows every
                    // forward navigation in this class. The return skips the error dialog below.
                    Intent intent = new Intent(listener.report, PGSettlementRpt.class);
                    listener.report.startActivity(intent);
                    listener.report.overridePendingTransition(com.example.commonutils.R.anim.pull_in_right,
                            com.example.commonutils.R.anim.push_out_left);
                    return;
                }
                // For a non-zero STCODE, STMSG is read as text and shown with the error icon.
                // Progress was already dismissed after STCODE was read.
                PGSettlementReport report = listener.report;
                String string = jsonObject.getString("STMSG");
                BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, report, string);
                return;
            } catch (Exception e) {
                // The catch dismisses progress itself because the failure may happen before the
                // dismiss inside the try.
                BasePage.dismissProgressDialog();
                e.printStackTrace();
                AppCompatActivity report = listener.report;
                String string = report.getResources().getString(com.example.commonutils.R.string.error_occured);
                BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, report, string);
                return;
            }
        }
    }

    /**
     * Handles kind 15 replies for the PayU top-up screen. STMSG is shown in both cases: with the
     * success icon and a cleared amount field when STCODE is 0, and with the error icon otherwise.
     * After a failure the entered amount therefore stays in the field. A malformed reply shows
     * error_occured instead of the server text.
     */
    private final void handlePayUResponse(String response) {
        PayUPGActivity payUPGActivity = (PayUPGActivity) host;
        if (!response.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1))
                        .getJSONObject("MRRESP");
                int stCode = jsonObject.getInt("STCODE");
                String string = jsonObject.getString("STMSG");
                if (stCode == 0) {
                    BasePage.showErrorDialog(com.example.commonutils.R.drawable.success, payUPGActivity, string);
                    payUPGActivity.amountField.setText("");
                } else {
                    BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, payUPGActivity, string);
                    BasePage.dismissProgressDialog();
                }
                BasePage.dismissProgressDialog();
                return;
            } catch (Exception e) {
                BasePage.dismissProgressDialog();
                e.printStackTrace();
                String string = payUPGActivity.getResources().getString(com.example.commonutils.R.string.error_occured);
                BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, payUPGActivity, string);
                return;
            }
        }
    }

    /**
     * Handles kind 16 replies for a prepaid recharge. On success, STMSG is the commission value. A
     * confirmation text listing operator, type, number, amount and commission is built and shown
     * in a dialog that cannot be cancelled. The submit button is made unclickable first, so it
     * cannot fire again while that dialog is open. On failure, STMSG is shown as an error.
     */
    private final void handlePrepaidResponse(String response) {
        Prepaid prepaid = (Prepaid) host;
        if (!response.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1))
                        .getJSONObject("MRRESP");
                int stCode = jsonObject.getInt("STCODE");
                String string = jsonObject.getString("STMSG");
                if (stCode == 0) {
                    prepaid.btnSubmit.setClickable(false);
                    SharedPreferences prefs = com.norvalia.BeansLib.AppPrefs.prefs;
                    String type;
                    // A null prefs object counts as the ats flag being off, which always sets code
                    // "0" and the top-up label. With the flag on, a checked offer also forces
                    // top-up; otherwise the radio buttons decide.
                    if (prefs != null ? prefs.getBoolean("ats", false) : false) {
                        if (prepaid.flagRofferChecked) {
                            prepaid.selectedCode = "0";
                            type = prepaid.getResources().getString(com.example.commonutils.R.string.lbl_topup);
                        } else {
                            // Worked cases: if radio0 is checked, the code is "0" with the top-up
                            // label. If radio1 is checked, the code is "1" with the scheme label,
                            // and radio1 wins when both are checked because it is tested second.
                            // If neither is checked, type stays null, selectedCode keeps its
                            // earlier value, and the text reads "Type : null".
                            if (prepaid.radio0.isChecked()) {
                                prepaid.selectedCode = "0";
                                type = prepaid.getResources().getString(com.example.commonutils.R.string.lbl_topup);
                            } else {
                                type = null;
                            }
                            if (prepaid.radio1.isChecked()) {
                                prepaid.selectedCode = "1";
                                type = prepaid.getResources().getString(com.example.commonutils.R.string.lbl_scheme);
                            }
                        }
                    } else {
                        prepaid.selectedCode = "0";
                        type = prepaid.getResources().getString(com.example.commonutils.R.string.lbl_topup);
                    }
                    try {
                        // Both money values are prefixed with the rupees string resource, and the
                        // reply's STMSG supplies the commission. For example, STMSG "1.50" ends
                        // the text with the rupee sign followed by 1.50. The amount is taken as
                        // typed in the amt field.
                        prepaid.selectedText = "Operator : " + prepaid.tv_operator_name.getText().toString() + "\nType : " + type
                                + "\nMobile No : " + prepaid.mobno.getText().toString() + "\nAmount : "
                                + prepaid.getResources().getString(com.example.commonutils.R.string.rupees)
                                + prepaid.amt.getText().toString() + "\nCommission : "
                                + prepaid.getResources().getString(com.example.commonutils.R.string.rupees) + string;
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                        String errorText = prepaid.getResources().getString(com.example.commonutils.R.string.error_occured);
                        BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, prepaid, errorText);
                        prepaid.btnSubmit.setClickable(true);
                    }
                    // Both dialog buttons call back into this handler, as PrepaidSubmitListener
                    // kinds 0 and 1.
                    com.selbetix.ubercms_bc_sdk.cmsdata.CmsUtils.showNonCancelableDialog(prepaid, prepaid.selectedText,
                            new PrepaidSubmitListener(this, 0), new PrepaidSubmitListener(this, 1));
                } else {
                    BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, prepaid, string);
                }
                BasePage.dismissProgressDialog();
            } catch (Exception e) {
                BasePage.dismissProgressDialog();
                e.printStackTrace();
                String string = prepaid.getResources().getString(com.example.commonutils.R.string.error_occured);
                BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, prepaid, string);
            }
        }
    }

    /**
     * Handles kind 26 replies on the add-recipient screen. A non-zero STCODE shows STMSG through
     * DMRCMNBasePage. On success, the STMSG records are collected into OldBenificiaryList and
     * shown with showOldBeneficiaryDialog. The raw response and the parsed object are logged under
     * the screen's TAG first.
     */
    private final void handleAddRecipientResponse(String response) {
        DMRCMNAddRecipient recipient = (DMRCMNAddRecipient) host;
        String tag = recipient.TAG;
        Log.d(tag, response);
        if (!response.isEmpty()) {
            try {
                // Progress is dismissed before parsing, so every later path, including the catch,
                // leaves it closed.
                BasePage.dismissProgressDialog();
                JSONObject object = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
                Log.d(tag, "" + object);
                JSONObject jsonObject = object.getJSONObject("MRRESP");
                if (jsonObject.getInt("STCODE") != 0) {
                    DMRCMNBasePage.showErrorDialog(recipient, jsonObject.getString("STMSG"));
                    return;
                }
                // A fresh list replaces the previous one on each successful reply, so records from
                // an earlier reply never mix with the new ones.
                recipient.OldBenificiaryList = new ArrayList<>();
                Object message = jsonObject.get("STMSG");
                if (message instanceof JSONArray) {
                    JSONArray jsonArray = jsonObject.getJSONArray("STMSG");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        com.solritra.dmrcmnmoneytransfer.Beans.RecipientVerification account = new com.solritra.dmrcmnmoneytransfer.Beans.RecipientVerification();
                        account.recipientName = item.getString("BN");
                        account.bankName = item.getString("BKN");
                        account.ifscCode = item.getString("IFS");
                        account.accountNumber = item.getString("ACN");
                        account.verified = item.getString("VER");
                        account.ltd = item.getString("LTD");
                        recipient.OldBenificiaryList.add(account);
                    }
                } else if (message instanceof JSONObject) {
                    JSONObject item = jsonObject.getJSONObject("STMSG");
                    com.solritra.dmrcmnmoneytransfer.Beans.RecipientVerification account = new com.solritra.dmrcmnmoneytransfer.Beans.RecipientVerification();
                    account.recipientName = item.getString("BN");
                    account.bankName = item.getString("BKN");
                    account.ifscCode = item.getString("IFS");
                    account.accountNumber = item.getString("ACN");
                    account.verified = item.getString("VER");
                    account.ltd = item.getString("LTD");
                    recipient.OldBenificiaryList.add(account);
                }
                // Only a non-empty list opens the dialog. An empty array, or a STMSG of any other
                // type, ends the method with no further message.
                if (recipient.OldBenificiaryList.size() > 0) {
                    DMRCMNAddRecipient.showOldBeneficiaryDialog(recipient, recipient.OldBenificiaryList);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Parse errors and missing keys both end here with the common_error text, not the
                // server's STMSG.
                DMRCMNBasePage.showErrorDialog(recipient, recipient.getResources().getString(com.example.commonutils.R.string.common_error));
            }
        }
    }

    /**
     * Handles kind 28 replies for adding a beneficiary. host is the RecipientSubmitHandler, and
     * its recipientActivity is updated. Without OTPREQ the beneficiary counts as added: the static
     * recipient list of DMRCMNBMTSend is reloaded from STMSG, the form is cleared, and a
     * confirmation is shown. With OTPREQ equal to 1, an OTP dialog opens instead. Any other OTPREQ
     * value leaves the screen unchanged.
     */
    private final void handleBeneficiaryResponse(String response) {
        String emptyText = "";
        DMRCMNAddRecipient recipient = ((com.solritra.dmrcmnmoneytransfer.RecipientSubmitHandler) host).recipientActivity;
        if (!response.isEmpty()) {
            try {
                BasePage.dismissProgressDialog();
                JSONObject object = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
                JSONObject jsonObject = object.getJSONObject("MRRESP");
                if (jsonObject.getInt("STCODE") != 0) {
                    DMRCMNBasePage.showErrorDialog(recipient, jsonObject.getString("STMSG"));
                    return;
                }
                // Presence, not value, decides the first branch. An OTPREQ of 0 still skips the
                // added path, then fails the test against 1 below, and nothing is shown.
                boolean otpRequired = jsonObject.has("OTPREQ");
                int i = 0;
                if (!otpRequired) {
                    // After a direct add, strMN holds "0". After an OTP request, it holds the
                    // reply's RNO instead.
                    recipient.strMN = "0";
                    // The static arraylist is cleared in place rather than replaced, so every
                    // holder of this same list object sees the reload.
                    DMRCMNBMTSend.arraylist.clear();
                    Object message = jsonObject.get("STMSG");
                    if (message instanceof JSONArray) {
                        JSONArray jsonArray = jsonObject.getJSONArray("STMSG");
                        for (; i < jsonArray.length(); i++) {
                            JSONObject item = jsonArray.getJSONObject(i);
                            com.solritra.dmrcmnmoneytransfer.Beans.RecipientDetails entry = new com.solritra.dmrcmnmoneytransfer.Beans.RecipientDetails();
                            entry.recipientNo = item.getString("RNO");
                            entry.recipientId = item.getString("RID");
                            entry.recipientName = item.getString("RNM");
                            entry.mobileNumber = item.getString("RMNO");
                            entry.bankName = item.getString("RBNM");
                            entry.ifscCode = item.getString("RIFSC");
                            entry.accountNumber = item.getString("RACNO");
                            item.getInt("ASTATUS");
                            DMRCMNBMTSend.arraylist.add(entry);
                        }
                    } else if (message instanceof JSONObject) {
                        JSONObject item = jsonObject.getJSONObject("STMSG");
                        com.solritra.dmrcmnmoneytransfer.Beans.RecipientDetails entry = new com.solritra.dmrcmnmoneytransfer.Beans.RecipientDetails();
                        entry.recipientNo = item.getString("RNO");
                        entry.recipientId = item.getString("RID");
                        entry.recipientName = item.getString("RNM");
                        entry.mobileNumber = item.getString("RMNO");
                        entry.bankName = item.getString("RBNM");
                        entry.ifscCode = item.getString("RIFSC");
                        entry.accountNumber = item.getString("RACNO");
                        item.getInt("ASTATUS");
                        DMRCMNBMTSend.arraylist.add(entry);
                    }
                    // The form is cleared only after the list has been rebuilt. A parse failure
                    // above therefore leaves the user's entries in place for another try.
                    recipient.recepientName.setText("");
                    recipient.mobileNo.setText("");
                    recipient.accNo.setText("");
                    recipient.ifsc.setText("");
                    recipient.autoCompleteBank.setText("");
                    recipient.txtOTP.setText("");
                    // Closing the confirmation routes back through CallbackHandler kind 26.
                    DMRCMNBasePage.showBeneficiaryAddedDialog(recipient, new CallbackHandler(this, 26));
                    return;
                }
                // getInt throws if OTPREQ is not numeric, which leads to the catch and the
                // common_error text.
                if (jsonObject.getInt("OTPREQ") == 1) {
                    recipient.strMN = jsonObject.getString("RNO");
                    // A server-supplied OTP is filled in; otherwise the field is emptied so an
                    // earlier code does not remain there.
                    recipient.txtOTP.setText(jsonObject.has("OTP") ? jsonObject.getString("OTP") : emptyText);
                    com.github.javiersantos.bottomdialogs.a builder = new com.github.javiersantos.bottomdialogs.a(recipient);
                    builder.e = "Add Beneficiary OTP";
                    int iconId = com.selbetix.ubercms_bc_sdk.data.IconIds.dialogIcon;
                    Resources resources = recipient.getResources();
                    ThreadLocal threadLocal = androidx.core.content.res.n.a;
                    builder.d = resources.getDrawable(iconId, null);
                    builder.g = false;
                    builder.f = recipient.otpDialogView;
                    recipient.otpDialog = new com.airbnb.lottie.network.ResponseCallbacks(builder);
                    // The dialog is shown only if it was created; otherwise the method returns
                    // without any visible feedback.
                    Dialog dialog = ((com.github.javiersantos.bottomdialogs.a) recipient.otpDialog.target).c;
                    if (dialog != null) {
                        dialog.show();
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                DMRCMNBasePage.showErrorDialog(recipient, recipient.getResources().getString(com.example.commonutils.R.string.common_error));
            }
        }
    }

    /**
     * Runs when a step or dialog reports that it has finished. Kind 25 resumes a send on
     * DMRCMNBMTSend. Kind 27 closes the add-recipient screen after OTP confirmation. Every other
     * kind closes that screen after a direct add. In the last two cases, RESULT_OK is set before
     * finish, so the starting screen receives it.
     */
    @Override
    public void onFinished() {
        switch (kind) {
            case 25:
                {
                    androidx.core.content.res.d pending = (androidx.core.content.res.d) host;
                    DMRCMNBMTSend.sendTransactionRequest((DMRCMNBMTSend) pending.screen, (String) pending.c_3, pending.b_3, "", 0);
                    return;
                }
            case 27:
                {
                    // The recipient confirmed by OTP (ResponseDispatcher kind 21) is added: the add
                    // screen reports RESULT_OK to the send screen and closes.
                    DMRCMNAddRecipient recipient = ((com.solritra.dmrcmnmoneytransfer.RecipientSubmitHandler) ((ResponseDispatcher) host).target).recipientActivity;
                    recipient.setResult(Activity.RESULT_OK);
                    recipient.finish();
                    return;
                }
            // Kind 26 arrives here. handleBeneficiaryResponse creates it with the kind-28 handler
            // as host, so the code steps through two host fields to reach the
            // RecipientSubmitHandler and its recipient activity.
            default:
                {
                    // Activity.RESULT_OK is reported to the starting screen before the
                    // recipient activity closes.
                    CallbackHandler listener = (CallbackHandler) host;
                    ((com.solritra.dmrcmnmoneytransfer.RecipientSubmitHandler) listener.host).recipientActivity.setResult(Activity.RESULT_OK);
                    ((com.solritra.dmrcmnmoneytransfer.RecipientSubmitHandler) listener.host).recipientActivity.finish();
                    return;
                }
        }
    }

    /**
     * Kind 4 marks the DTH activation screen's result as cancelled. All other kinds treat host as
     * the login screen and handle a back request there.
     */
    @Override
    public void requestRefresh() {
        switch (kind) {
            // The activity is not finished here.
            case 4:
                ((DTHActivation_customer) host).setResult(Activity.RESULT_CANCELED);
                return;
            default:
                {
                    LoginActivity loginActivity = (LoginActivity) host;
                    // While the web view is showing, one
                    // call hides it, and only the next call asks whether to exit.
                    if (loginActivity.wvGeneral.getVisibility() == View.VISIBLE) {
                        loginActivity.wvGeneral.setVisibility(View.GONE);
                        // Loading an empty URL clears the page content that was shown, so the next
                        // time the view is made visible it does not show the previous content.
                        loginActivity.wvGeneral.loadUrl("");
                    } else {
                        // The Yes button runs DialogClickHandler kind 13 with this handler. The No
                        // button has a null listener, so it only closes the dialog.
                        new AlertDialog.Builder(loginActivity, com.example.commonutils.R.style.MyAlertDialogTheme)
                                .setTitle(com.example.commonutils.R.string.app_name).setMessage("Do you want to exit?")
                                .setNegativeButton(android.R.string.no, null)
                                .setPositiveButton(android.R.string.yes, new com.norvalia.DialogClickHandler(this, 13)).create()
                                .show();
                    }
                    return;
                }
        }
    }

    /**
     * Error path for Volley requests. Each branch logs the error, reports it to Crashlytics,
     * dismisses progress, and shows an error dialog on the host screen. Kind 5 builds its own
     * message for each error class, while kind 19 and the default pass their request name to
     * BasePage.buildErrorMessage for the text.
     */
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        switch (kind) {
            case 5:
                {
                    com.android.volley.VolleyLog.d("DiscountMatrix", "Error: " + error.getMessage());
                    Crashlytics.logException(error);
                    BasePage.dismissProgressDialog();
                    // TimeoutError is tested first, and NoConnectionError is tested before
                    // NetworkError. In Volley, NoConnectionError is a subclass of NetworkError, so
                    // reversing that order would show the generic network text for a missing
                    // connection.
                    boolean timedOut = error instanceof com.android.volley.TimeoutError;
                    AppCompatActivity activity = (DiscountMatrix) host;
                    if (timedOut) {
                        // The message is built from the screen tag, the cause resource and a
                        // space, and RequestHelper.appendString then adds the tryAgain resource. A
                        // timeout, for example, yields the tag, the timeout text, and then
                        // tryAgain.
                        StringBuilder builder = new StringBuilder("DiscountMatrix  ")
                                .append(activity.getResources().getString(com.example.commonutils.R.string.timeout)).append(" ");
                        String message = androidx.navigation.RequestHelper.appendString(activity.getResources(), com.example.commonutils.R.string.tryAgain,
                                builder);
                        BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, activity, message);
                    } else if (error instanceof com.android.volley.NoConnectionError) {
                        // The no-connection message has no separate cause part. Only checkinternet
                        // is passed to appendString after the tag.
                        StringBuilder builder = new StringBuilder("DiscountMatrix  ");
                        String message = androidx.navigation.RequestHelper.appendString(activity.getResources(), com.example.commonutils.R.string.checkinternet,
                                builder);
                        BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, activity, message);
                    } else if (error instanceof com.android.volley.AuthFailureError) {
                        StringBuilder builder = new StringBuilder("DiscountMatrix  ")
                                .append(activity.getResources().getString(com.example.commonutils.R.string.networkAuth)).append(" ");
                        String message = androidx.navigation.RequestHelper.appendString(activity.getResources(), com.example.commonutils.R.string.tryAgain,
                                builder);
                        BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, activity, message);
                    } else if (error instanceof com.android.volley.ServerError) {
                        StringBuilder builder = new StringBuilder("DiscountMatrix  ")
                                .append(activity.getResources().getString(com.example.commonutils.R.string.serverError)).append(" ");
                        String message = androidx.navigation.RequestHelper.appendString(activity.getResources(), com.example.commonutils.R.string.tryAgain,
                                builder);
                        BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, activity, message);
                    } else if (error instanceof com.android.volley.NetworkError) {
                        StringBuilder builder = new StringBuilder("DiscountMatrix  ")
                                .append(activity.getResources().getString(com.example.commonutils.R.string.networkError)).append(" ");
                        String message = androidx.navigation.RequestHelper.appendString(activity.getResources(), com.example.commonutils.R.string.tryAgain,
                                builder);
                        BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, activity, message);
                    } else {
                        StringBuilder builder = new StringBuilder("DiscountMatrix  ")
                                .append(activity.getResources().getString(com.example.commonutils.R.string.error_occured))
                                .append(" ");
                        String message = androidx.navigation.RequestHelper.appendString(activity.getResources(), com.example.commonutils.R.string.tryAgain,
                                builder);
                        BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, activity, message);
                    }
                    return;
                }
            case 19:
                {
                    com.android.volley.VolleyLog.d("GetBankList", "Error: " + error.getMessage());
                    Crashlytics.logException(error);
                    BasePage.dismissProgressDialog();
                    BasePage.dismissProgressDialog();
                    // Kind 19's host is SelfBankMaster, while the default branch casts to
                    // SelfBanklist. Each uses its own request name for both the log and the built
                    // message.
                    SelfBankMaster activity = (SelfBankMaster) host;
                    String message = BasePage.buildErrorMessage(activity, "GetBankList", error);
                    BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, activity, message);
                    return;
                }
            default:
                {
                    com.android.volley.VolleyLog.d("GetMemberSelfBank", "Error: " + error.getMessage());
                    Crashlytics.logException(error);
                    BasePage.dismissProgressDialog();
                    SelfBanklist activity = (SelfBanklist) host;
                    String message = BasePage.buildErrorMessage(activity, "GetMemberSelfBank", error);
                    BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, activity, message);
                    return;
                }
        }
    }

    /**
     * Error path for the other HTTP client. Every kind dismisses progress and shows a fixed
     * resource string on the host, never the server's reply. Kinds 2, 26, 28 and the default use
     * common_error; the rest use error_occured. Most kinds log code, body and detail when the
     * error code is non-zero, and only the detail when it is 0. Kind 6 logs only the non-zero
     * case, and kind 9 logs nothing.
     */
    @Override
    public void onError(ANError error) {
        Object owner = host;
        switch (this.kind) {
            case 0:
                {
                    if (error.getErrorCode() != 0) {
                        androidx.navigation.RequestHelper.logError(error, new StringBuilder(), "-", "-", "PayUMoneySDK Sample");
                    } else {
                        Log.d("PayUMoneySDK Sample", error.getErrorDetail());
                    }
                    BasePage.dismissProgressDialog();
                    AppCompatActivity activity = (CMSOnboardingActivity) owner;
                    String string = activity.getResources().getString(com.example.commonutils.R.string.error_occured);
                    BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, activity, string);
                    return;
                }
            case 2:
                {
                    if (error.getErrorCode() != 0) {
                        // The three log calls are nested. Java evaluates the innermost argument
                        // first, so the code line is written, its builder feeds the body line, and
                        // that builder feeds the detail line, in that order.
                        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail(error,
                                com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorBodyThen(error,
                                com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorCodeThen(error,
                                new StringBuilder("onError errorCode : "), "PayUMoneySDK Sample",
                                "onError errorBody : "), "PayUMoneySDK Sample", "onError errorDetail : "),
                                "PayUMoneySDK Sample");
                    } else {
                        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail(error,
                                new StringBuilder("onError errorDetail : "), "PayUMoneySDK Sample");
                    }
                    BasePage.dismissProgressDialog();
                    AppCompatActivity activity = (CourierReportActivity) owner;
                    String string = activity.getResources().getString(com.example.commonutils.R.string.common_error);
                    BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, activity, string);
                    return;
                }
            case 3:
                {
                    int errorCode = error.getErrorCode();
                    DTH dth = (DTH) owner;
                    if (errorCode != 0) {
                        String tag = "DTH";
                        androidx.navigation.RequestHelper.logError(error, new StringBuilder(), "-", "-", tag);
                    } else {
                        Log.d("DTH", error.getErrorDetail());
                    }
                    BasePage.dismissProgressDialog();
                    String string = dth.getResources().getString(com.example.commonutils.R.string.error_occured);
                    BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, dth, string);
                    return;
                }
            case 6:
                {
                    if (error.getErrorCode() != 0) {
                        // This is a single log line with code, body and detail joined by dashes.
                        // It is written only for a non-zero code.
                        Log.d("PayUMoneySDK Sample",
                                error.getErrorCode() + "-" + error.getErrorBody() + "-" + error.getErrorDetail());
                    }
                    BasePage.dismissProgressDialog();
                    AppCompatActivity activity = (FNAeps) owner;
                    String string = activity.getResources().getString(com.example.commonutils.R.string.error_occured);
                    BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, activity, string);
                    return;
                }
            case 8:
                {
                    if (error.getErrorCode() != 0) {
                        androidx.navigation.RequestHelper.logError(error, new StringBuilder(), "-", "-", "PayUMoneySDK Sample");
                    } else {
                        Log.d("PayUMoneySDK Sample", error.getErrorDetail());
                    }
                    BasePage.dismissProgressDialog();
                    AppCompatActivity activity = (HomePage) owner;
                    String string = activity.getResources().getString(com.example.commonutils.R.string.error_occured);
                    BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, activity, string);
                    return;
                }
            case 9:
                {
                    BasePage.dismissProgressDialog();
                    AppCompatActivity activity = (IcIcIUPI) owner;
                    String string = activity.getResources().getString(com.example.commonutils.R.string.error_occured);
                    BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, activity, string);
                    return;
                }
            case 12:
                {
                    BasePage.dismissProgressDialog();
                    if (error.getErrorCode() != 0) {
                        androidx.navigation.RequestHelper.logError(error, new StringBuilder(), "-", "-", "PayUMoneySDK Sample");
                    } else {
                        Log.d("PayUMoneySDK Sample", error.getErrorDetail());
                    }
                    AppCompatActivity activity = (NewCashFreePG) owner;
                    String string = activity.getResources().getString(com.example.commonutils.R.string.error_occured);
                    BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, activity, string);
                    return;
                }
            case 13:
                {
                    if (error.getErrorCode() != 0) {
                        int requestCode = OnlineTopup.requestCode;
                        androidx.navigation.RequestHelper.logError(error, new StringBuilder(), "-", "-", "OnlineTopup");
                    } else {
                        int requestCode = OnlineTopup.requestCode;
                        Log.d("OnlineTopup", error.getErrorDetail());
                    }
                    BasePage.dismissProgressDialog();
                    AppCompatActivity activity = (OnlineTopup) owner;
                    String string = activity.getResources().getString(com.example.commonutils.R.string.error_occured);
                    BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, activity, string);
                    return;
                }
            case 14:
                {
                    if (error.getErrorCode() != 0) {
                        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail(error,
                                com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorBodyThen(error,
                                com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorCodeThen(error,
                                new StringBuilder("onError errorCode : "), "Amrit", "onError errorBody : "),
                                "Amrit", "onError errorDetail : "), "Amrit");
                    } else {
                        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail(error,
                                new StringBuilder("onError errorDetail : "), "Amrit");
                    }
                    BasePage.dismissProgressDialog();
                    // Kind 14's host is the settlement submit listener, so the dialog goes to its
                    // report activity, the same target that loadSettlementReport uses.
                    AppCompatActivity report = ((SettlementReportSubmitClickListener) owner).report;
                    String string = report.getResources().getString(com.example.commonutils.R.string.error_occured);
                    BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, report, string);
                    return;
                }
            case 15:
                {
                    if (error.getErrorCode() != 0) {
                        androidx.navigation.RequestHelper.logError(error, new StringBuilder(), "-", "-", "MainActivity : ");
                    } else {
                        Log.d("MainActivity : ", error.getErrorDetail());
                    }
                    BasePage.dismissProgressDialog();
                    AppCompatActivity activity = (PayUPGActivity) owner;
                    String string = activity.getResources().getString(com.example.commonutils.R.string.error_occured);
                    BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, activity, string);
                    return;
                }
            case 16:
                {
                    int errorCode = error.getErrorCode();
                    Prepaid prepaid = (Prepaid) owner;
                    if (errorCode != 0) {
                        // The Prepaid screen's strOF2 value is used as the log tag in both
                        // branches.
                        String tag = prepaid.strOF2;
                        androidx.navigation.RequestHelper.logError(error, new StringBuilder(), "-", "-", tag);
                    } else {
                        Log.d(prepaid.strOF2, error.getErrorDetail());
                    }
                    BasePage.dismissProgressDialog();
                    String string = prepaid.getResources().getString(com.example.commonutils.R.string.error_occured);
                    BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, prepaid, string);
                    return;
                }
            case 26:
                {
                    int errorCode = error.getErrorCode();
                    // Kind 26 casts host straight to the add-recipient activity. This matches
                    // handleAddRecipientResponse, so both outcomes of that request report to the
                    // same screen.
                    DMRCMNAddRecipient recipient = (DMRCMNAddRecipient) owner;
                    if (errorCode != 0) {
                        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorCode("onError errorCode : ", error,
                                recipient.TAG);
                        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorBody("onError errorBody : ", error,
                                recipient.TAG);
                        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail("onError errorDetail : ", error,
                                recipient.TAG);
                    } else {
                        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail("onError errorDetail : ", error,
                                recipient.TAG);
                    }
                    BasePage.dismissProgressDialog();
                    DMRCMNBasePage.showErrorDialog(recipient,
                            recipient.getResources().getString(com.example.commonutils.R.string.common_error));
                    return;
                }
            case 28:
                {
                    int errorCode = error.getErrorCode();
                    // Kind 28's host is the RecipientSubmitHandler, matching
                    // handleBeneficiaryResponse. Its recipientActivity supplies both the log tag
                    // and the dialog's owner.
                    com.solritra.dmrcmnmoneytransfer.RecipientSubmitHandler handler = (com.solritra.dmrcmnmoneytransfer.RecipientSubmitHandler) owner;
                    if (errorCode != 0) {
                        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorCode("onError errorCode : ", error,
                                handler.recipientActivity.TAG);
                        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorBody("onError errorBody : ", error,
                                handler.recipientActivity.TAG);
                        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail("onError errorDetail : ", error,
                                handler.recipientActivity.TAG);
                    } else {
                        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail("onError errorDetail : ", error,
                                handler.recipientActivity.TAG);
                    }
                    BasePage.dismissProgressDialog();
                    AppCompatActivity recipientActivity = handler.recipientActivity;
                    DMRCMNBasePage.showErrorDialog(recipientActivity, recipientActivity.getResources().getString(com.example.commonutils.R.string.common_error));
                    return;
                }
            default:
                {
                    int errorCode = error.getErrorCode();
                    // The default kind's host is a BeneficiaryAdapter. Its tag is used for the log
                    // lines, and its activity shows the dialog.
                    com.solritra.nppmoneytransfer.adapter.BeneficiaryAdapter adapter = (com.solritra.nppmoneytransfer.adapter.BeneficiaryAdapter) owner;
                    if (errorCode != 0) {
                        String codeTag = adapter.tag;
                        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorCode(error,
                                new StringBuilder("onError errorCode : "), codeTag);
                        String bodyTag = adapter.tag;
                        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorBody(error,
                                new StringBuilder("onError errorBody : "), bodyTag);
                        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail("onError errorDetail : ", error, adapter.tag);
                    } else {
                        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail("onError errorDetail : ", error, adapter.tag);
                    }
                    BasePage.dismissProgressDialog();
                    new NPPBasePage();
                    AppCompatActivity activity = adapter.activity;
                    NPPBasePage.showErrorDialog(activity, activity.getResources().getString(com.example.commonutils.R.string.common_error));
                    return;
                }
        }
    }

    /**
     * Success path for string replies from both HTTP clients. Kinds 14, 15, 16, 26 and 28 are
     * handed to the private handlers above; the others parse inline. Every branch ignores an empty
     * response except kind 7, which always parses and lets the catch report an empty or malformed
     * reply.
     */
    @Override
    public void onResponse(String response) {
        String emptyText = "";
        Object owner = host;
        switch (kind) {
            case 0:
                {
                    CMSOnboardingActivity activity = (CMSOnboardingActivity) owner;
                    if (!response.isEmpty()) {
                        try {
                            JSONObject object = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
                            JSONObject jsonObject = object.getJSONObject("MRRESP");
                            int stCode = jsonObject.getInt("STCODE");
                            Object message = jsonObject.get("STMSG");
                            // list holds the display labels in reply order, and optionsMap maps
                            // each label to its CID. The spinner index therefore lines up with
                            // list, not with the map.
                            ArrayList<String> list = new ArrayList<>();
                            if (stCode == 0) {
                                if (message instanceof JSONObject) {
                                    JSONObject item = jsonObject.getJSONObject("STMSG");
                                    activity.optionsMap.put(item.getString("COMT"), item.getString("CID"));
                                    list.add(item.getString("COMT"));
                                    SpinnerAdapter adapter = new SpinnerAdapter(activity,
                                            com.norvalia.R.layout.listview_raw, com.norvalia.R.id.desc, list);
                                    activity.companyTypeSpinner.setAdapter(adapter);
                                } else if (message instanceof JSONArray) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("STMSG");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject item = jsonArray.getJSONObject(i);
                                        activity.optionsMap.put(item.getString("COMT"), item.getString("CID"));
                                        list.add(item.getString("COMT"));
                                    }
                                    SpinnerAdapter adapter = new SpinnerAdapter(activity,
                                            com.norvalia.R.layout.listview_raw, com.norvalia.R.id.desc, list);
                                    activity.companyTypeSpinner.setAdapter(adapter);
                                }
                                // The stored CT id selects the matching label. For example, with
                                // list A, B, map A→"1", B→"2" and CT "2", the loop selects index
                                // 1. If no entry matches, the selection is not changed, and if
                                // labels are duplicated, the first one wins.
                                if (activity.userData.has("CT")) {
                                    for (int i = 0; i < list.size(); i++) {
                                        if (Objects.equals(activity.optionsMap.get(list.get(i)), activity.userData.getString("CT"))) {
                                            activity.companyTypeSpinner.setSelection(i);
                                            break;
                                        }
                                    }
                                } else {
                                    activity.companyTypeSpinner.setSelection(0);
                                }
                                // optionsMap is only added to here, never cleared. Entries from an
                                // earlier call keep the map non-empty, and the toast then does not
                                // appear even when this reply added nothing.
                                if (activity.optionsMap.isEmpty()) {
                                    Toast.makeText(activity, "No Company Types Found!", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                String string = jsonObject.getString("STMSG");
                                BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, activity, string);
                            }
                            BasePage.dismissProgressDialog();
                        } catch (Exception e) {
                            BasePage.dismissProgressDialog();
                            e.printStackTrace();
                            String string = activity.getResources().getString(com.example.commonutils.R.string.error_occured);
                            BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, activity, string);
                        }
                    }
                    return;
                }
            case 2:
                {
                    AppCompatActivity activity = (CourierReportActivity) owner;
                    Log.d("PayUMoneySDK Sample", response);
                    if (!response.isEmpty()) {
                        try {
                            // Progress closes before parsing, which is why the catch below does
                            // not dismiss it.
                            BasePage.dismissProgressDialog();
                            JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1))
                                    .getJSONObject("MRRESP");
                            if (jsonObject.getInt("STCODE") == 0) {
                                String string = jsonObject.getString("STMSG");
                                // A non-empty STMSG is passed, together with the activity, to work
                                // started on a new thread, so it runs off the main thread. An
                                // empty STMSG shows the fixed label-failure text instead.
                                if (!string.isEmpty()) {
                                    int requestCode = CourierReportActivity.currentDay;
                                    new Thread(new com.google.firebase.messaging.DeferredRunnables(3, activity, string)).start();
                                } else {
                                    BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, activity,
                                            "Failed to generate Label, please try again");
                                }
                            } else {
                                String string = jsonObject.getString("STMSG");
                                BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, activity, string);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            String string = activity.getResources().getString(com.example.commonutils.R.string.common_error);
                            BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, activity, string);
                        }
                    }
                    return;
                }
            case 3:
                {
                    DTH dth = (DTH) owner;
                    if (!response.isEmpty()) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1))
                                    .getJSONObject("MRRESP");
                            int stCode = jsonObject.getInt("STCODE");
                            String string = jsonObject.getString("STMSG");
                            if (stCode == 0) {
                                // STMSG is Base64 text and is decoded to UTF-8 before
                                // showPlansDialog receives it. Text that is not valid Base64 makes
                                // decode throw IllegalArgumentException, which the catch turns
                                // into error_occured.
                                byte[] decoded = Base64.decode(string, Base64.DEFAULT);
                                dth.showPlansDialog(new String(decoded, StandardCharsets.UTF_8));
                            } else {
                                BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, dth, string);
                            }
                            BasePage.dismissProgressDialog();
                        } catch (Exception e) {
                            BasePage.dismissProgressDialog();
                            e.printStackTrace();
                            String string = dth.getResources().getString(com.example.commonutils.R.string.error_occured);
                            BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, dth, string);
                        }
                    }
                    return;
                }
            case 6:
                {
                    FNAeps aeps = (FNAeps) owner;
                    if (response.length() != 0) {
                        try {
                            // The braces are located with Kotlin string helpers instead of String
                            // methods, and the MRRESP object is handed whole to
                            // FNAeps.parseBankList.
                            FNAeps.parseBankList(aeps,
                                    new JSONObject(response.substring(kotlin.text.StringsDefaults.indexOf(response, "{", 0, false, 6),
                                    kotlin.text.StringsDefaults.lastIndexOf(6, response, "}") + 1)).getJSONObject("MRRESP"));
                            BasePage.dismissProgressDialog();
                        } catch (Exception e) {
                            BasePage.dismissProgressDialog();
                            e.printStackTrace();
                            String string = aeps.getResources().getString(com.example.commonutils.R.string.error_occured);
                            BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, aeps, string);
                        }
                    }
                    return;
                }
            case 7:
                {
                    AppCompatActivity activity = ((ForgetPwdClickListener) owner).activity;
                    Log.d("ForgetPwd", response);
                    // Any other request on the shared queue tagged ForgetPwd_Req is cancelled as
                    // soon as this reply arrives.
                    AppController.getInstance().getRequestQueue().cancelAll("ForgetPwd_Req");
                    try {
                        JSONObject object = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
                        Log.d("jsonObject", "" + object);
                        JSONObject jsonObject = object.getJSONObject("MRRESP");
                        // STMSG and STCODE are stored in AppPrefs before the check, so both the
                        // comparison and any code that reads these values afterwards see this
                        // reply's status. STCODE is kept as text and compared with "0".
                        com.norvalia.BeansLib.AppPrefs.setStMsg(jsonObject.getString("STMSG"));
                        com.norvalia.BeansLib.AppPrefs.setStCode(jsonObject.getString("STCODE"));
                        if (com.norvalia.BeansLib.AppPrefs.getStCode().equals("0")) {
                            BasePage.dismissProgressDialog();
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity,
                                    com.example.commonutils.R.style.MyAlertDialogTheme);
                            builder.setTitle(com.example.commonutils.R.string.app_name);
                            builder.setMessage(com.norvalia.BeansLib.AppPrefs.getStMsg());
                            // The OK button runs DialogClickHandler kind 12 with this handler.
                            builder.setPositiveButton("OK", new com.norvalia.DialogClickHandler(this, 12));
                            builder.show();
                        } else {
                            BasePage.dismissProgressDialog();
                            String message = com.norvalia.BeansLib.AppPrefs.getStMsg();
                            BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, activity, message);
                        }
                    } catch (Exception e) {
                        BasePage.dismissProgressDialog();
                        e.printStackTrace();
                        Crashlytics.logException(e);
                        // A parse failure shows a "ForgetPwd " prefix followed by the
                        // inconvinience resource, and the exception goes to Crashlytics.
                        StringBuilder builder = new StringBuilder("ForgetPwd ");
                        String message = androidx.navigation.RequestHelper.appendString(activity.getResources(), com.example.commonutils.R.string.inconvinience,
                                builder);
                        BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, activity, message);
                    }
                    return;
                }
            case 8:
                {
                    HomePage page = (HomePage) owner;
                    if (!response.isEmpty()) {
                        try {
                            // HomePage closes progress before parsing. The catch dismisses it
                            // again, which has no further effect once it is already closed.
                            BasePage.dismissProgressDialog();
                            JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1))
                                    .getJSONObject("MRRESP");
                            int stCode = jsonObject.getInt("STCODE");
                            String string = jsonObject.getString("STMSG");
                            if (stCode == 0) {
                                // On success STMSG must be an object, because getJSONObject throws
                                // for any other type and the catch then shows error_occured.
                                JSONObject details = jsonObject.getJSONObject("STMSG");
                                // optString does not throw for missing keys, unlike getString, so
                                // REQID, IDENTIFIER and LOGOURL are optional here. TOKENID is set
                                // only when present, so the config otherwise keeps whatever token
                                // it already held.
                                page.kycRequestId = details.optString("REQID");
                                String identifier = details.optString("IDENTIFIER");
                                String logoUrl = details.optString("LOGOURL");
                                if (details.has("TOKENID")) {
                                    String tokenId = details.optString("TOKENID");
                                    page.torvenorConfig.setGToken(tokenId);
                                }
                                page.torvenorConfig.setLogo(logoUrl);
                                page.torvenorConfig.setRequestId(page.kycRequestId);
                                page.torvenorConfig.setUserIdentifier(identifier);
                                // If DDOC is present, OTP mode is selected and a stored KycS of
                                // "0" is changed to "1". If DDOC is absent, the session runs in
                                // KYC mode.
                                if (details.has("DDOC")) {
                                    if (com.norvalia.BeansLib.AppPrefs.getKycS().equals("0")) {
                                        com.norvalia.BeansLib.AppPrefs.prefs.edit().putString("KycS", "1").apply();
                                    }
                                    page.torvenorConfig.setServiceMode(TorvenorServiceMode.OTP);
                                } else {
                                    page.torvenorConfig.setServiceMode(TorvenorServiceMode.KYC);
                                }
                                // The page itself is passed as the session listener, so the
                                // session's results go to HomePage, not to this handler.
                                page.torvenorSdk.startSession(page.torvenorConfig, page);
                            } else {
                                BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, page, string);
                            }
                        } catch (Exception e) {
                            BasePage.dismissProgressDialog();
                            e.printStackTrace();
                            String string = page.getResources().getString(com.example.commonutils.R.string.error_occured);
                            BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, page, string);
                        }
                    }
                    return;
                }
            case 9:
                {
                    IcIcIUPI upi = (IcIcIUPI) owner;
                    if (!response.isEmpty()) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1))
                                    .getJSONObject("MRRESP");
                            int stCode = jsonObject.getInt("STCODE");
                            BasePage.dismissProgressDialog();
                            if (stCode == 0) {
                                JSONObject details = jsonObject.getJSONObject("STMSG");
                                // getString throws if UPI or QRC is missing, even when the other
                                // key is present.
                                upi.pendingQrText = details.getString("UPI");
                                new Intent();
                                if (!upi.pendingQrText.equals("")) {
                                    // String.replace swaps every literal "$$", so a$$b$$c becomes
                                    // a&b&c. An empty value is left as it is.
                                    upi.pendingQrText = upi.pendingQrText.replace("$$", "&");
                                }
                                // pendingQrData is assigned inside the test, so it is stored even
                                // when empty. An empty value leaves the image view unchanged.
                                if (!(upi.pendingQrData = details.getString("QRC")).equals("")) {
                                    byte[] decoded = Base64.decode(upi.pendingQrData.getBytes(), Base64.DEFAULT);
                                    // decodeByteArray returns null when the bytes are not a
                                    // decodable image, and the placeholder drawable is shown in
                                    // that case.
                                    Bitmap bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
                                    if (bitmap != null) {
                                        upi.qrImageView.setImageBitmap(bitmap);
                                    } else {
                                        upi.qrImageView.setImageResource(com.example.commonutils.R.drawable.imagenotavailable);
                                    }
                                }
                            } else {
                                String string = jsonObject.getString("STMSG");
                                BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, upi, string);
                            }
                            BasePage.dismissProgressDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                            String string = upi.getResources().getString(com.example.commonutils.R.string.error_occured);
                            BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, upi, string);
                            BasePage.dismissProgressDialog();
                        }
                    }
                    return;
                }
            case 12:
                {
                    NewCashFreePG pg = (NewCashFreePG) owner;
                    // Unlike the other inline branches, this one closes progress before the empty
                    // check, so an empty reply still dismisses the dialog here.
                    BasePage.dismissProgressDialog();
                    if (!response.isEmpty()) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1))
                                    .getJSONObject("MRRESP");
                            int stCode = jsonObject.getInt("STCODE");
                            String string = jsonObject.getString("STMSG");
                            if (stCode == 0) {
                                BasePage.dismissProgressDialog();
                                pg.paymentModeSpinner.setSelection(5);
                                // On success STMSG is shown with the success icon after the
                                // spinner moves, and on failure with the error icon.
                                BasePage.showErrorDialog(com.example.commonutils.R.drawable.success, pg, string);
                            } else {
                                BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, pg, string);
                                BasePage.dismissProgressDialog();
                            }
                            BasePage.dismissProgressDialog();
                        } catch (Exception e) {
                            BasePage.dismissProgressDialog();
                            e.printStackTrace();
                            String string = pg.getResources().getString(com.example.commonutils.R.string.error_occured);
                            BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, pg, string);
                        }
                    }
                    return;
                }
            case 13:
                {
                    OnlineTopup topup = (OnlineTopup) owner;
                    if (!response.isEmpty()) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1))
                                    .getJSONObject("MRRESP");
                            int stCode = jsonObject.getInt("STCODE");
                            String string = jsonObject.getString("STMSG");
                            if (stCode == 0) {
                                JSONObject details = jsonObject.getJSONObject("STMSG");
                                details.getString("KEYID");
                                details.getString("AMT");
                                // Only CHG and MRNM are kept, in tag and posto. Every key read
                                // with getString must be present, or the catch shows error_occured
                                // instead of the confirmation.
                                topup.tag = details.getString("CHG");
                                details.getString("CUR");
                                details.getString("ORDID");
                                topup.posto = details.getString("MRNM");
                                details.getString("DESC");
                                details.getString("PRFNM");
                                details.getString("PRFEML");
                                details.getString("PRFCNT");
                                details.getString("NTADD");
                                details.getString("THCOL");
                                details.getString("IMGURL");
                                details.getString("CBURL");
                                // Worked example: merchant X, charge 5 and an entered amount of
                                // 100 produce three lines reading "Merchant Name : X", "Charge :
                                // 5" and "Amount : 100". The amount is taken as typed in
                                // amt_input.
                                String confirmText = "Merchant Name : " + topup.posto + "\nCharge : " + topup.tag + "\nAmount : "
                                        + topup.amt_input.getText().toString();
                                topup.dialogBuilder.setTitle(com.example.commonutils.R.string.app_name);
                                topup.dialogBuilder.setIcon(com.example.commonutils.R.drawable.confirmation);
                                topup.dialogBuilder.setMessage(confirmText);
                                // CONFIRM runs DialogClickHandler kind 15 with this handler, and
                                // CANCEL runs a DialogButtonListener of kind 4.
                                // setCancelable(false) means only these two buttons close the
                                // dialog.
                                topup.dialogBuilder.setPositiveButton("CONFIRM", new com.norvalia.DialogClickHandler(this, 15));
                                topup.dialogBuilder.setNegativeButton("CANCEL", new DialogButtonListener(4));
                                topup.dialogBuilder.setCancelable(false);
                                topup.dialogBuilder.show();
                            } else {
                                BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, topup, string);
                                BasePage.dismissProgressDialog();
                            }
                            BasePage.dismissProgressDialog();
                        } catch (Exception e) {
                            BasePage.dismissProgressDialog();
                            e.printStackTrace();
                            String string = topup.getResources().getString(com.example.commonutils.R.string.error_occured);
                            BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, topup, string);
                        }
                    }
                    return;
                }
            case 14:
                // These kinds are handled by the private methods above, each of which casts host
                // itself and checks for an empty response.
                loadSettlementReport(response);
                return;
            case 15:
                handlePayUResponse(response);
                return;
            case 16:
                handlePrepaidResponse(response);
                return;
            case 26:
                handleAddRecipientResponse(response);
                return;
            case 28:
                handleBeneficiaryResponse(response);
                return;
            default:
                {
                    com.solritra.nppmoneytransfer.adapter.BeneficiaryAdapter adapter = (com.solritra.nppmoneytransfer.adapter.BeneficiaryAdapter) owner;
                    if (!response.isEmpty()) {
                        try {
                            BasePage.dismissProgressDialog();
                            JSONObject object = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
                            JSONObject jsonObject = object.getJSONObject("MRRESP");
                            // Only a zero STCODE disables the OTP button, so after a failure it
                            // stays available for another request.
                            if (jsonObject.getInt("STCODE") == 0) {
                                adapter.otpButton.setEnabled(false);
                            }
                            // The OTP field is updated whatever the code, and STMSG is always
                            // shown as a toast, whether the request succeeded or failed.
                            adapter.otpField.setText(jsonObject.has("OTP") ? jsonObject.getString("OTP") : emptyText);
                            Toast.makeText(adapter.activity, jsonObject.getString("STMSG"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                            new NPPBasePage();
                            AppCompatActivity activity = adapter.activity;
                            NPPBasePage.showErrorDialog(activity, activity.getResources().getString(com.example.commonutils.R.string.common_error));
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Completion callbacks for tasks that left their result in AppPrefs. Each kind reads
     * getStCode, where "0" means success, and shows getStMsg on failure. The kind numbers overlap
     * with the response callbacks but map to different hosts; 9, for example, is the member
     * discount ledger input here rather than the UPI screen.
     */
    @Override
    public void run() {
        switch (kind) {
            case 1:
                {
                    // equals is called on getStCode directly, so a status must already be stored
                    // before this callback runs.
                    boolean success = com.norvalia.BeansLib.AppPrefs.getStCode().equals("0");
                    ComplaintStatus status = ((ComplaintStatusClickListener) host).status;
                    if (success) {
                        Intent intent = new Intent(status, ComplaintStatusReport.class);
                        status.startActivity(intent);
                        status.overridePendingTransition(com.example.commonutils.R.anim.pull_in_right,
                                com.example.commonutils.R.anim.push_out_left);
                        // finish after starting the report means going back from the report screen
                        // skips the status input screen.
                        status.finish();
                    } else {
                        String message = com.norvalia.BeansLib.AppPrefs.getStMsg();
                        BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, status, message);
                    }
                    return;
                }
            case 9:
                {
                    // Member discount ledger: the rows in MemberStatementTask.ledgerList are shown
                    // in the input screen's own list.
                    boolean success = com.norvalia.BeansLib.AppPrefs.getStCode().equals("0");
                    MemberDiscLedgerReportInput input = (MemberDiscLedgerReportInput) host;
                    if (success) {
                        input.reportList.setLayoutManager(new LinearLayoutManager(input));
                        input.reportList.setAdapter(new com.elreto.adapter.AdapterLedger(com.norvalia.AsyncLib.MemberStatementTask.ledgerList, input, true));
                    } else {
                        BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, input, com.norvalia.BeansLib.AppPrefs.getStMsg());
                    }
                    return;
                }
            case 11:
                {
                    boolean success = com.norvalia.BeansLib.AppPrefs.getStCode().equals("0");
                    MemberLedger memberLedger = (MemberLedger) host;
                    if (success) {
                        // The wallet index is set before the report starts, so the new screen sees
                        // 1. It is set again below, so it is also 1 after a failure.
                        BaseActivity.selectedWalletIndex = 1;
                        memberLedger.startActivity(new Intent(memberLedger, MemberLedgerReport.class));
                        memberLedger.overridePendingTransition(com.example.commonutils.R.anim.pull_in_right,
                                com.example.commonutils.R.anim.push_out_left);
                        memberLedger.finish();
                    } else {
                        String message = com.norvalia.BeansLib.AppPrefs.getStMsg();
                        BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, memberLedger, message);
                    }
                    BaseActivity.selectedWalletIndex = 1;
                    return;
                }
            case 18:
                {
                    boolean success = com.norvalia.BeansLib.AppPrefs.getStCode().equals("0");
                    ReportActivity reportActivity = (ReportActivity) host;
                    if (success) {
                        // The RecyclerView is looked up again on each run and stored on the
                        // activity before the adapter is attached.
                        reportActivity.reportList = (RecyclerView) reportActivity.findViewById(R.id.TrnReport);
                        AdapterTrnReport report = new AdapterTrnReport(reportActivity, com.norvalia.AsyncLib.ActionHandler.reportList,
                                com.norvalia.R.layout.trnreport_custom_row);
                        LinearLayoutManager manager = new LinearLayoutManager(reportActivity);
                        reportActivity.reportList.setLayoutManager(manager);
                        // The rows come from the static
                        // ActionHandler.reportList.
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.setDefaultAnimator(reportActivity.reportList);
                        reportActivity.reportList.setAdapter(report);
                    } else {
                        // A failure here shows the trnnotfound resource instead of the stored
                        // STMSG.
                        String string = reportActivity.getResources().getString(com.example.commonutils.R.string.trnnotfound);
                        BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, reportActivity, string);
                    }
                    return;
                }
            default:
                {
                    boolean success = com.norvalia.BeansLib.AppPrefs.getStCode().equals("0");
                    TransactionReportInput input = (TransactionReportInput) host;
                    if (success) {
                        Intent intent = new Intent(input, TransactionReport.class);
                        // The report screen receives the trnreport string under the "tag" extra.
                        // The input screen is not finished, so going back returns to it.
                        intent.putExtra("tag", input.getResources().getString(com.example.commonutils.R.string.trnreport));
                        input.startActivity(intent);
                        input.overridePendingTransition(com.example.commonutils.R.anim.pull_in_right,
                                com.example.commonutils.R.anim.push_out_left);
                    } else {
                        // Concatenating with "" turns a null stored message into the text "null"
                        // instead of a null argument.
                        String message = "" + com.norvalia.BeansLib.AppPrefs.getStMsg();
                        BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, input, message);
                    }
                    return;
                }
        }
    }

    /**
     * List callbacks. Kind 17 starts the group-list fetch for Registration, kind 21 shows payment
     * modes, kind 23 fills the voucher entry panel, and the default fills the member debit panel.
     * The last two use the list only on success.
     */
    @Override
    public void run(ArrayList list) {
        switch (kind) {
            case 17:
                {
                    com.norvalia.AsyncLib.ListFetcher groupTask = ((Registration) host).groupTask;
                    // The request name is stored statically before buildSoapEnvelope receives it.
                    // The resulting envelope is kept in the static spareStringM, so both values
                    // are shared by every ListFetcher.
                    com.norvalia.AsyncLib.ListFetcher.spareStringN = "GetGroupList";
                    groupTask.basePage = new BasePage();
                    groupTask.helper = new com.norvalia.HelperLib.AppDatabaseHelper((Registration) groupTask.context);
                    (groupTask.items = new ArrayList<>()).clear();
                    // The body is an MRREQ element with REQTYPE GGL, the mobile number, and the
                    // trimmed SMS password. The password is trimmed so stray spaces from storage
                    // do not reach the request.
                    StringBuilder builder = new StringBuilder("<MRREQ><REQTYPE>GGL</REQTYPE><MOBILENO>");
                    com.selbetix.ubercms_bc_sdk.data.SmsBuilder.appendMobileNo(builder, "</MOBILENO><SMSPWD>");
                    com.norvalia.AsyncLib.ListFetcher.spareStringM = BasePage.buildSoapEnvelope(builder.append(com.norvalia.BeansLib.AppPrefs.getSmsPwd().trim())
                            .append("</SMSPWD></MRREQ>").toString(), com.norvalia.AsyncLib.ListFetcher.spareStringN);
                    try {
                        // A failure to send is only printed. No dialog is shown and progress is
                        // not touched here.
                        groupTask.sendRequest();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            case 21:
                {
                    TopupRequest topupRequest = (TopupRequest) host;
                    // paymentModes refers to the same list object that was passed in.
                    topupRequest.paymentModes = list;
                    SpinnerAdapter adapter = new SpinnerAdapter(topupRequest, com.norvalia.R.layout.listview_raw, R.id.desc, topupRequest.paymentModes);
                    topupRequest.paymentOption.setAdapter(adapter);
                    return;
                }
            case 23:
                {
                    boolean success = com.norvalia.BeansLib.AppPrefs.getStCode().equals("0");
                    VoucherEntry voucherEntry = (VoucherEntry) host;
                    if (success) {
                        voucherEntry.isSelected = true;
                        // Wallet index 2 labels the balance as AEPS; any other index uses the
                        // balance resource.
                        if (BaseActivity.selectedWalletIndex == 2) {
                            voucherEntry.balanceView.setText("AEPS Bal");
                        } else {
                            voucherEntry.balanceView.setText(com.example.commonutils.R.string.balance);
                        }
                        voucherEntry.nameView.setText(voucherEntry.fromDate);
                        voucherEntry.mobileView.setText(voucherEntry.toDate);
                        // On success list.get(0) must be an OutstandingItem. An empty list throws
                        // IndexOutOfBoundsException, and another element type throws
                        // ClassCastException.
                        voucherEntry.balanceView1.setText(((com.norvalia.BeansLib.OutstandingItem) list.get(0)).refill);
                        voucherEntry.mcodeView.setText(voucherEntry.voucherParty);
                        voucherEntry.outstandingView.setText(((com.norvalia.BeansLib.OutstandingItem) list.get(0)).outstanding);
                        // The detail panel appears only after a successful
                        // balance fetch.
                        voucherEntry.detailLayout.setVisibility(View.VISIBLE);
                    } else {
                        String message = com.norvalia.BeansLib.AppPrefs.getStMsg();
                        BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, voucherEntry, message);
                    }
                    return;
                }
            default:
                {
                    boolean success = com.norvalia.BeansLib.AppPrefs.getStCode().equals("0");
                    memberdebit debit = (memberdebit) host;
                    if (success) {
                        // isSubmitting is set only on success. On failure the top-up panel stays
                        // hidden and only STMSG is shown.
                        debit.isSubmitting = true;
                        debit.balanceLabelView.setText(debit.selectedTag);
                        debit.nameView.setText(debit.selectedMember);
                        debit.mobileView.setText(debit.selectedTag);
                        // Same rule as the voucher branch: the first element must be a
                        // OutstandingItem.
                        debit.balanceView.setText(((com.norvalia.BeansLib.OutstandingItem) list.get(0)).refill);
                        // The member code view shows pinValue and the mobile view repeats
                        // selectedTag, which is also the balance label.
                        debit.mcodeView.setText(debit.pinValue);
                        debit.outstandingView.setText(((com.norvalia.BeansLib.OutstandingItem) list.get(0)).outstanding);
                        // The top-up panel appears only on success.
                        debit.topupLayout.setVisibility(View.VISIBLE);
                    } else {
                        String message = com.norvalia.BeansLib.AppPrefs.getStMsg();
                        BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, debit, message);
                    }
                    return;
                }
        }
    }
}
