/*
 * Bundles several callbacks in one object: a_3 picks the behavior a callback method runs, and b_3,
 * c_3 and d_3 hold the captured screen and values. As a request task, u() turns e_3 into an MRREQ
 * XML body using the action's tag list, wraps it in a SOAP envelope and queues it on the app's
 * Volley queue. As a reply listener, it cuts the MRRESP object out of the reply text and then
 * caches a logo, fills a spinner or stores a login in AppPrefs. Other roles save the FCM token,
 * send the login once a location arrives and post a UPI payout request.
 */
package com.cashfree.pg.image_caching;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.crashlytics.android.Crashlytics;
import com.elreto.BaseActivity;
import com.elreto.LoginActivity;
import com.elreto.UpiClickListener;
import com.elreto.Upidetails;
import com.example.commonutils.DeviceEventReceiver;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.internal.RequestXmlBuilder;
import com.norvalia.AppController;
import com.norvalia.AppState;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.LocationUpdateCallback;
import com.norvalia.OSerDynamicDetail;
import com.norvalia.ResponseHandler2;
import com.norvalia.ServiceRequest;
import com.norvalia.TextPair;
import com.norvalia.AdapterLib.SimpleTextArrayAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Merged-lambda callbacks (the (a, b, c, type, false) form: a_3 picks the case, b_3/c_3/d_3 hold
 * the captured owner and values). b_3 = the context, c_3 and d_3 the other captures; the reply
 * text of the request tasks is kept in replyText (status in replyStatusCode, request in requestEnvelope).
 */
