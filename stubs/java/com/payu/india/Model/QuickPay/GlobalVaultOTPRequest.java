// Stand-in for a PayU SDK class that in.payu:payu-checkout-pro:1.8.0 and its served sub-artifacts lack (not served at the version the app was built with):
// com.payu.india.Model.QuickPay.GlobalVaultOTPRequest. A request model.
package com.payu.india.Model.QuickPay;

public class GlobalVaultOTPRequest {
}
