/*
 * Forwards a click to a BoxAdapter, passing along the row position and choosing the adapter's
 * handler by a mode fixed when the listener is built.
 */
package com.elreto.adapter;

import android.view.View;

public final class BoxAdapterClickListener implements View.OnClickListener {
    public final BoxAdapter adapter;
    public final int mode;
    public final int position;

    public BoxAdapterClickListener(BoxAdapter boxAdapter, int position, int mode) {
        this.mode = mode;
        this.adapter = boxAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Mode 0 goes to onEditClicked; any other value, negative ones included, goes to
        // onSelectClicked.
        switch (this.mode) {
            case 0:
                this.adapter.onEditClicked(this.position, view);
                return;
            default:
                this.adapter.onSelectClicked(this.position, view);
                return;
        }
    }
}
