package com.fingpay.microatmsdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.AsyncTask;

import com.example.commonutils.DeviceEventReceiver;
import com.fingpay.microatmsdk.utils.FingpayUtils;
import com.mf.mpos.pub.PosController;
import com.mf.mpos.pub.result.TwoStringResult;
import com.selbetix.ubercms_bc_sdk.data.SdkHelper;

/**
 * Merged background task: the int picks the case, target is the owner that started it.
 * Cases 4-20 are started by the CMS screens (target the screen, params its request models);
 * case 22 by DeviceEventReceiver for a found reader (target the receiver, params the device).
 */
public final class TransactionTask extends AsyncTask<Object, Void, Object> {
    public final int kind;
    public final Object target;

    public TransactionTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object doInBackground(Object... params) {
        switch (this.kind) {
            case 22: {
                // The reader found by discovery: stop the scan, then connect to its address.
                BluetoothDevice device = (BluetoothDevice) params[0];
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter != null) {
                    adapter.cancelDiscovery();
                }
                if (PosController.connectPos(device.getAddress()).flag) {
                    return PosController.readPosInfo();
                }
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (this.kind) {
            case 22: {
                DeviceConnectActivity activity = (DeviceConnectActivity) ((DeviceEventReceiver) this.target).target;
                // A failed connect keeps the previous token and secret.
                if (result != null) {
                    TwoStringResult posInfo = (TwoStringResult) result;
                    activity.statusText.setText("Device Connected");
                    activity.showDeviceInfo(posInfo);
                    SdkHelper.currentToken = posInfo.first;
                    SdkHelper.currentSecret = posInfo.second;
                    if (FingpayUtils.isValid(posInfo.first)) {
                        activity.onDeviceReady();
                    }
                }
                return;
            }
            default:
                return;
        }
    }
}
