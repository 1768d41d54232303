// Stand-in for com.fingpay.microatmsdk.DukptKeyLoader (FingPay micro-ATM SDK, not served): the step that
// loads the card reader's DUKPT key for a device screen. No reader is attached here, so no key is loaded;
// the SDK's device code (garteto) only reads the screen it reports on.
package com.fingpay.microatmsdk;

import android.app.Activity;

public class DukptKeyLoader {
    public final Activity activity;

    public DukptKeyLoader(Activity activity) {
        this.activity = activity;
    }
}
