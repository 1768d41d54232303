/*
 * Binds each ScanItem to a row with two lines: its status followed by the date-time in brackets,
 * and its message followed by the location in brackets. The divider under the last row is hidden.
 * Every row uses the same layout and holder.
 */
package com.elreto.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elreto.Beans.ScanItem;
import com.elreto.LayoutIds;
import com.elreto.ViewIds;

import java.util.ArrayList;

public class TrackingAdapter extends RecyclerView.Adapter<TrackingAdapter.ScanViewHolder> {

    /**
     * This initial list is replaced in the constructor. The adapter then reads the caller's list
     * directly, so changes the caller makes show up once it notifies the adapter.
     */
    private ArrayList<ScanItem> scanList = new ArrayList<>();

    public TrackingAdapter(ArrayList<ScanItem> list) {
        this.scanList = list;
    }
    @Override
    public int getItemCount() {
        return scanList.size();
    }

    @Override
    public void onBindViewHolder( ScanViewHolder holder, int position) {
        ScanItem item = scanList.get(position);
        // For example, status "Picked" and dateTime "T1" give "Picked (T1)".
        holder.txtStatus.setText(item.status + " ("+item.dateTime+")");
        holder.txtMessage.setText(item.message  + " ("+item.location+")");
        // Only the final row hides its divider; with three items, position 2 hides it.
        if (position == scanList.size() - 1) {
            holder.viewDivider.setVisibility(View.GONE);
        } else {
            // recycled holders may come from the last row
            holder.viewDivider.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public ScanViewHolder onCreateViewHolder(ViewGroup itemView, int position) {
        View v = LayoutInflater.from(itemView.getContext()).inflate(LayoutIds.adapter_tracking, itemView, false);
        return new ScanViewHolder(v);
    }
    public static class ScanViewHolder extends RecyclerView.ViewHolder {
        TextView txtStatus, txtMessage;
        View viewDivider;

        public ScanViewHolder(View itemView) {
            super(itemView);
            txtStatus = itemView.findViewById(ViewIds.txtStatus);
            txtMessage = itemView.findViewById(ViewIds.txtMessage);
            viewDivider = itemView.findViewById(ViewIds.view_divider);
        }
    }


}
