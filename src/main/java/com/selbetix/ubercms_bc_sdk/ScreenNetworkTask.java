/*
 * Runs one of three network calls for the owning screen on a background thread and applies the
 * result on the UI thread. taskKind selects the call: 0 fetches the agent's demand, 1 loads form
 * fields from a configured address, and any other value starts a payment. onPreExecute clears the
 * shared SessionData.errorMessage and shows a progress dialog. doInBackground returns parsed data
 * or leaves a reason in that field, which onPostExecute passes to the screen through
 * showPendingMessage. The payment kind reads the demand that kind 0 stored on the screen, so it
 * must run after a successful demand fetch.
 */
package com.selbetix.ubercms_bc_sdk;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.widget.TextView;

import com.google.gson.JsonElement;

import java.io.InputStream;

import com.selbetix.ubercms_bc_sdk.cmsdata.CmsConfig;
import com.selbetix.ubercms_bc_sdk.cmsdata.FontFileCache;
import com.selbetix.ubercms_bc_sdk.cmsdata.OtpRequestData;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.selbetix.ubercms_bc_sdk.data.CmsResponseModel;
import com.selbetix.ubercms_bc_sdk.data.DataListModel;
import com.selbetix.ubercms_bc_sdk.data.InitiatePaymentRequestModel;
import com.selbetix.ubercms_bc_sdk.utils.CmsHttpRequests;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

public final class ScreenNetworkTask extends AsyncTask {

    /**
     * The screen that supplies gson, the activity and the views, and that receives the demand and
     * the form rows.
     */
    public final BajajFinanceAgentScreen screen;
    /**
     * 0 means demand fetch, 1 means form load, and any other value means payment start; the same
     * value selects the branch in all three callbacks.
     */
    public final int taskKind;

    public ScreenNetworkTask(BajajFinanceAgentScreen bajajFinanceAgentScreen, int i) {
        taskKind = i;
        screen = bajajFinanceAgentScreen;
    }

