/*
 * Feeds a spinner rows built from a list of ListEntry items, each showing either its pattern name
 * or its group name as chosen by isPattern at construction. The closed spinner view and each
 * dropdown row both go through getCustomView, so they look alike.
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
 * Spinner adapter of the discount patterns (isPattern) or member groups kept in the local
 * PatternListInfo / GroupListInfo tables: each row shows the pattern or group name.
 */
public class SPPatternGroupAdapter extends ArrayAdapter<ListEntry> {
    public final int layoutResourceId;
    public final ArrayList<ListEntry> data;
    /**
     * Fixed once: with false, each entry's groupName is shown and its patternName ignored, and the
     * reverse with true.
     */
    public final boolean isPattern;

    public SPPatternGroupAdapter(Context context, int layoutResourceId, ArrayList data, boolean isPattern) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.data = data;
        this.isPattern = isPattern;
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused; the layout must
        // hold a view with id desc or setText below fails.
        View layout = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
        TextView title = layout.findViewById(ViewIds.desc);
        ListEntry entry = data.get(position);
        title.setText(isPattern ? entry.patternName : entry.groupName);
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
