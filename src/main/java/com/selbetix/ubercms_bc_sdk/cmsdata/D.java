package com.selbetix.ubercms_bc_sdk.cmsdata;

import android.view.View;

/**
 * The app's outlined view lookup.
 */
public final class D {

    private D() {
    }

    // The view with the id inside the root view.
    public static View e(int id, View root) {
        return root.findViewById(id);
    }
}
