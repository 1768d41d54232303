package com.fingpay.microatmsdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selbetix.ubercms_bc_sdk.cmsdata.DemandData;

import java.util.List;

/**
 * The CMS screens' list adapter (one merged class; kind 1 Samasta groups, 2 corporates, 3 and 4
 * history rows). The caller sets the row layout (layoutResId) and the inflater before attaching it.
 */
public final class ListItemAdapter extends ArrayAdapter {
    public final List items;
    public final int kind;
    public int layoutResId;
    public LayoutInflater inflater;

    public ListItemAdapter(Context context, int resource, List items, int kind) {
        super(context, resource, items);
        this.items = items;
        this.kind = kind;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : inflater.inflate(layoutResId, parent, false);
        Object item = items.get(position);
        String text;
        if (kind == 1 && item instanceof DemandData) {
            DemandData demand = (DemandData) item;
            text = demand.customerName + " (" + demand.loanAccountNo + ")";
        } else if ((kind == 3 || kind == 4) && item instanceof JsonObject) {
            // A history entry or pending request: who, how much, and where it stands.
            JsonObject entry = (JsonObject) item;
            text = entry.get("name").getAsString() + "  Rs. " + entry.get("amount").getAsString() + "  "
                    + entry.get("status").getAsString();
        } else {
            text = String.valueOf(item);
        }
        TextView label = firstText(row);
        if (label != null) {
            label.setText(text);
        }
        return row;
    }

    // The row layouts show their text in their first TextView.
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
