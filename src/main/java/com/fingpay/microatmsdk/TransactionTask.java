package com.fingpay.microatmsdk;

import android.bluetooth.BluetoothDevice;
import android.os.AsyncTask;

import com.example.commonutils.DeviceEventReceiver;
import com.fingpay.microatmsdk.utils.FingpayUtils;
import com.mf.mpos.pub.PosController;
import com.mf.mpos.pub.result.TwoStringResult;
import com.selbetix.ubercms_bc_sdk.data.SdkHelper;

/**
 * App class that R8 placed under this name: merged background tasks, new TransactionTask(owner, kind).
 * Case 22: DeviceEventReceiver (target a DeviceConnectActivity) found a reader; the task connects to
 * it off the main thread, then the screen reads the reader's info as the receiver does.
 */
public final class TransactionTask extends AsyncTask<Object, Void, Object> {
    public final Object owner;
    public final int kind;

    public TransactionTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    protected Object doInBackground(Object... params) {
        switch (this.kind) {
            case 22: {
                BluetoothDevice device = (BluetoothDevice) params[0];
                return PosController.connectPos(device.getAddress()).flag;
            }
            default:
                return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        switch (this.kind) {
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
