package com.elreto;

import android.content.Context;

/**
 * Stand-in for the helper of an unserved payment SDK that the home screen closes on exit (only
 * what the app calls). No SDK session runs here, so there is nothing to close.
 */
public class IpayHelper {
    public static void IPayExitSdk(Context context) {
    }
}
