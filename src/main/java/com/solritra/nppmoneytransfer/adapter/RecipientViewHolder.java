/*
 * Holds the buttons and text views of one recipient row; NppRecipientAdapter.onCreateViewHolder
 * sets every field right after construction, so they are null before then.
 */
package com.solritra.nppmoneytransfer.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RecipientViewHolder extends RecyclerView.ViewHolder {
    public Button sendButton;
    public Button verifyButton;
    public Button deleteButton;
    public TextView accountView;
    public TextView nameView;
    public View itemView;

    public RecipientViewHolder(View view) {
        super(view);
    }
}
