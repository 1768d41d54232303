/*
 * Holds a UPI app row view only, because the adapter looks up the row's child views itself each
 * time it binds.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class UpiAppViewHolder extends RecyclerView.ViewHolder {
	public UpiAppViewHolder(View itemView) {
		super(itemView);
	}
}
