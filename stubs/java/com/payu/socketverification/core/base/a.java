// Stand-in for a PayU SDK class that in.payu:payu-checkout-pro:1.8.0 and its served sub-artifacts lack (not served at the version the app was built with):
// com.payu.socketverification.core.base.a. Result callback body; no-op.
package com.payu.socketverification.core.base;

public class a {
    public static void a(a task, Object result) {
    }
}
