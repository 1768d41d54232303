package com.selbetix.ubercms_bc_sdk.data;

import android.content.Intent;

/**
 * The app's outlined notification analytics call.
 */
public final class o {

    private o() {
    }

    // Analytics of a proxied notification; none are kept.
    public static void d(Intent intent) {
    }
}
