package com.selbetix.ubercms_bc_sdk;

import android.view.View;
import android.widget.AdapterView;

public final class ItemClickGuard implements AdapterView.OnItemClickListener {

    /**
     * Chooses the branch in onItemClick; any value other than 0 or 1 falls to the default branch.
     */
    public final int mode;

    public ItemClickGuard(int mode) {
        this.mode = mode;
    }

    // Every mode rejects a non-null item with a ClassCastException.
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // All branches behave alike, so a null item just returns whatever the mode.
        switch (mode) {
            case 0:
                if (parent.getAdapter().getItem(position) != null) {
                    throw new ClassCastException();
                }
                return;
            case 1:
                if (parent.getAdapter().getItem(position) != null) {
                    throw new ClassCastException();
                }
                return;
            default:
                if (parent.getAdapter().getItem(position) != null) {
                    throw new ClassCastException();
                }
                return;
        }
    }
}
