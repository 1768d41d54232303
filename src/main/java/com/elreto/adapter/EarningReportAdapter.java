/*
 * Shows a list of AmountInfo records in a RecyclerView, one row per element. onCreateViewHolder
 * inflates the row layout, and ReportViewHolder looks up its six TextViews once per row. Binding
 * then writes one record into them, turning every field except description into text with
 * String.valueOf. getItemCount and binding both read the same list, so they agree on its size.
 */
package com.elreto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BeansLib.AmountInfo;
import com.elreto.LayoutIds;
import com.elreto.ViewIds;

import java.util.List;

public class EarningReportAdapter extends RecyclerView.Adapter {
    /**
     * Stored by reference, not copied, so changes the caller makes appear once the adapter is
     * notified of them.
     */
    private List<AmountInfo> reportList;
    /**
     * Used only to get the LayoutInflater for new rows.
     */
    private Context context;

    public EarningReportAdapter(Context context, List<AmountInfo> reportList) {
        this.context = context;
        this.reportList = reportList;
    }

    public static class ReportViewHolder extends RecyclerView.ViewHolder {
        TextView txtServiceNameValue,txtTotalTrnValue,txtTotalAmtValue,txtChargeValue,txtDiscountValue,txtDiscountPerc;

        public ReportViewHolder(View itemView) {
            super(itemView);
            txtServiceNameValue=(TextView)itemView.findViewById(ViewIds.txtServiceNameValue);
            txtTotalTrnValue=(TextView)itemView.findViewById(ViewIds.txtTotalTrnValue);
            txtTotalAmtValue=(TextView)itemView.findViewById(ViewIds.txtTotalAmtValue);
            txtChargeValue=(TextView)itemView.findViewById(ViewIds.txtChargeValue);
            txtDiscountValue=(TextView)itemView.findViewById(ViewIds.txtDiscountValue);
            txtDiscountPerc=(TextView)itemView.findViewById(ViewIds.txtDiscountPerc);
        }
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(context).
                inflate(LayoutIds.adapter_earning_rep, parent, false);

        return new ReportViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView calls this raw signature. The cast holds because onCreateViewHolder creates
        // no other holder type.
        onBindViewHolder((ReportViewHolder) holder, position);
    }

    public void onBindViewHolder(ReportViewHolder holder, int position) {

        // RecyclerView passes positions from 0 up to getItemCount() minus one.
        AmountInfo ei = reportList.get(position);

        holder.txtServiceNameValue.setText(ei.description);
        holder.txtTotalTrnValue.setText(String.valueOf(ei.timestamp));
        holder.txtTotalAmtValue.setText(String.valueOf(ei.amount));
        holder.txtChargeValue.setText(String.valueOf(ei.tax));
        holder.txtDiscountValue.setText(String.valueOf(ei.discount));
        holder.txtDiscountPerc.setText(String.valueOf(ei.total));

    }

    @Override
    public int getItemCount() {
        return reportList.size();
    }
}
