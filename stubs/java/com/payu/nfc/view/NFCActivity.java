// Stand-in for a PayU SDK class that in.payu:payu-checkout-pro:1.8.0 and its served sub-artifacts lack (not served at the version the app was built with):
// com.payu.nfc.view.NFCActivity. The card-reading screen.
package com.payu.nfc.view;

import androidx.appcompat.app.AppCompatActivity;

import com.payu.nfc.model.CardDetails;

public class NFCActivity extends AppCompatActivity {
    // Card-read callback body; no NFC reader here, so no-op.
    public static void a(NFCActivity activity, CardDetails details) {
    }
}