    @Override
    public final Object doInBackground(Object aobj[])
    {
        // Kinds 0 and 1 return an accepted reply's data; otherwise null, the reason in the shared
        // SessionData.errorMessage, which onPreExecute clears before the run.
        BajajFinanceAgentScreen parent = screen;
        switch (this.taskKind)
        {
            case 0:
            {
                // Kind 0 expects its execute arguments to be DataListModel values and uses only
                // the first.
                DataListModel[] datalistmodels = (DataListModel[]) aobj;
                try
                {
                    DataListModel datalistmodel = datalistmodels[0];
                    if (CmsUtils.isNotBlank("https://corp-api.example/corporateservice/api/cms/partner/demand/fetch")
                            && datalistmodel != null)
                    {
                        // The request body is the model serialized with the screen's shared Gson
                        // instance.
                        String s = parent.gson.toJson(datalistmodel);
                        if (CmsUtils.isNotBlank("https://corp-api.example/corporateservice/api/cms/partner/demand/fetch"))
                        {
                            // Sends the body with the activity and a fixed numeric string; a null
                            // stream means no usable reply.
                            InputStream stream = CmsHttpRequests.fetchPartnerDemand(s, parent.activity, String.valueOf(1319));
                            if (stream != null)
                            {
                                // The agent's demand goes to onPostExecute.
                                CmsResponseModel reply = (CmsResponseModel) CmsUtils.parseJsonWithMessage(stream, CmsResponseModel.class, parent.getApplicationContext());
                                if (reply != null)
                                {
                                    return reply.accepted();
                                }
                                // A reply that fails to parse overwrites any earlier reason, so
                                // this text is the one shown.
                                SessionData.errorMessage = "Error parsing response";
                            } else
                            if (!CmsUtils.isNotBlank(SessionData.errorMessage))
                                SessionData.errorMessage = parent.getString(StringIds.response_null);
                        }
                    }
                }
                catch (Exception exception)
                {
                   // Any exception, including a bad cast of the arguments, becomes the reason only
                   // if none was set yet.
                   if (!CmsUtils.isNotBlank(SessionData.errorMessage)) SessionData.errorMessage = exception.toString();
                }
                return null;
            }
            case 1:
            {
                try
                {
                    // The form's address comes from configuration; if it is blank, the task
                    // returns null and sets no reason.
                    String s = CmsConfig.getConfig(373);
                    if (CmsUtils.isNotBlank(s))
                    {
                        // Unlike kind 0, this request carries the stored session token rather than
                        // a body.
                        InputStream stream = CmsHttpRequests.openSessionStream(s, parent.activity, SessionData.sessionToken, String.valueOf(1319));
                        if (stream != null)
                        {
                            // The form goes to onPostExecute.
                            CmsResponseModel reply = (CmsResponseModel) CmsUtils.parseJsonWithMessage(stream, CmsResponseModel.class, parent.getApplicationContext());
                            if (reply != null)
                            {
                                return reply.accepted();
                            }
                            SessionData.errorMessage = "Error parsing response";
                        } else
                        if (!CmsUtils.isNotBlank(SessionData.errorMessage))
                            SessionData.errorMessage = parent.getString(StringIds.response_null);
                    }
                }
                catch (Exception exception1)
                {
                    if (!CmsUtils.isNotBlank(SessionData.errorMessage)) SessionData.errorMessage = exception1.toString();
                }
                return null;
            }
            default:
            {
                // Any other kind expects InitiatePaymentRequestModel arguments; a null first
                // argument leaves the body empty, and the task then returns null with no reason
                // set.
                InitiatePaymentRequestModel[] requestModels = (InitiatePaymentRequestModel[]) aobj;
                try
                {
                    String s = "";
                    InitiatePaymentRequestModel initiatePaymentRequestModel = requestModels[0];
                    if (CmsUtils.isNotBlank("https://corp-api.example/corporateservice/api/cms/genericapis/initiate/payment")
                            && initiatePaymentRequestModel != null)
                    {
                        s = parent.gson.toJson(initiatePaymentRequestModel);
                    }
                    if (CmsUtils.isNotBlank(s))
                    {
                        // The payment body goes through the encrypted JSON post to the fixed
                        // payment address.
                        InputStream stream = CmsHttpRequests.postEncryptedJson(parent.activity,
                                "https://corp-api.example/corporateservice/api/cms/genericapis/initiate/payment", s);
                        if (stream != null)
                        {
                            CmsResponseModel reply = (CmsResponseModel) CmsUtils.parseJson(stream, CmsResponseModel.class);
                            if (reply != null)
                            {
                                // The collection opened (its OTP sent): its reference.
                                JsonElement data = reply.accepted();
                                // For example, accepted data {"referenceId":"R1"} yields "R1". If
                                // that key is missing, getAsString throws, and the catch below
                                // records the reason.
                                return data == null ? null : data.getAsJsonObject().get("referenceId").getAsString();
                            }
                            // Here a parse failure uses the response_null text instead of the
                            // "Error parsing response" text that kinds 0 and 1 use.
                            SessionData.errorMessage = parent.getString(StringIds.response_null);
                            return null;
                        }
                    }
                    return null;
                }
                catch (Exception exception2)
                {
                 // Covers a bad cast, a non-object data element and a missing referenceId.
                 if (!CmsUtils.isNotBlank(SessionData.errorMessage)) SessionData.errorMessage = exception2.toString();
                }
                return null;
            }
        }
    }

