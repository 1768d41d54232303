/*
 * Turns a list of DthOfferBean items into spinner rows, each a freshly inflated copy of the given
 * layout with the offer name in its desc view; the closed spinner and its dropdown share that one
 * builder.
 */
package com.elreto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvalia.BeansLib.DthOfferBean;
import com.elreto.ViewIds;

import java.util.ArrayList;

/**
 * Spinner adapter that shows the offer name of each DthOfferBean, both in the closed spinner and
 * in its dropdown.
 */
public class SpinnerAdapterDTHOffer extends ArrayAdapter<DthOfferBean> {
    public final int layoutResourceId;
    public final ArrayList<DthOfferBean> data;

    public SpinnerAdapterDTHOffer(Context context, int layoutResourceId, ArrayList data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.data = data;
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so a row is never recycled; the layout must contain desc or
        // setText below fails.
        View layout = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
        TextView title = layout.findViewById(ViewIds.desc);
        // position indexes data directly, so data must hold the same entries the spinner counts
        // from the list handed to super.
        title.setText(data.get(position).offerName);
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
