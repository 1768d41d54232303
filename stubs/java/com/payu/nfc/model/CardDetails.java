// Stand-in for a PayU SDK class that in.payu:payu-checkout-pro:1.8.0 and its served sub-artifacts lack (not served at the version the app was built with):
// com.payu.nfc.model.CardDetails. A data holder.
package com.payu.nfc.model;

public class CardDetails {
}
