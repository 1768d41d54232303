/*
 * Renders complaint status rows in a list. Each CmpStatusBean's id, type, date, description, reply
 * and status are written into a recycled row, and the status text is coloured by its value. The
 * views are looked up once per inflated row and cached in a listHolder stored as the row's tag.
 */
package com.elreto.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvalia.BeansLib.CmpStatusBean;
import com.example.commonutils.ColorResIds;
import com.elreto.ViewIds;

import java.util.ArrayList;

public class AdapterComplaintStatus extends ArrayAdapter<CmpStatusBean> {
    Context context;
    int layoutResourceId;
    /**
     * Replaced by the constructor's list. The same list is handed to ArrayAdapter, so its count
     * and data.get(position) index the same items.
     */
    ArrayList<CmpStatusBean> data = new ArrayList<CmpStatusBean>();

    public AdapterComplaintStatus(Context context, int layoutResourceId,
                                  ArrayList<CmpStatusBean> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        listHolder holder = null;

        // Only a fresh row inflates the layout and looks up its views; a recycled convertView
        // reuses the holder from its tag. The inflater comes from casting context to Activity, so
        // the adapter needs an Activity context.
        if (convertView == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new listHolder();
            holder.cid = (TextView) row.findViewById(ViewIds.c_id);
            holder.ctype = (TextView) row.findViewById(ViewIds.c_type);
            holder.cdate = (TextView) row.findViewById(ViewIds.cdate);
            holder.description = (TextView) row.findViewById(ViewIds.description);
            holder.status = (TextView) row.findViewById(ViewIds.status);
            // The layout's original status colours are saved before any setTextColor call. The
            // fallback branch can then restore them on a recycled row that an earlier position had
            // coloured.
            holder.defaultStatusColors = holder.status.getTextColors();
            holder.reply= (TextView) row.findViewById(ViewIds.reply);

            row.setTag(holder);
        } else {
            holder = (listHolder) row.getTag();
        }

        final CmpStatusBean objcs = data.get(position);

        holder.cid.setText(objcs.cid);
        holder.ctype.setText(objcs.ctype);
        // Description and reply get a fixed label prefix; the id, type and date are shown as they
        // are.
        holder.description.setText("Description :" + objcs.cdescription);
        holder.cdate.setText(objcs.cdate);
        holder.reply.setText("Reply :" + objcs.creply);
        // Status colour depends on a case-insensitive match against PENDING, COMPLETED or
        // REJECTED. For any other value the text is set and the layout's original colour is
        // restored. Context.getColor(int) needs API level 23 or higher.
        if (objcs.cstatus.equalsIgnoreCase("PENDING")) {
            holder.status.setTextColor(context.getColor(ColorResIds.colorall));
            holder.status.setText(objcs.cstatus);
        } else if (objcs.cstatus.equalsIgnoreCase("COMPLETED")) {
            holder.status.setTextColor(context.getColor(ColorResIds.google_green));
            holder.status.setText(objcs.cstatus);
        }  else if (objcs.cstatus.equalsIgnoreCase("REJECTED")) {
            holder.status.setTextColor(context.getColor(ColorResIds.google_red));
            holder.status.setText(objcs.cstatus);
        } else {
            holder.status.setTextColor(holder.defaultStatusColors);
            holder.status.setText(objcs.cstatus);
        }

        return row;
    }

    /**
     * Per-row cache of the child views plus the status view's original colours.
     */
    public static class listHolder {
        TextView cid;
        TextView ctype;
        TextView cdate;
        TextView description;
        TextView status;
        TextView reply;
        ColorStateList defaultStatusColors;
    }
}
