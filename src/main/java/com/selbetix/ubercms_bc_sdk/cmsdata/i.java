package com.selbetix.ubercms_bc_sdk.cmsdata;

import android.util.Log;

import com.androidnetworking.error.ANError;

/**
 * The last step of the app's outlined ANError logging chain: the detail.
 */
public final class i {

    private i() {
    }

    public static void a(ANError error, StringBuilder builder, String tag) {
        builder.append(error.getErrorDetail());
        Log.d(tag, builder.toString());
    }
}
