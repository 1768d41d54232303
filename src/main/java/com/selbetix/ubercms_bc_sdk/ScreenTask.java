/*
 * Runs one of two network requests off the UI thread for BajajAutoFinanceScreen, chosen by the
 * mode given at construction. onPreExecute clears SessionData.error_message and replaces any
 * progress dialog with a new one. doInBackground sends the request, parses the reply into a
 * CmsResponseModel and hands its data on as JSON text, or returns null with a reason left in
 * SessionData.error_message. onPostExecute dismisses the dialog and, only when showPendingMessage
 * returns true, draws the result into the screen's layouts. SessionData.error_message is the
 * static state shared between the background step and the screen.
 */
package com.selbetix.ubercms_bc_sdk;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.selbetix.ubercms_bc_sdk.cmsdata.CmsConfig;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.selbetix.ubercms_bc_sdk.data.CmsResponseModel;
import com.selbetix.ubercms_bc_sdk.data.DataListModel;
import com.selbetix.ubercms_bc_sdk.utils.CmsHttpRequests;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.io.InputStream;

/**
 * Background request for {@link BajajAutoFinanceScreen}: mode 0 fetches the partner demand,
 * any other mode sends the session request.
 */
public final class ScreenTask extends AsyncTask {

    /**
     * Fixed for the task's lifetime, so all three callbacks take the same branch for one run.
     */
    public final int mode;
    /**
     * Supplies the gson instance, activity, application context and layouts used across the
     * callbacks.
     */
    public final BajajAutoFinanceScreen screen;

    public ScreenTask(BajajAutoFinanceScreen screen, int i) {

        this.mode = i;
        this.screen = screen;

    }

