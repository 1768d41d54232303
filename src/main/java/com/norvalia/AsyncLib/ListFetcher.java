/*
 * Fetches one of three lists from the SOAP service at baseUrl plus service.asmx. The constructor
 * used picks the list and fixes mode: the group list (mode 0), the service list (mode 1) or a
 * member's top-up list between two dates (mode 2). Each constructor also writes the reply column
 * names into static key fields. loadList then either queues the request at once (mode 0) or goes
 * through execute, which builds a SOAP envelope into a static payload field, shows a progress
 * dialog and queues a MultiSoapRequest. That request reads its body back from the static field
 * chosen by its kind number (5, 12 or 15), so the payload must be set before the request is
 * queued, and every instance shares it.
 */
package com.norvalia.AsyncLib;

import android.content.Context;

import androidx.navigation.RequestHelper;

import com.norvalia.AppController;
import com.norvalia.AppState;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.BeansLib.OperatorBean;
import com.norvalia.HelperLib.AppDatabaseHelper;
import com.norvalia.InterfaceLib.ServiceListCallback;
import com.crashlytics.android.Crashlytics;
import com.elreto.BaseActivity;
import com.elreto.Registration;
import com.elreto.ResponseDispatcher;
import com.elreto.ResponseHandler;
import com.selbetix.ubercms_bc_sdk.data.n;

import java.util.ArrayList;

import kotlin.collections.y;

import org.json.JSONObject;

public final class ListFetcher {

    public static String spareStringC;
    public static String spareStringJ;
    public static String spareStringE = "";
    public static String spareStringI;
    public static String spareStringF;
    public static String spareStringX;
    public static String spareStringD;
    public static String spareStringK;

    public BasePage basePage;
    /**
     * Holds a ResponseHandler, ServiceListCallback or ResponseDispatcher depending on the
     * constructor, typed Object so that one field serves all three modes.
     */
    public final Object callback;

    public final Context context;
    /**
     * SOAP action name of the service list call, passed to buildSoapEnvelope together with the
     * request body.
     */
    public static String serviceAction;
    /**
     * Body of the service list call. MultiSoapRequest kind 12 reads it when Volley sends the
     * request, not when it is queued, so a later mode 1 execute replaces it for any request still
     * waiting.
     */
    public static String servicePayload;
    public Object helper;
    /**
     * Only execute's mode 1 branch fills this with a new list; the mode 0 constructor sets it to
     * null and the other constructors leave it null.
     */
    public ArrayList items;
    /**
     * Static although the mode 2 constructor assigns it through this, so each new mode 2 instance
     * replaces the date range for every instance.
     */
    public static String fromDate;
    public static String toDate;
    public JSONObject responseJson;
    public Object serviceBean;
    public Object spareObjectD;

    /**
     * Static like the dates, so it holds the member of the most recently built mode 2 instance.
     */
    public static String memberCode = "";
    public static String groupIdKey;
    public static String statusKey;
    public static String spareStringM;
    public static String spareStringO;
    public static String operatorIdKey;
    public static String spareStringV;
    public static String spareStringQ;

    public static String skippedKey;
    public static String spareStringN;

    public static String amountKey;
    public static String groupNameKey;
    public static String smsCodeKey;
    public static String spareStringS;
    public static String serviceNameKey;
    public static String spareStringH;
    /**
     * 0 for the group list, 1 for the service list, 2 for the top-up list; set once by the
     * constructor and switched on by execute, loadList and sendRequest.
     */
    public final int mode;
    public static String extraKey;
    public static String spareStringP;
    public static String spareStringBlank = "";
    public static String spareStringT;
    public static String spareStringR;
    public static String dateTimeKey;
    public static String titleKey;
    public static String remarkKey;
    public static String serviceIdKey;
    public static String serviceTypeKey;
    /**
     * Envelope of the GetTopupList call, sent by MultiSoapRequest kind 15.
     */
    public static String topupListPayload;
    public static String spareStringG;
    public static String topupListAction;
    // Reply of the top-up list and the fields of its first entry.
    public static String topupResponse, totalAmount, title, amount, dateTime, status, remark, wtn;
    // The entries of the last top-up list reply, which TopupListReport shows.
    public static ArrayList topupList;

    /**
     * Mode 0 only sets the two group reply keys and builds no payload here; loadList sends this
     * mode straight to sendRequest.
     */
    public ListFetcher(Registration registration, ResponseHandler responseHandler) {
        this.mode = 0;
        this.items = null;
        this.context = registration;
        this.callback = responseHandler;

        groupIdKey = "GROUPID";
        groupNameKey = "GROUPNAME";
    }

    /**
     * Mode 1 leaves items null until execute creates the list, and names the five service list
     * reply columns.
     */
    public ListFetcher(BaseActivity baseActivity, ServiceListCallback callback) {
        this.mode = 1;
        this.context = baseActivity;
        this.callback = callback;

        serviceIdKey = "SERVICEID";
        serviceNameKey = "SERVICENAME";
        smsCodeKey = "SMSCODE";
        serviceTypeKey = "SERVICETYPE";
        operatorIdKey = "OPERATORID";
    }

