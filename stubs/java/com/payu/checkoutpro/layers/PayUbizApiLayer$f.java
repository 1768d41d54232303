// Stand-in for a PayU SDK class that in.payu:payu-checkout-pro:1.8.0 and its served sub-artifacts lack (not served at the version the app was built with):
// com.payu.checkoutpro.layers.PayUbizApiLayer$f. The image-fetch callback body; no image service here, so no-op.
package com.payu.checkoutpro.layers;

import com.payu.assetprovider.model.ImageDetails;
import com.payu.base.listeners.OnFetchImageListener;

public class PayUbizApiLayer$f {
    public static void a(OnFetchImageListener listener, ImageDetails details) {
    }
}
