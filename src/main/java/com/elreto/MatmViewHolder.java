package com.elreto;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the micro-ATM transaction report (ReportListAdapter's second kind). The adapter looks
 * the views up and assigns them after constructing the holder.
 */
public final class MatmViewHolder extends RecyclerView.ViewHolder {
    public TextView trnIdView;
    public TextView trnDateView;
    public TextView rrnView;
    public TextView cardNoView;
    public TextView abBalView;
    public TextView amountView;
    public TextView discPView;
    public TextView discRView;
    public TextView statusView;
    public TextView trnCodeView;
    public TextView modeView;
    public TextView mobileView;
    public TextView chdView;
    public View printButton;

    public MatmViewHolder(View view) {
        super(view);
    }
}
