/*
 * Lists outstanding-balance items by firm in a RecyclerView, filling the received, refill, debit,
 * outstanding and member-code fields for each row. The caller passes in the row layout resource,
 * so any layout used must contain views with the ids that MyViewHolder looks up.
 */
package com.elreto.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BeansLib.OutstandingItem;
import com.elreto.ViewIds;

import java.util.List;

public class AdapterMOutstanding extends RecyclerView.Adapter<AdapterMOutstanding.MyViewHolder> {
    private final List<OutstandingItem> serviceArray;
    private final Context context;
    /**
     * The layout resource inflated for every row. It decides how rows look, while the view ids
     * they must contain stay fixed.
     */
    private final int resourceLay;

    public AdapterMOutstanding(Context context, List<OutstandingItem> model, int resourcelay) {
        this.serviceArray = model;
        this.context = context;
        resourceLay = resourcelay;

    }

    @Override
    public int getItemCount() {
        return serviceArray.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Reads the item by the holder's adapter position rather than by the position argument.
        // The SuppressLint annotation silences the lint check about that parameter.
        OutstandingItem model = serviceArray.get(holder.getAdapterPosition());
        holder.firm.setText(model.firm);
        holder.received.setText(model.received);
        holder.refill.setText(model.refill);
        holder.debit.setText(model.debit);
        holder.outstanding.setText(model.outstanding);
        holder.mcode.setText(model.memberCode);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // infalte the item Layout
        View v = LayoutInflater.from(parent.getContext()).inflate(resourceLay, parent, false);
        MyViewHolder vh = new MyViewHolder(v); // pass the view to View Holder
        return vh;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView firm;
        TextView received;
        TextView refill;
        TextView debit;
       TextView mcode;
       TextView outstanding;


        /**
         * findViewById returns null for any id the chosen layout lacks, and binding then throws on
         * setText.
         */
        public MyViewHolder(View v) {
            super(v);
            firm = (TextView) v.findViewById(ViewIds.firm);
            received = (TextView) v.findViewById(ViewIds.receivedValue);
            refill = (TextView) v.findViewById(ViewIds.refillValue);
            debit = (TextView) v.findViewById(ViewIds.debitvalue);
            mcode =(TextView)v.findViewById(ViewIds.mcode);
            outstanding =(TextView)v.findViewById(ViewIds.outstandingValue);

        }
    }
}
