/*
 * A spinner adapter that shows each DthTypeBean by its btName, with the same layout for the closed
 * spinner and for its dropdown rows. getView and getDropDownView both delegate to getCustomView.
 * getCustomView inflates layoutResourceId fresh on every call, ignoring convertView, and sets the
 * desc text view. Each item is cast to ActivationOption to read btName, so the list must hold
 * ActivationOption instances.
 */
package com.elreto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvalia.BeansLib.ActivationOption;
import com.norvalia.BeansLib.DthTypeBean;
import com.elreto.ViewIds;

import java.util.ArrayList;

public class SpinnerAdapterDTHBox_Type extends ArrayAdapter<DthTypeBean> {

    private final Context context;
    int layoutResourceId;
    /**
     * The same list given to the superclass; getCustomView reads items from here by position.
     */
    ArrayList<DthTypeBean> data;


    public SpinnerAdapterDTHBox_Type(Context context, int layoutResourceId, ArrayList<DthTypeBean> data) {
        super(context, layoutResourceId, data);
        this.context = context;
        this.data = data;
        this.layoutResourceId = layoutResourceId;

    }

    public View getCustomView(final int position, View convertView,
                              ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new view every call, with attachToRoot false so the spinner attaches it; convertView
        // is never reused.
        View layout = inflater.inflate(layoutResourceId, parent, false);
        listHolder holder = new listHolder();
        holder.txtTitle = layout.findViewById(ViewIds.desc);
        DthTypeBean myPic = data.get(position);
        // The cast throws ClassCastException for any item that is not an ActivationOption.
        holder.txtTitle.setText((((ActivationOption) myPic).btName));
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

    /**
     * Built per call and never stored as a view tag, so it only groups the lookup inside
     * getCustomView.
     */
    public static class listHolder {
        TextView txtTitle;
    }
}
