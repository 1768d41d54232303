/*
 * Shows ChildUser records in a RecyclerView, one row each, with firm, member, mobile, discount and
 * balance values. A DMR balance row is shown only when AppPrefs.getDmr() returns 2, and this is
 * checked again at each bind. onFilterData swaps in a new list and redraws every row, which is how
 * a filtered subset replaces the current one.
 */
package com.elreto.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.BeansLib.ChildUser;
import com.elreto.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class AdapterMemberList extends RecyclerView.Adapter<AdapterMemberList.MyViewHolder> {

    private final Context context;
    /**
     * The constructor overwrites this empty initial list. The field is not final so that
     * onFilterData can replace it later.
     */
    private List<ChildUser> serviceArray = new ArrayList<ChildUser>();
    private final int resourceLay;

    public AdapterMemberList(Context context, List<ChildUser> model, int resourcelay) {
        this.serviceArray = model;
        this.context = context;
        resourceLay = resourcelay;

    }

    @Override
    public int getItemCount() {
        return serviceArray.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ChildUser model = serviceArray.get(holder.getAdapterPosition());
        // When the mode is 2 the DMR row is shown. Any other value hides it with GONE, so it takes
        // up no space.
        if (AppPrefs.getDmr() == 2) {
            holder.dmr_row.setVisibility(View.VISIBLE);
        } else {
            holder.dmr_row.setVisibility(View.GONE);
        }
        holder.fname.setText(model.firmName);
        holder.mcode.setText(model.memberCode);
        holder.mname.setText(model.memberName);
        holder.mobno.setText(model.mobileNo);
        holder.discount.setText(model.commission);
        holder.balance.setText(model.balance);
        // Outside mode 2 the dmr text is left untouched, so a recycled holder may keep an earlier
        // row's value, but the row is hidden in that case.
        if (AppPrefs.getDmr() == 2) {
            holder.dmr.setText(model.dmrBalance);
        }


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // infalte the item Layout
        View v = LayoutInflater.from(parent.getContext()).inflate(resourceLay, parent, false);
        MyViewHolder vh = new MyViewHolder(v); // pass the view to View Holder
        return vh;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView fname;
        TextView mname;
        TextView mcode;
        TextView mobno;
        TextView discount;
        TextView balance;
        TextView dmr;
        LinearLayout dmr_row;


        public MyViewHolder(View v) {
            super(v);
            fname = (TextView) v.findViewById(ViewIds.firmname);
            mname = (TextView) v.findViewById(ViewIds.membername);
            mcode = (TextView) v.findViewById(ViewIds.membercode);
            mobno = (TextView) v.findViewById(ViewIds.mobNo);
            discount = (TextView) v.findViewById(ViewIds.discount);
            balance = (TextView) v.findViewById(ViewIds.balance);
            dmr = (TextView) v.findViewById(ViewIds.dmr_bal);
            dmr_row = (LinearLayout) v.findViewById(ViewIds.dmr_row);

        }
    }


    /**
     * Stores the caller's list reference rather than copying it, then notifyDataSetChanged rebinds
     * all rows. Later changes the caller makes to that list appear at the next bind.
     */
    public void onFilterData(List<ChildUser> serviceArray) {
        this.serviceArray = serviceArray;
        notifyDataSetChanged();
    }

}
