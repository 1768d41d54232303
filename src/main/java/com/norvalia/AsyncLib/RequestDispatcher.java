/*
 * Runs one of three SOAP calls chosen by mode: the BCL list (mode 0), the offer list (mode 1) or
 * the payment mode list (mode 2). execute replaces the matching static result lists, shows a
 * progress dialog and builds the MRREQ body and its envelope. It then queues a SoapRequest, which
 * reads the envelope back from this object's payload or responseData field when Volley sends it.
 * The untyped Object fields change meaning by mode, so callers of the int constructor must fill
 * container and sessionId, and for mode 1 also responseData and ctid, before calling execute.
 */
package com.norvalia.AsyncLib;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Spinner;

import com.norvalia.AppController;
import com.norvalia.AppState;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.HelperLib.AppDatabaseHelper;
import com.norvalia.InterfaceLib.PaymentModeCallback;
import com.norvalia.customView.SmartInputField;
import com.crashlytics.android.Crashlytics;
import com.elreto.BaseActivity;
import com.elreto.DTHActivation_connection;
import com.selbetix.ubercms_bc_sdk.data.n;
import com.selbetix.ubercms_bc_sdk.data.AppSettings;

import java.util.ArrayList;

import kotlin.collections.y;

public final class RequestDispatcher {

    /**
     * These three lists are replaced with new empty lists by each mode 0 execute, so references
     * taken earlier keep the previous lists.
     */
    public static ArrayList bclList;
    public static ArrayList bclDetails;
    public static ArrayList bclExtra;
    public static ArrayList offerList;
    /**
     * Holds the SOAP action name in modes 0 to 2, but a SmartInputField in mode 3.
     */
    public Object action;
    public Object activity;
    public KeyEvent.Callback basePage;
    public Object container;
    public Object ctid;
    public Object helper;
    public Object inputField2;
    public Object inputField5;
    public Object inputField6;
    public Object inputField7;
    public final int mode;
    /**
     * Envelope sent by SoapRequest kinds 0 and 1; in mode 2 it holds only the bare MRREQ text
     * before wrapping.
     */
    public Object payload;
    public static ArrayList paymentModeList;
    /**
     * The BTID value in mode 1, and in mode 2 the final envelope that SoapRequest kind 3 sends.
     */
    public Object responseData;
    public Object sessionId;

    /**
     * Sets only mode; every field that execute reads must be assigned afterwards.
     */
    public RequestDispatcher(int mode) {
        this.mode = mode;
    }

