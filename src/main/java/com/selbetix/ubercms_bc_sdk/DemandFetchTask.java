/*
 * Runs one of two demand lookups off the UI thread for its screen, chosen by taskType: 0 sends a
 * group demand request, any other value an agent request. Each path encodes the request with the
 * screen's Gson, posts it encrypted and parses the reply into a CmsResponseModel. Accepted data
 * comes back as JSON text, and any other outcome is left in SessionData.message. onPreExecute
 * opens a progress dialog, and onPostExecute fills the group list or the agent amount, dismissing
 * the dialog only when showAlertIfPresent returns true.
 */
package com.selbetix.ubercms_bc_sdk;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;

import com.selbetix.ubercms_bc_sdk.cmsdata.AgentRequest;
import com.selbetix.ubercms_bc_sdk.cmsdata.ByteConversionHelper;
import com.selbetix.ubercms_bc_sdk.cmsdata.DemandData;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.selbetix.ubercms_bc_sdk.cmsdata.SvatantraDemandRequest;
import com.selbetix.ubercms_bc_sdk.data.CmsResponseModel;
import com.selbetix.ubercms_bc_sdk.utils.CmsHttpRequests;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

public final class DemandFetchTask extends AsyncTask {
    public final int taskType;
    /**
     * Its selfScreen is the Context for dialogs and requests, and its gson both writes requests
     * and reads the group list.
     */
    public final CmsSvatantraNewScreen screen;

    public DemandFetchTask(CmsSvatantraNewScreen screen, int taskType) {
        super();
        this.taskType = taskType;
        this.screen = screen;
    }

    @Override
    public final void onPreExecute() {
        // Both cases do the same: a dialog still open is dismissed before a new one shows, and the
        // message is cleared so that the catch blocks, which only fill a blank message, report
        // this run's error.
        switch (taskType) {
            case 0:
                CmsUtils.dismissProgressDialog();
                SessionData.message = "";
                CmsUtils.showProgressDialog(screen.selfScreen);
                break;
            default:
                CmsUtils.dismissProgressDialog();
                SessionData.message = "";
                CmsUtils.showProgressDialog(screen.selfScreen);
                break;
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.os.AsyncTask#doInBackground(Params[])
     */
    @Override
    public final Object doInBackground(Object[] args) {
        String resultString = null;
        switch (taskType) {
            case 0:
                // The cast is outside the try, so type 0 must be executed with an array of this
                // request type; an empty array throws inside the try instead, and its text becomes
                // the message.
                SvatantraDemandRequest[] requests = (SvatantraDemandRequest[]) args;
                try {
                    String host = "https://corp.example/service/api/cms/demand/fetch";
                    String jsonRequest = "";
                    SvatantraDemandRequest request = requests[0];
                    // A null first element leaves jsonRequest empty, so nothing is sent and
                    // onPostExecute gets null with a blank message; a null stream below has the
                    // same result.
                    if (CmsUtils.isNotBlank(host) && request != null) {
                        jsonRequest = screen.gson.toJson(request);
                    }
                    if (CmsUtils.isNotBlank(jsonRequest)) {
                        InputStream is = CmsHttpRequests.postEncryptedJson(screen.selfScreen, host, jsonRequest);
                        if (is != null) {
                            // The group's customers found: their list (JSON text) goes to onPostExecute.
                            CmsResponseModel reply = (CmsResponseModel) CmsUtils.parseJson(is, CmsResponseModel.class);
                            // accepted() only has to be non-null; a reply that fails this stores
                            // its own message, and a null parse stores the response_null string.
                            if (reply != null && reply.accepted() != null) {
                                return reply.data.toString();
                            }
                            SessionData.message = reply != null ? reply.message : screen.getString(StringIds.response_null);
                        }
                    }

                } catch (Exception e) {
                    if (!CmsUtils.isNotBlank(SessionData.message)) {
                        SessionData.message = e.toString();
                    }
                }
                break;
            default:
                // Any taskType other than 0 comes here with an AgentRequest array, mirroring case
                // 0 against its own endpoint.
                AgentRequest[] agentRequests = (AgentRequest[]) args;
                try {
                    String host = "https://corp.example/service/api/services/demand/fetch/v1";
                    String jsonRequest = "";
                    AgentRequest agentRequest = agentRequests[0];
                    if (CmsUtils.isNotBlank(host) && agentRequest != null) {
                        jsonRequest = screen.gson.toJson(agentRequest);
                    }
                    if (CmsUtils.isNotBlank(jsonRequest)) {
                        InputStream is = CmsHttpRequests.postEncryptedJson(screen.selfScreen, host, jsonRequest);
                        if (is != null) {
                            // The agent's demand found: its record (JSON text) goes to onPostExecute.
                            CmsResponseModel reply = (CmsResponseModel) CmsUtils.parseJson(is, CmsResponseModel.class);
                            if (reply != null && reply.accepted() != null) {
                                return reply.data.toString();
                            }
                            SessionData.message = reply != null ? reply.message : screen.getString(StringIds.response_null);
                        }
                    }

                } catch (Exception e) {
                    if (!CmsUtils.isNotBlank(SessionData.message)) {
                        SessionData.message = e.toString();
                    }
                }
                break;
        }
        // Only a demand found returns early (the agent's record, the group's customers); otherwise onPostExecute gets
        // null and the outcome travels through SessionData.message.
        return resultString;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    public final void onPostExecute(Object result) {

        switch (taskType) {
            case 0:
                String response = (String) result;
                // The check gates this whole branch: when it returns false the dialog is not
                // dismissed here, and the radio group and layouts keep their state.
                if (CmsSvatantraNewScreen.showAlertIfPresent(screen)) {
                    CmsUtils.dismissProgressDialog();
                    // The choice is cleared and the go button and details hidden before the result
                    // is read, so a failed lookup leaves them hidden.
                    screen.groupRadioGroup.clearCheck();
                    screen.goButton.setVisibility(View.GONE);
                    screen.groupDetailsLayout.setVisibility(View.GONE);
                    if (response != null) {
                        // The group's customers, handed on to the customer list its Next button opens.
                        SessionData.customerGroups = new ArrayList(Arrays.asList(screen.gson.fromJson(response, DemandData[].class)));
                        if (!SessionData.customerGroups.isEmpty()) {
                            ((TextView) screen.findViewById(R.id.tv_grp_name)).setText(((DemandData) SessionData.customerGroups.get(0)).groupName);
                            screen.groupDetailsLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    super.onPostExecute(response);
                }
                break;
            default:
                response = (String) result;
                // Unlike case 0, the lines below run whatever the check returns; only the
                // dismissal depends on it.
                if (CmsSvatantraNewScreen.showAlertIfPresent(screen)) {
                    CmsUtils.dismissProgressDialog();
                }
                MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                screen.agentDetailsLayout.setVisibility(View.GONE);
                if (response != null) {
                    // The agent's demand: its amount shown with the choice of amount.
                    screen.agentAmountText.setText(JsonParser.parseString(response).getAsJsonObject().get("due").getAsString());
                    screen.agentDetailsLayout.setVisibility(View.VISIBLE);
                }
                super.onPostExecute(response);
                break;
        }
    }
}