    @Override
    public final void onPostExecute(Object obj)
    {
        BajajFinanceAgentScreen parent = screen;
        switch (taskKind)
        {
            case 0:
                CmsUtils.dismissProgressDialog();
                // The demand rows are added whether or not a reason is pending.
                BajajFinanceAgentScreen.showPendingMessage(parent);
                if (obj != null)
                {
                    // The demand fetched: its name and what is due, which the payment collects.
                    parent.demand = ((JsonElement) obj).getAsJsonObject();
                    // Each line becomes one TextView row. For example, {"name":"A","due":"500"}
                    // adds "Name : A" and then "Amount due : 500". A missing key throws here on
                    // the UI thread, because nothing catches it.
                    for (String line : new String[] {"Name : " + parent.demand.get("name").getAsString(), "Amount due : " + parent.demand.get("due").getAsString()})
                    {
                        TextView row = new TextView(parent);
                        row.setText(line);
                        parent.containerLayout.addView(row);
                    }
                }
                super.onPostExecute(obj);
                return;
            case 1:
                CmsUtils.dismissProgressDialog();
                // Form fields are added only when showPendingMessage returns true.
                if (BajajFinanceAgentScreen.showPendingMessage(parent))
                {
                    try
                    {
                        // A null result makes getAsJsonObject throw, and the catch turns that into
                        // the reason shown.
                        CmsUtils.addFormFields(parent, parent.containerLayout, ((JsonElement) obj).getAsJsonObject());
                    }
                    catch (Exception exception1)
                    {
                        MediaPlayer mediaplayer1 = CmsUtils.mediaPlayer;
                        exception1.printStackTrace();
                        // This overwrites any earlier reason so that the form failure is what the
                        // second showPendingMessage call displays.
                        SessionData.errorMessage = exception1.toString();
                        BajajFinanceAgentScreen.showPendingMessage(parent);
                    }
                }
                super.onPostExecute(obj);
                return;
            default:
                // The reference of the collection opened, or null (the reason shown).
                String s = (String) obj;
                // Unlike kinds 0 and 1, the dialog is dismissed only when showPendingMessage
                // returns true.
                if (BajajFinanceAgentScreen.showPendingMessage(parent))
                {
                    CmsUtils.dismissProgressDialog();
                    // Clears the reason before leaving, so it does not carry over to the OTP
                    // screen.
                    SessionData.errorMessage = "";
                    // The OTP screen confirms the collection the service opened.
                    OtpRequestData collection = new OtpRequestData();
                    collection.corporateSuperMerchantId = parent.superMerchantId;
                    // Needs parent.demand from an earlier kind 0 run. The agent id is the demand's
                    // "key", and the amount is its "due" read as a double, so "500" becomes 500.0.
                    collection.agentId = parent.demand.get("key").getAsString();
                    collection.amount = parent.demand.get("due").getAsDouble();
                    collection.mobileNumber = parent.mobileNumberField.getText().toString();
                    collection.referenceId = s;
                    Intent intent = new Intent(parent, CmsOtpScreen.class);
                    // With this flag, a result the OTP screen sets goes to whichever activity
                    // started this screen for a result.
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    // The OTP screen receives the collection as JSON under the "request" extra.
                    intent.putExtra("request", parent.gson.toJson(collection));
                    parent.startActivity(intent);
                }
                super.onPostExecute(s);
                return;
        }
    }

    @Override
    public final void onPreExecute()
    {
        BajajFinanceAgentScreen screen1 = screen;
        switch (taskKind)
        {
            case 0:
                // Reasons from an earlier run are cleared before this run can record its own.
                SessionData.errorMessage = "";
                try
                {
                    // Dismissing first keeps only one progress dialog open when tasks overlap.
                    CmsUtils.dismissProgressDialog();
                    CmsUtils.showProgressDialog(screen1.activity);
                }
                catch (Exception exception)
                {
                    // For kinds 0 and 1, a failure to show the dialog is swallowed and the task
                    // still runs.
                    exception.toString();
                    MediaPlayer mediaplayer = CmsUtils.mediaPlayer;
                }
                return;
            case 1:
                SessionData.errorMessage = "";
                try
                {
                    CmsUtils.dismissProgressDialog();
                    CmsUtils.showProgressDialog(screen1.activity);
                }
                catch (Exception exception1)
                {
                    exception1.toString();
                    MediaPlayer mediaplayer1 = CmsUtils.mediaPlayer;
                }
                return;
            default:
                // For the payment kind, nothing catches a dialog failure, so it reaches the caller
                // of execute.
                CmsUtils.dismissProgressDialog();
                SessionData.errorMessage = "";
                CmsUtils.showProgressDialog(screen1.activity);
                return;
        }
    }
}
