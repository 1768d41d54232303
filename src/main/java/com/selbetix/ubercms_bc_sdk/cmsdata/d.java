package com.selbetix.ubercms_bc_sdk.cmsdata;

import android.app.Activity;

/**
 * The outlined call that colours a screen's status bar once its content is set.
 */
public final class d {

    private d() {
    }

    public static void b(Activity activity) {
        SystemUtils.configureStatusBar(activity);
    }
}
