/*
 * Runs one of three encrypted JSON posts off the main thread for CmsSamastaBranchScreen, with
 * taskType choosing the request, endpoint and UI update. onPreExecute clears the shared static
 * SessionData.errorMessage and replaces any open progress dialog. doInBackground posts the request
 * and parses the reply; only a successful type-0 lookup returns a value, the employee record as
 * JSON text, and every other path returns null. Failures are reported through
 * SessionData.errorMessage. onPostExecute dismisses the dialog and shows the employee or the next
 * button.
 */
package com.selbetix.ubercms_bc_sdk;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.selbetix.ubercms_bc_sdk.cmsdata.AgentLookupRequest;
import com.selbetix.ubercms_bc_sdk.cmsdata.BinaryUtils;
import com.selbetix.ubercms_bc_sdk.cmsdata.CustTokenCenterRequest;
import com.selbetix.ubercms_bc_sdk.cmsdata.ServiceResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.selbetix.ubercms_bc_sdk.data.CmsResponseModel;
import com.selbetix.ubercms_bc_sdk.data.CompatUtils;
import com.selbetix.ubercms_bc_sdk.data.QrRequestModel;
import com.selbetix.ubercms_bc_sdk.utils.CmsHttpRequests;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.io.InputStream;

/**
 * Background thread scheduler task for network invocation and data parsing
 */
public final class ServerRequestTask extends AsyncTask<Object, Void, Object> {

    /**
     * 0 posts an AgentLookupRequest, 1 posts a QrRequestModel, and any other value posts a
     * CustTokenCenterRequest. The same value picks the branch in all three callbacks.
     */
    public final int taskType; // Selects which request this task sends

    /**
     * Supplies gson, screenRef for dialogs and requests, isBusy, and the views that onPostExecute
     * fills.
     */
    public final CmsSamastaBranchScreen screen;

    public ServerRequestTask(final CmsSamastaBranchScreen screen, final int taskType) {
        this.taskType = taskType;
        this.screen = screen;
    }

    @Override
    public void onPreExecute() {
        // Every branch clears the shared message and reopens the dialog; the default branch clears
        // the message before dismissing, and the other two dismiss first.
        switch (taskType) {

            case 0: {

                CmsUtils.dismissProgressDialog();

                // Clearing matters because later steps write a message only while it is still
                // blank.
                SessionData.errorMessage = "";

                CmsUtils.showProgressDialog(screen.screenRef);

                break;
            }
            case 1:
            {
                CmsUtils.dismissProgressDialog();

                SessionData.errorMessage = "";

                CmsUtils.showProgressDialog(screen.screenRef);

                break;
            }

            default: {
                SessionData.errorMessage = "";

                CmsUtils.dismissProgressDialog();

                CmsUtils.showProgressDialog(screen.screenRef);
                break;
            }
        }
    }

