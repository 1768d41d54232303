/*
 * Spinner adapter that renders SpinnerItem entries through one method for both the closed spinner
 * and its drop-down list. getCustomView reuses a passed-in row together with its tagged
 * listHolder. It writes the item's label, with the code appended unless the label is "select".
 */
package com.elreto.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvalia.BeansLib.SpinnerItem;
import com.elreto.ViewIds;

import java.util.ArrayList;

public class BankAdapter extends ArrayAdapter<SpinnerItem> {

    Context context;
    int layoutResourceId;
    ArrayList<SpinnerItem> data;
    String url;


    public BankAdapter(Context context, int layoutResourceId, ArrayList<SpinnerItem> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    /**
     * Holds the row's desc TextView and is stored as the row's tag, so reused rows skip the
     * lookup.
     */
    public static class listHolder {
        TextView txtTitle;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        return getCustomView(position, convertView, parent);
    }


    public View getCustomView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        listHolder holder;

        if (view == null) {
            // context is cast to Activity to get its inflater, so the adapter must be built with
            // an Activity context or this line throws ClassCastException.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            view = inflater.inflate(layoutResourceId, parent, false);
            holder = new listHolder();
            holder.txtTitle = view.findViewById(ViewIds.desc);

            view.setTag(holder);
        } else {
            holder = (listHolder) view.getTag();
        }

        SpinnerItem pic = data.get(position);

        // The placeholder entry is shown without a code
        if (pic.label.equalsIgnoreCase("select")) {
            holder.txtTitle.setText(pic.label);
        } else {
            // For example, label "Savings" with code "01" is shown as "Savings - 01".
            holder.txtTitle.setText(pic.label + " " + "-" + " " + pic.code);
        }


        return view;

    }

}
