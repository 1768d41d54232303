/*
 * Shows one card per courier order in a RecyclerView and maps each order's text status to a badge
 * colour and a set of action buttons. onCreateViewHolder inflates the card and looks up its views
 * once in CourierViewHolder. The typed onBindViewHolder fills the texts, colours the two status
 * fields and shows or hides buttons from the current status string. Every button tap passes
 * ClickThrottle.allowClick() first, then goes to the OnServiceSelectListener with the row
 * position. That listener is called directly, so setOnMenuClickListener has to be called before
 * any button is tapped.
 */
package com.elreto.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.commonutils.ColorResIds;
import com.example.commonutils.StringIds;
import com.elreto.Beans.CourierReportModel;
import com.elreto.LayoutIds;
import com.elreto.ViewIds;
import com.selbetix.ubercms_bc_sdk.data.ClickThrottle;

import java.util.ArrayList;

public class CourierReportAdapter extends RecyclerView.Adapter {

    /**
     * Holds the rows on screen; the constructor and filterList swap in the caller's list by
     * reference, so the empty list made here is replaced at once.
     */
    private ArrayList<CourierReportModel> reportList = new ArrayList<>();

    /**
     * Used to inflate rows and to resolve string and colour resources while binding.
     */
    private Activity context;
    OnServiceSelectListener callBack;

    public CourierReportAdapter(Activity context, ArrayList<CourierReportModel> packageList) {
        this.context = context;
        this.reportList = packageList;
    }
    /**
     * Takes the given list as the new data without copying it, then redraws every row, since any
     * row may have changed.
     */
    public void filterList(ArrayList<CourierReportModel> filterPartnerModel) {
        this.reportList = filterPartnerModel;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return reportList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Casting is valid because onCreateViewHolder only ever builds CourierViewHolder
        // instances.
        onBindViewHolder((CourierViewHolder) holder, position);
    }

    public void setOnMenuClickListener(OnServiceSelectListener callback) {
        this.callBack = callback;
    }

