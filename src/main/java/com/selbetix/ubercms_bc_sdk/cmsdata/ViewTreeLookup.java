package com.selbetix.ubercms_bc_sdk.cmsdata;

import android.view.View;

/**
 * The app's outlined view lookup: the root itself or a view below it.
 */
public final class ViewTreeLookup {

    private ViewTreeLookup() {
    }

    // The view with the id inside the root view.
    public static View findViewById(int id, View root) {
        return root.findViewById(id);
    }
}
