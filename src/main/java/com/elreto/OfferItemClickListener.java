/*
 * When a row of the offer list dialog is tapped, the key of the KeyValue at that position is
 * copied into the recharge screen's amount field and the dialog is closed.
 */
package com.elreto;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.norvalia.BeansLib.KeyValue;

import java.util.ArrayList;

public final class OfferItemClickListener implements AdapterView.OnItemClickListener {

    public final ROfferRecharge rechargeActivity;
    public final ArrayList<KeyValue> items;
    public final Dialog dialog;

    public OfferItemClickListener(ROfferRecharge rechargeActivity, ArrayList<KeyValue> items, Dialog dialog) {
        this.rechargeActivity = rechargeActivity;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // position indexes items directly, so the list must match the adapter's rows in the same
        // order.
        KeyValue item = this.items.get(position);
        this.rechargeActivity.amountText.setText(item.key);
        this.dialog.dismiss();
    }
}
