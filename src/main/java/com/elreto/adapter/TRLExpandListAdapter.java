package com.elreto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BeansLib.GroupNode;
import com.norvalia.BeansLib.ListEntry;
import com.norvalia.BeansLib.ReportBean;
import com.elreto.LayoutIds;
import com.elreto.TopupDialog;

import java.util.ArrayList;

/**
 * Top-up request list: one row per GroupNode (firm name and member code); a click on it shows or
 * hides its ListEntry rows, and a click on an entry opens the accept/reject TopupDialog for it.
 */
public class TRLExpandListAdapter extends RecyclerView.Adapter<TRLExpandListAdapter.ViewHolder> {
    public final Context context;
    public final ArrayList groups;
    /** The rows now shown: each group, followed by its children when it is expanded. */
    public final ArrayList rows = new ArrayList();

    public TRLExpandListAdapter(Context context, ArrayList groups) {
        this.context = context;
        this.groups = groups;
        buildRows();
    }

    private void buildRows() {
        rows.clear();
        if (groups == null) {
            return;
        }
        for (Object g : groups) {
            GroupNode group = (GroupNode) g;
            rows.add(group);
            if (group.expanded && group.children != null) {
                rows.addAll(group.children);
            }
        }
    }

    /** Group row click: shows or hides the group's entries. */
    public static void onItemClick(ViewHolder holder, GroupNode group, View view) {
        group.expanded = !group.expanded;
        holder.adapter.buildRows();
        holder.adapter.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof GroupNode ? 0 : 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 0 ? LayoutIds.trl_default_item : LayoutIds.trl_child_item;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof GroupNode) {
            GroupNode group = (GroupNode) row;
            holder.text.setText(group.title + " (" + group.subtitle + ")");
            holder.itemView.setOnClickListener(
                    new com.cashfree.pg.ui.hidden.checkout.subview.payment.r(6, holder, group));
        } else {
            ListEntry entry = (ListEntry) row;
            holder.text.setText("Order ID: " + entry.entryId + "\nAmount: " + entry.amount
                    + "\nBank: " + entry.bankName + "\nPayment Mode: " + entry.paymentMode
                    + "\nDate: " + entry.requestDate);
            // referenceNo holds the reply's wallet type (WT).
            holder.itemView.setOnClickListener(v ->
                    new TopupDialog(context, entry.amount, entry.entryId, entry.referenceNo).show());
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;
        public final TRLExpandListAdapter adapter;

        public ViewHolder(View itemView, TRLExpandListAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            this.text = itemView.findViewById(android.R.id.text1);
        }

        /** Opens the accept/reject dialog for the row's request. */
        public static void onPrimaryClick(ViewHolder holder, ReportBean data, View view) {
            new TopupDialog(holder.adapter.context, data.amount, data.title, data.wtn).show();
        }

        /** Same dialog: it holds both the accept and the reject button. */
        public static void onSecondaryClick(ViewHolder holder, ReportBean data, View view) {
            new TopupDialog(holder.adapter.context, data.amount, data.title, data.wtn).show();
        }
    }
}
