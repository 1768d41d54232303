// Stand-in for a PayU SDK class that in.payu:payu-checkout-pro:1.8.0 and its served sub-artifacts lack (not served at the version the app was built with):
// com.payu.india.Tasks.V2ApiTask. A network task of the PayU core SDK.
package com.payu.india.Tasks;

import com.payu.india.Interfaces.GlobalVaultListener;
import com.payu.india.Model.DeviceIdRequest;
import com.payu.india.Model.QuickPay.GlobalVaultOTPRequest;

import java.util.Map;

public class V2ApiTask {
    // Continues a device-id call once its hash is made; there is no PayU server here, so no-op.
    public static void a(V2ApiTask task, DeviceIdRequest request, Map hashes) {
    }

    // Continues a saved-card OTP call once its hash is made; no-op for the same reason.
    public static void j(V2ApiTask task, GlobalVaultOTPRequest request, GlobalVaultListener listener, Map extra, Map hashes) {
    }
}
