/*
 * Runs the two network calls behind the LntScreen, off the UI thread, and puts their results on
 * screen. Mode 0 sends the agency's demand as JSON and lists the name and amount due. Any other
 * mode fetches a form from a configured URL with the session token, saves it locally and builds
 * its input fields. onPreExecute clears the shared SessionData.errorMessage. doInBackground
 * returns reply.accepted() on success, or null after recording an error there. onPostExecute goes
 * on only when LntScreen.showPendingMessage returns true.
 */
package com.selbetix.ubercms_bc_sdk;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;

import com.solritra.nppmoneytransfer.CallbackHandler;
import com.selbetix.ubercms_bc_sdk.cmsdata.CmsConfig;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.selbetix.ubercms_bc_sdk.data.BaseSerializableModel;
import com.selbetix.ubercms_bc_sdk.data.CmsResponseModel;
import com.selbetix.ubercms_bc_sdk.data.DataListModel;
import com.selbetix.ubercms_bc_sdk.utils.CmsHttpRequests;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The mode is fixed at construction and picks the branch in all three callbacks, so one instance
 * always does one kind of request.
 */
public final class LntRequestTask extends AsyncTask {
    public final int mode;
    public final LntScreen screen;

    public LntRequestTask(LntScreen screen, int mode) {
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch(this.mode) {
            case 0: {
                // The cast runs before the try, so execute must be given DataListModel values; a
                // wrong type is not caught in this method.
                DataListModel[] requests = (DataListModel[]) params;
                LntScreen lntScreen = this.screen;

                try {
                    // An empty params array throws here, inside the try, and its text becomes the
                    // error message if none is set.
                    DataListModel demandData = requests[0];
                    if (CmsUtils.isNotBlank("https://backend.example/corporateservice/api/cms/agency/partner/demand/fetch")
                            && demandData != null) {
                        String jsonData = lntScreen.gson.toJson(demandData);
                        // When the guard fails nothing is sent and null is returned with no
                        // message set.
                        if (CmsUtils.isNotBlank("https://backend.example/corporateservice/api/cms/agency/partner/demand/fetch")) {
                            // The demand JSON is posted together with the screen's activity and a
                            // fixed numeric code passed as a string.
                            InputStream stream = CmsHttpRequests.fetchPartnerDemand(jsonData, lntScreen.activity, String.valueOf(1319));
                            if (stream != null) {
                                // The agency's demand goes to onPostExecute.
                                CmsResponseModel reply = (CmsResponseModel) CmsUtils.parseJsonWithMessage(stream, CmsResponseModel.class, lntScreen.getApplicationContext());
                                if (reply != null) {
                                    // The accepted element is handed on as the task result, and
                                    // onPostExecute casts it to JsonElement.
                                    return reply.accepted();
                                }

                                // A reply that cannot be parsed overwrites any earlier message,
                                // unlike the null-stream case below.
                                SessionData.errorMessage = "Error parsing response";
                            } else if (!CmsUtils.isNotBlank(SessionData.errorMessage)) {
                                SessionData.errorMessage = lntScreen.getString(R.string.response_null);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception leaves an existing message alone and otherwise records the
                    // exception text.
                    if (!CmsUtils.isNotBlank(SessionData.errorMessage)) {
                        SessionData.errorMessage = e.toString();
                    }
                }

                // Every failure path ends here, giving onPostExecute a null result.
                return null;
            }
            default: {
                LntScreen lntScreen = this.screen;

                try {
                    // A blank config value skips the request and returns null without setting any
                    // message.
                    String url = CmsConfig.getConfigValue(189);
                    if (CmsUtils.isNotBlank(url)) {
                        // This request authenticates with SessionData.sessionToken and carries the
                        // same numeric code as mode 0.
                        InputStream stream = CmsHttpRequests.openSessionStream(url, lntScreen.activity, SessionData.sessionToken, String.valueOf(1319));
                        if (stream != null) {
                            // The form goes to onPostExecute.
                            CmsResponseModel reply = (CmsResponseModel) CmsUtils.parseJsonWithMessage(stream, CmsResponseModel.class, lntScreen.getApplicationContext());
                            if (reply != null) {
                                return reply.accepted();
                            }

                            SessionData.errorMessage = "Error parsing response";
                        } else if (!CmsUtils.isNotBlank(SessionData.errorMessage)) {
                            SessionData.errorMessage = lntScreen.getString(R.string.response_null);
                        }
                    }
                } catch (Exception e) {
                    if (!CmsUtils.isNotBlank(SessionData.errorMessage)) {
                        SessionData.errorMessage = e.toString();
                    }
                }

                return null;
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch(this.mode) {
            case 0: {
                CmsUtils.dismissProgressDialog();
                LntScreen lntScreen = this.screen;
                // When this returns false no rows are drawn; super is called and the method
                // returns early.
                if (!LntScreen.showPendingMessage(lntScreen)) {
                    super.onPostExecute(result);
                    return;
                }

                // The container and proceed button are made visible before the rows are appended
                // to the container.
                lntScreen.containerLayout2.setVisibility(View.VISIBLE);
                lntScreen.proceedButton.setVisibility(View.VISIBLE);
                LinearLayout containerLayout = lntScreen.containerLayout2;
                // The agency's demand: its name and what is due, which the amount may go up to.
                lntScreen.demand = ((JsonElement) result).getAsJsonObject();
                // The object must hold "name" and "due" as primitive members; if either is
                // missing, get returns null and the call throws, and nothing here catches it.
                for (String line : new String[] {"Name : " + lntScreen.demand.get("name").getAsString(), "Amount due : " + lntScreen.demand.get("due").getAsString()}) {
                    TextView row = new TextView(lntScreen);
                    row.setText(line);
                    containerLayout.addView(row);
                }
                lntScreen.amountLayout.setVisibility(View.VISIBLE);
                // The break leads to the shared super call at the end, so mode 0 calls super
                // exactly once on either path.
                break;
            }
            default: {
                CmsUtils.dismissProgressDialog();
                LntScreen lntScreen = this.screen;
                // The form is saved and built only when this check returns true.
                if (LntScreen.showPendingMessage(lntScreen)) {
                    LntScreen activity = lntScreen.activity;
                    // The date has day precision, so it records only which day the form was last
                    // fetched.
                    SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
                    String todaysdate = dateformat.format(new Date());
                    try {
                        // The form: kept for today's later visits, its fields added as inputs.
                        ((CallbackHandler) new com.google.firebase.messaging.LocalStore(activity).d).savePrefValue("LNT", result.toString());
                        CmsUtils.addFormFields(lntScreen, lntScreen.containerLayout, ((JsonElement) result).getAsJsonObject());
                        ((CallbackHandler) new com.google.firebase.messaging.LocalStore(activity).d).savePrefValue("LNT_CALLED", todaysdate);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A null result shows the generic null-response text, and any other
                        // failure shows the exception text. The message helper is then called
                        // again to display it, and its return value is ignored.
                        SessionData.errorMessage = result == null ? lntScreen.getString(R.string.response_null) : e.toString();
                        LntScreen.showPendingMessage(lntScreen);
                    }
                }
            }
        }

        super.onPostExecute(result);
    }

    @Override
    public final void onPreExecute() {
        LntScreen lntScreen = this.screen;
        switch(this.mode) {
            case 0:
                // Clearing the message first lets the "only if blank" checks in doInBackground
                // record the first error of this run.
                SessionData.errorMessage = "";

                try {
                    // Any open dialog is dismissed before a new one is shown, so only one progress
                    // dialog is on screen. Any failure in this step is swallowed.
                    CmsUtils.dismissProgressDialog();
                    CmsUtils.showProgressDialog(lntScreen.activity);
                } catch (Exception e) {
                    e.toString();
                    MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                }
                break;
            default:
                SessionData.errorMessage = "";

                try {
                    CmsUtils.dismissProgressDialog();
                    CmsUtils.showProgressDialog(lntScreen.activity);
                } catch (Exception e) {
                    e.toString();
                    MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                }
        }

    }

}
