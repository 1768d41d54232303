/*
 * Sends a click on a product row to one of two static ProductAdapter methods, passing the adapter
 * instance, the captured position and the view.
 */
package com.elreto.adapter;

import android.view.View;

public final class ProductClickListener implements View.OnClickListener {
    public final ProductAdapter adapter;
    public final int mode;
    public final int position;

    public ProductClickListener(ProductAdapter productAdapter, int position, int mode) {
        this.mode = mode;
        this.adapter = productAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Mode 0 goes to onEditClick; every other value goes to onDeleteClick.
        switch (this.mode) {
            case 0:
                ProductAdapter.onEditClick(this.adapter, this.position, view);
                return;
            default:
                ProductAdapter.onDeleteClick(this.adapter, this.position, view);
                return;
        }
    }
}
