package com.selbetix.ubercms_bc_sdk.data;

import com.norvalia.BeansLib.AppPrefs;

/**
 * The app's outlined appender of the member's mobile number.
 */
public final class k {

    private k() {
    }

    // Appends the stored mobile number and the tag that follows it.
    public static void a(StringBuilder builder, String tail) {
        builder.append(AppPrefs.getMobno().trim());
        builder.append(tail);
    }
}
