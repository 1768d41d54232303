// Stand-in for a PayU SDK class that in.payu:payu-checkout-pro:1.8.0 and its served sub-artifacts lack (not served at the version the app was built with):
// com.payu.assetprovider.model.ImageDetails. A data holder.
package com.payu.assetprovider.model;

public class ImageDetails {
}
