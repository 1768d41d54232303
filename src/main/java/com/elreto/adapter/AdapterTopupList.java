/*
 * Shows a list of ItemBundle records in a RecyclerView, one inflated row per record.
 * onCreateViewHolder inflates the layout passed to the constructor, and MyViewHolder finds seven
 * text views in it. onBindViewHolder fills three of those views from the record's code, name and
 * type, and empties the other four. The list is kept by reference, so later changes to it appear
 * only once the adapter is notified.
 */
package com.elreto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BeansLib.ItemBundle;
import com.elreto.ViewIds;

import java.util.List;

public class AdapterTopupList extends RecyclerView.Adapter<AdapterTopupList.MyViewHolder> {
    private final Context context;
    private final List<ItemBundle> serviceArray;
    private final int resourceLay;

    /**
     * The layout resource must contain every id that MyViewHolder looks up. The list must be
     * non-null, because getItemCount reads its size.
     */
    public AdapterTopupList(Context context, List<ItemBundle> recordsList, int resource) {
        serviceArray = recordsList;
        this.context = context;
        resourceLay = resource;
    }

    @Override
    public int getItemCount() {
        return serviceArray.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        ItemBundle items = serviceArray.get(holder.getAdapterPosition());

        holder.trndate.setText(items.code);
        holder.particulars.setText(items.name);
        // A TextView shows null as empty text. So every row shows only code, name and type, and
        // the other four views are blank.
        holder.credit.setText(null);
        holder.dabit.setText(null);
        holder.balance.setText( items.type);
        holder.firm.setText(null);
        holder.twallet.setText(null);


    }

    /**
     * Finds the row's views once, when the row is inflated, so binding a recycled row does not
     * search the layout again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView trndate;
        TextView particulars;
        TextView credit;
        TextView dabit;
        TextView balance;
        TextView firm;
        TextView twallet;

        public MyViewHolder(View view) {
            super(view);

            trndate = view.findViewById(ViewIds.o_date);
            particulars = view.findViewById(ViewIds.o_amount);
            credit = view.findViewById(ViewIds.pmode);
            dabit = view.findViewById(ViewIds.tdate);
            balance = view.findViewById(ViewIds.tamount);
            firm = view.findViewById(ViewIds.fname);
            twallet = view.findViewById(ViewIds.twallet);


        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView attaches the row itself, while parent still
        // supplies the row's layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(resourceLay, parent, false);
        return new MyViewHolder(itemView);
    }
}
