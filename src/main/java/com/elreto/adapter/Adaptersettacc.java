/*
 * Binds a list of MenuEntry items to account rows in a RecyclerView, using a row layout chosen by
 * the caller. Each row shows icon, subtitle, title and url in the bank name, account name, account
 * number and IFSC views, and clears the record id view.
 */
package com.elreto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BeansLib.MenuEntry;
import com.elreto.ViewIds;

import java.util.List;

public class Adaptersettacc extends RecyclerView.Adapter<Adaptersettacc.MyViewHolder> {
    private final List<MenuEntry> serviceArray;
    private final Context context;
    /**
     * Layout resource inflated for every row. It must contain all five view ids that MyViewHolder
     * looks up.
     */
    private final int resourceLay;

    public Adaptersettacc(Context context, List<MenuEntry> serviceArray, int resourceLay) {
        this.serviceArray = serviceArray;
        this.context = context;
        this.resourceLay = resourceLay;
    }

    @Override
    public int getItemCount() {
        return serviceArray.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MenuEntry item = serviceArray.get(holder.getAdapterPosition());
        holder.txtBankaname.setText(item.icon);
        holder.txtaccnm.setText(item.subtitle);
        String accno = item.title;
        holder.txtaccno.setText(accno);
        holder.txtifsc.setText(item.url);
        // The record id view is always emptied, so a recycled row never keeps an old id.
        holder.txtrecid.setText(null);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(resourceLay, parent, false);
        return new MyViewHolder(itemView);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtBankaname;
        TextView txtaccnm;
        TextView txtaccno;
        TextView txtifsc;
        TextView txtrecid;

        public MyViewHolder(View itemView) {
            super(itemView);

            txtrecid = itemView.findViewById(ViewIds.recid);
            txtBankaname = itemView.findViewById(ViewIds.bankname);
            txtaccnm = itemView.findViewById(ViewIds.ac_name);
            txtaccno = itemView.findViewById(ViewIds.accountno);
            txtifsc = itemView.findViewById(ViewIds.ifsc);

        }
    }
}
