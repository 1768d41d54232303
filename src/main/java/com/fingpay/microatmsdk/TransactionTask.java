package com.fingpay.microatmsdk;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.os.AsyncTask;

import com.example.commonutils.DeviceEventReceiver;
import com.fingpay.microatmsdk.utils.FingpayUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mf.mpos.pub.PosController;
import com.mf.mpos.pub.result.TwoStringResult;
import com.selbetix.ubercms_bc_sdk.CmsScreen;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.selbetix.ubercms_bc_sdk.cmsdata.y;
import com.selbetix.ubercms_bc_sdk.data.CmsResponseModel;
import com.selbetix.ubercms_bc_sdk.data.SdkHelper;
import com.selbetix.ubercms_bc_sdk.utils.CmsHttpRequests;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * App class that R8 placed under this name: merged background tasks, new TransactionTask(owner, kind).
 * Case 22: DeviceEventReceiver (target a DeviceConnectActivity) found a reader; the task connects to
 * it off the main thread, then the screen reads the reader's info as the receiver does.
 * The other cases are the CMS module's calls (owner the screen): the call runs in the background, its
 * reply's data comes back to onPostExecute, a refusal or failure leaves SessionData.errorMessage, which
 * the screen is shown.
 * 14: CmsScreen's corporates and trade balance (corporates/v3).
 */
public final class TransactionTask extends AsyncTask<Object, Void, Object> {
    public final Object owner;
    public final int kind;

    public TransactionTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    protected void onPreExecute() {
        if (this.kind != 22) {
            SessionData.errorMessage = "";
            CmsUtils.dismissProgressDialog();
            CmsUtils.showProgressDialog((Activity) this.owner);
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        if (this.kind == 22) {
            BluetoothDevice device = (BluetoothDevice) params[0];
            return PosController.connectPos(device.getAddress()).flag;
        }
        try {
            switch (this.kind) {
                case 14: {
                    CmsScreen screen = (CmsScreen) this.owner;
                    return read(CmsHttpRequests.openCorporateConnection(screen.imei, screen));
                }
                default:
                    return null;
            }
        } catch (Exception e) {
            if (!CmsUtils.isNotBlank(SessionData.errorMessage)) {
                SessionData.errorMessage = e.toString();
            }
            return null;
        }
    }

    // The data of an accepted reply; null when there is none (the reason in SessionData.errorMessage).
    private static JsonElement read(InputStream stream) {
        if (stream == null) {
            return null;
        }
        return ((CmsResponseModel) CmsUtils.parseJson(stream, CmsResponseModel.class)).accepted();
    }

    @Override
    protected void onPostExecute(Object result) {
        if (this.kind != 22) {
            CmsUtils.dismissProgressDialog();
            if (result == null) {
                Activity screen = (Activity) this.owner;
                if (!screen.isFinishing() && CmsUtils.isNotBlank(SessionData.errorMessage)) {
                    CmsUtils.showAlertDialog(screen, SessionData.errorMessage);
                }
                SessionData.errorMessage = "";
                return;
            }
        }
        switch (this.kind) {
            case 14: {
                CmsScreen screen = (CmsScreen) this.owner;
                JsonObject data = (JsonObject) result;
                screen.tradeBalanceText.setText("Trade Balance : \u20B9 " + data.get("tradeBalance").getAsString());
                y.c = CmsUtils.gson.fromJson(data.get("corporates"), new TypeToken<ArrayList<com.selbetix.ubercms_bc_sdk.data.CorporateModel>>() {
                }.getType());
                CmsScreen.updateCorporateList(screen, y.c);
                return;
            }
            case 22: {
                DeviceConnectActivity activity = (DeviceConnectActivity) ((DeviceEventReceiver) this.owner).target;
                if (!Boolean.TRUE.equals(result)) {
                    activity.statusText.setText("Device not connected");
                    return;
                }
                activity.statusText.setText("Device Connected");
                TwoStringResult posInfo = PosController.readPosInfo();
                activity.showDeviceInfo(posInfo);
                SdkHelper.currentToken = posInfo.first;
                SdkHelper.currentSecret = posInfo.second;
                if (FingpayUtils.isValid(posInfo.first)) {
                    activity.onDeviceReady();
                }
                return;
            }
            default:
                return;
        }
    }
}
