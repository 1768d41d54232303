// Stand-in for com.fingpay.microatmsdk.PostDataActivity (FingPay micro-ATM SDK screen, not served):
// holds the merchant login id (e), merchant transaction id (h) and super merchant id (d_3) that the
// SDK's status check reads.
package com.fingpay.microatmsdk;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class PostDataActivity extends AppCompatActivity {
    public String e;
    public String h;
    public String d_3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        e = getIntent().getStringExtra("MERCHANT_USERID");
        h = getIntent().getStringExtra("TXN_ID");
        d_3 = getIntent().getStringExtra("SUPER_MERCHANTID");
    }
}
