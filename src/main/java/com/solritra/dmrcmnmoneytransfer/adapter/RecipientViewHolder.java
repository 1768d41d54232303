package com.solritra.dmrcmnmoneytransfer.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a beneficiary search result: its texts and the add button. The adapter that inflates
 * the row looks the views up and sets these fields.
 */
public final class RecipientViewHolder extends RecyclerView.ViewHolder {
    public TextView bankNameView;
    public TextView accountNoView;
    public TextView beneficiaryNameView;
    public TextView beneficiaryNoView;
    public TextView ifscCodeView;
    public TextView verifiedView;
    public TextView lastTransactionDateView;
    public Button addButton;

    public RecipientViewHolder(View itemView) {
        super(itemView);
    }
}
