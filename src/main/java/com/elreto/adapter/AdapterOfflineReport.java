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
 * Rows of the offline services report: one TransactionRecord per row (TRNID, TRNDATE, CSTMOB, AMT,
 * STTEXT, SERNAME), shown as lines of text in the first TextView of the given row layout.
 */
public class AdapterOfflineReport extends RecyclerView.Adapter<AdapterOfflineReport.RowHolder> {
    private final Context context;
    private final List items;
    private final int rowLayout;

    public AdapterOfflineReport(Context context, List items, int rowLayout) {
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
        holder.text.setText("Service : " + item.identifier + "\nTxn Id : " + item.trnNo + "\nDate : " + item.trnDate
                + "\nCustomer : " + item.customerRef + "\nAmount : " + item.amount + "\nStatus : " + item.statusText);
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
