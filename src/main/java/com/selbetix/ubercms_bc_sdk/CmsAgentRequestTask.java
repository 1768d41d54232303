/*
 * Runs agent-screen network calls in the background, chosen by mode. Mode 0 posts an agent or
 * customer request through postEncryptedJson and, for the agent lookup, shows the returned agency
 * name. Any other mode posts a CustomerRequest to a payment-availability check. Each run clears
 * SessionData.errorMessage and shows a progress dialog in onPreExecute, does the HTTP work in
 * doInBackground, and dismisses the dialog and updates the screen's layouts in onPostExecute.
 * Errors are recorded in the shared static message instead of being thrown.
 */
package com.selbetix.ubercms_bc_sdk;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.selbetix.ubercms_bc_sdk.cmsdata.BajajAgentReqModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.CustomerRequest;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.selbetix.ubercms_bc_sdk.data.CmsResponseModel;
import com.selbetix.ubercms_bc_sdk.utils.CmsHttpRequests;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.io.InputStream;

/**
 * Raw AsyncTask: mode 0 returns JSON text or null, and every other mode returns null.
 */
public final class CmsAgentRequestTask extends AsyncTask {
    public final int mode;
    public final CmsBajajAgentScreen screen;

    public CmsAgentRequestTask(CmsBajajAgentScreen screen, int i) {
        this.mode = i;
        this.screen = screen;
    }

    @Override
    public final void onPreExecute() {
        // Both branches are identical: dismiss any dialog, clear the error message, then show a
        // progress dialog on the screen's host.
        switch (this.mode) {
            case 0:
                CmsUtils.dismissProgressDialog();
                // Cleared so the blank checks in doInBackground can tell whether this run set an
                // error.
                SessionData.errorMessage = "";
                CmsUtils.showProgressDialog(this.screen.screen);
                return;
            default:
                CmsUtils.dismissProgressDialog();
                SessionData.errorMessage = "";
                CmsUtils.showProgressDialog(this.screen.screen);
                return;
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.mode) {
            case 0:
                {
                    BajajAgentReqModel[] requests = (BajajAgentReqModel[]) params;
                    CmsBajajAgentScreen agentScreen = this.screen;
                    try {
                        String url;
                        // termsAcceptedFlag picks the endpoint, customerRequest when set and
                        // agentRequest otherwise; it also decides below whether the reply is read.
                        if (agentScreen.termsAcceptedFlag) {
                            url = "https://cms-gateway.example/service/api/cms/loan/customerRequest";
                        } else {
                            url = "https://cms-gateway.example/service/api/cms/loan/agentRequest";
                        }
                        // Stays empty when the request is null, which skips the HTTP call and
                        // returns null with no error message set.
                        String jsonString = "";
                        BajajAgentReqModel request = requests[0];
                        if (CmsUtils.isNotBlank(url) && request != null) {
                            jsonString = agentScreen.gson.toJson(request);
                        }
                        if (CmsUtils.isNotBlank(jsonString)) {
                            InputStream input = CmsHttpRequests.postEncryptedJson(agentScreen.screen, url, jsonString);
                            try {
                            // With termsAcceptedFlag set, the reply is only closed and never read,
                            // so the method returns null and onPostExecute changes no views.
                            if (input != null && !agentScreen.termsAcceptedFlag) {
                                // The agent found: its record goes to onPostExecute.
                                CmsResponseModel reply = (CmsResponseModel) CmsUtils.parseJson(input, CmsResponseModel.class);
                                if (reply != null) {
                                    JsonElement agent = reply.accepted();
                                    return agent == null ? null : agent.toString();
                                }
                                // A reply that fails to parse sets the response_null text,
                                // replacing any existing message.
                                SessionData.errorMessage = agentScreen.getString(R.string.response_null);
                            }
                            } finally {
                                // Runs on every path, including the early return of the agent
                                // text.
                                if (input != null) {
                                    input.close();
                                }
                            }
                        }
                    } catch (Exception e) {
                        if (!CmsUtils.isNotBlank(SessionData.errorMessage)) {
                            SessionData.errorMessage = e.toString();
                        }
                    }
                    return null;
                }
            default:
                {
                    CmsBajajAgentScreen agentScreen = this.screen;
                    try {
                        // Other modes expect a CustomerRequest in params[0]. A wrong type or an
                        // empty array is caught, and its text fills a blank error message.
                        CustomerRequest request = (CustomerRequest) params[0];
                        String jsonString = agentScreen.gson.toJson(request);
                        if (CmsUtils.isNotBlank(jsonString)) {
                            // A response that fails to parse is reported as an error.
                            if (CmsHttpRequests.checkPaymentAvailability(jsonString, agentScreen.screen) == null) {
                                SessionData.errorMessage = agentScreen.getString(R.string.response_null);
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        if (!CmsUtils.isNotBlank(SessionData.errorMessage)) {
                            SessionData.errorMessage = e2.toString();
                        }
                    }
                    return null;
                }
        }
    }

    /**
     * Mode 0 gets the agency's record (JSON text) or null.
     */
    @Override
    public final void onPostExecute(Object result) {
        switch (this.mode) {
            case 0:
                {
                    String response = (String) result;
                    // The dialog is dismissed and the views updated only when showPendingAlert
                    // returns true.
                    if (CmsBajajAgentScreen.showPendingAlert(this.screen)) {
                        CmsUtils.dismissProgressDialog();
                        if (response != null) {
                            // The agency looked up: its name, then the amount and mobile number.
                            JsonObject agent = JsonParser.parseString(response).getAsJsonObject();
                            ((TextView) this.screen.findViewById(R.id.tv_agency_name)).setText(agent.get("name").getAsString());
                            this.screen.agentLayout.setVisibility(View.VISIBLE);
                            this.screen.amountMobileLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    super.onPostExecute(response);
                    return;
                }
            default:
                {
                    // In this mode the result is always null; proceedButton is shown only when
                    // showPendingAlert returns false.
                    super.onPostExecute(result);
                    CmsUtils.dismissProgressDialog();
                    CmsBajajAgentScreen agentScreen = this.screen;
                    if (!CmsBajajAgentScreen.showPendingAlert(agentScreen)) {
                        agentScreen.proceedButton.setVisibility(View.VISIBLE);
                    }
                    return;
                }
        }
    }
}
