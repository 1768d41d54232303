// Stand-in for com.fingpay.microatmsdk.VendorVerifyActivity (FingPay micro-ATM SDK screen, not served):
// a plain screen whose onStateN() steps, called by the SDK's key-loading code, only show the step reached.
package com.fingpay.microatmsdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class VendorVerifyActivity extends AppCompatActivity {
    public Context context;
    private TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        statusText = new TextView(this);
        statusText.setText("Micro-ATM device not connected");
        setContentView(statusText);
    }

    private void state(int n) {
        if (statusText != null) {
            statusText.setText("Step " + n);
        }
    }

    public void onState1() {
        state(1);
    }

    public void onState2() {
        state(2);
    }

    public void onState4() {
        state(4);
    }

    public void onState5() {
        state(5);
    }

    public void onState7() {
        state(7);
    }

    public void onState8() {
        state(8);
    }

    public void onState11() {
        state(11);
    }

    public void onState12() {
        state(12);
    }

    public void onState13() {
        state(13);
    }

    public void onState15() {
        state(15);
    }

    public void onState16() {
        state(16);
    }
}
