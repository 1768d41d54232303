/*
 * Sends two SOAP calls. fetchTopupRequests asks for the top-up request list: it replaces the
 * static topupList and stores its envelope in the static topupListPayload, which MultiSoapRequest
 * kind 17 sends. mapDevice sends a device ID: it stores its envelope in tokenPayload, which
 * SoapRequest kind 2 reads back from this object. The constructor names the reply columns in
 * static key fields that every instance shares.
 */
package com.norvalia.AsyncLib;

import android.content.Context;

import com.norvalia.AppController;
import com.norvalia.AppState;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.InterfaceLib.ListCallback;
import com.crashlytics.android.Crashlytics;
import com.selbetix.ubercms_bc_sdk.data.AppSettings;

import java.util.ArrayList;

public final class TopupRequests {
    public Object spareObjectH;
    public static String topupListAction;
    public static String spareStringJ = "";
    public Object mapDeviceAction;
    public Object spareObjectD;
    public Object spareObjectC;
    public Object basePage;
    public Object callback;
    public Object context;
    public Object spareObjectI;
    /**
     * Replaced by each fetchTopupRequests call, so references taken earlier keep the previous
     * rows.
     */
    public static ArrayList topupList;
    /**
     * Separate from ListFetcher.topupListPayload; MultiSoapRequest kind 17 reads this one.
     */
    public static String topupListPayload;
    /**
     * Envelope of the MapDeviceID call, read by SoapRequest kind 2 when Volley sends it.
     */
    public Object tokenPayload;
    // one reply row of GetTopupRequestList while platforminfo.c kind 15 builds it
    public Object entryList;
    public Object group;
    public Object entry;

    public static String paymentModeKey;
    public static String spareStringY;

    public static String orderDateKey;
    public static String spareStringS;
    public static String walletTypeNameKey;
    public static String orderIdKey;
    public static String spareStringO;
    public static String firmNameKey;
    public static String spareStringQ;
    public static String topupAmountKey;
    public static String memberCodeKey;
    public static String orderAmountKey;
    public static String spareStringE;
    public static String discountPercentKey;
    public static String spareStringI;
    public static String spareStringA;
    public static String spareStringU;
    public static String discountAmountKey;
    public static String spareStringC;
    public static String spareStringG;
    public static String walletTypeKey;
    public static String bankNameKey;
    public static String spareStringW;

    /**
     * Each construction rewrites the shared static keys with the same column names.
     */
    public TopupRequests(Context context, ListCallback listCallback) {
        this.context = context;
        this.callback = listCallback;

        firmNameKey = "FIRMNAME";
        orderIdKey = "ORDERID";
        orderAmountKey = "ORDERAMT";
        memberCodeKey = "MEMBERCODE";
        topupAmountKey = "TOPUPAMT";
        bankNameKey = "BANKNAME";
        paymentModeKey = "PAYMENTMODE";
        discountPercentKey = "DISCPER";
        discountAmountKey = "DISCRS";
        orderDateKey = "ORDERDATE";
        walletTypeKey = "WT";
        walletTypeNameKey = "WTN";
    }

    /**
     * context must be a Context for the progress dialog; the MRREQ body carries request type GTRL,
     * the mobile number section and the trimmed SMS password.
     */
    public void fetchTopupRequests() {
        topupListAction = "GetTopupRequestList";
        this.basePage = new BasePage();
        BasePage.showProgressDialog((Context) this.context);

        topupList = new ArrayList();

        StringBuilder builder = new StringBuilder("<MRREQ><REQTYPE>GTRL</REQTYPE><MOBILENO>");
        com.selbetix.ubercms_bc_sdk.data.SmsBuilder.appendMobileNumber(builder, "</MOBILENO><SMSPWD>");
        topupListPayload = BasePage.buildSoapEnvelope(
                builder.append(AppPrefs.getSmsPwd().trim()).append("</SMSPWD></MRREQ>").toString(),
                topupListAction);

        try {
            String url = AppSettings.baseUrl.concat("service.asmx");
            MultiSoapRequest request = new MultiSoapRequest(1, url,
                    new com.google.firebase.platforminfo.c(this, 15),
                    new com.google.mlkit.common.model.d(this, 15),
                    17);
            request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(AppState.requestTimeout, com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            AppController.getInstance().addToRequestQueue(request, "TopupRequest_Req");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * With showProgress false, context is never read, so it may be null.
     */
    public void mapDevice(boolean showProgress) {
        this.mapDeviceAction = "MapDeviceID";
        this.basePage = new BasePage();

        if (showProgress) {
            BasePage.showProgressDialog((Context) this.context);
        }

        // Device ID is taken from the callback field
        StringBuilder builder = new StringBuilder("<MRREQ><REQTYPE>MDI</REQTYPE><MOBILENO>");
        com.selbetix.ubercms_bc_sdk.data.SmsBuilder.appendMobileNumber(builder, "</MOBILENO><SMSPWD>");
        // callback must hold a String here; the two-argument constructor stores a ListCallback in
        // it, which would fail this cast.
        this.tokenPayload = BasePage.buildSoapEnvelope(androidx.browser.trusted.StringBuildHelper.finishWith(
                builder.append(AppPrefs.getSmsPwd().trim()).append("</SMSPWD><DEVID>"),
                (String) this.callback, "</DEVID></MRREQ>"), (String) this.mapDeviceAction);

        try {
            String url = AppSettings.baseUrl.concat("service.asmx");
            // Kind 2 makes SoapRequest send tokenPayload from this object.
            SoapRequest request = new SoapRequest(this, url,
                    new com.google.mlkit.common.model.d(this, 8),
                    new jmjou.ReplyCallbacks(this, 8),
                    2);
            // A fixed 60000 ms timeout, 60 seconds, instead of the AppState.requestTimeout used by
            // the other calls.
            request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            AppController.getInstance().addToRequestQueue(request, "Token_Req");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Leaves every field null, so callback, and context when a progress dialog is shown, must be
     * assigned before the request methods read them.
     */
    public TopupRequests() {}
}
