// Stand-in for a PayU SDK class that in.payu:payu-checkout-pro:1.8.0 and its served sub-artifacts lack (not served at the version the app was built with):
// com.payu.assetprovider.task.base.a. a(task, result) is the SDK-internal result callback; nothing here produces a result.
package com.payu.assetprovider.task.base;

public class a {
    public static void a(a task, Object result) {
    }
}
