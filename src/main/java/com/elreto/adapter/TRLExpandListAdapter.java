package com.elreto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elreto.LayoutIds;
import com.elreto.TopupDialog;
import com.norvalia.BeansLib.GroupNode;
import com.norvalia.BeansLib.ListEntry;
import com.norvalia.BeansLib.ReportBean;

import java.util.ArrayList;

/**
 * Top-up request list rows (TopupRequestList: TopupRequests.topupList, one GroupNode per member
 * with its ListEntry requests as children; a null list shows no rows). A click on a member's row
 * shows or hides its requests, each a row of its own that opens the accept/reject TopupDialog;
 * report rows (ReportBean) show their details on the primary action and hide them on the secondary one.
 */
public class TRLExpandListAdapter extends RecyclerView.Adapter<TRLExpandListAdapter.ViewHolder> {
    public final Context context;
    public final ArrayList list;

    public TRLExpandListAdapter(Context context, ArrayList list) {
        this.context = context;
        this.list = list;
    }

    // The rows shown: each item of the list, an open member's requests after it.
    private ArrayList rows() {
        ArrayList rows = new ArrayList();
        for (int i = 0; list != null && i < list.size(); i++) {
            rows.add(list.get(i));
            if (list.get(i) instanceof GroupNode && ((GroupNode) list.get(i)).expanded && ((GroupNode) list.get(i)).children != null) {
                rows.addAll(((GroupNode) list.get(i)).children);
            }
        }
        return rows;
    }

    @Override
    public int getItemCount() {
        return rows().size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutIds.card_item_topuplist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Object item = rows().get(position);
        if (item instanceof GroupNode) {
            GroupNode node = (GroupNode) item;
            holder.bind(node);
            holder.itemView.setOnClickListener(new com.cashfree.pg.ui.hidden.checkout.subview.payment.SharedClickDispatcher(6, holder, node));
        } else if (item instanceof ListEntry) {
            ListEntry entry = (ListEntry) item;
            holder.text.setText("Request " + entry.entryId + ": " + entry.amount + ", " + entry.paymentMode + ", "
                    + entry.bankName + ", " + entry.requestDate);
            // referenceNo holds the request's wallet type (WT).
            holder.itemView.setOnClickListener(view -> new TopupDialog(context, entry.amount, entry.entryId, entry.referenceNo).show());
        } else if (item instanceof ReportBean) {
            ReportBean report = (ReportBean) item;
            holder.text.setText(report.title + "  " + report.amount + "\n" + report.dateTime + "  " + report.status);
            holder.itemView.setOnClickListener(new TrlViewHolderClickListener(holder, report, 0));
            holder.itemView.setOnLongClickListener(view -> {
                new TrlViewHolderClickListener(holder, report, 1).onClick(view);
                return true;
            });
        }
    }

    // Opens or closes a member's requests.
    public static void onItemClick(ViewHolder holder, GroupNode node, View view) {
        node.expanded = !node.expanded;
        holder.getBindingAdapter().notifyDataSetChanged();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            this.text = firstText(itemView);
        }

        public final void bind(GroupNode node) {
            text.setText(node.title + " (" + node.subtitle + ")");
        }

        // Primary action on a report row: show its remark under the row.
        public static void onPrimaryClick(ViewHolder holder, ReportBean report, View view) {
            holder.text.setText(report.title + "  " + report.amount + "\n" + report.dateTime + "  " + report.status
                    + "\n" + report.remark);
        }

        // Secondary action on a report row: back to the short form.
        public static void onSecondaryClick(ViewHolder holder, ReportBean report, View view) {
            holder.text.setText(report.title + "  " + report.amount + "\n" + report.dateTime + "  " + report.status);
        }

        private static TextView firstText(View view) {
            if (view instanceof TextView) {
                return (TextView) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    TextView found = firstText(group.getChildAt(i));
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }
    }
}
