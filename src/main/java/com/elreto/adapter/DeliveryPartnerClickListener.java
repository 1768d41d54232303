/*
 * Routes a click on a delivery-partner row to its adapter, with the position captured when the
 * listener was made and a mode that picks the handler.
 */
package com.elreto.adapter;

import android.view.View;

public final class DeliveryPartnerClickListener implements View.OnClickListener {
    public final DeliveryPartnerAdapter adapter;
    public final int mode;
    public final int position;

    public DeliveryPartnerClickListener(DeliveryPartnerAdapter deliveryPartnerAdapter, int position, int mode) {
        this.mode = mode;
        this.adapter = deliveryPartnerAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Mode 0 calls handleItemClick; any other mode calls handleRadioClick.
        switch (this.mode) {
            case 0:
                this.adapter.handleItemClick(this.position, view);
                return;
            default:
                this.adapter.handleRadioClick(this.position, view);
                return;
        }
    }
}
