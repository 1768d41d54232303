package com.selbetix.ubercms_bc_sdk.data;

import android.content.Context;

/**
 * The outlined calls of SdkUtils' saved SDK settings ("MPS_PREF_APP").
 */
public final class w {

    private w() {
    }

    // Forgets every saved setting.
    public static void b(Context context) {
        SdkUtils.INSTANCE.clearPreferences(context);
    }

    // Saves the member code the settings belong to.
    public static void i(Context context, String memberCode) {
        SdkUtils.INSTANCE.saveRt(context, memberCode);
    }

    // The RD device chosen before ("" for none).
    public static String e(Context context) {
        return SdkUtils.INSTANCE.getSelectedDevice(context);
    }
}
