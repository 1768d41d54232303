package com.elreto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BeansLib.TransactionRecord;

import java.util.List;

/**
 * Rows of the AEPS transaction report: one TransactionRecord per row, inflated from the given
 * layout. The row shows the record's fields as lines of text in the layout's first TextView.
 */
public class AdapterAEPSRpt extends RecyclerView.Adapter<AdapterAEPSRpt.RowHolder> {
    private final Context context;
    private final List items;
    private final int rowLayout;

    public AdapterAEPSRpt(Context context, List items, int rowLayout) {
        this.context = context;
        this.items = items;
        this.rowLayout = rowLayout;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(context).inflate(rowLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        TransactionRecord item = (TransactionRecord) items.get(position);
        holder.text.setText("Txn No : " + item.trnNo + "\nDate : " + item.trnDate + "\nCustomer : " + item.customerRef
                + "\nAadhaar : " + item.identifier + "\nAmount : " + item.amount + "\nBank Ref : " + item.bankRef
                + "\nStatus : " + item.statusText + "\n" + item.statusMsg);
    }

    // The list comes from the intent and is null when the extra is missing: no rows then.
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public RowHolder(View view) {
            super(view);
            text = (TextView) ((ViewGroup) view).getChildAt(0);
        }
    }
}
