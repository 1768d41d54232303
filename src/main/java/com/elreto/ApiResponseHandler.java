/*
 * Routes the results of many asynchronous calls back to the screen or helper object held in
 * target. These include HTTP string responses and errors, Volley errors, an activity result, a
 * Play services task, a location lookup, bottom-bar taps and latch signals. Each instance pairs
 * that target with a selector number; onResponse and onError use the same numbers to pick one
 * branch, and each branch casts target to the class it expects, so callers must build the handler
 * with a matching pair. Most response branches follow one path: cut the text to the span between
 * the first '{' and the last '}', parse it, read MRRESP, treat STCODE 0 as success and fill the
 * target's lists or fields, and otherwise show STMSG in a dialog. STMSG may arrive as an array of
 * rows or as a single object, so the list-building branches accept both shapes, and the progress
 * dialog the caller opened is closed through the shared BasePage.dismissProgressDialog.
 */
package com.elreto;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvalia.AdapterLib.TypedListAdapter;
import com.norvalia.AppState;
import com.norvalia.AsyncLib.BalanceRequestTask;
import com.norvalia.AsyncLib.RequestDispatcher;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.BeansLib.ChargeDetailBean;
import com.norvalia.BeansLib.KeyValue;
import com.norvalia.BeansLib.SpinnerItem;
import com.norvalia.HelperLib.SessionManage;
import com.norvalia.LibLayoutIds;
import com.norvalia.ResponseHandler2;
import com.norvalia.SwitchClickListener;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.elreto.Beans.DeliveryPartner;
import com.elreto.Beans.MatmReportModel;
import com.elreto.Fragment.HomeFragment;
import com.elreto.Fragment.ProfileFragment;
import com.elreto.Fragment.ReportFragment;
import com.elreto.Fragment.SupportFragment;
import com.elreto.adapter.BankAdapter;
import com.elreto.adapter.CCBankAdapter;
import com.elreto.adapter.SpinnerAdapterDTHOffer;
import com.elreto.fingpayaeps.FNPAeps;
import com.elreto.fingpayaeps.FingpayAepsFinishListener;
import com.solritra.dmrcmnmoneytransfer.Beans.RecipientDetails;
import com.solritra.dmrcmnmoneytransfer.AddRecipientClickListener;
import com.solritra.dmrcmnmoneytransfer.DMRCMNAddRecipient;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBMTSend;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBasePage;
import com.solritra.dmrcmnmoneytransfer.DMRCMNSendClickListener;
import com.solritra.nppmoneytransfer.CallbackHandler;
import com.solritra.nppmoneytransfer.NPPBasePage;
import com.solritra.nppmoneytransfer.RecipientClickListener;
import com.solritra.nppmoneytransfer.ResultCallback;
import com.solritra.nppmoneytransfer.adapter.MtReportPagerAdapter;
import com.payu.base.models.PayUPaymentParams;
import com.payu.checkoutpro.PayUCheckoutPro;
import com.payu.checkoutpro.models.PayUCheckoutProConfig;
import com.selbetix.ubercms_bc_sdk.LntScreen;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import listeners.ResultListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing all of these callback interfaces lets one class act as the listener for every kind
 * of request. On a given instance only the method matching the registration is called, and each of
 * them reads the same two fields to decide what to do.
 */
