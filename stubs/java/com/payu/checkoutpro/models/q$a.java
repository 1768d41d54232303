// Stand-in for a PayU SDK class that in.payu:payu-checkout-pro:1.8.0 and its served sub-artifacts lack (not served at the version the app was built with):
// com.payu.checkoutpro.models.q$a. Result callback bodies of q; no-op.
package com.payu.checkoutpro.models;

public class q$a {
    public static void a(q owner, Object result) {
    }
}
