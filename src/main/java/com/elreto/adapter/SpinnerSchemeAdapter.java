/*
 * Supplies spinner rows for ListEntry items, each a freshly inflated copy of the given layout with
 * the entry's name in its desc view; getView and getDropDownView both return getCustomView's row.
 */
package com.elreto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvalia.BeansLib.ListEntry;
import com.elreto.ViewIds;

import java.util.ArrayList;

/**
 * Spinner adapter that shows the name of each membership scheme (ListEntry rows of the GMSL
 * reply), both in the closed spinner and in its dropdown.
 */
public class SpinnerSchemeAdapter extends ArrayAdapter<ListEntry> {

    int layoutResourceId;
    /**
     * Kept raw, so the element type is only checked when a row is bound.
     */
    ArrayList data;

    public SpinnerSchemeAdapter(Context context, int layoutResourceId, ArrayList data) {
        super(context, layoutResourceId, data);
        this.data = data;
        this.layoutResourceId = layoutResourceId;
    }

    public View getCustomView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated for every position each time the spinner asks, since convertView
        // is not reused.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(layoutResourceId, parent, false);
        TextView txtTitle = layout.findViewById(ViewIds.desc);
        // Any element that is not a ListEntry fails this cast with ClassCastException at the
        // moment its row is shown.
        txtTitle.setText(((ListEntry) data.get(position)).name);
        return layout;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }
}
