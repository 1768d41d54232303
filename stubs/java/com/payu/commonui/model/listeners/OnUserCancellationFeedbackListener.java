// Stand-in for a PayU SDK class that in.payu:payu-checkout-pro:1.8.0 and its served sub-artifacts lack (not served at the version the app was built with):
// com.payu.commonui.model.listeners.OnUserCancellationFeedbackListener. Listener interface.
package com.payu.commonui.model.listeners;

public interface OnUserCancellationFeedbackListener {
    void onUserCancellationFeedbackReceived(String feedback);
}
