// Stand-in for a PayU SDK class that in.payu:payu-checkout-pro:1.8.0 and its served sub-artifacts lack (not served at the version the app was built with):
// com.payu.checkoutpro.handlers.b. a(owner, value) stands for SDK-internal callbacks; no-op.
package com.payu.checkoutpro.handlers;

public class b {
    public static void a(Object owner, Object value) {
    }
}
