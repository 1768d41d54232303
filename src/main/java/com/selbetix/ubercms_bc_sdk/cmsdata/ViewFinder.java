/*
 * Two names for one view search; each returns null when the root is no ViewGroup or no child's
 * subtree holds the id.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

import android.view.View;

/**
 * The courier screens' name for ViewLookup.findChildViewById.
 */
public class ViewFinder {

    public static View findChildView(int id, View root) {
        return ViewLookup.findChildViewById(id, root);
    }

    /**
     * Same result as findChildView; the root itself is never matched, only its children and their
     * descendants.
     */
    public static View findChildViewById(int id, View root) {
        return ViewLookup.findChildViewById(id, root);
    }
}
