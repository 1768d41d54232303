// Stand-in for a PayU SDK class that in.payu:payu-checkout-pro:1.8.0 and its served sub-artifacts lack (not served at the version the app was built with):
// com.payu.india.Interfaces.HashCompletionListener. Called with the generated hashes.
package com.payu.india.Interfaces;

import java.util.HashMap;

public interface HashCompletionListener {
    void onSignatureGenerated(HashMap map);
}
