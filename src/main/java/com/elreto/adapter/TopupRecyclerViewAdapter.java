/*
 * Shows an expandable two-level list in one RecyclerView by keeping groups and children in a
 * single flat list. The constructor wraps each ItemBundle as a type-0 group row. Tapping a group
 * splices its ReportBean children in right after it as type-1 rows, or removes them again.
 * getItemViewType hands the row type to onCreateViewHolder, which picks the group or child layout,
 * and onBindViewHolder casts the holder to match. Because itemList changes on every expand or
 * collapse, positions are read at click time.
 */
package com.elreto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BeansLib.ItemBundle;
import com.norvalia.BeansLib.ReportBean;
import com.elreto.Beans.TopupItem;
import com.elreto.LayoutIds;
import com.elreto.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class TopupRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Flat list of rows. An expanded group's children sit directly after it, so indexes after a
     * group move whenever that group expands or collapses.
     */
    private List<TopupItem> itemList;
    private Context context;

    public TopupRecyclerViewAdapter(Context context, List<ItemBundle> itemList) {
        this.context = context;
        // A new list is built, so expand and collapse never change the list the caller passed in.
        this.itemList = new ArrayList<>();
        for (ItemBundle item : itemList) {
            this.itemList.add(new TopupItem(0, item));
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 marks a group and 1 a child, as set in the constructor and the expand handler.
        return itemList.get(position).getType();
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        ImageView ivExpand;
        TextView txtFirm, trnDate, balance;

        public GroupViewHolder(View itemView) {
            super(itemView);
            txtFirm = itemView.findViewById(ViewIds.trl_firm);
            trnDate = itemView.findViewById(ViewIds.o_date);
            balance = itemView.findViewById(ViewIds.trl_amount);
            ivExpand = itemView.findViewById(ViewIds.iv_expand);

        }
    }

    public static class ChildViewHolder extends RecyclerView.ViewHolder {
        TextView trnDate, particulars, credit, dabit, balance, tby, twallet, tstatus, tremarks, tpayer;

        public ChildViewHolder(View itemView) {
            super(itemView);
            trnDate = itemView.findViewById(ViewIds.o_date);
            particulars = itemView.findViewById(ViewIds.o_amount);
            credit = itemView.findViewById(ViewIds.pmode);
            dabit = itemView.findViewById(ViewIds.tdate);
            balance = itemView.findViewById(ViewIds.tamount);
            tby = itemView.findViewById(ViewIds.tby);
            twallet = itemView.findViewById(ViewIds.twallet);
            tstatus = itemView.findViewById(ViewIds.tstatus);
            tremarks = itemView.findViewById(ViewIds.et_remarks);
            tpayer = itemView.findViewById(ViewIds.tpayer);


        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than 0 gets the child layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(LayoutIds.default_receive_list, parent, false);
            return new GroupViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(LayoutIds.card_item_topupreceivelist, parent, false);
            return new ChildViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopupItem item = itemList.get(position);

        if (item.getType() == 0) { // Group
            GroupViewHolder groupHolder = (GroupViewHolder) holder;
            ItemBundle group = item.getGroupData();
            groupHolder.txtFirm.setText("N/A");
            groupHolder.trnDate.setText(group.code);
            groupHolder.trnDate.setVisibility(View.GONE);
            // A recycled holder may still be running a rotation from an earlier row. Cancelling it
            // first stops it from overriding the rotation set from this item's state.
            groupHolder.ivExpand.animate().cancel();
            groupHolder.ivExpand.setRotation(item.isExpanded() ? 180f : 0f);
            // The match ignores case. A group whose remark reads "pg credit" shows its value;
            // every other group shows its type in the amount field.
            if ("PG Credit".equalsIgnoreCase(group.remark)) {
                groupHolder.balance.setText(group.value);
            } else {
                groupHolder.balance.setText(group.type);
            }
            groupHolder.itemView.setOnClickListener(v -> {
                // The live adapter position is read at click time, not the bound position, because
                // expanding groups above this row moves it down.
                int pos = holder.getAdapterPosition();
                if (!item.isExpanded()) {
                    // Expand
                    List<ReportBean> children = group.items;
                    // Example: a group at position 2 with three children puts them at 3, 4 and 5
                    // and reports the range (3, 3).
                    int insertPos = pos + 1;
                    for (ReportBean child : children) {
                        itemList.add(insertPos++, new TopupItem(1, child));
                    }
                    item.setExpanded(true);
                    notifyItemRangeInserted(pos + 1, children.size());
                    // Rotate arrow up
                    groupHolder.ivExpand.animate().rotation(180f).setDuration(200).start();
                } else {
                    // Collapse
                    int childCount = group.items.size();
                    // Each pass removes at the same index pos + 1, because every removal shifts
                    // the next child into that slot. This relies on group.items having the same
                    // size as when the group was expanded.
                    for (int i = 0; i < childCount; i++) {
                        itemList.remove(pos + 1);
                    }
                    item.setExpanded(false);
                    // The removal is reported only after the list has changed, so RecyclerView
                    // sees a count that matches.
                    notifyItemRangeRemoved(pos + 1, childCount);
                    // Rotate arrow down
                    groupHolder.ivExpand.animate().rotation(0f).setDuration(200).start();
                }
            });

        } else { // Child
            ChildViewHolder childHolder = (ChildViewHolder) holder;
            ReportBean child = item.getChildData();
            childHolder.trnDate.setText(child.date);
            childHolder.particulars.setText(child.particulars);
            childHolder.credit.setText(child.credit);
            childHolder.dabit.setText(child.debit);
            childHolder.balance.setText(child.balance);
            childHolder.tby.setText(child.by);
            childHolder.twallet.setText(child.wallet);
            childHolder.tstatus.setText(child.status);
            childHolder.tremarks.setText(child.remarks);
            childHolder.tpayer.setText(child.payer);
        }
    }
}
