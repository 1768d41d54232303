// Stand-in for a PayU SDK class that in.payu:payu-checkout-pro:1.8.0 and its served sub-artifacts lack (not served at the version the app was built with):
// com.payu.otpassist.viewmodel.a. View-model callback body; no-op.
package com.payu.otpassist.viewmodel;

public class a {
    public static void a(a model, String value) {
    }
}
