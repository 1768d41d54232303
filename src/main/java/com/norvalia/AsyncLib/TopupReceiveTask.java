/*
 * Builds a TRL request for topups received between two dates, filtered by status and payment mode,
 * and wraps it in a SOAP envelope named GetTopupReceiveList. The request is queued for
 * service.asmx, with reply callback objects that receive this task. The constructor stores the
 * dates, status, pay mode and reply key names. fetchTopupReceiveList replaces the static
 * topupList, shows the wait dialog and sends the instance's own dates.
 */
package com.norvalia.AsyncLib;

import android.content.Context;
import android.text.TextUtils;

import androidx.navigation.RequestHelper;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.ItemBundle;
import com.norvalia.BeansLib.ReportBean;
import com.crashlytics.android.Crashlytics;
import com.elreto.ApiResponseHandler;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Requests the "Topup Receive" list (GetTopupReceiveList).
 */
public final class TopupReceiveTask {

    public final Context context;
    public final ApiResponseHandler payModeListener;
    /**
     * Sent as the ST element of the request.
     */
    public final int status;
    /**
     * Sent as the PAYMODE element after ST.
     */
    public final int payMode;

    public ReportBean beanResponse;
    public ItemBundle jsonBeanRequest;
    public Object response;
    public JSONObject jsonResponse = null;
    public ArrayList topupList2;
    public BasePage basePage;
    public JSONObject jsonRequest = null;
    private final String requestFromDate;
    private final String requestToDate;


    /**
     * fromDate and toDate are also stored in static fields; the request uses this instance's own
     * copies, so a later instance does not change the dates this one sends.
     */
    public TopupReceiveTask(
            Context context,
            ApiResponseHandler payModeListener,
            String fromDate, String toDate,
            int status,
            int payMode
    ) {
        this.context = context;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.requestFromDate = fromDate;
        this.requestToDate = toDate;
        // Reply key names are static, so every instance overwrites them with the same constants.
        this.orderDateKey = "ORDERDATE";
        this.orderAmountKey = "ORDERAMT";
        this.paymentModeKey = "PAYMENTMODE";
        this.topupDateKey = "TOPUPDATE";
        this.topupAmountKey = "TOPUPAMT";
        this.topupByKey = "TOPUPBY";
        this.payModeListener = payModeListener;
        this.status = status;
        this.payMode = payMode;
    }

    public static String orderDateKey;
    public static String orderAmountKey;
    public static String paymentModeKey;
    public static String topupDateKey;
    public static String topupAmountKey;
    public static String topupByKey;

    public static String fromDate;
    public static String toDate;
    public static ArrayList  topupList;
    public static String topupAction;
    public static String topupRequestEncoded;
    public static String topupResponseXml;
    public static String topupResultTag;
    public static String topupJsonTag;
    public static String topupCdataTag;
    public static String topupCdataOption;
    public static String topupErrorCode;
    public static String topupResultText;
    // TOTALAMT of the last reply, shown by TopupReceiveListReport.
    public static String unusedTextL;

    public static String emptyText = "";

    /**
     * Escapes XML-special characters, so "1<2" becomes "1&lt;2"; null is returned unchanged.
     */
    private static String xmlText(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    public final void fetchTopupReceiveList() {
        topupAction = "GetTopupReceiveList";
        basePage = new BasePage();
        // Replaced on every fetch, so list contents from an earlier reply are not kept.
        topupList = new ArrayList();
        topupList.clear();
        BasePage.showProgressDialog(context);

        final String from = requestFromDate;
        final String to = requestToDate;
        // MEMBERCODE is sent empty. The to date is trimmed before escaping but the from date is
        // not, so a null to date throws NullPointerException here. That happens outside the try,
        // so it reaches the caller.
        topupRequestEncoded = BasePage.buildSoapEnvelope(androidx.browser.trusted.StringBuildHelper.finishWithNumber(RequestHelper.requestHead(
                "<MRREQ><REQTYPE>TRL</REQTYPE><MOBILENO>", "</MOBILENO><SMSPWD>",
                "</SMSPWD><MEMBERCODE></MEMBERCODE><FDT>", xmlText(from), "</FDT><TDT>").append(xmlText(to.trim()))
                .append("</TDT><ST>").append(status).append("</ST><PAYMODE>"), payMode, "</PAYMODE></MRREQ>"),
                topupAction);

        try {
            String MobRechURL = com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl.concat("service.asmx");
            MultiSoapRequest MobRechReq = new MultiSoapRequest(
                    1,
                    MobRechURL,
                    new com.airbnb.lottie.network.c(this, 14),
                    new com.airbnb.lottie.network.ResponseCallbacks(this, 15),
                    16
            );

            // Uses the app-wide timeout from AppState with Volley's default retry count and
            // backoff multiplier.
            MobRechReq.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(com.norvalia.AppState.requestTimeout, com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            AppController.getInstance().addToRequestQueue(MobRechReq, "TRecv_Req");

        } catch (Exception ex) {
            // Only errors thrown while creating or queuing the request are caught; they are logged
            // and reported to Crashlytics.
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }
}