public final class ApiResponseHandler
        implements StringRequestListener, ActivityResultCallback,
                   me.ibrahimsn.lib.d, OnCompleteListener,
                   Response.ErrorListener, ResultCallback,
                   ResultListener, OnSuccessListener {

    /**
     * Branch key. onResponse and onError share one numbering; for example, 21 means an FNPAeps
     * target in both. onErrorResponse and updateAfterSwitch use their own numbering: there 9 and
     * 13 mean MyLedger and Prepaid, 1 means a DTH activation screen, and other values fall to
     * their default branch.
     */
    public final int selector;
    /**
     * Object the callbacks write into. It is typed as Object because each branch casts it to a
     * different screen or listener class; a target of the wrong class for the selector fails with
     * ClassCastException at the first cast.
     */
    public final Object target;

    /**
     * Both fields are final, so an instance keeps one target and one branch for its whole life. A
     * separate handler is built for each different request kind.
     */
    public ApiResponseHandler(Object target, int selector) {
        this.selector = selector;
        this.target   = target;
    }

    // Handles the charge details and the payment start response of the PayU gateway
    private void handlePayUResponse(String response) {
        // The activity's paymentType decides which half of this method runs: "1" fills the charge
        // table and "0" starts checkout. Both checks are independent ifs, so a value other than
        // these two parses the reply but changes nothing on screen.
        PayUPGActivity activity = (PayUPGActivity) this.target;
        // An empty reply is ignored completely, and this method dismisses no dialog in that case.
        if (!response.isEmpty()) {
            try {
                // Strips any text around the JSON. For example, "ok{\"MRRESP\":{...}}\n" becomes
                // just the object. If the reply has no '{', indexOf returns -1 and substring
                // throws, which ends in the generic error dialog of the catch block.
                String responseString = response.substring(
                        response.indexOf("{"),
                        response.lastIndexOf("}") + 1);
                JSONObject mainObject;
                JSONArray    jsonArray1;

                // Every reply is wrapped in an MRRESP object; a missing key throws JSONException
                // and is handled by the catch.
                JSONObject mRRESP = new JSONObject(responseString)
                        .getJSONObject("MRRESP");
                // STCODE 0 is success here as in every other branch; any other value sends the
                // reply's STMSG text to the error dialog.
                final int STCODE = mRRESP.getInt("STCODE");
                if (STCODE == 0) {
                    if (activity.paymentType.equals("1")) {
                        JSONObject sTMSG = mRRESP.getJSONObject("STMSG");
                        // Without a CHGDET key nothing is added and the recycler's adapter is left
                        // as it was.
                        if (sTMSG.has("CHGDET")) {
                            // CHGDET comes either as an array of rows or as a single object, so
                            // both shapes are turned into ChargeDetailBean rows.
                            if (sTMSG.get("CHGDET") instanceof JSONArray) {
                                jsonArray1 = sTMSG.getJSONArray("CHGDET");
                                // Each row gets a fresh bean stored in activity.bean, so after the
                                // loop activity.bean holds the last row. Rows are appended to the
                                // static paymentModeList, which is not cleared here, so every
                                // response adds to whatever the list already holds.
                                for (int i = 0; i < jsonArray1.length(); i++) {
                                    mainObject = jsonArray1.getJSONObject(i);
                                    activity.bean = new ChargeDetailBean();
                                    activity.bean.type      = mainObject.getString("TYPE");
                                    activity.bean.subType   = mainObject.getString("SUBT");
                                    activity.bean.minAmount = mainObject.getString("MINAMT");
                                    activity.bean.maxAmount = mainObject.getString("MAXAMT");
                                    // The CHGTYPE value is discarded, but getString still throws
                                    // when the key is absent, so a row without it aborts the whole
                                    // parse into the catch block.
                                    mainObject.getString("CHGTYPE");
                                    activity.bean.chargeAmount = mainObject.getString("CHGAMT");
                                    activity.bean.chargeAmount = mainObject.getString("CHGAMT");
                                    PayUPGActivity.paymentModeList.add(activity.bean);
                                }
                            } else if (sTMSG.get("CHGDET") instanceof JSONObject) {
                                mainObject = sTMSG.getJSONObject("CHGDET");
                                activity.bean = new ChargeDetailBean();
                                activity.bean.type      = mainObject.getString("TYPE");
                                activity.bean.subType   = mainObject.getString("SUBT");
                                activity.bean.minAmount = mainObject.getString("MINAMT");
                                activity.bean.maxAmount = mainObject.getString("MAXAMT");
                                mainObject.getString("CHGTYPE");
                                activity.bean.chargeAmount = mainObject.getString("CHGAMT");
                                PayUPGActivity.paymentModeList.add(activity.bean);
                            }
                            // A new adapter over the shared static list is built and attached on
                            // every response, together with a vertical LinearLayoutManager and the
                            // default item animator.
                            final int ItemLayout    = LibLayoutIds.chgdetails_custom_row;
                            final ArrayList<ChargeDetailBean> arrayList = PayUPGActivity.paymentModeList;
                            TypedListAdapter adapter = new TypedListAdapter(activity, ItemLayout, arrayList);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                            activity.chargesRecyclerView.setLayoutManager(layoutManager);
                            activity.chargesRecyclerView.setItemAnimator(new DefaultItemAnimator());
                            activity.chargesRecyclerView.setAdapter(adapter);
                        }
                    }
                    if (activity.paymentType.equals("0")) {
                        // Copies the checkout fields from MRRESP onto the activity before
                        // buildPaymentParams is called with that activity.
                        activity.transactionId = mRRESP.getString("PGTRNID");
                        activity.productInfo   = mRRESP.getString("PINFO");
                        // MID, HASH and CURL are read and discarded; as with CHGTYPE, each must be
                        // present or the parse fails into the catch block.
                        mRRESP.getString("MID");
                        activity.merchantKey   = mRRESP.getString("MKEY");
                        activity.successUrl    = mRRESP.getString("MSALT");
                        mRRESP.getString("HASH");
                        activity.surl          = mRRESP.getString("SURL");
                        activity.furl          = mRRESP.getString("FURL");
                        mRRESP.getString("CURL");
                        // Ignore repeated starts within one second
                        long now = SystemClock.elapsedRealtime();
                        // Debounce. If lastClickTime is 5000 ms and now is 5600 ms, the difference
                        // of 600 is under 1000, so the method returns at once. That return also
                        // skips the dismissProgressDialog call at the end of the try block.
                        if (now - activity.lastClickTime < 1000) return;
                        // Records the time of this accepted start so that a second reply within
                        // the next second is dropped by the check above.
                        activity.lastClickTime = SystemClock.elapsedRealtime();
                        // Builds the PayU parameters from the fields stored just above, then a
                        // checkout config with an empty payment-mode order list, the stored first
                        // name as merchant name and the app icon as logo.
                        PayUPaymentParams paymentParams = PayUPGActivity.buildPaymentParams(activity);
                        PayUCheckoutProConfig checkoutConfig = new PayUCheckoutProConfig();
                        checkoutConfig.setPaymentModesOrder(new ArrayList<>());
                        checkoutConfig.setMerchantName(AppPrefs.getFname());
                        checkoutConfig.setMerchantLogo(DrawableIds.icon);
                        // Opens PayU CheckoutPro; the outcome of the payment is delivered to a
                        // ResponseCallback constructed with the number 13, not to this handler.
                        PayUCheckoutPro.open(
                                activity, paymentParams, checkoutConfig, new ResponseCallback(activity,13)
                        );
                    }
                } else {
                    // On failure STMSG is a plain message string; it is shown with the error icon.
                    String StmsgValue = mRRESP.getString("STMSG");
                    BasePage.showErrorDialog(DrawableIds.error, activity, StmsgValue);
                    BasePage.dismissProgressDialog();
                }
                // Runs after both the success and the failure branch, so the progress dialog is
                // closed in either case.
                BasePage.dismissProgressDialog();

            } catch (Exception e) {
                // Any exception (a bad substring, malformed JSON, a missing key) closes the
                // progress dialog and shows the generic error text.
                BasePage.dismissProgressDialog();
                e.printStackTrace();
                String error_msg = activity.getResources().getString(StringIds.error_occured);
                BasePage.showErrorDialog(DrawableIds.error, activity, error_msg);
            }
        }
    }

    /**
     * Turns a plan or offer lookup into a list of KeyValue pairs and passes it to the activity's
     * plan dialog.
     */
    private void handleOfferResponse(String response) {
        ROfferRecharge activity = (ROfferRecharge) this.target;
        if (!response.isEmpty()) {
            try {
                // The cleaned JSON text and the three field holders are declared in one statement;
                // RS and DESC are filled per row below.
                String responseString = response.substring(
                        response.indexOf("{"),
                        response.lastIndexOf("}") + 1),
                        STMSG,
                        RS,
                        DESC;
                int STCODE;
                JSONObject mainObject;
                JSONArray jsonArray;

                JSONObject mRRESP = new JSONObject(responseString)
                        .getJSONObject("MRRESP");
                STCODE = mRRESP.getInt("STCODE");
                // STMSG is read as a string before STCODE is checked. Android's org.json getString
                // turns an array or object into its JSON text, so this read does not fail on
                // success replies.
                STMSG = mRRESP.getString("STMSG");

                if (STCODE == 0) {
                    // An array gives one KeyValue per plan, with RS as key and DESC as value. A
                    // single object gives a one-entry list. Either way showPlanDialog receives the
                    // whole list at once.
                    if (mRRESP.get("STMSG") instanceof JSONArray) {
                        jsonArray = mRRESP.getJSONArray("STMSG");
                        ArrayList<KeyValue> packList = new ArrayList<KeyValue>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            mainObject = jsonArray.getJSONObject(i);
                            RS = mainObject.getString("RS");
                            DESC = mainObject.getString("DESC");

                            KeyValue rechargeType = new KeyValue();
                            rechargeType.key = RS;
                            rechargeType.value = DESC;
                            packList.add(rechargeType);
                        }
                        activity.showPlanDialog(packList);

                    } else {
                        // If a success reply carries STMSG as a plain string, getJSONObject throws
                        // here and the user sees the error toast.
                        mainObject = mRRESP.getJSONObject("STMSG");
                        ArrayList<KeyValue> packList = new ArrayList<KeyValue>();
                        RS = mainObject.getString("RS");
                        DESC = mainObject.getString("DESC");

                        KeyValue rechargeType = new KeyValue();
                        rechargeType.key = RS;
                        rechargeType.value = DESC;
                        packList.add(rechargeType);

                        activity.showPlanDialog(packList);
                    }
                } else {
                    //Status code is <> 0 then showing response
                    BasePage.showErrorDialog(DrawableIds.error, activity, STMSG);
                }
                // Closes the progress dialog after both the plan dialog and the error dialog.
                BasePage.dismissProgressDialog();

            } catch (Exception e) {
                BasePage.dismissProgressDialog();
                e.printStackTrace();
                // Parse failures here are reported with a long toast rather than a dialog.
                Toast toast = Toast.makeText(
                        activity,
                        activity.getResources().getString(StringIds.error_occured),
                        Toast.LENGTH_LONG
                );
                toast.show();
            }
        }
    }

    /**
     * Fills the registration form's three name fields from a lookup reply.
     */
    private void handleNameResponse(String response) {
        Registration activity = (Registration) this.target;
        if (!response.isEmpty()) {
            // The progress dialog is closed before parsing, so it is gone even when the reply
            // later turns out to be malformed.
            BasePage.dismissProgressDialog();
            try {
                String responseString = response.substring(
                        response.indexOf("{"),
                        response.lastIndexOf("}") + 1),
                        STMSG;
                JSONObject mainObject;
                final JSONObject mRRESP = new JSONObject(responseString).getJSONObject("MRRESP");
                final int        STCODE = mRRESP.getInt("STCODE");
                // Read before the STCODE check; on success it holds the JSON text of the name
                // object, and only the failure branch uses it.
                STMSG                   = mRRESP.getString("STMSG");

                if (STCODE == 0) {
                    // Each name field receives the server value. A non-empty value disables the
                    // field so it cannot be edited, while empty values leave it editable. For
                    // example, FNAME "X", MNAME "" and LNAME "Y" lock the first and last fields
                    // and leave the middle one open.
                    mainObject              = mRRESP.getJSONObject("STMSG");
                    activity.firstNameInput.setText(mainObject.getString("FNAME"));
                    activity.middleNameInput.setText(mainObject.getString("MNAME"));
                    activity.lastNameInput.setText(mainObject.getString("LNAME"));
                    if(!mainObject.getString("FNAME").equals("")){activity.firstNameInput.setEnabled(false);}
                    if(!mainObject.getString("MNAME").equals("")){activity.middleNameInput.setEnabled(false);}
                    if(!mainObject.getString("LNAME").equals("")){activity.lastNameInput.setEnabled(false);}

                } else {
                    //Status code is <> 0 then showing response
                    BasePage.showErrorDialog(DrawableIds.error, activity, STMSG);
                }

            } catch (Exception e) {
                e.printStackTrace();
                String error_msg = activity.getResources().getString(StringIds.error_occured);
                BasePage.showErrorDialog(DrawableIds.error, activity, error_msg);
            }
        }
    }

    /**
     * Loads the scan-and-pay report rows into the static list on ScanQRPayReportInput and opens
     * the report screen when there is at least one row.
     */
    private void handleScanQrReport(String response) {
        ScanQRPayReportInput activity = (ScanQRPayReportInput) this.target;
        // Dismissed before the empty check and again after parsing; the repeated calls cover both
        // paths.
        BasePage.dismissProgressDialog();
        if (!response.isEmpty()) {
            try {
                String responseString = response.substring(
                        response.indexOf("{"),
                        response.lastIndexOf("}") + 1),
                        STMSG;
                ScanpayRecord rb;
                JSONObject mainObject;
                JSONArray  jsonArray;
                final JSONObject mRRESP = new JSONObject(responseString).getJSONObject("MRRESP");
                final int        STCODE = mRRESP.getInt("STCODE");
                BasePage.dismissProgressDialog();
                // Logs the full MRRESP object at debug level, including the transaction fields.
                Log.d("Alex", mRRESP.toString());
                if (STCODE == 0) {
                    Object stmsgObj = mRRESP.get("STMSG");
                    // The static list is cleared before it is refilled, so the report shows only
                    // this reply's rows.
                    ScanQRPayReportInput.reportList.clear();
                    if (stmsgObj instanceof JSONArray) {
                        jsonArray                        = mRRESP.getJSONArray("STMSG");

                        // Maps each row's short keys onto ScanpayRecord fields. REM and RNO are
                        // read only to require them; RNO must parse as a long, or the whole reply
                        // fails into the catch.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            mainObject                   = jsonArray.getJSONObject(i);
                            rb = new ScanpayRecord();
                            rb.trnId  = mainObject.getString("TID");
                            rb.trnDate        = mainObject.getString("TD");
                            rb.senderName   = mainObject.getString("CN");
                            rb.senderMobile = mainObject.getString("CM");
                            rb.recipientName   = mainObject.getString("RN");
                            rb.recipientMobile = mainObject.getString("RM");
                            rb.bankName       = mainObject.getString("BN");
                            rb.accountNo      = mainObject.getString("AC");
                            rb.amount         = mainObject.getString("AMT");
                            rb.refNo            = mainObject.getString("UTR");
                            rb.trnFee            = mainObject.getString("FEE");
                            rb.trnMode         = mainObject.getString("CH");
                            rb.status         = mainObject.getString("ST");
                            rb.remark     = mainObject.getString("STC");
                            mainObject.getString("REM");
                            mainObject.getLong("RNO");
                            ScanQRPayReportInput.reportList.add(rb);
                        }
                    } else if (stmsgObj instanceof JSONObject) {
                        // A single-object STMSG is mapped the same way as one array row.
                        mainObject                   = mRRESP.getJSONObject("STMSG");
                        rb = new ScanpayRecord();
                        rb.trnId = mainObject.getString("TID");
                        rb.trnDate = mainObject.getString("TD");
                        rb.senderName = mainObject.getString("CN");
                        rb.senderMobile = mainObject.getString("CM");
                        rb.recipientName = mainObject.getString("RN");
                        rb.recipientMobile = mainObject.getString("RM");
                        rb.bankName = mainObject.getString("BN");
                        rb.accountNo = mainObject.getString("AC");
                        rb.amount = mainObject.getString("AMT");
                        rb.refNo = mainObject.getString("UTR");
                        rb.trnFee = mainObject.getString("FEE");
                        rb.trnMode = mainObject.getString("CH");
                        rb.status = mainObject.getString("ST");
                        rb.remark = mainObject.getString("STC");
                        mainObject.getString("REM");
                        mainObject.getLong("RNO");
                        ScanQRPayReportInput.reportList.add(rb);
                    }
                    // The report opens only if at least one row was added. A success reply whose
                    // STMSG is neither an array nor an object leaves the list empty, and nothing
                    // further is shown.
                    if (ScanQRPayReportInput.reportList.size() > 0) {
                        // The intent carries no extras; the rows stay in the static reportList
                        // rather than being passed along.
                        Intent intent = new Intent(activity, ScanPayReport.class);
                        activity.startActivity(intent);
                    }
                } else {
                    BasePage.dismissProgressDialog();
                    // On failure STMSG is expected to be the message text.
                    STMSG = mRRESP.getString("STMSG");
                    BasePage.showErrorDialog(DrawableIds.error, activity, STMSG);
                }

            } catch (Exception e) {
                BasePage.dismissProgressDialog();
                e.printStackTrace();
                // This screen uses the common_error string rather than error_occured for parse
                // failures.
                String error_msg = activity.getResources().getString(StringIds.common_error);
                BasePage.showErrorDialog(DrawableIds.error, activity, error_msg);
            }
        }
    }

    /**
     * Loads the top-up bank list into TopupRequest.bankNames and attaches a BankAdapter to the
     * bank selector.
     */
    private void handleBankList(String respo) {
        final String STMSG;
        final JSONObject root;
        // There is no empty-string check. An empty reply makes indexOf return -1, substring
        // throws, and the user gets the common error dialog.
        try {
            String responseString = respo.substring(
                    respo.indexOf("{"),
                    respo.lastIndexOf("}") + 1);
            root = new JSONObject(responseString);
        } catch (Exception e) {
            e.printStackTrace();
            BasePage.dismissProgressDialog();
            TopupRequest errActivity = (TopupRequest) this.target;
            BasePage.showErrorDialog(DrawableIds.error, errActivity, errActivity.getResources().getString(StringIds.common_error));
            // Returns because root was never assigned; without this the code below would not
            // compile, as root is final and unassigned on this path.
            return;
        }

        // A JSONObject constructor either returns an object or throws, so root is non-null
        // whenever this point is reached.
        if (root != null) {
            try {
                JSONObject mRRESP = root.getJSONObject("MRRESP");
                int STCODE = mRRESP.getInt("STCODE");
                BasePage.dismissProgressDialog();
                TopupRequest activity = (TopupRequest) this.target;

                if (STCODE == 0) {
                    // The list is cleared first so that reloading the screen does not duplicate
                    // banks.
                    activity.bankNames.clear();
                    JSONArray jsonArray;
                    JSONObject mainObject;
                    SpinnerItem bankNames;
                    if (mRRESP.get("STMSG") instanceof JSONArray) {
                        jsonArray = mRRESP.getJSONArray("STMSG");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            mainObject = jsonArray.getJSONObject(i);
                            bankNames = new SpinnerItem();
                            bankNames.id = mainObject.getString("BANKID");
                            bankNames.label = mainObject.getString("BANKNAME");
                            bankNames.code = mainObject.getString("ACNO");
                            // AUTONO is optional per bank; when it is missing, status defaults to
                            // "0".
                            if(mainObject.has("AUTONO")){bankNames.status = mainObject.getString("AUTONO");}else{bankNames.status = "0";}
                            activity.bankNames.add(bankNames);
                        }
                    } else {
                        mainObject = mRRESP.getJSONObject("STMSG");
                        bankNames = new SpinnerItem();
                        bankNames.id = mainObject.getString("BANKID");
                        bankNames.label = mainObject.getString("BANKNAME");
                        bankNames.code = mainObject.getString("ACNO");
                        if(mainObject.has("AUTONO")){bankNames.status = mainObject.getString("AUTONO");}else{bankNames.status = "0";}
                        activity.bankNames.add(bankNames);
                    }
                    // bankNames was already used by clear() above, so this check passes whenever
                    // it is reached; the adapter is rebuilt on each reply.
                    if (activity.bankNames != null) {
                        BankAdapter bhAdapter = new BankAdapter(activity, LibLayoutIds.listview_raw, activity.bankNames);
                        activity.bankOption.setAdapter(bhAdapter);
                    }

                } else {
                    STMSG = mRRESP.getString("STMSG");
                    BasePage.showErrorDialog(DrawableIds.error, activity, STMSG);
                }

            } catch (Exception e) {
                e.printStackTrace();
                BasePage.dismissProgressDialog();
                TopupRequest errActivity = (TopupRequest) this.target;
                BasePage.showErrorDialog(DrawableIds.error, errActivity, errActivity.getResources().getString(StringIds.common_error));
            }
        }
    }

    /**
     * Verifies a UPI handle and writes the returned account holder name into the UPI name field.
     */
    private void handleUpiVerify(String response) {
        Upidetails activity = (Upidetails) this.target;
        BasePage.dismissProgressDialog();
        if (!response.isEmpty()) {
            try {
                String responseString = response.substring(
                        response.indexOf("{"),
                        response.lastIndexOf("}") + 1),
                        STMSG, RNAME, IFSC;
                final JSONObject mRRESP = new JSONObject(responseString).getJSONObject("MRRESP");
                final int        STCODE = mRRESP.getInt("STCODE");
                BasePage.dismissProgressDialog();
                Log.d("Alex", mRRESP.toString());

                if (STCODE == 0) {
                    STMSG                   = mRRESP.getString("STMSG");
                    // RNM goes into the name field. IFSC is read and must exist, but it is only
                    // kept in a local variable.
                    RNAME                   = mRRESP.getString("RNM");
                    IFSC                   = mRRESP.getString("IFSC");
                    activity.upiNameEdit.setText(RNAME);
                    // The success text combines a fixed prefix with the server's STMSG, separated
                    // by a newline. showErrorDialog takes the icon as its first argument, so
                    // passing the success icon makes it act as a success dialog.
                    STMSG = "Verify Scusseful "+"\n"+mRRESP.getString("STMSG");
                    BasePage.showErrorDialog(DrawableIds.success, activity, STMSG);
                } else {
                    STMSG = mRRESP.getString("STMSG");
                    BasePage.showErrorDialog(DrawableIds.error, activity, STMSG);
                }

            } catch (Exception e) {
                e.printStackTrace();
                String error_msg = activity.getResources().getString(StringIds.common_error);
                BasePage.showErrorDialog(DrawableIds.error, activity, error_msg);
            }
        }
    }

    /**
     * Interprets an AEPS or Aadhaar Pay transaction result, whose inner payload is either JSON
     * text or Base64-encoded JSON.
     */
    private void handleAepsResponse(String response) {
        FNPAeps activity = (FNPAeps) this.target;
        // The progress dialog is closed first. With no empty check, an empty reply throws at
        // substring and shows "Error parsing response."
        BasePage.dismissProgressDialog();
        try {
            JSONObject mRRESP = new JSONObject(response.substring(
                    response.indexOf("{"),
                    response.lastIndexOf("}") + 1))
                    .getJSONObject("MRRESP");

            final int STCODE = mRRESP.getInt("STCODE");
            if (STCODE == 0) {
                // The Base64 path is taken only when TrnCode is "28" and isAEPS is true; every
                // other combination uses the plain JSON path. For example, TrnCode "28" with
                // isAEPS false still takes the plain path.
                if (!activity.TrnCode.equals("28") || !activity.isAEPS) {
                    // STMSG holds JSON as a string, so it is parsed a second time into its own
                    // object.
                    final JSONObject root = new JSONObject(mRRESP.getString("STMSG"));
                    if (root.has("Success")) {
                        // getString turns a JSON null into the text "null", so comparing with
                        // "null" treats both an explicit null and the literal word as no success
                        // value.
                        String success = root.getString("Success").toString().trim();
                        if (!success.equals("null")) {
                            // The confirm button is disabled as soon as a non-null Success
                            // arrives, even when TrnID later turns out to be zero.
                            activity.Tbutton_confirm.setEnabled(false);
                            // A positive TrnID counts as a completed transaction. Zero or less
                            // shows the Success text in an action dialog whose listener is built
                            // with 1. A missing TrnID throws and ends in the parse-error dialog.
                            if (root.getLong("TrnID") > 0) {
                                String message = "";
                                if (activity.isAEPS) {
                                    // Builds the receipt text. For example, Success "Done<br/>Bal
                                    // 100" with TrnID 42 gives "Message : <action text> Done\nBal
                                    // 100\nTrn ID :42\n"; the non-AEPS branch uses the fixed
                                    // "Aadhaar Pay" label instead of the action text.
                                    message = "Message : " + activity.txnaction.getText().toString() + " " + root.getString("Success").replace("<br/>", "\n") + "\nTrn ID :" + root.getLong("TrnID") + "\n";
                                } else {
                                    message = "Message : Aadhaar Pay " + root.getString("Success").replace("<br/>", "\n") + "\nTrn ID :" + root.getLong("TrnID") + "\n";
                                }
                                root.getLong("TrnID");
                                FNPAeps.showMessageDialog(activity, message);
                            } else {
                                BasePage.showDialogWithAction(activity, success, DrawableIds.error, new FingpayAepsFinishListener(this, 1));
                            }
                        } else if (root.has("Error")) {
                            if (!root.getString("Error").equals("null")) {
                                String message = root.getString("Error");
                                BasePage.showErrorDialog(DrawableIds.error, activity, message);
                            } else {
                                BasePage.showErrorDialog(DrawableIds.error, activity, "Invalid Failed Response Received");
                            }
                        } else {
                            BasePage.showErrorDialog(DrawableIds.error, activity, "Invalid Failed Response Received");
                        }
                    } else if (root.has("Error")) {
                        if (!root.getString("Error").equals("null")) {
                            String message = root.getString("Error");
                            BasePage.showErrorDialog(DrawableIds.error, activity, message);
                        } else {
                            BasePage.showErrorDialog(DrawableIds.error, activity, "Invalid Failed Response Received");
                        }
                    } else {
                        BasePage.showErrorDialog(DrawableIds.error, activity, "Invalid Response Received");
                    }
                } else {
                    // The response message arrives Base64 encoded in this mode
                    byte[] decodedBytes = Base64.decode(mRRESP.optString("STMSG"), Base64.DEFAULT);
                    String decodedStr = new String(decodedBytes, "UTF-8");
                    JSONObject root = new JSONObject(decodedStr);
                    if (root.has("Success")) {
                        String success = root.getString("Success").toString().trim();
                        if (!success.equals("null")) {
                            activity.Tbutton_confirm.setEnabled(false);
                            if (root.getLong("TrnID") > 0) {
                                // A positive TrnID shows the receipt with a back button. The first
                                // listener receives the decoded root object with code 6, and the
                                // finish listener is built with 0, unlike the plain path's 1.
                                BasePage.showDialogWithBackButton(activity, "Message : " + activity.txnaction.getText().toString() + " " + root.getString("Success").replace("<br/>", "\n") + "\nTrn ID :" + root.getLong("TrnID") + "\n", DrawableIds.success, new SwitchClickListener(6,this,root), new FingpayAepsFinishListener(this, 0));
                            } else {
                                BasePage.showErrorDialog(DrawableIds.error, activity, success);
                            }
                        } else {
                            // When Success is null, the Error value is shown; if there is no Error
                            // key, optString yields null, and that null is passed to the dialog as
                            // the message.
                            String message = root.optString("Error", (String) null);
                            BasePage.showErrorDialog(DrawableIds.error, activity, message);
                        }
                    } else if (root.has("Error")) {
                        if (!root.getString("Error").equals("null")) {
                            String message = root.getString("Error");
                            BasePage.showErrorDialog(DrawableIds.error, activity, message);
                        } else {
                            BasePage.showErrorDialog(DrawableIds.error, activity, "Invalid Error Response");
                        }
                    } else {
                        BasePage.showErrorDialog(DrawableIds.error, activity, "Invalid Response Received");
                    }
                }
            } else {
                // A non-zero STCODE carries the reason as plain text in STMSG.
                String message = mRRESP.getString("STMSG");
                BasePage.showErrorDialog(DrawableIds.error, activity, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            BasePage.showErrorDialog(DrawableIds.error, activity, "Error parsing response.");
        }
    }

    /**
     * Handles the reply to a sender OTP request on the money-transfer send screen.
     */
    private void handleOtpResponse(String response) {
        DMRCMNBMTSend activity = (DMRCMNBMTSend) this.target;
        if (!response.isEmpty()) {
            try {
                String responseString = response.substring(
                        response.indexOf("{"),
                        response.lastIndexOf("}") + 1);

                // The progress dialog is closed before the JSON is parsed, so a parse failure
                // still dismisses it, and the catch block dismisses it again.
                BasePage.dismissProgressDialog();
                JSONObject root = new JSONObject(responseString);

                JSONObject mRRESP = root.getJSONObject("MRRESP");
                final int STCODE = mRRESP.getInt("STCODE");
                if (STCODE == 0) {
                    // resendDBOTPTxt may not exist on this screen, hence the null guard. On
                    // success it is disabled while resendOtpText is enabled.
                    if (activity.resendDBOTPTxt != null) {
                        activity.resendDBOTPTxt.setEnabled(false);
                    }
                    activity.resendOtpText.setEnabled(true);
                }
                // The OTP field is written on every reply. A reply without an OTP key sets it to
                // "", which clears any earlier text, while a present OTP fills the field
                // automatically.
                String otp = "";
                if (mRRESP.has("OTP")) {
                    otp = mRRESP.getString("OTP");
                }

                activity.senderOtp.setText(otp);
                // The server message is toasted whatever STCODE was, so success and failure texts
                // both reach the user this way.
                String STMSG = mRRESP.getString("STMSG");
                Toast toast = Toast.makeText(activity, STMSG, Toast.LENGTH_LONG);
                toast.show();
            } catch (Exception e) {
                e.printStackTrace();
                BasePage.dismissProgressDialog();
                activity.dmrcmnBasePage.showErrorDialog(activity, activity.getResources().getString(StringIds.common_error));
            }
        }
    }

    /**
     * Handles the reply to deleting a beneficiary, reached through the send screen's click
     * listener, which holds the activity.
     */
    private void handleBeneficiaryDelete(String respo) {
        DMRCMNBMTSend activity = ((DMRCMNSendClickListener) this.target).activity;
        // The raw reply is logged before the empty check.
        Log.d(activity.TAG, respo);
        if (!respo.isEmpty()) {
            try {
                String responseString = respo.substring(
                        respo.indexOf("{"),
                        respo.lastIndexOf("}") + 1);

                BasePage.dismissProgressDialog();
                JSONObject root = new JSONObject(responseString);
                Log.d(activity.TAG, root + "");

                JSONObject mRRESP = root.getJSONObject("MRRESP");
                int STCODE = mRRESP.getInt("STCODE");

                if (STCODE == 0) {
                    // The OTP confirmation dialog is closed only on success; on failure it stays
                    // open for another attempt.
                    activity.dbOTPCustomDialog.dismiss();
                    // When pending_count is 1, the list is reloaded through a fresh customer login
                    // request for the entered mobile number. Otherwise the remaining beneficiaries
                    // are rebuilt directly from this reply.
                    if (activity.pending_count == 1) {
                        activity.dmrcmnBasePage.showSuccessDialog(
                                activity,
                                mRRESP.getString("STMSG"));
                        DMRCMNBMTSend.sendCustomerLoginRequest(activity, activity.mobInput.getText().toString());
                    } else {
                        // The static beneficiary list is cleared and refilled only from STMSG, so
                        // it ends up matching the server's remaining list.
                        DMRCMNBMTSend.arraylist.clear();
                        JSONArray beneficiaryArray = null;
                        JSONObject beneficiaryObject = null;
                        RecipientDetails recipient = null;

                        Object stmsgObj = mRRESP.get("STMSG");
                        if (stmsgObj instanceof JSONArray) {
                            beneficiaryArray = mRRESP.getJSONArray("STMSG");

                            for (int i = 0; i < beneficiaryArray.length(); i++) {
                                beneficiaryObject = beneficiaryArray.getJSONObject(i);
                                recipient = new RecipientDetails();
                                recipient.recipientNo = beneficiaryObject.getString("RNO");
                                recipient.recipientId = beneficiaryObject.getString("RID");
                                recipient.recipientName = beneficiaryObject.getString("RNM");
                                recipient.mobileNumber = beneficiaryObject.getString("RMNO");
                                recipient.bankName = beneficiaryObject.getString("RBNM");
                                recipient.ifscCode = beneficiaryObject.getString("RIFSC");
                                recipient.accountNumber = beneficiaryObject.getString("RACNO");
                                // ASTATUS is read only to require it; it must parse as an int, or
                                // the reply fails into the catch block.
                                beneficiaryObject.getInt("ASTATUS");
                                DMRCMNBMTSend.arraylist.add(recipient);
                            }
                        } else if (stmsgObj instanceof JSONObject) {
                            beneficiaryObject = mRRESP.getJSONObject("STMSG");
                            // A single object counts as a beneficiary only if it has RNO. An
                            // object without it leaves the list empty, which leads to the
                            // not-found view below.
                            if (beneficiaryObject.has("RNO")) {
                                recipient = new RecipientDetails();
                                recipient.recipientNo = beneficiaryObject.getString("RNO");
                                recipient.recipientId = beneficiaryObject.getString("RID");
                                recipient.recipientName = beneficiaryObject.getString("RNM");
                                recipient.mobileNumber = beneficiaryObject.getString("RMNO");
                                recipient.bankName = beneficiaryObject.getString("RBNM");
                                recipient.ifscCode = beneficiaryObject.getString("RIFSC");
                                recipient.accountNumber = beneficiaryObject.getString("RACNO");
                                beneficiaryObject.getInt("ASTATUS");
                                DMRCMNBMTSend.arraylist.add(recipient);
                            }
                        }
                        // The OTP input is cleared before the success message so the next delete
                        // starts with an empty field.
                        activity.benOTP.setText("");
                        activity.dmrcmnBasePage.showSuccessDialog(activity, "Beneficiary Deleted Successfully");
                        // With no beneficiaries left, the empty-state text is shown and the
                        // swipe-refresh list is hidden.
                        if (DMRCMNBMTSend.arraylist.isEmpty()) {
                            activity.notFoundText.setVisibility(View.VISIBLE);
                            activity.swipe_refresh_layout.setVisibility(View.GONE);
                        } else {
                            // Both locals read the same recyclerViewAdapter field, so the
                            // adapter's item list is cleared, then cleared again and filled from
                            // the static list. The net result is that the adapter's items equal
                            // the current beneficiaries, followed by several change notifications.
                            com.cashfree.pg.ui.hidden.checkout.dialog.MultiModeAdapter recyclerAdapter = activity.recyclerViewAdapter;
                            recyclerAdapter.items.clear();
                            recyclerAdapter.notifyDataSetChanged();

                            com.cashfree.pg.ui.hidden.checkout.dialog.MultiModeAdapter refreshedAdapter = activity.recyclerViewAdapter;
                            ArrayList adapterItems = refreshedAdapter.items;
                            adapterItems.clear();
                            adapterItems.addAll(DMRCMNBMTSend.arraylist);
                            refreshedAdapter.notifyDataSetChanged();
                            activity.recyclerViewAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // STCODE 4 opens the KYC dialog, passing the text of the mobile input; every
                    // other failure shows the server message.
                    if (STCODE == 4) {
                        final String otp = activity.mobInput.getText().toString();
                        DMRCMNBMTSend.showKycDialog(activity, otp);
                    } else {
                        activity.dmrcmnBasePage.showErrorDialog(
                                activity,
                                mRRESP.getString("STMSG"));
                    }
                }
            } catch (Exception e) {
                // The error dialog is shown before the progress dialog is dismissed; both happen
                // on any exception in parsing.
                e.printStackTrace();
                activity.dmrcmnBasePage.showErrorDialog(activity, activity.getResources().getString(StringIds.common_error));
                BasePage.dismissProgressDialog();
            }
        }
    }

    /**
     * Handles the reply to adding or verifying a recipient and fills in the returned recipient
     * name.
     */
    private void handleRecipientAdded(String response) {
        DMRCMNAddRecipient recipientActivity = (DMRCMNAddRecipient) this.target;
        Log.d(recipientActivity.TAG, response);
        if (!response.isEmpty()) {
            try {
                String responseString = response.substring(
                        response.indexOf("{"),
                        response.lastIndexOf("}") + 1);

                BasePage.dismissProgressDialog();
                JSONObject root = new JSONObject(responseString);
                Log.d(recipientActivity.TAG, root + "");

                JSONObject mRRESP = root.getJSONObject("MRRESP");
                final int STCODE = mRRESP.getInt("STCODE");
                if (STCODE == 0) {
                    // The verification bottom sheet may not be open, hence the null guard before
                    // dismissing it.
                    if (recipientActivity.verifyBottomDialog != null) {
                        recipientActivity.verifyBottomDialog.dismissDialog();
                    }
                    DMRCMNBasePage.showSuccessDialog(
                            recipientActivity,
                            mRRESP.getString("STMSG")
                    );
                    // RNM is read after the success dialog is already showing. If RNM is missing,
                    // the exception adds the generic error dialog on top of the success one.
                    recipientActivity.recepientName.setText(mRRESP.getString("RNM"));
                } else {
                    DMRCMNBasePage.showErrorDialog(
                            recipientActivity, mRRESP.getString("STMSG"));
                }

            } catch (Exception e) {
                e.printStackTrace();
                BasePage.dismissProgressDialog();
                DMRCMNBasePage.showErrorDialog(
                        recipientActivity,
                        recipientActivity.getResources().getString(StringIds.common_error)
                );
            }
        }
    }

    /**
     * Handles the OTP reply for the add-recipient flow; the target is the click listener, which
     * holds the recipient activity.
     */
    private void handleTransferResponse(String response) {
		AddRecipientClickListener listener = (AddRecipientClickListener) this.target;
        Log.d(listener.recipientActivity.TAG, response);
        if (!response.isEmpty()) {
            try {
                String responseString = response.substring(
                        response.indexOf("{"),
                        response.lastIndexOf("}") + 1);

                BasePage.dismissProgressDialog();
                JSONObject root = new JSONObject(responseString);
                Log.d(listener.recipientActivity.TAG, root + "");

                JSONObject mRRESP = root.getJSONObject("MRRESP");
                final int STCODE = mRRESP.getInt("STCODE");
                if (STCODE == 0) {
					// On success the resend-OTP control is disabled; on failure its state is left
					// unchanged.
					listener.recipientActivity.resendOtpText.setEnabled(false);
                }
                // As in the sender OTP handler, the message is toasted for both success and
                // failure.
                String STMSG = mRRESP.getString("STMSG");
                Toast toast = Toast.makeText(listener.recipientActivity, STMSG, Toast.LENGTH_LONG);
                toast.show();
            } catch (Exception e) {
                e.printStackTrace();
                DMRCMNBasePage.showErrorDialog(
                        listener.recipientActivity,
                        listener.recipientActivity.getResources().getString(StringIds.common_error)
                );
            }
        }
    }

    /**
     * Receives the result of a transaction screen started from HomeFragment. Only RESULT_OK
     * together with a TRANS_STATUS extra of true reports success. RESULT_OK with false or without
     * the extra, and any other result code, report failure. Dialogs are anchored on the fragment's
     * host activity.
     */
    @Override
    public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        HomeFragment fragment = (HomeFragment) this.target;
        HomeFragment homeF = fragment;
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            boolean trasStatus = data.getBooleanExtra("TRANS_STATUS",false);
            if (trasStatus) {
                BasePage.showErrorDialog(DrawableIds.success, homeF.requireActivity(),"Transaction marked successfully");
            }else
            {
                BasePage.showErrorDialog(DrawableIds.error, homeF.requireActivity(),"Transaction marked failed");
            }
        }else
        {
            BasePage.showErrorDialog(DrawableIds.error, homeF.requireActivity(),"Transaction marked failed");
        }
    }


    /**
     * Marks the recipient screen, reached through the callback handler's target listener, as
     * RESULT_OK and closes it, so whatever started that screen sees a successful result.
     */
    @Override
    public void onFinished() {
        CallbackHandler handler = (CallbackHandler) this.target;
        ((RecipientClickListener)(handler.getTarget())).recipient.setResult(Activity.RESULT_OK);
        ((RecipientClickListener)(handler.getTarget())).recipient.finish();
    }


    /**
     * Switches the home screen's bottom-bar tab: 0 home, 1 report, 2 support, 3 profile. Each tab
     * first calls prepareTabSwitch and hides the back button; any other index does nothing. Tabs 1
     * to 3 replace the container_frag content with a newly created fragment, so no fragment state
     * is kept between switches.
     */
    @Override
    public void c(int viewId) {
        final HomePage activity = (HomePage) this.target;
        switch (viewId) {
            case 0:
                activity.prepareTabSwitch();
                activity.backButton.setVisibility(View.GONE);
                activity.showHomeFragment();
                break;
            case 1:
                activity.prepareTabSwitch();
                activity.backButton.setVisibility(View.GONE);
                ReportFragment reportFragment = new ReportFragment();
                FragmentManager fraManager = activity.getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction fraTransaction = androidx.browser.trusted.StringBuildHelper.beginTransaction(fraManager, fraManager);
                fraTransaction.replace(ViewIds.container_frag, reportFragment, null);
                fraTransaction.commit();
                break;
            case 2:
                activity.prepareTabSwitch();
                activity.backButton.setVisibility(View.GONE);
                SupportFragment supportFragment = new SupportFragment();
                FragmentManager fraManager2 = activity.getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction fraTransaction2 = androidx.browser.trusted.StringBuildHelper.beginTransaction(fraManager2, fraManager2);
                fraTransaction2.replace(ViewIds.container_frag, supportFragment, null);
                fraTransaction2.commit();
                break;
            case 3:
                activity.prepareTabSwitch();
                activity.backButton.setVisibility(View.GONE);
                ProfileFragment profileFragment = new ProfileFragment();
                FragmentManager fraManager3 = activity.getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction fraTransaction3 = androidx.browser.trusted.StringBuildHelper.beginTransaction(fraManager3, fraManager3);
                fraTransaction3.replace(ViewIds.container_frag, profileFragment, null);
                fraTransaction3.commit();
        }
    }

    /**
     * Counts down the CountDownLatch held as target so that a thread blocked in await() can
     * continue. onFailure below does the same, which releases the waiting thread on both outcomes.
     */
    @Override
    public void onResult(final String str) {
        ((CountDownLatch) this.target).countDown();
    }

    /**
     * Releases the latch on failure as well; the error code and text are not kept.
     */
    @Override
    public void onFailure(final int i, final String str) {
        ((CountDownLatch) this.target).countDown();
    }

    /**
     * Volley error path with its own selector meanings. The default branch is listed first, but
     * Java matches case labels regardless of order, so only values other than 9 and 13 reach it,
     * and its break prevents falling into case 9.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        switch (this.selector) {
            default: {
                com.android.volley.VolleyLog.d("GetMemberSelfBank", "Error: " + error.getMessage());
                Crashlytics.logException(error);
                BasePage.dismissProgressDialog();
                SelfBankMaster selfBankMaster = (SelfBankMaster) this.target;
                // buildErrorMessage receives the request name, which is also used as the log tag;
                // the result is shown as an error dialog on the SelfBankMaster screen.
                String errorMessage = BasePage.buildErrorMessage(selfBankMaster, "GetMemberSelfBank", error);
                BasePage.showErrorDialog(DrawableIds.error, selfBankMaster, errorMessage);
                break;
            }
            // Picks the message by error type. NoConnectionError extends Volley's NetworkError, so
            // it must be tested before NetworkError or it would get the generic network text.
            // Every message starts with "MyLedger  ".
            case 9: {
                com.android.volley.VolleyLog.d("MyLedger", "Error: " + error.getMessage());
                BasePage.dismissProgressDialog();
                MyLedger myLedger = (MyLedger) this.target;
                StringBuilder builder;
                String message;
                if (error instanceof TimeoutError) {
                    builder = new StringBuilder("MyLedger  ");
                    builder.append(myLedger.getResources().getString(StringIds.timeout));
                    builder.append(" ");
                    // appendString adds the try-again resource text to the builder. A timeout
                    // therefore reads "MyLedger  <timeout> <try again>", while the no-connection
                    // case below skips the middle part and appends only the check-internet text.
                    message = androidx.navigation.RequestHelper.appendString(myLedger.getResources(), StringIds.tryAgain, builder);

                    BasePage.showErrorDialog(DrawableIds.error, myLedger, message);
                } else if (error instanceof NoConnectionError) {
                    builder = new StringBuilder("MyLedger  ");
                    message = androidx.navigation.RequestHelper.appendString(myLedger.getResources(), StringIds.checkinternet, builder);

                    BasePage.showErrorDialog(DrawableIds.error, myLedger, message);
                } else if (error instanceof AuthFailureError) {
                    builder = new StringBuilder("MyLedger  ");
                    builder.append(myLedger.getResources().getString(StringIds.networkAuth));
                    builder.append(" ");
                    message = androidx.navigation.RequestHelper.appendString(myLedger.getResources(), StringIds.tryAgain, builder);

                    BasePage.showErrorDialog(DrawableIds.error, myLedger, message);
                } else if (error instanceof ServerError) {
                    builder = new StringBuilder("MyLedger  ");
                    builder.append(myLedger.getResources().getString(StringIds.serverError));
                    builder.append(" ");
                    message = androidx.navigation.RequestHelper.appendString(myLedger.getResources(), StringIds.tryAgain, builder);

                    BasePage.showErrorDialog(DrawableIds.error, myLedger, message);
                } else if (error instanceof NetworkError) {
                    builder = new StringBuilder("MyLedger  ");
                    builder.append(myLedger.getResources().getString(StringIds.networkError));
                    builder.append(" ");
                    message = androidx.navigation.RequestHelper.appendString(myLedger.getResources(), StringIds.tryAgain, builder);

                    BasePage.showErrorDialog(DrawableIds.error, myLedger, message);
                } else {
                    builder = new StringBuilder("MyLedger  ");
                    builder.append(myLedger.getResources().getString(StringIds.error_occured));
                    builder.append(" ");
                    message = androidx.navigation.RequestHelper.appendString(myLedger.getResources(), StringIds.tryAgain, builder);

                    BasePage.showErrorDialog(DrawableIds.error, myLedger, message);
                }
                break;
            }
            // Prepaid failures use a long toast prefixed with "571 " instead of a dialog; the
            // progress dialog is closed after the toast. As the last case it needs no break.
            case 13: {
                com.android.volley.VolleyLog.d("571", "Error: " + error.getMessage());
                Crashlytics.logException(error);
                Prepaid prepaid = (Prepaid) this.target;
                String errorMessage = BasePage.buildErrorMessage(prepaid, "571", error);
                Toast.makeText(prepaid, "571 " + errorMessage, Toast.LENGTH_LONG).show();
                BasePage.dismissProgressDialog();
            }
        }

    }

    /**
     * Completion of the FCM token fetch. Failure is only logged. On success the target is a
     * ResponseHandler2 whose own target is the LoginActivity; the token is saved through its
     * session manager, and a user-data sync follows.
     */
    @Override
    public void onComplete(Task task) {
        if (!task.isSuccessful()) {
            Log.w("FCM", "Fetching FCM registration token failed", task.getException());
        } else {
            ResponseHandler2 rh = (ResponseHandler2) this.target;
            ((LoginActivity) rh.target).sessionManager.saveToken((String) task.getResult());
            LoginActivity loginActivity = (LoginActivity) rh.target;
            SessionManage sessionManager = loginActivity.sessionManager;
            // The sync runs only when the preference stored under tokenKey is non-empty; an empty
            // or missing value skips it.
            if (!sessionManager.preferences.getString(SessionManage.tokenKey, "").isEmpty()) {
                try {
                    // Creates a BasePage just to call syncUserData with the two flags false. Any
                    // exception is logged, recorded and reported as the generic error.
                    new BasePage().syncUserData(loginActivity, loginActivity.sessionManager, false, false);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Crashlytics.logException(ex);
                    String error_msg = loginActivity.getResources().getString(StringIds.error_occured);
                    BasePage.showErrorDialog(DrawableIds.error, loginActivity, error_msg);
                }
            }
        }
    }

    /**
     * Network error path matching onResponse's selector numbers, so a request's success and
     * failure land on the same target class. Every case returns, and any unlisted selector goes to
     * the MtReportPagerAdapter default.
     */
    @Override
    public void onError(ANError error) {
        switch (this.selector) {
            case 0:
                CreditCardActivity creditCardActivity = (CreditCardActivity) this.target;
                String errorMessage = creditCardActivity.getResources().getString(StringIds.common_error);
                BasePage.showErrorDialog(DrawableIds.error, creditCardActivity, errorMessage);
                BasePage.dismissProgressDialog();
                return;

            case 2:
                // A non-zero error code comes with a server reply, so code, body and detail are
                // logged; with 0 only the detail is available.
                if (error.getErrorCode() != 0) {
                    Log.d("PayUMoneySDK Sample", "onError errorCode : " + error.getErrorCode());
                    Log.d("PayUMoneySDK Sample", "onError errorBody : " + error.getErrorBody());
                    Log.d("PayUMoneySDK Sample", "onError errorDetail : " + error.getErrorDetail());
                } else {
                    Log.d("PayUMoneySDK Sample", "onError errorDetail : " + error.getErrorDetail());
                }
                BasePage.dismissProgressDialog();
                DelPartnerActivity delPartnerActivity = (DelPartnerActivity) this.target;
                String errorMsg = delPartnerActivity.getResources().getString(StringIds.common_error);
                BasePage.showErrorDialog(DrawableIds.error, delPartnerActivity, errorMsg);
                return;

            // Logs code, body and detail on one line joined with '-', and only when a reply code
            // exists.
            case 3:
                if (error.getErrorCode() != 0) {
                    Log.d("PayUMoneySDK Sample",
                            error.getErrorCode() + "-" + error.getErrorBody() + "-" + error.getErrorDetail());
                }
                BasePage.dismissProgressDialog();
                FNAadharPay fnAadharPay = (FNAadharPay) this.target;
                String msg = fnAadharPay.getResources().getString(StringIds.error_occured);
                BasePage.showErrorDialog(DrawableIds.error, fnAadharPay, msg);
                return;

            case 4:
                if (error.getErrorCode() != 0) {
                    // The shared logError helper formats the error with '-' separators under the
                    // given tag; with no reply code only the detail is logged.
                    androidx.navigation.RequestHelper.logError(
                            error,
                            new StringBuilder(), "-", "-", "PayUMoneySDK Sample"
                    );
                } else {
                    Log.d("PayUMoneySDK Sample", error.getErrorDetail());
                }
                BasePage.dismissProgressDialog();
                FipTransactionUpdateTask fipTaskUpdate = (FipTransactionUpdateTask) this.target;
                String msg4 = fipTaskUpdate.activity.getResources().getString(StringIds.error_occured);
                BasePage.showErrorDialog(DrawableIds.error, fipTaskUpdate.activity, msg4);
                return;

            case 8:
                BasePage.dismissProgressDialog();
                if (error.getErrorCode() != 0) {
                    Log.d("Alex", "onError errorCode : " + error.getErrorCode());
                    Log.d("Alex", "onError errorBody : " + error.getErrorBody());
                    Log.d("Alex", "onError errorDetail : " + error.getErrorDetail());
                } else {
                    Log.d("Alex", "onError errorDetail : " + error.getErrorDetail());
                }

                // The MAtm report screen shows error_occured, while several other screens here use
                // common_error.
                MAtmReportActivity activity = (MAtmReportActivity) this.target;
                String err = activity.getResources().getString(StringIds.error_occured);
                BasePage.showErrorDialog(DrawableIds.error, activity, err);
                return;

            case 11:
                if (error.getErrorCode() != 0) {
                    Log.d("Alex", "onError errorCode : " + error.getErrorCode());
                    Log.d("Alex", "onError errorBody : " + error.getErrorBody());
                    Log.d("Alex", "onError errorDetail : " + error.getErrorDetail());
                } else {
                    Log.d("Alex", "onError errorDetail : " + error.getErrorDetail());
                }
                PGSettlement activityPG = (PGSettlement) this.target;
                String errPG = activityPG.getResources().getString(StringIds.common_error);
                BasePage.showErrorDialog(DrawableIds.error, activityPG, errPG);
                return;

            case 12:
                if (error.getErrorCode() != 0) {
                    androidx.navigation.RequestHelper.logError(
                            error,
                            new StringBuilder(), "-", "-", "MainActivity : "
                    );
                } else {
                    Log.d("MainActivity : ", error.getErrorDetail());
                }
                BasePage.dismissProgressDialog();
                PayUPGActivity payUPGActivity = (PayUPGActivity) this.target;
                String errPayU = payUPGActivity.getResources().getString(StringIds.error_occured);
                BasePage.showErrorDialog(DrawableIds.error, payUPGActivity, errPayU);
                return;

            case 14:
                if (error.getErrorCode() != 0) {
                    // The log tag for this screen comes from the activity's fixedCode field rather
                    // than a literal.
                    androidx.navigation.RequestHelper.logError(
                            error,
                            new StringBuilder(),
                            "-",
                            "-",
                            ((ROfferRecharge) this.target).fixedCode
                    );
                } else {
                    Log.d(
                            ((ROfferRecharge) this.target).fixedCode,
                            error.getErrorDetail()
                    );
                }
                BasePage.dismissProgressDialog();
                // As in its success handler, this screen reports failure with a long toast instead
                // of a dialog.
                Toast.makeText(
                        ((ROfferRecharge) this.target),
                        ((ROfferRecharge) this.target).getResources().getString(StringIds.error_occured),
                        Toast.LENGTH_LONG
                ).show();
                return;

            case 15:
                if (error.getErrorCode() != 0) {
                    androidx.navigation.RequestHelper.logError(
                            error,
                            new StringBuilder(), "-", "-", "PayUMoneySDK Sample"
                    );
                } else {
                    Log.d("PayUMoneySDK Sample", error.getErrorDetail());
                }
                BasePage.dismissProgressDialog();
                Registration registrationActivity = (Registration) this.target;
                String errReg = registrationActivity.getResources().getString(StringIds.error_occured);
                BasePage.showErrorDialog(DrawableIds.error, registrationActivity, errReg);
                return;

            case 16:
                BasePage.dismissProgressDialog();
                if (error.getErrorCode() != 0) {
                    // Dismisses a second time inside the branch; the call has already run once
                    // above.
                    BasePage.dismissProgressDialog();
                    Log.d("Alex", "onError errorCode : " + error.getErrorCode());
                    Log.d("Alex", "onError errorBody : " + error.getErrorBody());
                    Log.d("Alex", "onError errorDetail : " + error.getErrorDetail());
                } else {
                    Log.d("Alex", "onError errorDetail : " + error.getErrorDetail());
                }
                ScanQRPayReportInput scanActivity = (ScanQRPayReportInput) this.target;
                BasePage.showErrorDialog(DrawableIds.error, scanActivity, scanActivity.getResources().getString(StringIds.common_error));
                return;

            case 19:
                TopupRequest activityTopup = (TopupRequest) this.target;
                String errTopup = activityTopup.getResources().getString(StringIds.common_error);
                BasePage.showErrorDialog(DrawableIds.error, activityTopup, errTopup);
                BasePage.dismissProgressDialog();
                return;

            case 20:
                // The error code is read and discarded; the screen shows the common error whatever
                // the cause.
                error.getErrorCode();
                BasePage.dismissProgressDialog();
                Upidetails upiActivity = (Upidetails) this.target;
                BasePage.showErrorDialog(DrawableIds.error, upiActivity, upiActivity.getResources().getString(StringIds.common_error));
                return;

            case 21:
                BasePage.dismissProgressDialog();
                // The AEPS screen shows the library's error detail text appended to a fixed prefix
                // rather than a resource string.
                String aepsMessage = "An error occurred: " + error.getErrorDetail();
                FNPAeps fnpAepsActivity = (FNPAeps) this.target;
                BasePage.showErrorDialog(DrawableIds.error, fnpAepsActivity, aepsMessage);
                return;

            // DMRCMN money transfer requests
            case 22:
                // The four money-transfer cases share one layout: log under the activity's TAG,
                // close the progress dialog, and show the common error through that module's
                // dialog helper.
                DMRCMNBMTSend dmrcmnBmtCtx = (DMRCMNBMTSend) this.target;
                if (error.getErrorCode() != 0) {
                    Log.d(dmrcmnBmtCtx.TAG, "onError errorCode : " + error.getErrorCode());
                    Log.d(dmrcmnBmtCtx.TAG, "onError errorBody : " + error.getErrorBody());
                    Log.d(dmrcmnBmtCtx.TAG, "onError errorDetail : " + error.getErrorDetail());
                } else {
                    Log.d(dmrcmnBmtCtx.TAG, "onError errorDetail : " + error.getErrorDetail());
                }
                BasePage.dismissProgressDialog();
                dmrcmnBmtCtx.dmrcmnBasePage.showErrorDialog(
                        dmrcmnBmtCtx,
                        dmrcmnBmtCtx.getResources().getString(StringIds.common_error)
                );
                return;

            case 23:
				DMRCMNSendClickListener sendClickHandler = (DMRCMNSendClickListener) this.target;
                if (error.getErrorCode() != 0) {
                    Log.d(sendClickHandler.activity.TAG, "onError errorCode : " + error.getErrorCode());
                    Log.d(sendClickHandler.activity.TAG, "onError errorBody : " + error.getErrorBody());
                    Log.d(sendClickHandler.activity.TAG, "onError errorDetail : " + error.getErrorDetail());
                } else {
                    Log.d(sendClickHandler.activity.TAG, "onError errorDetail : " + error.getErrorDetail());
                }
                BasePage.dismissProgressDialog();
                sendClickHandler.activity.dmrcmnBasePage.showErrorDialog(
                        sendClickHandler.activity,
                        sendClickHandler.activity.getResources().getString(StringIds.common_error)
                );
                return;

            case 24:
				DMRCMNAddRecipient addRecipientActivity = (DMRCMNAddRecipient) this.target;
                if (error.getErrorCode() != 0) {
                    Log.d(addRecipientActivity.TAG, "onError errorCode : " + error.getErrorCode());
                    Log.d(addRecipientActivity.TAG, "onError errorBody : " + error.getErrorBody());
                    Log.d(addRecipientActivity.TAG, "onError errorDetail : " + error.getErrorDetail());
                } else {
                    Log.d(addRecipientActivity.TAG, "onError errorDetail : " + error.getErrorDetail());
                }
                BasePage.dismissProgressDialog();
                DMRCMNBasePage.showErrorDialog(
                        addRecipientActivity,
                        addRecipientActivity.getResources().getString(StringIds.common_error)
                );
                return;

            case 25:
				AddRecipientClickListener addReceClickListener = (AddRecipientClickListener) this.target;
                if (error.getErrorCode() != 0) {
                    Log.d(addReceClickListener.recipientActivity.TAG, "onError errorCode : " + error.getErrorCode());
                    Log.d(addReceClickListener.recipientActivity.TAG, "onError errorBody : " + error.getErrorBody());
                    Log.d(addReceClickListener.recipientActivity.TAG, "onError errorDetail : " + error.getErrorDetail());
                } else {
                    Log.d(addReceClickListener.recipientActivity.TAG, "onError errorDetail : " + error.getErrorDetail());
                }
                BasePage.dismissProgressDialog();
                DMRCMNBasePage.showErrorDialog(
                        addReceClickListener.recipientActivity,
                        addReceClickListener.recipientActivity.getResources().getString(StringIds.common_error)
                );
                return;

            default:
                BasePage.dismissProgressDialog();
                if (error.getErrorCode() != 0) {
                    Log.d("Alex", "onError errorCode : " + error.getErrorCode());
                    Log.d("Alex", "onError errorBody : " + error.getErrorBody());
                    Log.d("Alex", "onError errorDetail : " + error.getErrorDetail());
                } else {
                    Log.d("Alex", "onError errorDetail : " + error.getErrorDetail());
                }
				// Any other selector is treated as the money-transfer report pager; a new
				// NPPBasePage is created just to show the dialog on the adapter's activity.
				MtReportPagerAdapter pagerAdapter = (MtReportPagerAdapter) this.target;
                NPPBasePage nppBasePage = new NPPBasePage();
                nppBasePage.showErrorDialog( pagerAdapter.activity,
                        pagerAdapter.activity.getResources().getString(StringIds.common_error));
                return;
        }
    }

    /**
     * Dispatches a successful HTTP string reply by selector. Cases 0 to 11 are handled inline, 12
     * to 25 are delegated to the private handlers above, and everything else goes to the report
     * pager default.
     */
    @Override
    public void onResponse(String str) {
        switch (selector) {
            // Loads credit-card banks into arrBank for the bank spinner.
            case 0: {
                final String STMSG;
                JSONObject root;
                try {
                    String responseString = str.substring(
                            str.indexOf("{"),
                            str.lastIndexOf("}") + 1);
                    root = new JSONObject(responseString);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Setting root to null makes the block below skip parsing; unlike
                    // handleBankList, this path has no return.
                    root = null;
                    BasePage.dismissProgressDialog();
                    CreditCardActivity errActivity = (CreditCardActivity) this.target;
                    BasePage.showErrorDialog(DrawableIds.error, errActivity, errActivity.getResources().getString(StringIds.common_error));
                }

                if (root != null) {
                    try {
                        JSONObject mRRESP = root.getJSONObject("MRRESP");
                        int STCODE = mRRESP.getInt("STCODE");
                        BasePage.dismissProgressDialog();
                        CreditCardActivity activity = (CreditCardActivity) this.target;
                        if (STCODE == 0) {
                            activity.arrBank.clear();

                            JSONArray bankArray;
                            JSONObject bankObject;
                            SpinnerItem bankName;
                            SpinnerItem bankSelect;

                            if (mRRESP.get("STMSG") instanceof JSONArray) {
                                bankArray = mRRESP.getJSONArray("STMSG");
                                for (int i = 0; i < bankArray.length(); i++) {
                                    // A "Select" placeholder with id "0" is inserted before the
                                    // first bank in both shapes. Three banks give a four-entry
                                    // list with Select first, while an empty array skips the loop
                                    // and leaves the list without any placeholder.
                                    if (i == 0) {
                                        bankSelect = new SpinnerItem();
                                        bankSelect.id = "0";
                                        bankSelect.label = "Select";
                                        bankSelect.parentId = "";
                                        activity.arrBank.add(bankSelect);
                                    }
                                    bankObject = bankArray.getJSONObject(i);
                                    bankName = new SpinnerItem();
                                    bankName.id = bankObject.getString("BANKID");
                                    bankName.label = bankObject.getString("BANKNAME");
                                    // The bank logo value is kept in the item's parentId field for
                                    // the adapter to use.
                                    bankName.parentId = bankObject.getString("BANKLOGO");
                                    activity.arrBank.add(bankName);
                                }
                            } else {
                                bankSelect = new SpinnerItem();
                                bankSelect.id = "0";
                                bankSelect.label = "Select";
                                bankSelect.parentId = "";
                                activity.arrBank.add(bankSelect);

                                bankObject = mRRESP.getJSONObject("STMSG");
                                bankName = new SpinnerItem();
                                bankName.id = bankObject.getString("BANKID");
                                bankName.label = bankObject.getString("BANKNAME");
                                bankName.parentId = bankObject.getString("BANKLOGO");
                                activity.arrBank.add(bankName);
                            }

                            // arrBank was cleared above, so this check passes; the adapter is
                            // rebuilt and assigned to bankdapter on every reply.
                            if (activity.arrBank != null) {
                                activity.bankdapter = new CCBankAdapter(
                                        activity,
                                        LayoutIds.cclist_raw,
                                        activity.arrBank);
                                activity.spnrbank.setAdapter(activity.bankdapter);
                            }

                        } else {
                            STMSG = mRRESP.getString("STMSG");
                            BasePage.showErrorDialog(DrawableIds.error, activity, STMSG);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        BasePage.dismissProgressDialog();
                        CreditCardActivity errActivity = (CreditCardActivity) this.target;
                        BasePage.showErrorDialog(DrawableIds.error, errActivity, errActivity.getResources().getString(StringIds.common_error));
                    }
                }
                break;
            }

            // Loads delivery partner quotes into partnerList and sets up the recycler.
            case 2: {
                DelPartnerActivity delActivity = (DelPartnerActivity) this.target;
                Log.d("PayUMoneySDK Sample", str);
                if (!str.isEmpty()) {
                    try {
                        BasePage.dismissProgressDialog();
                        String responseString = str.substring(
                                str.indexOf("{"),
                                str.lastIndexOf("}") + 1);
                        JSONObject mRRESP = new JSONObject(responseString).getJSONObject("MRRESP");

                        int STCODE = mRRESP.getInt("STCODE");
                        if (STCODE == 0) {
                            Object stmsgObj = mRRESP.get("STMSG");
                            if (stmsgObj instanceof JSONObject) {
                                JSONObject stmsgMain = mRRESP.getJSONObject("STMSG");
                                // optString turns missing fields into empty strings, so an
                                // incomplete quote still produces a partner instead of failing the
                                // reply.
                                DeliveryPartner partner = new DeliveryPartner(
                                        stmsgMain.optString("PATNAME"),
                                        stmsgMain.optString("SERMODE"),
                                        stmsgMain.optString("SHORTTYP"),
                                        stmsgMain.optString("TOTALAMT"),
                                        stmsgMain.optString("COD"),
                                        stmsgMain.optString("TAX"),
                                        stmsgMain.optString("BASE"),
                                        stmsgMain.optString("ADD"),
                                        stmsgMain.optString("ACHARGE"));

                                // partnerList is not cleared in this method, so each reply appends
                                // to the existing entries.
                                delActivity.partnerList.add(partner);

                            } else if (stmsgObj instanceof JSONArray) {
                                JSONArray stmsgArray = mRRESP.getJSONArray("STMSG");
                                for (int i = 0; i < stmsgArray.length(); i++) {
                                    JSONObject stmsgMain = stmsgArray.getJSONObject(i);

                                    DeliveryPartner partner = new DeliveryPartner(
                                            stmsgMain.optString("PATNAME"),
                                            stmsgMain.optString("SERMODE"),
                                            stmsgMain.optString("SHORTTYP"),
                                            stmsgMain.optString("TOTALAMT"),
                                            stmsgMain.optString("COD"),
                                            stmsgMain.optString("TAX"),
                                            stmsgMain.optString("BASE"),
                                            stmsgMain.optString("ADD"),
                                            stmsgMain.optString("ACHARGE"));

                                    delActivity.partnerList.add(partner);
                                }
                            } else {
                                // A success reply whose STMSG is plain text is shown as an error,
                                // and the method returns before the list is checked.
                                String stmsg = mRRESP.getString("STMSG");
                                BasePage.showErrorDialog(DrawableIds.error, delActivity, stmsg);
                                return;
                            }

                            // When no partners are held after parsing, the user sees "No Data
                            // Found!" instead of an empty list.
                            if (!delActivity.partnerList.isEmpty()) {
                                delActivity.setupRecycler();
                            } else {
                                BasePage.showErrorDialog(DrawableIds.error, delActivity, "No Data Found!");
                            }

                        } else {
                            String stmsg = mRRESP.getString("STMSG");
                            BasePage.showErrorDialog(DrawableIds.error, delActivity, stmsg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        String error_msg = delActivity.getResources().getString(StringIds.common_error);
                        BasePage.showErrorDialog(DrawableIds.error, delActivity, error_msg);
                    }
                }
                break;
            }

            case 3: {
                // Aadhaar Pay bank list. Only the outer JSON is parsed here; the whole MRRESP,
                // including STCODE handling, is passed to FNAadharPay.handleBankListResponse.
                FNAadharPay chooseBankActivity = (FNAadharPay) this.target;
                if (str.length() != 0) {
                    try {
                        // The Kotlin indexOf and lastIndexOf helpers locate the first '{' and last
                        // '}' exactly like the Java calls elsewhere.
                        String cleanedResponse = str.substring(
                                kotlin.text.StringsDefaults.indexOf(str, "{", 0, false, 6),
                                kotlin.text.StringsDefaults.lastIndexOf(6, str, "}") + 1);
                        JSONObject mRRESP = new JSONObject(cleanedResponse).getJSONObject("MRRESP");

                        FNAadharPay.handleBankListResponse(chooseBankActivity, mRRESP);
                        // Dismissal follows the delegate call, so an exception inside the delegate
                        // reaches the catch block, which also dismisses.
                        BasePage.dismissProgressDialog();
                    } catch (Exception e) {
                        BasePage.dismissProgressDialog();
                        e.printStackTrace();
                        String err = chooseBankActivity.getResources().getString(StringIds.error_occured);
                        BasePage.showErrorDialog(DrawableIds.error, chooseBankActivity, err);
                    }
                }
                break;
            }

            case 4: {
                // Handles the result of a FIP transaction update started through
                // FipTransactionUpdateTask.
                FipTransactionUpdateTask fipTaskUpdate = (FipTransactionUpdateTask) this.target;
                if (!str.isEmpty()) {
                    try {
                        String responseString = str.substring(
                                str.indexOf("{"),
                                str.lastIndexOf("}") + 1);
                        JSONObject mRRESP = new JSONObject(responseString).getJSONObject("MRRESP");

                        int STCODE = mRRESP.getInt("STCODE");
                        if (STCODE == 0) {
                            // On success STMSG must be an object, even though its content is
                            // unused; a string there would throw and show the error dialog.
                            mRRESP.getJSONObject("STMSG");
                            // Clears the activity's value field after an accepted transaction.
                            fipTaskUpdate.activity.value = "";

                            BasePage.showErrorDialog(
                                    DrawableIds.success,
                                    fipTaskUpdate.activity,
                                    "Transaction Accepted Successfully"
                            );

                        } else {
                            BasePage.showErrorDialog(
                                    DrawableIds.error,
                                    fipTaskUpdate.activity,
                                    mRRESP.getString("STMSG")
                            );
                        }
                        BasePage.dismissProgressDialog();
                    } catch (Exception e) {
                        BasePage.dismissProgressDialog();
                        e.printStackTrace();
                        String msg = fipTaskUpdate.activity.getResources().getString(StringIds.error_occured);
                        BasePage.showErrorDialog(DrawableIds.error, fipTaskUpdate.activity, msg);
                    }
                }
                break;
            }

            // Loads the micro-ATM transaction report into reportItems and calls showReport.
            case 8: {
                String responseString;
                MAtmReportActivity activity = (MAtmReportActivity) this.target;
                try {
                    BasePage.dismissProgressDialog();
                    // With no empty check, an empty reply throws StringIndexOutOfBoundsException
                    // and shows the "EXP" variant of the error.
                    responseString = str.substring(
                            str.indexOf("{"),
                            str.lastIndexOf("}") + 1);

                    JSONObject jsonObject = new JSONObject(responseString);
                    Log.d("jsonObject  group2", jsonObject + "");
                    JSONObject mRRESP = jsonObject.getJSONObject("MRRESP");
                    String STCODE = mRRESP.getString("STCODE");
                    // STCODE is stored in AppPrefs before it is checked, so any later reader of
                    // the stored code, such as updateAfterSwitch, sees the value from this reply.
                    AppPrefs.setStCode(STCODE);

                    if (STCODE.equals("0")) {
                        // A fresh list replaces reportItems, so each reply shows only its own
                        // rows.
                        activity.reportItems = new ArrayList<>();
                        if (mRRESP.get("STMSG") instanceof JSONArray) {
                            final JSONArray jsonArray = mRRESP.getJSONArray("STMSG");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                MatmReportModel sb;
                                final JSONObject mainObject = jsonArray.getJSONObject(i);
                                sb = new MatmReportModel();
                                sb.setTrnID(mainObject.getString("TRNNO"));
                                sb.setTrnDate(mainObject.getString("TRNDATE"));
                                sb.setCustomerMobile(mainObject.getString("CMN"));
                                sb.setMode(mainObject.getString("MODE"));
                                sb.setFPIABBal(mainObject.getString("ABBAL"));
                                sb.setRRN(mainObject.getString("RRN"));
                                sb.setFPITerminalID(mainObject.getString("TID"));
                                sb.setFPICardNumber(mainObject.getString("FCN"));
                                sb.setAmount(mainObject.getString("AMT"));
                                sb.setFPICardType(mainObject.getString("CTYP"));
                                sb.setFP_TRANS_ID(mainObject.getString("FTID"));
                                sb.setStatusMsg(mainObject.getString("STATUSMSG"));
                                sb.setRTDiscPer(mainObject.getString("DP"));
                                sb.setRTDiscRss(mainObject.getString("DR"));
                                sb.setStatusText(mainObject.getString("STATUSTEXT"));
                                activity.reportItems.add(sb);
                            }
                        } else {
                            // A single-object STMSG becomes a one-row report with the same field
                            // mapping as an array row.
                            JSONObject mainObject = mRRESP.getJSONObject("STMSG");
                            MatmReportModel sb;
                            sb = new MatmReportModel();
                            sb.setTrnID(mainObject.getString("TRNNO"));
                            sb.setTrnID(mainObject.getString("TRNNO"));
                            sb.setTrnDate(mainObject.getString("TRNDATE"));
                            sb.setCustomerMobile(mainObject.getString("CMN"));
                            sb.setMode(mainObject.getString("MODE"));
                            sb.setFPIABBal(mainObject.getString("ABBAL"));
                            sb.setRRN(mainObject.getString("RRN"));
                            sb.setFPITerminalID(mainObject.getString("TID"));
                            sb.setFPICardNumber(mainObject.getString("FCN"));
                            sb.setAmount(mainObject.getString("AMT"));
                            sb.setFPICardType(mainObject.getString("CTYP"));
                            sb.setFP_TRANS_ID(mainObject.getString("FTID"));
                            sb.setStatusMsg(mainObject.getString("STATUSMSG"));
                            sb.setRTDiscPer(mainObject.getString("DP"));
                            sb.setRTDiscRss(mainObject.getString("DR"));
                            sb.setStatusText(mainObject.getString("STATUSTEXT"));
                            activity.reportItems.add(sb);
                        }
                        activity.showReport();

                    } else {
                        String STMSG = mRRESP.getString("STMSG");
                        BasePage.showErrorDialog(DrawableIds.error, activity, STMSG);
                    }
                } catch (JSONException je) {
                    BasePage.dismissProgressDialog();
                    je.printStackTrace();
                    String err = "JSON " + activity.getString(StringIds.common_error);
                    BasePage.showErrorDialog(DrawableIds.error, activity, err);
                } catch (Exception e) {
                    BasePage.dismissProgressDialog();
                    String err = "EXP " + activity.getString(StringIds.common_error);
                    BasePage.showErrorDialog(DrawableIds.error, activity, err);
                    e.printStackTrace();
                }
                break;
            }

            case 10: {
                // GetNotificationList (NotificationList): STMSG [{NTID, TITLE, MSG, NTDATE}], one row each.
                NotificationList activity = (NotificationList) this.target;
                try {
                    JSONObject mRRESP = new JSONObject(str.substring(str.indexOf("{"), str.lastIndexOf("}") + 1))
                            .getJSONObject("MRRESP");
                    if (mRRESP.getString("STCODE").equals("0")) {
                        Object stmsg = mRRESP.get("STMSG");
                        // A single-object STMSG is wrapped into a one-element array so that one
                        // loop handles both shapes.
                        JSONArray rows = stmsg instanceof JSONArray ? (JSONArray) stmsg : new JSONArray().put(stmsg);
                        ArrayList<String> lines = new ArrayList<>();
                        for (int i = 0; i < rows.length(); i++) {
                            JSONObject row = rows.getJSONObject(i);
                            // Each notification becomes one text line. For example, TITLE "A", MSG
                            // "B" and NTDATE "C" give "A\nB\nC"; a missing key or a non-object row
                            // fails the whole list.
                            lines.add(row.getString("TITLE") + "\n" + row.getString("MSG") + "\n" + row.getString("NTDATE"));
                        }
                        activity.notificationListView.setAdapter(
                                new com.elreto.adapter.NewsTickerAdapter(activity, LayoutIds.newsticker_list_item, lines));
                    } else {
                        BasePage.showErrorDialog(DrawableIds.error, activity, mRRESP.getString("STMSG"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BasePage.showErrorDialog(DrawableIds.error, activity, activity.getResources().getString(StringIds.common_error));
                }
                break;
            }

            case 11: {
                // Handles a payment-gateway settlement request and refreshes the balance
                // afterwards.
                PGSettlement settlementActivity = (PGSettlement) this.target;
                if (!str.isEmpty()) {
                    try {
                        String responseString = str.substring(
                                str.indexOf("{"),
                                str.lastIndexOf("}") + 1);
                        JSONObject mRRESP = new JSONObject(responseString).getJSONObject("MRRESP");

                        int STCODE = mRRESP.getInt("STCODE");
                        BasePage.dismissProgressDialog();
                        Log.d("Alex", mRRESP.toString());
                        if (STCODE == 0) {

                            BasePage.showErrorDialog(
                                    DrawableIds.success,
                                    settlementActivity,
                                    mRRESP.getString("STMSG")
                            );

                            // On success the form is reset: wallet option selected, spinners back
                            // to index 0, modeindex 0, and the account and remarks fields cleared.
                            settlementActivity.walletRadio.setSelected(true);
                            AppPrefs.setBalance(mRRESP.getString("BAL"));
                            // Shows the part of the stored balance after the first '|'. For
                            // example, "12|345.00" shows "345.00"; with no '|', indexOf gives -1
                            // and the +1 makes it 0, so the whole string is shown.
                            settlementActivity.avAmount.setText(
                                    AppPrefs.getBalance().substring(AppPrefs.getBalance().indexOf("|") + 1)
                            );
                            settlementActivity.avAmount.setEnabled(false);
                            settlementActivity.bankSpinner.setSelection(0);
                            settlementActivity.paymentModeSpinner.setSelection(0);
                            settlementActivity.modeindex = 0;
                            settlementActivity.accountNo.setText("");
                            settlementActivity.remarks.setText("");

                            try {
                                // Starts a GetBalance request whose reply goes to a
                                // ResponseHandler2 with selector 10. A failure to start it is only
                                // logged, and the settlement success already shown stays on
                                // screen.
                                new BalanceRequestTask(
                                        settlementActivity,
                                        new ResponseHandler2(settlementActivity, 10),
                                        "", 0.0, 0, "", "", "FALSE"
                                ).execute("GetBalance");
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            BasePage.showErrorDialog(
                                    DrawableIds.error,
                                    settlementActivity,
                                    mRRESP.getString("STMSG")
                            );
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        String errMsg = settlementActivity.getResources().getString(StringIds.common_error);
                        BasePage.showErrorDialog(DrawableIds.error, settlementActivity, errMsg);
                    }
                }
                break;
            }

            // Selectors 12 to 25 delegate to the private handlers; onError uses the same numbers
            // for their failure dialogs.
            case 12:
                handlePayUResponse(str);
                break;

            case 14:
                handleOfferResponse(str);
                break;

            case 15:
                handleNameResponse(str);
                break;

            case 16:
                handleScanQrReport(str);
                break;

            case 19:
                handleBankList(str);
                break;

            case 20:
                handleUpiVerify(str);
                break;

            case 21:
                handleAepsResponse(str);
                break;

            // DMRCMN money transfer requests
            case 22:
                handleOtpResponse(str);
                break;

            case 23:
                handleBeneficiaryDelete(str);
                break;

            case 24:
                handleRecipientAdded(str);
                break;

            case 25:
                handleTransferResponse(str);
                break;

            // Any selector without its own case lands here, which includes unlisted numbers such
            // as 1, 5, 6, 7, 9, 13, 17 and 18. The target is cast to MtReportPagerAdapter, and its
            // activity shows the server message as a success or an error.
            default: {
                MtReportPagerAdapter adapter = (MtReportPagerAdapter) this.target;
                // The progress dialog is closed before the empty check, so an empty reply still
                // dismisses it.
                BasePage.dismissProgressDialog();
                if (!str.isEmpty()) {
                    try {
                        final String responseString2 = str.substring(
                                str.indexOf("{"),
                                str.lastIndexOf("}") + 1);
                        final JSONObject mRRESP = new JSONObject(responseString2).getJSONObject("MRRESP");
                        final int STCODE = mRRESP.getInt("STCODE");

                        if (STCODE == 0) {
                            NPPBasePage basePage = new NPPBasePage();
                            basePage.showSuccessDialog(
                                    adapter.activity,
                                    mRRESP.getString("STMSG")
                            );

                        } else {
                            NPPBasePage basePage = new NPPBasePage();
                            basePage.showErrorDialog(
                                    adapter.activity,
                                    mRRESP.getString("STMSG")
                            );
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        NPPBasePage basePage = new NPPBasePage();
                        basePage.showErrorDialog(
                                adapter.activity,
                                adapter.activity.getResources().getString(StringIds.common_error));
                    }
                }
                break;
            }
        }
    }

    /**
     * Location success callback. A null location is skipped, and the latitude and longitude are
     * read but not stored or passed on.
     */
    @Override
    public void onSuccess(Object obj) {
        Location loc = (Location) obj;
        if (loc != null) {
            loc.getLatitude();
            loc.getLongitude();
        }
    }

    /**
     * Finishes work whose reply code was stored earlier in AppPrefs. Selector 1 fills the DTH
     * offer spinner; every other value opens the top-up received report. The stored code must
     * already be set before this runs.
     */
    public void updateAfterSwitch() {
        final Object targetObj = this.target;
        switch (this.selector) {
            case 1:
                // equalsIgnoreCase and equals behave the same for "0"; success copies
                // RequestDispatcher.offerList into the shared AppState.commissionList.
                if (AppPrefs.getStCode().equalsIgnoreCase("0")) {
                    AppState.commissionList = RequestDispatcher.offerList;
                    // A null offer list leaves the spinner unchanged even though the stored code
                    // was 0.
                    if (AppState.commissionList != null) {
                        final DTHActivation_connection activity = (DTHActivation_connection) targetObj;
                        activity.offerAdapter = new SpinnerAdapterDTHOffer(activity, LibLayoutIds.listview_raw, AppState.commissionList);
                        activity.offerAdapter.notifyDataSetChanged();
                        activity.offerPackSpinner.setAdapter(activity.offerAdapter);
                    }
                } else {
                    // On failure the shared offer list is cleared and the spinner's adapter
                    // removed, so offers from an earlier successful load are no longer shown.
                    AppState.commissionList = null;
                    ((DTHActivation_connection) targetObj).offerPackSpinner.setAdapter(null);
                }
                return;
            default:
                if (AppPrefs.getStCode().equals("0")) {
                    // On success the report screen opens with topupreport set to "trlist", and the
                    // current screen finishes so Back does not return to it.
                    final TopupReceiveList activity2 = ((TopupReceiveClickListener) targetObj).activity;
                    Intent intent = new Intent(activity2, TopupReceiveListReport.class);
                    intent.putExtra("topupreport", "trlist");
                    activity2.startActivity(intent);
                    activity2.finish();
                    return;
                }
                // On failure the stored status message from AppPrefs is shown on the click
                // listener's activity.
                String statusMessage = AppPrefs.getStMsg();
                BasePage.showErrorDialog(DrawableIds.error, ((TopupReceiveClickListener)targetObj).activity, statusMessage);
                break;
        }
    }
}