    public void execute() {
        switch (this.mode) {
            case 0: {
                this.action = "DA_GetBCLList";
                this.basePage = new BasePage();
                bclList = new ArrayList();
                bclDetails = new ArrayList();
                bclExtra = new ArrayList();
                // container must be a Context in mode 0; mode 1 instead casts it to
                // DTHActivation_connection.
                BasePage.showProgressDialog((Context) this.container);

                StringBuilder builder = new StringBuilder("<MRREQ><REQTYPE>DAGBCL</REQTYPE><MOBILENO>");
                com.selbetix.ubercms_bc_sdk.data.SmsBuilder.appendMobileNumber(builder, "</MOBILENO><SMSPWD>");
                // sessionId goes into the SID element and must be a String, or the cast throws
                // ClassCastException.
                this.payload = BasePage.buildSoapEnvelope(androidx.browser.trusted.StringBuildHelper.finishWith(
                        builder.append(AppPrefs.getSmsPwd().trim()).append("</SMSPWD><SID>"),
                        (String) this.sessionId, "</SID></MRREQ>"), (String) this.action);
                try {
                    // In mode 0, sendRequest queues kind 0, which sends payload.
                    sendRequest();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                this.action = "DA_GetOfferList";
                this.basePage = new BasePage();
                offerList = new ArrayList();
                BasePage.showProgressDialog((DTHActivation_connection) this.container);

                StringBuilder builder = new StringBuilder("<MRREQ><REQTYPE>DAGOL</REQTYPE><MOBILENO>");
                com.selbetix.ubercms_bc_sdk.data.SmsBuilder.appendMobileNumber(builder, "</MOBILENO><SMSPWD>");
                builder.append(AppPrefs.getSmsPwd().trim());
                builder.append("</SMSPWD><SID>");
                // After the session ID, responseData supplies the BTID value and ctid the CTID
                // value, both cast to String.
                builder.append((String) this.sessionId);
                builder.append("</SID><BTID>");
                n.a(builder, (String) this.responseData, "</BTID><CTID>");
                this.payload = BasePage.buildSoapEnvelope(y.a(builder, (String) this.ctid, "</CTID></MRREQ>"),
                        (String) this.action);
                try {
                    // Mode 1 reaches sendRequest's default branch and kind 1, which also sends
                    // payload.
                    sendRequest();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                // Reached by mode 2 and by any mode other than 0 and 1.
                this.action = "GetPaymentMode";
                this.basePage = new BasePage();
                BaseActivity baseActivity = (BaseActivity) this.activity;
                this.helper = new AppDatabaseHelper(baseActivity);
                paymentModeList = new ArrayList();
                BasePage.showProgressDialog(baseActivity);

                String actionStr = (String) this.action;
                if (actionStr.equals("GetPaymentMode")) {
                    StringBuilder builder = new StringBuilder("<MRREQ><REQTYPE>");
                    n.a(builder, "GPM", "</REQTYPE><MOBILENO>");
                    com.selbetix.ubercms_bc_sdk.data.SmsBuilder.appendMobileNumber(builder, "</MOBILENO><SMSPWD>");
                    this.payload = builder.append(AppPrefs.getSmsPwd().trim()).append("</SMSPWD></MRREQ>").toString();
                }

                // Stored in responseData rather than payload because SoapRequest kind 3 reaches
                // its default branch, which reads responseData.
                this.responseData = BasePage.buildSoapEnvelope((String) this.payload, (String) this.action);
                try {
                    String url = AppSettings.baseUrl.concat("service.asmx");
                    // Unlike modes 0 and 1, this mode queues its request here directly instead of
                    // going through sendRequest.
                    SoapRequest soapRequest = new SoapRequest(this, url,
                            new jmjou.ReplyCallbacks(this, 13),
                            new com.airbnb.lottie.network.c(this, 13),
                            3);
                    soapRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(AppState.requestTimeout, com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    AppController.getInstance().addToRequestQueue(soapRequest, "PMode_Req");
                } catch (Exception e2) {
                    e2.printStackTrace();
                    Crashlytics.logException(e2);
                }
                return;
            }
        }
    }

    /**
     * Mode 0 uses kind 0 and tag DTHActivation_Req, and every other mode uses kind 1 and tag
     * DTHOffer_Req. Both kinds send payload, so the branches differ only in listeners and tag.
     */
    public void sendRequest() {
        switch (this.mode) {
            case 0:
                try {
                    String str = AppSettings.baseUrl.concat("service.asmx");
                    SoapRequest soapRequest = new SoapRequest(this, str,
                            new com.airbnb.lottie.network.c(this, 6),
                            new com.airbnb.lottie.network.ResponseCallbacks(this, 7),
                            0);
                    soapRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(AppState.requestTimeout, com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    AppController.getInstance().addToRequestQueue(soapRequest, "DTHActivation_Req");
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
                return;

            default:
                try {
                    String str = AppSettings.baseUrl.concat("service.asmx");
                    SoapRequest soapRequest = new SoapRequest(this, str,
                            new com.google.firebase.platforminfo.c(this, 7),
                            new com.google.mlkit.common.model.d(this, 7),
                            1);
                    soapRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(AppState.requestTimeout, com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    AppController.getInstance().addToRequestQueue(soapRequest, "DTHOffer_Req");
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
                return;
        }
    }

    /**
     * Payment mode setup: activity must be a BaseActivity, the callback is kept in container, and
     * ctid becomes an empty string.
     */
    public RequestDispatcher(BaseActivity baseActivity, PaymentModeCallback callback) {
        this(2);
        this.ctid = "";
        this.activity = baseActivity;
        this.container = callback;
    }

    public RequestDispatcher(FrameLayout frameLayout, Button button, Button button2,
                             SmartInputField smartInputField, SmartInputField smartInputField2,
                             SmartInputField smartInputField3, SmartInputField smartInputField4,
                             SmartInputField smartInputField5, SmartInputField smartInputField6,
                             SmartInputField smartInputField7, SmartInputField smartInputField8,
                             SmartInputField smartInputField9, Spinner spinner) {
        // The views fill the Object fields in argument order, so action, payload, responseData,
        // basePage and ctid hold input fields here and helper holds the Spinner.
        this(3);
        this.container = frameLayout;
        this.activity = button;
        this.sessionId = button2;
        this.inputField2 = smartInputField;
        this.action = smartInputField2;
        this.payload = smartInputField3;
        this.responseData = smartInputField4;
        this.basePage = smartInputField5;
        this.inputField5 = smartInputField6;
        this.inputField6 = smartInputField7;
        this.inputField7 = smartInputField8;
        this.ctid = smartInputField9;
        this.helper = spinner;
    }
}
