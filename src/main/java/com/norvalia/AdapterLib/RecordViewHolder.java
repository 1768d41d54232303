/*
 * Holds the four text views of one status row; StatusListAdapter assigns them after construction,
 * in onCreateViewHolder.
 */
package com.norvalia.AdapterLib;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RecordViewHolder extends RecyclerView.ViewHolder {
    public TextView mobileNoView;
    public TextView amountView;
    public TextView operatorView;
    public TextView statusView;

    public RecordViewHolder(View view) {
        super(view);
    }
}
