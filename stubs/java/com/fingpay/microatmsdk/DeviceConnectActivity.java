// Stand-in for com.fingpay.microatmsdk.DeviceConnectActivity (FingPay micro-ATM SDK screen, not served):
// a plain device screen holding the fields and steps that the SDK's device code (garteto, com.mf.mpos)
// calls. No reader is attached here: the screen shows its status text only.
package com.fingpay.microatmsdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

public class DeviceConnectActivity extends AppCompatActivity {
    public Context context;
    public TextView statusText;
    public int connectionCount;
    public String userId;
    public String terminalId;
    public String deviceId;
    public Dialog dialog;
    public final Gson gson = new Gson();
    public final Holder holder = new Holder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        userId = getIntent().getStringExtra("MERCHANT_USERID");
        terminalId = getIntent().getStringExtra("TERMINAL_ID");
        deviceId = getIntent().getStringExtra("IMEI");
        statusText = new TextView(this);
        statusText.setText("Micro-ATM device not connected");
        setContentView(statusText);
    }

    public void showDeviceInfo(Object posInfo) {
        statusText.setText(String.valueOf(posInfo));
    }

    public void onDeviceReady() {
        statusText.setText("Device ready");
    }

    public void proceedToNext() {
        finish();
    }

    public void showRetry() {
        statusText.setText("Device not authorised");
    }

    public static class Holder {
        public Object handler;
    }
}
