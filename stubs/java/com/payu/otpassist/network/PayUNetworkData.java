// Stand-in for a PayU SDK class that in.payu:payu-checkout-pro:1.8.0 and its served sub-artifacts lack (not served at the version the app was built with):
// com.payu.otpassist.network.PayUNetworkData. A response holder.
package com.payu.otpassist.network;

public class PayUNetworkData {
}
