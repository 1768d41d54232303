/*
 * Shows a list of plain strings in a list-style view, one string per row. getCount follows the
 * size of the description list. getView writes description.get(position) into the row's text view,
 * reusing a recycled row and its tagged ViewHolder when one is passed in.
 */
package com.elreto.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elreto.ViewIds;

import java.util.ArrayList;

public class NewsTickerAdapter extends BaseAdapter {
    Activity context;
    int layoutResource;
    Animation animFadein;
    ArrayList<String> description;

    public NewsTickerAdapter(Activity act, int resource, ArrayList<String> description) {

        this.context = act;
        this.layoutResource = resource;
        this.description = description;
    }

    @Override
    public int getCount() {
        return description.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns null for every position; row text comes only from the description list inside
        // getView.
        return null;
    }

    @Override
    public long getItemId(int position) {

        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater mInflater = context.getLayoutInflater();
        View vi = view;

        if (vi == null) {
            vi = mInflater.inflate(layoutResource, null);

            holder = new ViewHolder();
            holder.txtViewDescription = (TextView) vi.findViewById(ViewIds.textView2);
            // The holder rides on the row's tag so the else branch can recover it for recycled
            // rows without another lookup.
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        holder.txtViewDescription.setText(description.get(position));

        return vi;
    }

    public class ViewHolder {
        TextView txtViewTitle;
        TextView txtViewDescription;
    }
}
