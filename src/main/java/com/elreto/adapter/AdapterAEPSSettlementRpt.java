package com.elreto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BeansLib.SettlementBean;

import java.util.List;

/**
 * Rows of the AEPS and PG settlement reports: one SettlementBean per row, inflated from the given
 * layout. The row shows the record's fields as lines of text in the layout's first TextView.
 */
public class AdapterAEPSSettlementRpt extends RecyclerView.Adapter<AdapterAEPSSettlementRpt.RowHolder> {
    private final Context context;
    protected final List items;
    private final int rowLayout;

    public AdapterAEPSSettlementRpt(Context context, List items, int rowLayout) {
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
        holder.text.setText(rowText(items.get(position)));
    }

    /** The row's text; the other report adapters give their own record's fields. */
    protected String rowText(Object row) {
        SettlementBean item = (SettlementBean) row;
        return "Txn Id : " + item.transationId + "\nDate : " + item.transactionDate + " " + item.transactionTime
                    + "\nBank : " + item.bankName + "\nA/c No : " + item.accountNumber + "\nAmount : " + item.settlementamounnt
                    + "\nCharge : " + item.charge + "\nMode : " + item.type + "\nStatus : " + item.status
                    + "\nUTR : " + item.utrNumber + "\nRemarks : " + item.remarks;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public RowHolder(View view) {
            super(view);
            text = (TextView) ((ViewGroup) view).getChildAt(0);
        }
    }
}
