/*
 * Shows MatmReportModel records in a RecyclerView, one adapter_matm_report card per record.
 * onCreateViewHolder inflates a card, and ViewHolder looks up its seven text views once.
 * onBindViewHolder then fills those views with labelled values and colours the status by its text.
 * The list given to the constructor is kept by reference, so the row count and row contents follow
 * whatever that list holds when the RecyclerView asks.
 */
package com.elreto.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.commonutils.ColorResIds;
import com.elreto.Beans.MatmReportModel;
import com.elreto.LayoutIds;
import com.elreto.ViewIds;
import com.solritra.dmrcmnmoneytransfer.ColorIds;

import java.util.List;

public class MatmReportAdapter extends RecyclerView.Adapter<MatmReportAdapter.ViewHolder> {
    private final Context context;
    /**
     * getItemCount and onBindViewHolder read this list directly, so changes to it appear only
     * after the owner notifies the adapter.
     */
    private final List<MatmReportModel> reportList;
    public MatmReportAdapter(Context context, List<MatmReportModel> reportList) {
        this.context = context;
        this.reportList = reportList;
    }

    @Override
    public int getItemCount() {
        return reportList.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MatmReportModel matmModel = reportList.get(position);

        // Each value gets a fixed English label, e.g. an amount of "150.00" shows as "Amount:
        // ₹150.00".
        holder.txtTrnDate.setText("Date: "+matmModel.getTrnDate());
        holder.txtTrnID.setText("Transaction ID: "+matmModel.getTrnID());
        holder.txtMode.setText("Mode: "+matmModel.getMode());
        holder.txtCustomerMobile.setText("Mobile: "+matmModel.getCustomerMobile());
        holder.txtAmount.setText("Amount: ₹"+matmModel.getAmount());
        holder.txtStatus.setText("Status: " + matmModel.getStatusText());
        holder.txtRRN.setText("RRN: "+matmModel.getRRN());

        // Status is matched without regard to case: "SUCCESS" or "Success" gives green, "pending"
        // the app's primary colour, "hold" yellow, and any other text red. Every branch sets a
        // colour, so a recycled holder never keeps the colour of the row it showed before.
        if ("success".equalsIgnoreCase(matmModel.getStatusText().toLowerCase())) {
            holder.txtStatus.setTextColor(context.getResources().getColor(ColorResIds.google_green));
        } else if ("pending".equalsIgnoreCase(matmModel.getStatusText().toLowerCase())){
            holder.txtStatus.setTextColor(context.getResources().getColor(ColorResIds.colorPrimaryApp));
        }
        else if ("hold".equalsIgnoreCase(matmModel.getStatusText().toLowerCase())){
            holder.txtStatus.setTextColor(context.getResources().getColor(ColorIds.google_yellow));
        }else {
            holder.txtStatus.setTextColor(context.getResources().getColor(ColorIds.google_red));
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the card itself, while parent
        // still supplies its layout params.
        View view = LayoutInflater.from(context).inflate(LayoutIds.adapter_matm_report,parent,false);
        return new ViewHolder(view);
    }

    /**
     * Keeps the card's text views so that binding does no repeated lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTrnDate, txtTrnID, txtMode, txtCustomerMobile, txtAmount, txtStatus, txtRRN;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTrnDate = itemView.findViewById(ViewIds.txtTrnDate);
            txtTrnID = itemView.findViewById(ViewIds.txtTrnID);
            txtMode = itemView.findViewById(ViewIds.txtMode);
            txtCustomerMobile = itemView.findViewById(ViewIds.txtCustomerMobile);
            txtAmount = itemView.findViewById(ViewIds.txtAmount);
            txtStatus = itemView.findViewById(ViewIds.txtStatus);
            txtRRN = itemView.findViewById(ViewIds.txtRRN);

        }
    }
}
