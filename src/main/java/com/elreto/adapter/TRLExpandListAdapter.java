package com.elreto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elreto.LayoutIds;
import com.norvalia.BeansLib.GroupNode;
import com.norvalia.BeansLib.ListEntry;
import com.norvalia.BeansLib.ReportBean;

import java.util.ArrayList;

/**
 * Top-up request list rows (TopupRequestList: TopupRequests.topupList, one GroupNode per member
 * with its ListEntry requests as children; a null list shows no rows). A click on a row opens or
 * closes its requests; report rows (ReportBean) show their details on the primary action and hide
 * them on the secondary one.
 */
public class TRLExpandListAdapter extends RecyclerView.Adapter<TRLExpandListAdapter.ViewHolder> {
    public final Context context;
    public final ArrayList list;

    public TRLExpandListAdapter(Context context, ArrayList list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutIds.card_item_topuplist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Object item = list.get(position);
        if (item instanceof GroupNode) {
            GroupNode node = (GroupNode) item;
            holder.bind(node);
            holder.itemView.setOnClickListener(view -> onItemClick(holder, node, view));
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
        holder.bind(node);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            this.text = firstText(itemView);
        }

        public final void bind(GroupNode node) {
            StringBuilder builder = new StringBuilder();
            builder.append(node.title).append(" (").append(node.subtitle).append(")");
            if (node.expanded && node.children != null) {
                for (Object child : node.children) {
                    ListEntry entry = (ListEntry) child;
                    builder.append("\nRequest ").append(entry.entryId).append(": ").append(entry.amount)
                            .append(", ").append(entry.paymentMode).append(", ").append(entry.bankName)
                            .append(", ").append(entry.requestDate).append(", Ref ").append(entry.referenceNo);
                }
            }
            text.setText(builder.toString());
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
