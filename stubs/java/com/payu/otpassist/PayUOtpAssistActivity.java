// Stand-in for a PayU SDK class that in.payu:payu-checkout-pro:1.8.0 and its served sub-artifacts lack (not served at the version the app was built with):
// com.payu.otpassist.PayUOtpAssistActivity. The OTP assist screen.
package com.payu.otpassist;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

public class PayUOtpAssistActivity extends AppCompatActivity {
    // Dialog button body of the OTP screen: closes the screen.
    public static void a(PayUOtpAssistActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
