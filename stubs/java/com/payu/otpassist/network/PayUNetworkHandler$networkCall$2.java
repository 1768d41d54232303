// Stand-in for a PayU SDK class that in.payu:payu-checkout-pro:1.8.0 and its served sub-artifacts lack (not served at the version the app was built with):
// com.payu.otpassist.network.PayUNetworkHandler$networkCall$2. Network-call callback body; no PayU server here, so no-op.
package com.payu.otpassist.network;

public class PayUNetworkHandler$networkCall$2 {
    public static void a(PayUAsyncTaskResponse listener, PayUNetworkData data) {
    }
}
