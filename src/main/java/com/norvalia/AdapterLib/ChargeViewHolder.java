/*
 * Holds the views of one charge row; TypedListAdapter fills these fields right after construction,
 * because the constructor leaves them null.
 */
package com.norvalia.AdapterLib;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ChargeViewHolder extends RecyclerView.ViewHolder {
    public TextView typeView;
    public TextView subTypeView;
    public TextView maxAmountView;
    public TextView chargedAmountView;
    public LinearLayout rootLayout;

    public ChargeViewHolder(View view) {
        super(view);
    }
}
