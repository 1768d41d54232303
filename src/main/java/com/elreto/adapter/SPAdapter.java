/*
 * Fills a spinner from a fixed array of listview_data, building both the closed view and each
 * drop-down row with getCustomView. Row 0 acts as a heading: its icon is hidden and it shows the
 * lbl_operator string. Every other row shows the entry's name and loads its photo through Picasso.
 */
package com.elreto.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.commonutils.StringIds;
import com.elreto.Beans.listview_data;
import com.elreto.ViewIds;
import com.squareup.picasso.Picasso;

public class SPAdapter extends ArrayAdapter<listview_data> {

    private final Activity context;
    int layoutResourceId;
    listview_data[] data;

    public SPAdapter(Activity context, int layoutResourceId, listview_data[] data) {

        super(context, layoutResourceId, data);
        this.context = context;
        this.data = data;
        this.layoutResourceId = layoutResourceId;


    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return getCustomView(position, convertView, parent);

    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on every call and convertView is not reused, so the icon hidden on
        // row 0 cannot carry over to another row.
        View row = inflater.inflate(layoutResourceId, parent, false);
        listHolder holder = new listHolder();
        holder.imgIcon = (ImageView) row.findViewById(ViewIds.item_image);
        holder.txtTitle = (TextView) row.findViewById(ViewIds.item_text);
        listview_data objBean;
        // data[0] is still read at position 0, so the array must hold an entry there even though
        // its name and photo are not shown.
        objBean = data[position];
        // the first row is the "select operator" label
        if (position == 0) {
            holder.imgIcon.setVisibility(View.GONE);
            holder.txtTitle.setText(context.getResources().getString(StringIds.lbl_operator));

        } else {

            holder.txtTitle.setText(objBean.name);
            Picasso.get()
                    .load(objBean.photo)
                    .into(holder.imgIcon);
        }
        return row;
    }

    public static class listHolder {
        ImageView imgIcon;
        TextView txtTitle;

    }

}
