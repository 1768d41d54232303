// Stand-in for a PayU SDK class that in.payu:payu-checkout-pro:1.8.0 and its served sub-artifacts lack (not served at the version the app was built with):
// com.payu.checkoutpro.models.q. A checkout model holder.
package com.payu.checkoutpro.models;

public class q {
}