    /**
     * An accepted reply's data reaches onPostExecute as JSON text; otherwise null, the reason in
     * SessionData.error_message.
     */
    @Override
    public final Object doInBackground(Object[] paramArrayOfObject) {
        // Holds the JSON request body in mode 0 and the service URL otherwise.
        String str = "";
        BajajAutoFinanceScreen bajajAutoFinanceScreen2;
        switch (mode) {
            case 0:
                // Only the first argument is used. A null first element returns null with
                // error_message still empty. An empty array throws inside the try and records the
                // exception text.
                DataListModel[] dataListModels = (DataListModel[]) paramArrayOfObject;
                bajajAutoFinanceScreen2 = screen;
                try {
                    DataListModel dataListModel = dataListModels[0];
                    if(CmsUtils.isNotBlank("https://cms.example/api/partner/demand/fetch")) {
                        if (dataListModel != null) {
                            str = bajajAutoFinanceScreen2.gson.toJson(dataListModel);
                            if(CmsUtils.isNotBlank("https://cms.example/api/partner/demand/fetch")) {
                                // The DataListModel serialized by gson is sent as the request
                                // body.
                                InputStream inputStream = CmsHttpRequests.fetchPartnerDemand(str, bajajAutoFinanceScreen2.activity, String.valueOf(1319));
                                if (inputStream != null) {
                                    CmsResponseModel baseSerializableModel1 = (CmsResponseModel) CmsUtils.parseJsonWithMessage(inputStream, CmsResponseModel.class, bajajAutoFinanceScreen2.getApplicationContext());
                                    if (baseSerializableModel1 != null) {
                                        // The customer's demand (JSON text) goes to onPostExecute.
                                        return read(baseSerializableModel1);
                                    } else {
                                        SessionData.error_message = "Error parsing response";
                                    }
                                } else if (!CmsUtils.isNotBlank(SessionData.error_message)) {
                                    SessionData.error_message = bajajAutoFinanceScreen2.getString(StringIds.response_null);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // The exception text is recorded only when no earlier reason was set, so a
                    // more specific message wins.
                    if (!CmsUtils.isNotBlank(SessionData.error_message))
                        SessionData.error_message = e.toString();
                }
                return null;

            default:
                bajajAutoFinanceScreen2 = screen;
                try {
                    // A blank URL skips the request and returns null with error_message left
                    // empty.
                    str = CmsConfig.getServiceUrl(190);
                    if (CmsUtils.isNotBlank(str)) {
                        // Sends the session token from SessionData along with the request.
                        InputStream inputStream = CmsHttpRequests.openSessionStream(str, bajajAutoFinanceScreen2.activity, SessionData.sessionToken, String.valueOf(1319));
                        if (inputStream != null) {
                            CmsResponseModel baseSerializableModel = (CmsResponseModel) CmsUtils.parseJsonWithMessage(inputStream, CmsResponseModel.class, bajajAutoFinanceScreen2.getApplicationContext());
                            if (baseSerializableModel != null) {
                                // The form's fields (JSON text) go to onPostExecute.
                                return read(baseSerializableModel);
                            } else {
                                SessionData.error_message = "Error parsing response";
                            }
                        } else if (!CmsUtils.isNotBlank(SessionData.error_message)) {
                            SessionData.error_message = bajajAutoFinanceScreen2.getString(StringIds.response_null);
                        }
                    }
                } catch (Exception e) {
                    if (!CmsUtils.isNotBlank(SessionData.error_message))
                        SessionData.error_message = e.toString();
                }
                return null;
        }


    }

    // The data of an accepted reply as JSON text; a refused one leaves its message for the screen.
    private static String read(CmsResponseModel reply) {
        if (reply.status) {
            return reply.data.toString();
        }
        // Unlike the catch blocks, this overwrites any message already set.
        SessionData.error_message = reply.message;
        return null;
    }

    @Override
    public final void onPostExecute(Object paramObject) {
        BajajAutoFinanceScreen bajajAutoFinanceScreen = screen;
        switch (mode) {
            case 0:
                // Dismissed before the showPendingMessage check, so the dialog closes on every
                // outcome.
                CmsUtils.dismissProgressDialog();
                if (!BajajAutoFinanceScreen.showPendingMessage(bajajAutoFinanceScreen)) {
                    super.onPostExecute(paramObject);
                    return;
                }
                // Both layouts become visible even when the result is null, so the amount field
                // shows without details.
                bajajAutoFinanceScreen.containerLayout2.setVisibility(View.VISIBLE);
                bajajAutoFinanceScreen.amountLayout.setVisibility(View.VISIBLE);
                LinearLayout detailsLayout = bajajAutoFinanceScreen.containerLayout2;
                if (paramObject != null) {
                    // The customer's name and what is due, above the amount to collect.
                    JsonObject demand = JsonParser.parseString((String) paramObject).getAsJsonObject();
                    // The demand object needs both "name" and "due". Each line becomes a TextView
                    // appended after the layout's existing children, so every run adds two more
                    // rows.
                    for (String line : new String[] {"Name : " + demand.get("name").getAsString(), "Amount due : " + demand.get("due").getAsString()}) {
                        TextView row = new TextView(bajajAutoFinanceScreen);
                        row.setText(line);
                        detailsLayout.addView(row);
                    }
                }
                super.onPostExecute(paramObject);
                return;
            default:
                CmsUtils.dismissProgressDialog();
                // A null result or JSON that is not an object throws inside the try, so the form
                // is left unchanged and only a stack trace is printed.
                if (BajajAutoFinanceScreen.showPendingMessage(bajajAutoFinanceScreen)) {
                    try {
                        CmsUtils.addFormFields(bajajAutoFinanceScreen, bajajAutoFinanceScreen.containerLayout,
                                JsonParser.parseString((String) paramObject).getAsJsonObject());
                    } catch (Exception e) {
                        MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                        e.printStackTrace();
                    }
                }
                super.onPostExecute(paramObject);
                return;
        }
    }

    @Override
    public final void onPreExecute() {
        BajajAutoFinanceScreen bajajAutoFinanceScreen;

        switch (mode) {
            default:
                bajajAutoFinanceScreen = screen;
                // Clearing the message before each run lets doInBackground's isNotBlank checks
                // tell whether this run has already set a reason.
                SessionData.error_message = "";
                try {
                    // Dismissing first keeps only one progress dialog open when a task starts
                    // while another dialog is showing.
                    CmsUtils.dismissProgressDialog();
                    CmsUtils.showProgressDialog(bajajAutoFinanceScreen.activity);
                } catch (Exception e) {
                    e.toString();
                    MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                }
                return;
            // Mode 0 takes the same steps as the default branch.
            case 0:
                bajajAutoFinanceScreen = screen;
                SessionData.error_message = "";
                try {
                    CmsUtils.dismissProgressDialog();
                    CmsUtils.showProgressDialog(bajajAutoFinanceScreen.activity);
                } catch (Exception e) {
                    e.toString();
                    MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                }
                return;
        }
    }
}
