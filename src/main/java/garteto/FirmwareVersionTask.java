/*
 * Fetches firmware-version details for a device on a background thread, then on the UI thread
 * either shows a server message in a dialog or acts on an auth flag. The static
 * SdkHelper.merchantKey field carries the server message between steps: onPreExecute clears it,
 * doInBackground sets it when the response status is false, and onPostExecute shows it and clears
 * it again. The authResult field carries the auth value from doInBackground to onPostExecute.
 */
package garteto;

import android.os.AsyncTask;

import com.fingpay.microatmsdk.DeviceConnectActivity;
import com.fingpay.microatmsdk.R;
import com.fingpay.microatmsdk.data.FingPayUtils;
import com.fingpay.microatmsdk.data.FwVersionResponse;
import com.fingpay.microatmsdk.data.GetFwVersionsReqModel;
import com.fingpay.microatmsdk.utils.FingpayUtils;
import com.google.gson.Gson;
import com.solritra.nppmoneytransfer.CallbackHandler;
import com.selbetix.ubercms_bc_sdk.data.SdkHelper;

import java.io.InputStream;
import java.util.Objects;

public final class FirmwareVersionTask extends AsyncTask<GetFwVersionsReqModel, Void, Integer> {

    public final DeviceConnectActivity activity;

    /**
     * Set from a successful response. It stays 0 when the request is skipped, the status is false
     * or an exception is caught, and then onPostExecute takes the retry branch.
     */
    public int authResult = 0;

    public FirmwareVersionTask(DeviceConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        SdkHelper.merchantKey = "";
    }

    @Override
    public Integer doInBackground(GetFwVersionsReqModel... objects) {
        DeviceConnectActivity activity = this.activity;
        try {
            Gson gson = FingpayUtils.gson;
            GetFwVersionsReqModel model = objects[0];
            String url = FingPayUtils.getFwVersionUrl();
            String data = activity.gson.toJson(model);
            // The request is posted only when both the URL and the JSON body are non-empty.
            // Otherwise nothing is set, and onPostExecute ends in showRetry.
            if (FingpayUtils.isNotEmpty(url) && FingpayUtils.isNotEmpty(data)) {
                InputStream inputStream1 = HttpRequests.post(activity.context, url, data, activity.deviceId, activity.terminalId, activity.userId);
                Objects.toString(inputStream1);
                if (inputStream1 != null) {
                    FwVersionResponse fwVersionResponse = (FwVersionResponse) FingpayUtils.parseResponse(inputStream1, FwVersionResponse.class, activity.context);
                    Objects.toString(fwVersionResponse);
                    if (fwVersionResponse != null) {
                        if (fwVersionResponse.isStatus()) {
                            Objects.toString(fwVersionResponse.getData());
                            authResult = fwVersionResponse.getData().getAuth();
                        } else {
                            SdkHelper.merchantKey = fwVersionResponse.getMessage();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.toString();
            Gson gson = FingpayUtils.gson;
        }
        return 0;
    }

    @Override
    public void onPostExecute(Integer integer) {
        DeviceConnectActivity activity = this.activity;
        // Stays 1 unless the message dialog is shown. While it is 1, the auth-based branch below
        // runs, so a shown dialog replaces both proceeding and retrying.
        int error = 1;

        try {
            if (!activity.isFinishing() && SdkHelper.merchantKey != null && SdkHelper.merchantKey.length() > 0) {
                activity.dialog = new MessageDialog(activity, SdkHelper.merchantKey);
                activity.dialog.setTitle(activity.getString(R.string.alert_dialog_title));
                activity.dialog.setCancelable(false);
                // The message is cleared before the dialog is shown, so a later run starts with no
                // leftover message.
                SdkHelper.merchantKey = "";

                FingpayUtils.resetState();
                error = 0;
                activity.dialog.show();
            }
        } catch (Exception ex) {
            ex.toString();
            Gson gson = FingpayUtils.gson;
        }
        if (error != 0) {
            Gson gson = FingpayUtils.gson;
            if (authResult == 1) {
                CallbackHandler handler = (CallbackHandler) activity.holder.handler;
                // Writes "1" under a key that is itself the stored value of the newDeviceSNO
                // preference, then proceeds. The else branch writes "0" under the same key and
                // offers a retry.
                handler.putPrefValue(handler.getPrefValue("newDeviceSNO"), "1");
                activity.proceedToNext();
            } else {
                CallbackHandler callbackHandler = (CallbackHandler) activity.holder.handler;
                callbackHandler.putPrefValue(callbackHandler.getPrefValue("newDeviceSNO"), "0");
                activity.showRetry();
            }
        }
    }
}
