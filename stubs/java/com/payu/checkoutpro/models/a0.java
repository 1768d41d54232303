// Stand-in for a PayU SDK class that in.payu:payu-checkout-pro:1.8.0 and its served sub-artifacts lack (not served at the version the app was built with):
// com.payu.checkoutpro.models.a0. Checkout-details callback body; no-op.
package com.payu.checkoutpro.models;

import com.payu.india.Model.PayuResponse;

public class a0 {
    public static void a(a0 owner, PayuResponse response) {
    }
}