    /**
     * Mode 2 stores the member code and date range in static fields that execute reads later;
     * skippedKey receives the MEMBERCODE column name.
     */
    public ListFetcher(Context context, ResponseDispatcher responseDispatcher,
                       String memberCode, String fromDate, String toDate) {
        this.mode = 2;
        this.context = context;
        this.callback = responseDispatcher;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.memberCode = memberCode;

        titleKey = "FIRMNAME";
        skippedKey = "MEMBERCODE";
        dateTimeKey = "ORDERDATE";
        amountKey = "ORDERAMT";
        statusKey = "PAYMENTMODE";
        remarkKey = "TOPUPDATE";
        extraKey = "TOPUPAMT";
    }

    /**
     * Only mode 1 takes the first branch. Modes 0 and 2 both reach the top-up branch, and because
     * loadList routes mode 0 to sendRequest, only mode 2 gets there through loadList.
     */
    public void execute() {
        switch (this.mode) {
            case 1: {
                serviceAction = "GetServiceList";
                this.basePage = new BasePage();
                // The cast holds because only the mode 1 constructor, which takes a BaseActivity,
                // leads to this branch.
                this.helper = new AppDatabaseHelper((BaseActivity) this.context);
                this.items = new ArrayList();
                this.serviceBean = new OperatorBean();

                BasePage.showProgressDialog((BaseActivity) this.context);

                // The MRREQ body carries request type GSL, the MOBILENO section completed by
                // appendMobileNumber and the trimmed SMS password, and buildSoapEnvelope then
                // wraps it under serviceAction.
                StringBuilder builder = new StringBuilder("<MRREQ><REQTYPE>GSL</REQTYPE><MOBILENO>");
                com.selbetix.ubercms_bc_sdk.data.SmsBuilder.appendMobileNumber(builder, "</MOBILENO><SMSPWD>");
                servicePayload = BasePage.buildSoapEnvelope(
                        builder.append(AppPrefs.getSmsPwd().trim()).append("</SMSPWD></MRREQ>").toString(),
                        serviceAction);

                // In mode 1, sendRequest takes its default branch and queues kind 12, which sends
                // servicePayload; exceptions thrown here are only printed.
                try {
                    sendRequest();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            default: {
                topupListAction = "GetTopupList";
                this.basePage = new BasePage();
                new ArrayList<>().clear();

                BasePage.showProgressDialog(this.context);

                // The GTL body is assembled from the tag strings and the static memberCode,
                // fromDate and toDate, so it reflects whichever mode 2 instance last set them.
                StringBuilder builder = RequestHelper.requestHead("<MRREQ><REQTYPE>GTL</REQTYPE><MOBILENO>", "</MOBILENO><SMSPWD>",
                        "</SMSPWD><MEMBERCODE>", memberCode, "</MEMBERCODE><FDT>");
                n.a(builder, fromDate, "</FDT><TDT>");
                topupListPayload = BasePage.buildSoapEnvelope(y.a(builder, toDate, "</TDT></MRREQ>"), topupListAction);

                try {
                    String url = com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl.concat("service.asmx");
                    // Method 1 is Volley's POST, and kind 15 makes the request send
                    // topupListPayload as its body.
                    MultiSoapRequest request = new MultiSoapRequest(1, url,
                            new com.google.mlkit.common.model.d(this, 14),
                            new jmjou.ReplyCallbacks(this, 14),
                            15);

                    // Timeout is AppState.requestTimeout in milliseconds, with Volley's default
                    // retry count and backoff multiplier.
                    request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(AppState.requestTimeout, com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    AppController.getInstance().addToRequestQueue(request, "TopupList_Req");
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failures while building or queuing are printed and reported to Crashlytics;
                    // network failures instead reach the error listener passed to the request.
                    Crashlytics.logException(e);
                }
                return;
            }
        }
    }

    /**
     * Mode 0 skips execute and queues its request at once; every other mode goes through execute,
     * which builds the payload first.
     */
    public void loadList() {
        if (this.mode == 0) {
            sendRequest();
            return;
        }
        execute();
    }

    /**
     * Mode 0 queues kind 5, whose body is ListFetcher.spareStringM. Every other mode queues kind
     * 12, which sends the servicePayload built by execute's mode 1 branch.
     */
    public void sendRequest() {
        switch (this.mode) {
            case 0:
                try {
                    String url = com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl.concat("service.asmx");
                    MultiSoapRequest request = new MultiSoapRequest(1, url,
                            new com.airbnb.lottie.network.ResponseCallbacks(this, 10),
                            new com.google.firebase.platforminfo.c(this, 10),
                            5);

                    request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(AppState.requestTimeout, com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    AppController.getInstance().addToRequestQueue(request, "GroupList_Req");
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
                break;

            default:
                try {
                    String url = com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl.concat("service.asmx");
                    MultiSoapRequest request = new MultiSoapRequest(1, url,
                            new com.airbnb.lottie.network.c(this, 12),
                            new com.airbnb.lottie.network.ResponseCallbacks(this, 13),
                            12);

                    request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(AppState.requestTimeout, com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    AppController.getInstance().addToRequestQueue(request, "OperatorList_Req");
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
                break;
        }
    }
}
