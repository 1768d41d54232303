// Stand-in for a PayU SDK class that in.payu:payu-checkout-pro:1.8.0 and its served sub-artifacts lack (not served at the version the app was built with):
// com.payu.custombrowser.d. OTP fragment callback body of the custom browser; no-op.
package com.payu.custombrowser;

import android.content.Intent;

public class d {
    public static void R(d owner, Intent intent, int code) {
    }
}
