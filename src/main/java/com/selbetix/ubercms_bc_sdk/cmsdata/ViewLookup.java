package com.selbetix.ubercms_bc_sdk.cmsdata;

import android.view.View;
import android.view.ViewGroup;

/**
 * Finds a view among the direct children of an inflated root (and their descendants), as view
 * binding does; null when the root is no ViewGroup or no child holds the id.
 */
public class ViewLookup {

    public static View findChildViewById(int id, View root) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
