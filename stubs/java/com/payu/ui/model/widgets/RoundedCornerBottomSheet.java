// Stand-in for a PayU SDK class that in.payu:payu-checkout-pro:1.8.0 and its served sub-artifacts lack (not served at the version the app was built with):
// com.payu.ui.model.widgets.RoundedCornerBottomSheet. A bottom sheet of the checkout screens.
package com.payu.ui.model.widgets;

public class RoundedCornerBottomSheet {
}
