package com.selbetix.ubercms_bc_sdk.data;

import android.content.Context;

/**
 * The outlined calls of SdkUtils' saved SDK settings ("MPS_PREF_APP").
 */
public final class SdkPrefs {

    private SdkPrefs() {
    }

    // Forgets every saved setting.
    public static void clear(Context context) {
        SdkUtils.INSTANCE.clearPreferences(context);
    }

    // Saves the member code the settings belong to.
    public static void saveMemberCode(Context context, String memberCode) {
        SdkUtils.INSTANCE.saveRt(context, memberCode);
    }

    // The RD device chosen before ("" for none).
    public static String selectedDevice(Context context) {
        return SdkUtils.INSTANCE.getSelectedDevice(context);
    }
}
