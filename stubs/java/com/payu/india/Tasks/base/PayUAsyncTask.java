// Stand-in for a PayU SDK class that in.payu:payu-checkout-pro:1.8.0 and its served sub-artifacts lack (not served at the version the app was built with):
// com.payu.india.Tasks.base.PayUAsyncTask. Result callback body; no-op.
package com.payu.india.Tasks.base;

public class PayUAsyncTask {
    public static void a(PayUAsyncTask task, Object result) {
    }
}