    public void onBindViewHolder(@NonNull CourierViewHolder holder, @SuppressLint("RecyclerView") int position) {

        final CourierReportModel myList = reportList.get(position);


        // An empty current status shows "N/A" alone; otherwise the status gets a second line with
        // the status change date in brackets, for example a status "Placed" becomes "Placed" then
        // a line "(Status Change: " plus getStatusDate() and ")".
        holder.tvStatus.setText(myList.getCurrentStatus().isEmpty() ? "N/A" : myList.getCurrentStatus() + "\n(" + "Status Change: " + myList.getStatusDate() + ")");
        holder.tvSysStatus.setText(myList.getStatus());
        holder.tvOrdDate.setText(myList.getOrdDate());
        holder.tvOrdType.setText(myList.getOrdType());
        holder.tvOrdId.setText(myList.getOrdId());
        holder.tvPickAdd.setText(myList.getPickAdd());
        holder.tvDelAdd.setText(myList.getDelAdd());
        holder.tvDelPartName.setText(myList.getDelPartnerName());
        // The rupee string resource is joined in front of the raw cost text, with no number
        // formatting applied.
        holder.tvTotalCost.setText(context.getString(StringIds.rupees) + myList.getTotalCost());

        // The system status is compared ignoring case: "refund" or "pending" get the app's primary
        // colour, "success" green, and anything else, including an empty string, red.
        if (myList.getStatus().equalsIgnoreCase("refund") || myList.getStatus().equalsIgnoreCase("pending"))
            holder.tvSysStatus.setTextColor(context.getColor(ColorResIds.colorPrimaryApp));
        else if (myList.getStatus().equalsIgnoreCase("success"))
            holder.tvSysStatus.setTextColor(context.getColor(ColorResIds.google_green));
        else
            holder.tvSysStatus.setTextColor(context.getColor(ColorResIds.google_red));


        // Holders are recycled, so the invoice icon is made visible again on every bind; only the
        // empty or "n/a" branch below hides it.
        holder.ivInvoice.setVisibility(View.VISIBLE);
        //delivered
        if (myList.getCurrentStatus().toLowerCase().contains("delivered")) {
            holder.tvStatus.setBackgroundColor(context.getColor(ColorResIds.google_green));

            holder.btnNdrMark.setVisibility(View.VISIBLE);
            holder.btnCancel.setVisibility(View.GONE);
            holder.btnTrack.setVisibility(View.VISIBLE);
            holder.btnLabel.setVisibility(View.GONE);
        }
        //cancelled
        else if (myList.getCurrentStatus().toLowerCase().contains("cancelled") || myList.getCurrentStatus().toLowerCase().contains("cancel requested")) {
            holder.tvStatus.setBackgroundColor(context.getColor(ColorResIds.google_red));

            holder.btnNdrMark.setVisibility(View.GONE);
            holder.btnCancel.setVisibility(View.GONE);
            holder.btnTrack.setVisibility(View.VISIBLE);
            holder.btnLabel.setVisibility(View.GONE);
        }
        else if (myList.getCurrentStatus().toLowerCase().contains("not placed")) {
            holder.tvStatus.setBackgroundColor(context.getColor(ColorResIds.colorPrimaryApp));

            holder.btnCancel.setVisibility(View.VISIBLE);
            holder.btnNdrMark.setVisibility(View.GONE);
            holder.btnTrack.setVisibility(View.VISIBLE);
            holder.btnLabel.setVisibility(View.VISIBLE);
        }
        //placed
        else if (myList.getCurrentStatus().toLowerCase().contains("placed")) {
            holder.tvStatus.setBackgroundColor(context.getColor(ColorResIds.colorPrimaryApp));

            holder.btnCancel.setVisibility(View.GONE);
            holder.btnNdrMark.setVisibility(View.GONE);
            holder.btnTrack.setVisibility(View.VISIBLE);
            holder.btnLabel.setVisibility(View.VISIBLE);
        }
        //others
        else {
            // An empty or "n/a" status hides every action button and the invoice icon, so the row
            // shows only its text.
            if (myList.getCurrentStatus().isEmpty() || myList.getCurrentStatus().equalsIgnoreCase("n/a")) {
                holder.tvStatus.setBackgroundColor(context.getColor(ColorResIds.google_red));

                holder.btnNdrMark.setVisibility(View.GONE);
                holder.btnCancel.setVisibility(View.GONE);
                holder.btnTrack.setVisibility(View.GONE);
                holder.btnLabel.setVisibility(View.GONE);
                holder.ivInvoice.setVisibility(View.GONE);
            } else {
                holder.tvStatus.setBackgroundColor(context.getColor(ColorResIds.colorPrimaryApp));

                holder.btnNdrMark.setVisibility(View.GONE);
                holder.btnCancel.setVisibility(View.VISIBLE);
                holder.btnTrack.setVisibility(View.VISIBLE);
                holder.btnLabel.setVisibility(View.VISIBLE);
            }
        }

        // Each bind sets new listeners, so a recycled holder reports the position it was last
        // bound to, not the one it first showed.
        holder.btnManifest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click does nothing unless ClickThrottle.allowClick() returns true.
                if(!ClickThrottle.allowClick()) return;
                callBack.onCreateManifest(position);
            }
        });

        holder.btnLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!ClickThrottle.allowClick()) return;
                callBack.onCreateLabel(position);
            }
        });

        holder.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!ClickThrottle.allowClick()) return;
                callBack.onCancelOrder(position);
            }
        });

        holder.btnTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!ClickThrottle.allowClick()) return;
                callBack.onTrackOrder(position);
            }
        });

        holder.ivInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!ClickThrottle.allowClick()) return;
                callBack.onCreateInvoice(position);
            }
        });

        holder.btnNdrMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!ClickThrottle.allowClick()) return;
                callBack.onRaiseQuery(position);
            }
        });

    }

    @NonNull
    @Override
    public CourierViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The parent is passed for layout parameters, with attachToRoot false because RecyclerView
        // adds the view itself.
        return new CourierViewHolder(LayoutInflater.from(context).inflate(LayoutIds.adapter_courier_report, parent, false));
    }


    /**
     * Looks up each view once when the card is inflated so binding doesn't search the layout
     * again.
     */
    public static class CourierViewHolder extends RecyclerView.ViewHolder {

        TextView tvOrdId, tvOrdType, tvPickAdd, tvDelAdd, tvDelPartName, tvTotalCost, tvStatus;
        Button btnLabel, btnCancel, btnTrack, btnManifest, btnNdrMark;
        ImageView ivInvoice;

        TextView tvSysStatus, tvOrdDate;


        public CourierViewHolder(View view) {

            super(view);

            tvOrdId = view.findViewById(ViewIds.tv_ord_id);
            tvOrdType = view.findViewById(ViewIds.tv_ord_type);
            // The pickup address goes in the first address field and the delivery address in the
            // second.
            tvPickAdd = view.findViewById(ViewIds.tv_add_type_1);
            tvDelAdd = view.findViewById(ViewIds.tv_add_type_2);
            tvDelPartName = view.findViewById(ViewIds.tv_del_part_name);
            tvTotalCost = view.findViewById(ViewIds.tv_total_cost);
            tvStatus = view.findViewById(ViewIds.tv_status);
            btnLabel = view.findViewById(ViewIds.btn_label);
            btnCancel = view.findViewById(ViewIds.btn_cancel);
            btnTrack = view.findViewById(ViewIds.btn_track);
            btnManifest = view.findViewById(ViewIds.btn_manifest);
            btnNdrMark = view.findViewById(ViewIds.btn_ndr_mark);
            ivInvoice = view.findViewById(ViewIds.iv_invoice);
            tvSysStatus = view.findViewById(ViewIds.tv_sys_sts);
            tvOrdDate = view.findViewById(ViewIds.tv_ord_date);



        }
    }

    /**
     * Each method receives the adapter position of the tapped row; the receiver is expected to
     * look the order up in the same list.
     */
    public interface OnServiceSelectListener {
        void onCreateManifest(int position);
        void onCreateLabel(int position);
        void onCancelOrder(int position);
        void onTrackOrder(int position);
        void onCreateInvoice(int position);
        void onRaiseQuery(int position);
    }
}
