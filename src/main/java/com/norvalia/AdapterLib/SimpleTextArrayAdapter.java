package com.norvalia.AdapterLib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvalia.BeansLib.StatusMessage;
import com.norvalia.TextPair;
import com.norvalia.ViewIds;

import java.util.ArrayList;

/**
 * Mode 0 shows StatusMessage rows and mode 1 shows TextPair rows. Both write into the view with id
 * desc.
 */
public final class SimpleTextArrayAdapter extends ArrayAdapter {
    public final int viewType;
    public ArrayList items;
    public int layoutRes;

    /**
     * Mode 1 leaves items and layoutRes unset. createView reads those fields rather than the
     * ArrayAdapter store, so both must be assigned before display.
     */
    public SimpleTextArrayAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        this.viewType = 1;
    }


    /**
     * Mode 0. items is the same list handed to super, so changes made through either one are seen
     * by both.
     */
    public SimpleTextArrayAdapter(Activity context, int layoutId, ArrayList objects) {
        super(context, layoutId, objects);
        this.viewType = 0;
        items = objects;
        layoutRes = layoutId;
    }

    /**
     * Inflates a fresh row on every call and ignores any recycled view, for both the closed view
     * and the drop-down list.
     */
    public final View createView(ViewGroup parent, int position) {
        switch (viewType) {
            case 0:
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Get the layout for this View
                View rowView = inflater.inflate(layoutRes, parent, false);

                // Get the TextView for the View layout
                TextView textView = rowView.findViewById(ViewIds.desc);

                // Set the text based on the position and other data
                StatusMessage message = (StatusMessage) items.get(position);
                textView.setText(message.message);

                return rowView;
            default:
                LayoutInflater inflater1 = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Get the layout for this View
                View rowView1 = inflater1.inflate(layoutRes, parent, false);

                // Get the TextView for the View layout
                TextView textView1 = rowView1.findViewById(ViewIds.desc);

                // Set the text based on the position and other data
                TextPair items1 = (TextPair) items.get(position);
                textView1.setText(items1.first);

                return rowView1;
        }
    }


    /**
     * Counts items, the list createView reads; in mode 1 the ArrayAdapter store stays empty.
     */
    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Both branches are identical, so the drop-down uses the same layout and text as the
        // closed view.
        switch (viewType) {
            case 0:
                return createView(parent, position);
            default:
                return createView(parent, position);
        }
    }


    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        switch (viewType) {
            case 0:
                return createView(parent, position);
            default:
                return createView(parent, position);
        }
    }
}
