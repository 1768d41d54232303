package com.selbetix.ubercms_bc_sdk.cmsdata;

import android.text.TextUtils;

/**
 * The app's outlined empty-text test.
 */
public final class t {

    private t() {
    }

    public static boolean u(String text) {
        return TextUtils.isEmpty(text);
    }
}