    @Override
    public Object doInBackground(final Object... params) {

        try {

            InputStream inStream;

            switch (taskType) {

                case 0: {

                    // params[0] must be an AgentLookupRequest, or the cast throws and the catch block
                    // records the exception text. A null request leaves jsonString empty, so
                    // nothing is posted.
                    AgentLookupRequest request = (AgentLookupRequest) params[0];

                    if (CmsUtils.isNotBlank("https://cms.example/corporateservice/api/partner/cms/agent/request/v3")) {

                        String jsonString = "";

                        if (null != request) {

                            // The request is serialized with the screen's Gson instance.
                            jsonString = screen.gson.toJson(request);

                        }

                        if (CmsUtils.isNotBlank(jsonString)) {

                            // A null stream in this branch writes no message and returns null, so
                            // onPostExecute shows nothing.
                            inStream = CmsHttpRequests.postEncryptedJson(screen.screenRef,
                                    "https://cms.example/corporateservice/api/partner/cms/agent/request/v3", jsonString);

                            if (inStream != null) {

                                CmsResponseModel agentResponse = (CmsResponseModel) CmsUtils.parseJson(inStream, CmsResponseModel.class);

                                // The employee found: its record (JSON text) goes to onPostExecute.
                                if (null != agentResponse) {
                                    JsonElement employee = agentResponse.accepted();
                                    // toString yields the JSON text that onPostExecute parses back
                                    // into a JsonObject.
                                    return employee == null ? null : employee.toString();
                                } else {

                                    // Unlike the default branch, this overwrites any message that
                                    // is already set.
                                    SessionData.errorMessage = screen.getString(R.string.response_null);

                                }
                            }

                        }

                    }

                    break;
                }
                case 1: {

                    QrRequestModel request = (QrRequestModel) params[0];

                    if (CmsUtils.isNotBlank("https://cms.example/corporateservice/api/partner/cms/collectCash/amountDropped")) {

                        String jsonString = "";

                        if (null != request) {

                            jsonString = screen.gson.toJson(request);

                        }

                        if (CmsUtils.isNotBlank(jsonString)) {

                            inStream = CmsHttpRequests.postEncryptedJson(screen.screenRef,
                                    "https://cms.example/corporateservice/api/partner/cms/collectCash/amountDropped",
                                    jsonString);

                            if (inStream != null) {

                                CompatUtils agentResponse = (CompatUtils) CmsUtils.parseJson(inStream, CompatUtils.class);

                                // A parsed response is rejected
                                if (null != agentResponse) {
                                    // The exception lands in the catch below, which records its
                                    // text only if no message was set first.
                                    throw new ClassCastException();
                                } else {

                                    SessionData.errorMessage = screen.getString(R.string.response_null);

                                }
                            }

                        }

                    }

                    break;
                }
                default: {
                    // This branch does not check for a null request before serializing it.
                    CustTokenCenterRequest request = (CustTokenCenterRequest) params[0];

                    String jsonString = screen.gson.toJson(request);

                    if (CmsUtils.isNotBlank("https://cms.example/corporateservice/api/services/agent/request/v3")
                            && CmsUtils.isNotBlank(jsonString)) {

                        inStream = CmsHttpRequests.postEncryptedJson(screen.screenRef,
                                "https://cms.example/corporateservice/api/services/agent/request/v3", jsonString);

                        if (inStream != null) {

                            // isBusy on the screen chooses which response model the reply is
                            // parsed into.
                            if (screen.isBusy) {

                                ServiceResponse fpResponse = (ServiceResponse) CmsUtils.parseJson(inStream, ServiceResponse.class);

                                // A parsed response is rejected
                                if (null != fpResponse) {
                                    throw new ClassCastException();
                                } else {

                                    // A message that is already set is kept, so the first recorded
                                    // error wins.
                                    if (!CmsUtils.isNotBlank(SessionData.errorMessage)) {
                                        SessionData.errorMessage = screen.getString(R.string.response_null);
                                    }

                                }
                            } else {

                                BinaryUtils fpResponse = (BinaryUtils) CmsUtils.parseJson(inStream, BinaryUtils.class);

                                // A parsed response is rejected
                                if (null != fpResponse) {
                                    throw new ClassCastException();
                                } else {

                                    if (!CmsUtils.isNotBlank(SessionData.errorMessage)) {
                                        SessionData.errorMessage = screen.getString(R.string.response_null);
                                    }

                                }
                            }

                        } else if (!CmsUtils.isNotBlank(SessionData.errorMessage)) {

                            // A null stream records the generic null-response message unless one
                            // is already set.
                            SessionData.errorMessage = screen.getString(R.string.response_null);
                        }

                    }

                    break;
                }
            }

        } catch (Exception e) {

            // Any exception, including a wrong params[0] type and the exceptions thrown above,
            // ends here; its text becomes the message only when none was recorded.
            if (!CmsUtils.isNotBlank(SessionData.errorMessage)) {
                SessionData.errorMessage = e.toString();
            }
        }

        // Reached on every path except a successful type-0 lookup.
        return null;
    }

    @Override
    public void onPostExecute(final Object responseObj) {

        switch (taskType) {

            case 0:
                // Despite its name, this holds the employee JSON text on success, and null
                // otherwise.
                String errorMsg = (String) responseObj;
                // The dialog is dismissed and the views are changed only when showPendingAlert
                // returns true.
                if (CmsSamastaBranchScreen.showPendingAlert(screen)) {
                    CmsUtils.dismissProgressDialog();
                    // The parsed object must contain "name" and "due" members; a missing member
                    // makes get return null, and the next call then fails.
                    if (errorMsg != null) {
                        // The employee looked up: its name and due amount, then the amount and mobile number.
                        JsonObject employee = JsonParser.parseString(errorMsg).getAsJsonObject();
                        ((TextView) screen.findViewById(R.id.tv_employee_name)).setText(employee.get("name").getAsString());
                        ((TextView) screen.findViewById(R.id.tv_amount)).setText(employee.get("due").getAsString());
                        // Both layouts are shown only after their texts are filled.
                        screen.agentLayout.setVisibility(View.VISIBLE);
                        screen.amountMobileLayout.setVisibility(View.VISIBLE);
                    }
                }

                super.onPostExecute(errorMsg);
                break;
            case 1:
                String errorMsg1 = (String) responseObj;
                if (CmsSamastaBranchScreen.showPendingAlert(screen)) {
                    CmsUtils.dismissProgressDialog();

                }
                super.onPostExecute(errorMsg1);
                break;
            default:

                // This branch dismisses the dialog unconditionally, and only the button's
                // visibility depends on showPendingAlert.
                CmsUtils.dismissProgressDialog();

                if (CmsSamastaBranchScreen.showPendingAlert(screen)) {
                    screen.nextButton.setVisibility(View.VISIBLE);
                }

                super.onPostExecute(responseObj);
                break;
        }
    }
}
