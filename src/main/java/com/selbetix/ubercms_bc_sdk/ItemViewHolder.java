/*
 * View holder for a RecyclerView row with two text fields, which the constructor leaves null for
 * the binding code to assign.
 */
package com.selbetix.ubercms_bc_sdk;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public TextView primaryText;
    public TextView secondaryText;

    public ItemViewHolder(View itemView) {
        super(itemView);

    }

}
