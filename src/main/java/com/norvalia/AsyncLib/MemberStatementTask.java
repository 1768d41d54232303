/*
 * Sends two member reports, an outstanding-balance report and a ledger, each as XML in a SOAP
 * envelope queued for service.asmx. The first constructor pairs with fetchOutstanding and the
 * second with fetchLedger. Each constructor writes its parameters and reply key names into static
 * fields, so a fetch reads the values from the most recently constructed task of that kind.
 * workType and callback are per instance; callback is typed Object so it can hold either callback
 * type. Each fetch replaces its static result list and hands this task to the callback objects.
 */
package com.norvalia.AsyncLib;

import android.content.Context;
import android.text.TextUtils;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.InterfaceLib.LedgerCallback;
import com.norvalia.InterfaceLib.OutstandingCallback;
import com.crashlytics.android.Crashlytics;
import com.elreto.BaseActivity;
import com.selbetix.ubercms_bc_sdk.data.AppSettings;

import java.util.ArrayList;

import kotlin.collections.y;

import org.json.JSONObject;

public final class MemberStatementTask {

    // ================= SHARED KEYS =================
    public static String memberIdKey;
    public static String memberCodeKey;
    public static String firmNameKey;
    public static String refillKey;
    public static String receivedKey;
    public static String debitKey;
    public static String outstandingKey;

    // ================= OUTSTANDING =================
    public static ArrayList outstandingList;
    public static String outstandingRequest;
    public static String outstandingAction;
    /**
     * A null value selects the outstanding request without MCODE and WT elements.
     */
    public static String memberCode;
    public static String outstandingResultTag;
    public static String outstandingJsonTag;
    public static String outstandingCdataTag;
    public static String outstandingCdataOption;
    public static String outstandingErrorCode;
    public static String outstandingResultText;
    public static String outstandingResponseXml;

    /**
     * Sent in WT by the outstanding request only when a member code is given, and passed to the
     * GetMemberLedger builder.
     */
    public final int workType;

    public Object response;
    public final Context context;
    /**
     * Holds an OutstandingCallback or a LedgerCallback, depending on which constructor built the
     * task.
     */
    public final Object callback;
    public BasePage basePage;
    public JSONObject jsonResponse = null;
    public JSONObject jsonRequest = null;

    // ================= LEDGER =================
    public static String emptyText = "";
    public static String spareText = "";

    public static String trnDateKey;
    public static String particularsKey;
    public static String creditAmountKey;
    public static String debitAmountKey;
    public static String balanceKey;
    public static String fromDate;
    public static String toDate;
    public static String ledgerRef;
    public static String ledgerAction;
    public static String ledgerRequest;
    public static String ledgerRequestEncoded;
    public static String ledgerResultTag;
    public static String ledgerJsonTag;
    public static String ledgerCdataTag;
    public static String ledgerCdataOption;
    public static String selectedMember;
    public static ArrayList ledgerList;

