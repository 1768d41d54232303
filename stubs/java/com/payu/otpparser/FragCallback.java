// Stand-in for a PayU SDK class that in.payu:payu-checkout-pro:1.8.0 and its served sub-artifacts lack (not served at the version the app was built with):
// com.payu.otpparser.FragCallback. Callback interface of the OTP reader.
package com.payu.otpparser;

import android.content.Intent;

public interface FragCallback {
    void onFragCallback(Intent intent, int code);
}
