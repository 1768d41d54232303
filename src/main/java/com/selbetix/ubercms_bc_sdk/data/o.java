package com.selbetix.ubercms_bc_sdk.data;

import android.content.Intent;

import com.norvalia.BeansLib.AppPrefs;

/**
 * The app's outlined appender of the member's SMS PIN.
 */
public final class o {

    private o() {
    }

    // Appends the stored SMS PIN and the tag that follows it.
    public static void a(StringBuilder builder, String tail) {
        builder.append(AppPrefs.getSmsPwd().trim());
        builder.append(tail);
    }

    // Analytics of a proxied notification; none are kept.
    public static void d(Intent intent) {
    }
}
