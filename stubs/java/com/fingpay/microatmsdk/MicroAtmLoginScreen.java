// Stand-in for com.fingpay.microatmsdk.MicroAtmLoginScreen (FingPay micro-ATM SDK entry screen, not served):
// no micro-ATM reader is available, so it answers at once with TRANS_STATUS false and a message
// (RESULT_OK, the SDK's convention for a non-blank message) and the TXN_ID it was given.
package com.fingpay.microatmsdk;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MicroAtmLoginScreen extends AppCompatActivity {
    public final String[] permissionsApi31 = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION};
    public final String[] permissionsLegacy = {Manifest.permission.ACCESS_FINE_LOCATION};
    public String transactionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        transactionId = getIntent().getStringExtra("TXN_ID");
        Intent result = new Intent();
        result.putExtra("TRANS_STATUS", false);
        result.putExtra("MESSAGE", "Micro-ATM device not connected");
        result.putExtra("TXN_ID", transactionId);
        setResult(RESULT_OK, result);
        finish();
    }
}
