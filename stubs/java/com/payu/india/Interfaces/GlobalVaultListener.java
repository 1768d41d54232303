// Stand-in for a PayU SDK class that in.payu:payu-checkout-pro:1.8.0 and its served sub-artifacts lack (not served at the version the app was built with):
// com.payu.india.Interfaces.GlobalVaultListener. Listener interface (the app implements no callback of it).
package com.payu.india.Interfaces;

public interface GlobalVaultListener {
}