    /**
     * Escapes XML-special characters, so "A<1" becomes "A&lt;1"; null is returned unchanged.
     */
    private static String xmlText(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    // Constructor for the outstanding report
    public MemberStatementTask(
            Context context,
            OutstandingCallback callback,
            String memberCode,
            int workType
    ) {
        this.context = context;
        this.memberIdKey = "MEMBERID";
        this.memberCodeKey = "MEMBERCODE";
        this.firmNameKey = "FIRMNAME";
        this.refillKey = "REFILL";
        this.receivedKey = "RECEIVED";
        this.debitKey = "DEBIT";
        this.outstandingKey = "OUTSTANDING";
        this.callback = callback;
        // Static, so a later task built with this constructor changes the code sent by an earlier
        // one that has not fetched yet.
        this.memberCode = memberCode;
        this.workType = workType;
    }

    public void fetchOutstanding() {
        outstandingAction = "GetMemberOutstanding";
        basePage = new BasePage();

        outstandingList = new ArrayList();
        outstandingList.clear();
        // The wait dialog opens before the XML is built, so an exception while building propagates
        // to the caller with the dialog open.
        BasePage.showProgressDialog(context);

        String code = memberCode;
        String message;
        // Without a code, only the mobile number and trimmed password are sent. With one, the code
        // is escaped but not trimmed and is followed by WT holding workType.
        if (code == null) {
            StringBuilder builder = new StringBuilder("<MRREQ><REQTYPE>MO</REQTYPE><MOBILENO>");
            com.selbetix.ubercms_bc_sdk.data.SmsBuilder.appendMobileNumber(builder, "</MOBILENO><SMSPWD>");
            message = builder.append(AppPrefs.getSmsPwd().trim()).append("</SMSPWD></MRREQ>").toString();
        } else {
            StringBuilder builder = new StringBuilder("<MRREQ><REQTYPE>MO</REQTYPE><MOBILENO>");
            com.selbetix.ubercms_bc_sdk.data.SmsBuilder.appendMobileNumber(builder, "</MOBILENO><SMSPWD>");
            message = androidx.browser.trusted.StringBuildHelper.finishWithNumber(builder.append(AppPrefs.getSmsPwd().trim())
                    .append("</SMSPWD><MCODE>").append(xmlText(code)).append("</MCODE><WT>"), workType, "</WT></MRREQ>");
        }
        // The envelope is named GetMemberOutstanding, the value set just above.
        outstandingRequest = BasePage.buildSoapEnvelope(message, outstandingAction);

        try {
            String MobRechURL = AppSettings.baseUrl.concat("service.asmx");

            MultiSoapRequest MobRechReq = new MultiSoapRequest(
                    1, MobRechURL,
                    new jmjou.ReplyCallbacks(this, 11),
                    new com.airbnb.lottie.network.c(this, 11),
                    9
            );

            // Uses the app-wide timeout from AppState with Volley's default retry count and
            // backoff multiplier.
            MobRechReq.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(com.norvalia.AppState.requestTimeout, com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            AppController.getInstance().addToRequestQueue(MobRechReq, "MO_Req");

        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

    /**
     * The ledger constructor sets neither memberCode nor the outstanding keys, so those keep
     * whatever the last outstanding task set.
     */
    public MemberStatementTask(
            BaseActivity activity,
            String fromDt,
            String toDt,
            LedgerCallback callback,
            String refNo,
            int wt
    ) {
        this.context = activity;
        this.fromDate = fromDt;
        this.toDate = toDt;
        this.ledgerRef = refNo;
        this.trnDateKey = "TRNDATE";
        this.particularsKey = "PARTICULARS";
        this.creditAmountKey = "CRAMT";
        this.debitAmountKey = "DRAMT";
        this.balanceKey = "BALANCE";
        this.workType = wt;
        this.callback = callback;
    }

    public void fetchLedger(String action) {
        ledgerAction = action;
        basePage = new BasePage();

        ledgerList = new ArrayList();
        ledgerList.clear();
        // The cast needs a BaseActivity. The ledger constructor guarantees one, but a task from
        // the other constructor holding a plain Context throws ClassCastException here.
        BasePage.showProgressDialog((BaseActivity) context);

        // Any other action leaves ledgerRequest holding the previous call's XML.
        switch (ledgerAction) {
            case "GetMemberLedger":
                // The member ledger sends workType, both dates and the reference, each date and
                // reference escaped.
                ledgerRequest = com.google.mlkit.vision.common.internal.RequestXmlBuilder.buildLedgerRequest(workType, xmlText(fromDate), xmlText(toDate), xmlText(ledgerRef));
                break;
            case "GetMemberDiscLedger":
                // The discount ledger sends an empty MEMBERCODE and only the two dates; workType
                // and the reference are not used.
                ledgerRequest = y.a(androidx.navigation.RequestHelper.requestHead("<MRREQ><REQTYPE>DLEDGER</REQTYPE><MOBILENO>",
                        "</MOBILENO><SMSPWD>", "</SMSPWD><MEMBERCODE></MEMBERCODE><FDT>", xmlText(fromDate), "</FDT><TDT>"),
                        xmlText(toDate), "</TDT></MRREQ>");
                break;
        }

        ledgerRequestEncoded = BasePage.buildSoapEnvelope(ledgerRequest, ledgerAction);

        try {
            String MobRechURL = AppSettings.baseUrl.concat("service.asmx");
            MultiSoapRequest MobRechReq = new MultiSoapRequest(
                    1, MobRechURL,
                    new com.airbnb.lottie.network.c(this, 10),
                    new com.airbnb.lottie.network.ResponseCallbacks(this, 11),
                    7
            );
            MobRechReq.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(com.norvalia.AppState.requestTimeout, com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            AppController.getInstance().addToRequestQueue(MobRechReq, "ledger_Req");

        } catch (Exception ex) {
            // Only creation or queuing errors land here; they are logged and reported to
            // Crashlytics.
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

}
