/*
 * Shows StatusRecord entries in a RecyclerView, one inflated row each, with mobile number, amount,
 * operator name and a status coloured by its value. onCreateViewHolder inflates the given layout
 * and stores the status view's starting colours in its tag. onBindViewHolder reads the record at
 * the holder's adapter position and restores those colours for any status it does not recognise.
 */
package com.norvalia.AdapterLib;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.ViewIds;

import java.util.ArrayList;

public final class StatusListAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, with no copy made; every element must be a StatusRecord or the cast in
     * onBindViewHolder fails.
     */
    public final ArrayList items;
    public final int layoutRes;

    public StatusListAdapter(ArrayList items, int layoutRes) {
        this.items = items;
        this.layoutRes = layoutRes;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        RecordViewHolder recordViewHolder = (RecordViewHolder) viewHolder;
        // Reads by adapter position instead of i; a holder with no item reports -1 (NO_POSITION),
        // and get(-1) would throw.
        int adapterPosition = recordViewHolder.getAdapterPosition();
        com.norvalia.BeansLib.StatusRecord record = (com.norvalia.BeansLib.StatusRecord) this.items.get(adapterPosition);
        recordViewHolder.mobileNoView.setText(record.mobileNo);
        recordViewHolder.amountView.setText(record.amount);
        recordViewHolder.operatorView.setText(record.operatorName);
        // status must be non-null. The colours match TransactionAdapter's status column; each
        // matched status returns right after setting its text, and an unmatched one gets the
        // view's original text colour back along with its text.
        String str = record.status;
        boolean equalsIgnoreCase = str.equalsIgnoreCase("PENDING");
        TextView textView = recordViewHolder.statusView;
        if (equalsIgnoreCase) {
            textView.setTextColor(-16776961);
            textView.setText(str);
            return;
        }
        if (str.equalsIgnoreCase("Success")) {
            textView.setTextColor(Color.rgb(0, 100, 0));
            textView.setText(str);
            return;
        }
        if (str.equalsIgnoreCase("Failed")) {
            textView.setTextColor(-65536);
            textView.setText(str);
            return;
        }
        if (str.equalsIgnoreCase("Hold")) {
            textView.setTextColor(-256);
            textView.setText(str);
            return;
        }
        if (str.equalsIgnoreCase("Refunded")) {
            textView.setTextColor(-65281);
            textView.setText(str);
        } else if (str.equalsIgnoreCase("Under Queue")) {
            textView.setTextColor(-16711681);
            textView.setText(str);
        } else {
            // The tag holds the ColorStateList saved in onCreateViewHolder, so a recycled row that
            // last showed a coloured status returns to the layout's own colour.
            textView.setTextColor((ColorStateList) textView.getTag());
            textView.setText(str);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(this.layoutRes, viewGroup, false);
        RecordViewHolder recordViewHolder = new RecordViewHolder(inflate);
        recordViewHolder.mobileNoView = (TextView) inflate.findViewById(ViewIds.mobNo);
        recordViewHolder.operatorView = (TextView) inflate.findViewById(ViewIds.Opername);
        recordViewHolder.amountView = (TextView) inflate.findViewById(ViewIds.trnamount);
        recordViewHolder.statusView = (TextView) inflate.findViewById(ViewIds.trnstatus);
        // Saves the layout's default colours before any bind changes them, so that unknown
        // statuses can restore them later.
        recordViewHolder.statusView.setTag(recordViewHolder.statusView.getTextColors());
        return recordViewHolder;
    }
}
