/*
 * Row holder exposing a root view, two buttons and two text views; the constructor sets none of
 * them, so each stays null until assigned from outside.
 */
package com.solritra.dmrcmnmoneytransfer.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DetailViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public Button primaryButton;
    public Button secondaryButton;
    public TextView titleText;
    public TextView subtitleText;

    public DetailViewHolder(View itemView) {
        super(itemView);
    }
}
