package com.selbetix.ubercms_bc_sdk.cmsdata;

import androidx.core.util.Pair;

/**
 * The app's outlined reading of a biometric device's PID data (as e.g).
 */
public final class p {

    private p() {
    }

    public static Pair<String, String> d(String pidData) {
        return e.g(pidData);
    }
}
