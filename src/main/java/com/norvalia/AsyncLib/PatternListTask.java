/*
 * Requests the pattern list for a given SDDP code. loadPatterns resets the list, builds the GPL
 * request XML, wraps it in a SOAP envelope named GetPatternList and calls sendPatternRequest,
 * which queues the stored envelope for service.asmx with callback objects given this task. Because
 * the envelope lives in a static field, sendPatternRequest sends whatever loadPatterns last built.
 */
package com.norvalia.AsyncLib;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.HelperLib.AppDatabaseHelper;
import com.norvalia.InterfaceLib.PatternCallback;
import com.crashlytics.android.Crashlytics;
import com.elreto.BaseActivity;
import com.selbetix.ubercms_bc_sdk.data.AppSettings;

import java.util.ArrayList;

import org.json.JSONObject;

public final class PatternListTask {

    public final BaseActivity activity;
    public final PatternCallback listener;

    public ArrayList patternList = null;
    public Object response;
    public JSONObject jsonResponse = null;
    /**
     * A new database helper is created for the activity on each loadPatterns call.
     */
    public AppDatabaseHelper dbHelper;
    public int sddpCode=0;
    public static String emptyPatternText="";
    public BasePage basePage;
    public JSONObject jsonRequest = null;

    public PatternListTask(BaseActivity activity, PatternCallback listener) {
        this.activity = activity;
        this.listener = listener;

        this.patternIdKey = "PATTERNID";
        this.patternNameKey = "PATTERNNAME";
    }

    public static String patternIdKey;
    public static String patternNameKey;

    public static String patternAction ;
    public static String patternRequestEncoded ;
    public static String patternResultText;

    public final void loadPatterns(int sddp) {
        patternAction = "GetPatternList";
        dbHelper = new AppDatabaseHelper(activity);
        basePage = new BasePage();

        // The code is appended as a plain int, so sddp 5 yields <SDDP>5</SDDP>.
        this.sddpCode = sddp;
        patternList = new ArrayList();
        patternList.clear();
        final int Sddp = sddpCode;
        StringBuilder builder = new StringBuilder("<MRREQ><REQTYPE>GPL</REQTYPE><MOBILENO>");
        com.selbetix.ubercms_bc_sdk.data.SmsBuilder.appendMobileNumber(builder, "</MOBILENO><SMSPWD>");
        // Building happens outside the try, so an exception here, such as a null password,
        // propagates to the caller and nothing is queued.
        patternRequestEncoded = BasePage.buildSoapEnvelope(builder.append(AppPrefs.getSmsPwd().trim())
                .append("</SMSPWD><SDDP>").append(Sddp).append("</SDDP></MRREQ>").toString(), patternAction);

        try {
            sendPatternRequest();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the static patternRequestEncoded, so loadPatterns must have run first.
     */
    public final void sendPatternRequest() {
        try {
            String MobRechURL = AppSettings.baseUrl.concat("service.asmx");
            MultiSoapRequest MobRechReq = new MultiSoapRequest(
                    1, MobRechURL,
                    new com.google.firebase.platforminfo.c(this, 13),
                    new com.google.mlkit.common.model.d(this, 13),
                    13
            );

            // Uses the app-wide timeout from AppState with Volley's default retry count and
            // backoff multiplier.
            MobRechReq.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(com.norvalia.AppState.requestTimeout, com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            AppController.getInstance().addToRequestQueue(MobRechReq, "Pattern_Req");

        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }
}
