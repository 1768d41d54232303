/*
 * Feeds a list of CircleBean entries into a list-style view and shows each entry's name in one
 * text view per row. When getView receives a recycled row, it takes that row's listHolder from the
 * view tag. When it does not, it inflates a new row and stores a fresh holder in the tag.
 */
package com.elreto.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.CircleBean;
import com.elreto.ViewIds;

import java.io.File;
import java.util.ArrayList;

public class MplanCircleAdapter extends ArrayAdapter<CircleBean> {
    private final Activity context;
    CircleBean list;
    int layoutResourceId;
    ArrayList<CircleBean> data;
    /**
     * holder and list are fields that each getView call overwrites, so they hold only the most
     * recent row's values and are not per-row state.
     */
    listHolder holder = null;
    private BasePage baseP;
    private File extBaseDir;

    public MplanCircleAdapter(Activity context, int layoutResourceId, ArrayList<CircleBean> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;

        if (row == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new listHolder();
            holder.CircleName = (TextView) row.findViewById(ViewIds.desc);
            // Tagging the holder on the row lets later getView calls on the same recycled row skip
            // findViewById.
            row.setTag(holder);
        } else {
            holder = (listHolder) row.getTag();
        }

        list = data.get(position);
        holder.CircleName.setText(list.name);

        return row;
    }

    public static class listHolder {
        TextView CircleId;
        TextView CircleName;

    }
}
