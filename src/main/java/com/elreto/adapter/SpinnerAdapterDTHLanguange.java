/*
 * Builds spinner rows from ActivationOption items: getView and getDropDownView both delegate to
 * getCustomView, which inflates the given layout and writes the option's language name into its
 * desc view.
 */
package com.elreto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvalia.BeansLib.ActivationOption;
import com.elreto.ViewIds;

import java.util.ArrayList;

/**
 * Spinner adapter of the DTH activation languages: shows each ActivationOption's language name (lglName), both in the
 * closed spinner and in its dropdown. Its id (lglId) is what DthSpinnerSelectListener case 3 reads.
 */
public class SpinnerAdapterDTHLanguange extends ArrayAdapter<ActivationOption> {

    int layoutResourceId;
    ArrayList<ActivationOption> data;

    public SpinnerAdapterDTHLanguange(Context context, int layoutResourceId, ArrayList data) {
        super(context, layoutResourceId, data);
        // The raw list is stored unchecked, so every element must be an ActivationOption or
        // binding its row throws ClassCastException.
        this.data = data;
        this.layoutResourceId = layoutResourceId;
    }

    public View getCustomView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates a fresh row and ignores convertView; position must lie within data,
        // for example 0 to 2 for three languages.
        View layout = inflater.inflate(layoutResourceId, parent, false);
        TextView txtTitle = layout.findViewById(ViewIds.desc);
        txtTitle.setText(data.get(position).lglName);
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