public final class b implements StringRequestListener, OnCompleteListener, LocationUpdateCallback,
        Response.Listener<String>, Response.ErrorListener,
        com.norvalia.awesomedialoglibrary.interfaces.YesNoDialogAction {
    public static String replyText;
    public static String replyStatusCode;
    /**
     * Static, so all instances share these slots; every call to u() overwrites requestEnvelope,
     * leaving only the most recent envelope.
     */
    public static String requestEnvelope;

    /**
     * onResponse switches on this value (11, 12 and 23; any other value does nothing), and onError
     * logs for every value.
     */
    public final int a_3;
    public final Object b_3;
    public Object c_3;
    public Object d_3;
    /** Request-task role: the values the request carries, in the order the caller gives them. */
    public Object[] e_3;

    /**
     * The unused boolean only tells this signature apart from the four-argument one. e_3 stays
     * null here, so u() would throw on an object built this way, because both its default case and
     * its loop read e_3.length.
     */
    public b(Object owner, Object capture1, Object capture2, int type, boolean unused) {
        this.a_3 = type;
        this.b_3 = owner;
        this.c_3 = capture1;
        this.d_3 = capture2;
    }

    /** The (a, b, c, type) form built inside library code (cases 4 and 19): keeps the three values. */
    public b(Object first, Object second, Object third, int type) {
        this.a_3 = type;
        this.b_3 = first;
        this.c_3 = second;
        this.d_3 = third;
    }

    /**
     * Request-task role: b_3 = the screen, c_3 = a BasePage (error texts), d_3 = the callback that
     * network.c case 8 runs with STCODE; u(action) builds and sends the request.
     */
    public b(Context context, Object callback, Object... values) {
        // 0 matches no case in onResponse, so a request task ignores replies that arrive through
        // the StringRequestListener methods.
        this.a_3 = 0;
        this.b_3 = context;
        this.c_3 = new BasePage();
        this.d_3 = callback;
        this.e_3 = values;
    }

    /**
     * String.valueOf turns a null entry into the text "null". Each value is trimmed and then
     * HTML-escaped, so characters such as < or & in user input cannot break the XML body.
     */
    private String value(int index) {
        return android.text.TextUtils.htmlEncode(String.valueOf(this.e_3[index]).trim());
    }

    /** Builds the action's &lt;MRREQ&gt; (REQTYPE and the values' tags) and queues it. */
    public final void u(String action) {
        String[] tags;
        String reqType;
        // A String switch throws NullPointerException on a null action. Any action not listed here
        // falls to the numbered DATRN tags.
        switch (action) {
            case "ChangePassword":
                reqType = "CHPWD";
                tags = new String[]{"OLDPWD", "NEWPWD"};
                break;
            case "ChangeMobileNo":
                reqType = "CHMOB";
                tags = new String[]{"OLDMOB", "NEWMOB"};
                break;
            case "ChangeSMSPin":
                reqType = "CHPIN";
                tags = new String[]{"OLDPIN", "NEWPIN"};
                break;
            case "EditMyProfile":
                reqType = "EDITPRO";
                tags = new String[]{"MOBILE", "EMAIL", "LNAME", "ADDRESS", "AADHAR", "PAN", "PINCODE", "STATEID", "CITY"};
                break;
            case "MemberRegistration":
                reqType = "MREG";
                tags = new String[]{"FNAME", "FIRM", "ADDRESS", "LNAME", "MOBILE", "EMAIL", "GROUPID", "PATTERNID",
                        "SCHEMEID", "PAN", "AADHAR", "STATEID", "AREA", "PINCODE", "CITY", "DOB", "AGE", "REMARKS"};
                break;
            case "MemberVoucherEntry":
                reqType = "MVE";
                tags = new String[]{"MEMBERCODE", "REFNO", "AMOUNT", "VOUCHERDATE", "REMARKS", "WT", "V1", "V2", "V3"};
                break;
            case "DeleteVoucherEntry":
                reqType = "DVE";
                tags = new String[]{"VOUCHERNO", "V1"};
                break;
            case "ComplaintRegister":
                reqType = "CREG";
                tags = new String[]{"CTYPE", "REMARK"};
                break;
            case "SaveBAOptionAmount":
                reqType = "SBAOA";
                tags = new String[]{"OPTIONS", "AMT"};
                break;
            default:
                // DA_TransactionRequest: the operator selections, then the customer's values.
                reqType = "DATRN";
                // Tags are numbered from one: with three values the body gets V1, V2 and V3, one
                // tag for every value.
                tags = new String[this.e_3.length];
                for (int i = 0; i < tags.length; i++) {
                    tags[i] = "V" + (i + 1);
                }
                break;
        }
        // Every request opens with REQTYPE and the trimmed mobile number and SMS password from
        // AppPrefs, ahead of the action's own tags.
        StringBuilder builder = new StringBuilder("<MRREQ><REQTYPE>").append(reqType).append("</REQTYPE><MOBILENO>")
                .append(AppPrefs.getMobno().trim()).append("</MOBILENO><SMSPWD>").append(AppPrefs.getSmsPwd().trim())
                .append("</SMSPWD>");
        // The loop stops at the shorter of the two lists: ChangePassword given only one value
        // sends just OLDPWD, and values beyond the tag list are dropped.
        for (int i = 0; i < tags.length && i < this.e_3.length; i++) {
            builder.append('<').append(tags[i]).append('>').append(value(i)).append("</").append(tags[i]).append('>');
        }
        // The action name goes into the envelope too, and the finished envelope is kept in the
        // static requestEnvelope.
        requestEnvelope = BasePage.buildSoapEnvelope(builder.append("</MRREQ>").toString(), action);
        BasePage.showProgressDialog((Context) this.b_3);
        try {
            // Exceptions thrown while building or queueing the request are printed and reported to
            // Crashlytics, not rethrown to the caller.
            String url = com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl.concat("service.asmx");
            com.norvalia.AsyncLib.MultiSoapRequest request = new com.norvalia.AsyncLib.MultiSoapRequest(1, url,
                    new com.airbnb.lottie.network.c(this, 8), new com.airbnb.lottie.network.ResponseCallbacks(this, 9), 2);
            // 60-second timeout, zero retries and a backoff multiplier of 1, so the server gets
            // exactly one attempt.
            request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, 0, 1f));
            AppController.getInstance().addToRequestQueue(request, "TaskCmn_Req");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /** Text between the first '{' and the last '}' of a reply, as MRRESP. */
    private static JSONObject mrResp(String response) throws org.json.JSONException {
        // Reply text can carry content outside the JSON, so the substring keeps everything from
        // the first '{' through the last '}'. With no '{', indexOf gives -1 and substring throws;
        // every caller catches Exception.
        return new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1)).getJSONObject("MRRESP");
    }

    // ---- StringRequestListener (AndroidNetworking replies) ----

    @Override
    public void onResponse(String response) {
        switch (this.a_3) {
            case 11: {
                // GetServiceLogo: STMSG is the logo as base64, cached as <logoName>.jpg.
                BasePage page = (BasePage) this.b_3;
                try {
                    JSONObject resp = mrResp(response);
                    // Only STCODE "0" counts as success; any other code leaves the cached logo as
                    // it was.
                    if (resp.getString("STCODE").equals("0")) {
                        // c_3 is the file's base name, so a c_3 of "upi" is saved as upi.jpg.
                        page.saveBase64Image(resp.getString("STMSG"), this.c_3 + ".jpg", ".jpg");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 12: {
                // UB_GetMasterList: STMSG rows {NAME, ID} fill the master spinner.
                OSerDynamicDetail activity = (OSerDynamicDetail) this.b_3;
                SimpleTextArrayAdapter adapter = (SimpleTextArrayAdapter) this.c_3;
                try {
                    JSONObject resp = mrResp(response);
                    if (resp.getString("STCODE").equals("0")) {
                        Object msg = resp.get("STMSG");
                        // STMSG can be a single object instead of an array; wrapping it in an
                        // array lets the same loop handle one row or many.
                        JSONArray rows = msg instanceof JSONArray ? (JSONArray) msg : new JSONArray().put(msg);
                        for (int i = 0; i < rows.length(); i++) {
                            JSONObject row = rows.getJSONObject(i);
                            TextPair item = new TextPair();
                            item.first = row.getString("NAME");
                            item.second = row.getString("ID");
                            // Rows are appended to the adapter's existing items, so a repeated
                            // reply adds the same entries again.
                            adapter.items.add(item);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // On a non-zero STCODE, the server's message is shown as a text line on
                        // the screen.
                        OSerDynamicDetail.addTextView(activity, resp.getString("STMSG"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parsing failures show the generic error string instead of a server message.
                    OSerDynamicDetail.addTextView(activity, activity.getResources().getString(StringIds.error_occured));
                }
                return;
            }
            case 23:
                handleLoginReply(response);
                return;
            default:
                return;
        }
    }

    @Override
    public void onError(ANError error) {
        // Every case reaches default, so network errors are only logged and the screen is not
        // changed.
        switch (this.a_3) {
            default:
                // 11 (logo) and 12 (master list): the placeholder stays.
                Log.d("ContentValues", "onError errorDetail : " + error.getErrorDetail());
                return;
        }
    }

    // ---- OnCompleteListener: case 22, FCM token for the "token_send" broadcast ----

    @Override
    public void onComplete(Task task) {
        // When the token fetch fails, the listener only logs a warning; nothing is saved or
        // synced.
        if (!task.isSuccessful()) {
            Log.w("FCM", "Fetching FCM registration token failed", task.getException());
            return;
        }
        // b_3 is the receiver whose target is a BaseActivity. The token is saved in that
        // activity's session first, and the sync then runs with c_3 as its context.
        BaseActivity activity = (BaseActivity) ((DeviceEventReceiver) this.b_3).target;
        activity.session.saveToken((String) task.getResult());
        try {
            new BasePage().syncUserData((Context) this.c_3, activity.session, false, true);
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

    // ---- LocationUpdateCallback: case 23, the login once the location is known ----

    @Override
    public void onLocationUpdate(double latitude, double longitude, float accuracy) {
        LoginActivity activity = (LoginActivity) this.b_3;
        // Coordinates are stored as text through concatenation, e.g. 12.5 becomes "12.5"; the UPI
        // payout in l() reads them back.
        AppPrefs.setLatitude("" + latitude);
        AppPrefs.setLongitude("" + longitude);
        AppPrefs.setAccuracy("" + accuracy);
        // If the package lookup fails, the login is sent with version code 0.
        int versionCode = 0;
        try {
            versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // c_3 and d_3 are the login id and password; handleLoginReply stores the same pair only
        // after a successful login.
        String request = RequestXmlBuilder.buildLoginRequest((String) this.c_3, (String) this.d_3,
                activity.deviceModel, activity.osVersion, versionCode, 0, "" + latitude, "" + longitude);
        BasePage.showProgressDialog(activity);
        // Form post (ServiceRequest type 1: the body goes in AppState.requestParamKey).
        ServiceRequest loginRequest = new ServiceRequest(
                com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl.concat("service.asmx/DoLogin"), this, this, request, 1);
        // This object serves as both listener and error listener, so the reply reaches onResponse,
        // where case 23 passes it to handleLoginReply, and a failure reaches onErrorResponse. The
        // request gets the same single-attempt, 60-second policy as u().
        loginRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, 0, 1f));
        AppController.getInstance().addToRequestQueue(loginRequest, "Login_Req");
    }

    @Override
    public void onMessage(String msg) {
        // The progress dialog is closed before the message appears in an error dialog over b_3.
        BasePage.dismissProgressDialog();
        BasePage.showErrorDialog(DrawableIds.error, (Context) this.b_3, msg);
    }

    // ---- Volley: case 23, login reply ----

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error text comes from getVolleyErrorMessage, which is given the code "101" along
        // with the Volley error.
        LoginActivity activity = (LoginActivity) this.b_3;
        BasePage.dismissProgressDialog();
        BasePage.showErrorDialog(DrawableIds.error, activity,
                BasePage.getVolleyErrorMessage(activity, "101", error));
    }

    /**
     * Stores the login reply in AppPrefs (and the credentials the later requests send), then hands
     * STCODE to ResponseHandler2 case 9 (HomePage or the OTP dialog).
     */
    private void handleLoginReply(String response) {
        LoginActivity activity = (LoginActivity) this.b_3;
        try {
            JSONObject resp = mrResp(response);
            String stCode = resp.getString("STCODE");
            // STCODE and STMSG are stored for every reply that parses, success or not; all other
            // fields are stored only when STCODE is "0".
            AppPrefs.setStCode(stCode);
            AppPrefs.setStMsg(resp.getString("STMSG"));
            if (stCode.equals("0")) {
                AppPrefs.setLoginId((String) this.c_3);
                AppPrefs.setPassword((String) this.d_3);
                // One batched edit, written with apply(). Missing text fields become empty strings
                // and missing numeric fields become 0.
                AppPrefs.prefs.edit()
                        .putString("mobno", resp.optString("MOBILENO"))
                        .putString("smspwd", resp.optString("SMSPWD"))
                        .putString("fname", resp.optString("FNAME"))
                        .putInt("otp", resp.optInt("OTPREQ", 0))
                        .putString("lname", resp.optString("LNAME"))
                        .putString("aadhar", resp.optString("AADHAR"))
                        .putString("pancard", resp.optString("PAN"))
                        .putString("firmaddress", resp.optString("ADDRESS"))
                        .putString("firmcity", resp.optString("CITY"))
                        .putInt("state", resp.optInt("STATEID", 0))
                        .putString("KycS", resp.optString("KYCS"))
                        .putString("eSignStatus", resp.optString("ESIGN"))
                        .putString("pincode", resp.optString("PINCODE"))
                        .apply();
                // Customer care, shown by the contact-us tile.
                AppPrefs.setCustomerCcn(resp.optString("CUCCN"));
                AppPrefs.setCustomerEmail(resp.optString("CUEMAIL"));
                AppPrefs.setCustomerMobile(resp.optString("CUMOBILE"));
                AppPrefs.setCustomerSite(resp.optString("CUSITE"));
                AppPrefs.setVer(resp.optString("VER"));
                AppPrefs.setKycM(resp.optString("KYCM"));
                AppPrefs.setBirthDate(resp.optString("BDATE"));
                AppPrefs.setPattern(resp.optString("PATTERN"));
                // The "commission" preference holds the discount earned (header, redeem dialog), as the
                // transaction replies set it from DISCOUNT.
                AppPrefs.setCommission(resp.optString("DISCOUNT"));
                AppPrefs.setSmsTo(resp.optString("SMSTO"));
                AppPrefs.setFirm(resp.optString("FIRM"));
                AppPrefs.setFirmEmail(resp.optString("EMAIL"));
                AppPrefs.setMemberCode(resp.optString("MEMBERCODE"));
                AppPrefs.setMemberId(resp.optString("MEMBERID"));
                AppPrefs.setMemberType(resp.optString("MEMBERTYPE"));
                AppPrefs.setBalance(resp.optString("BAL"));
                AppPrefs.setLoginLogId(resp.optString("LOGINLOGID"));
                AppPrefs.setOs(resp.optString("OS"));
                AppPrefs.setMver(resp.optString("MVER"));
                AppPrefs.setPgs(resp.optString("PGS"));
                AppPrefs.setRtLevel(resp.optString("RTLEVEL"));
                AppPrefs.setParentId(resp.optString("PARENTID"));
                AppPrefs.setParentFirm(resp.optString("PARENTFIRM"));
                // When the reply has no chat interval, the text "60000" is stored.
                AppPrefs.setChatInterval(resp.optString("CHATINTERVAL", "60000"));
                AppPrefs.setChatTitle(resp.optString("CHATTITLE"));
                // SMS PIN is enabled only when the text is exactly "1".
                AppPrefs.setSmsPin(resp.optString("SMSPIN").equals("1"));
                AppPrefs.setDmr(resp.optInt("DMR", 0));
                // RIGHTS arrives comma-separated, so "A,B" becomes {A, B}; a missing field yields
                // a one-element array holding an empty string.
                AppPrefs.setRights(resp.optString("RIGHTS").split(","));
                // The reply as it came, for the screens that read it again (company bank details).
                new com.norvalia.HelperLib.SessionManage(activity).saveCurrentLog(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
            }
            // This runs for every STCODE and only after the preferences are written, so whichever
            // screen comes next reads the stored values.
            new ResponseHandler2(activity, 9).run(stCode);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            BasePage.dismissProgressDialog();
            BasePage.showErrorDialog(DrawableIds.error, activity, activity.getResources().getString(StringIds.error_occured));
        }
    }

    // ---- awesome dialog positive button: case 24, pay the verified UPI id ----

    @Override
    public void l() {
        // b_3 is the click listener that holds the screen; c_3 is the amount and d_3 the UPI id.
        Upidetails activity = ((UpiClickListener) this.b_3).activity;
        StringBuilder builder = new StringBuilder("<MRREQ><REQTYPE>PEAPOUTR</REQTYPE><MOBILENO>");
        // Amount, UPI id and beneficiary name are HTML-escaped. The location fields are the values
        // onLocationUpdate stored, and CUMOB and CUNM are sent empty.
        builder.append(AppPrefs.getMobno()).append("</MOBILENO><SMSPWD>").append(AppPrefs.getSmsPwd())
                .append("</SMSPWD><AMT>").append(android.text.TextUtils.htmlEncode((String) this.c_3))
                .append("</AMT><UPIID>").append(android.text.TextUtils.htmlEncode((String) this.d_3))
                .append("</UPIID><LG>").append(AppPrefs.getLongitude()).append("</LG><LT>").append(AppPrefs.getLatitude())
                .append("</LT><GAC>").append(AppPrefs.getAccuracy()).append("</GAC><CUMOB></CUMOB><CUNM></CUNM><BNM>")
                .append(android.text.TextUtils.htmlEncode(activity.upiNameEdit.getText().toString()))
                .append("</BNM></MRREQ>");
        String envelope = BasePage.buildSoapEnvelope(builder.toString(), "PEAPO_UPITransaction");
        BasePage.showProgressDialog(activity);
        // Posted to OtherService.asmx as a SOAP 1.2 body made from the envelope's bytes, which
        // getBytes() encodes in the platform charset (UTF-8 on Android), at high priority and
        // tagged with the action name.
        AndroidNetworking.post(com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl.concat("OtherService.asmx"))
                .setContentType("application/soap+xml")
                .addByteBody(envelope.getBytes())
                .setTag("PEAPO_UPITransaction")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new com.elreto.ResponseDispatcher(activity, 16)); // the app's own reply handler (ResultDialogClickListener 1)
    }
}
