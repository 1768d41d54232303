/*
 * An ArrayAdapter of strings that can be filtered by case-insensitive substring. It holds two
 * lists: fullList, which getCount, getItem and the inherited getView read, and mOriginalValues, an
 * unfiltered copy that every filter pass searches. performFiltering builds a new matching list off
 * the UI thread, and publishResults swaps it into fullList and notifies. refresh replaces both
 * lists together, so new data is both shown and searchable.
 */
package com.elreto.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Locale;

public class SpinnerAdapter extends ArrayAdapter<String> implements Filterable {

    /**
     * Starts as the caller's own list, then gets replaced by each published filter result or by
     * refresh.
     */
    private ArrayList<String> fullList;
    /**
     * Filtering always searches this, so narrowing the text and then widening it again can bring
     * back items an earlier pass removed.
     */
    private ArrayList<String> mOriginalValues;
    private SpinnerAdapter.ArrayFilter mFilter;

    public SpinnerAdapter(Context context, int resource, int textViewResourceId, ArrayList<String> objects) {
        super(context, resource, textViewResourceId, objects);
        this.fullList = objects;
        // A copy, so swapping or changing fullList never changes the data a later filter pass
        // searches.
        mOriginalValues = new ArrayList<>(objects);
    }

    @Override
    public int getCount() {
        return fullList.size();
    }

    @Override
    public String getItem(int pos) {
        return fullList.get(pos);
    }

    @NonNull
    @Override
    public Filter getFilter() {
        // Created lazily and then reused, so every filter request goes through the same
        // ArrayFilter and its lock.
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }

    public class ArrayFilter extends Filter {

        private final Object lock = new Object();

        @Override
        public FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            if (mOriginalValues == null) {
                synchronized (lock) {
                    mOriginalValues = new ArrayList<>(fullList);
                }
            }

            // Null or empty text returns a fresh copy of every original item, which clears any
            // earlier filtering.
            if (prefix == null || prefix.length() == 0) {
                synchronized (lock) {
                    ArrayList<String> list = new ArrayList<>(mOriginalValues);
                    results.values = list;
                    results.count = list.size();
                }
            } else {
                // Lowercased with the default locale and matched with contains, not startsWith, so
                // "an" matches both "Bangalore" and "Ankara".
                String prefixString = prefix.toString().toLowerCase(Locale.getDefault());

                ArrayList<String> values = mOriginalValues;
                int count = values.size();

                ArrayList<String> newValues = new ArrayList<>(count);

                for (int i = 0; i < count; i++) {
                    String item = values.get(i);
                    if (item.toLowerCase(Locale.getDefault()).contains(prefixString)) {
                        newValues.add(item);
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // If the results have no values, an empty list is shown rather than leaving the
            // previous list in place.
            if (results.values != null) {
                fullList = (ArrayList<String>) results.values;
            } else {
                fullList = new ArrayList<>();
            }

            // With zero matches the adapter is invalidated instead of changed, telling the
            // attached view the data is no longer valid.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

    /**
     * Whatever filter text was last applied is not re-run, so the new list is shown in full until
     * filtering runs again.
     */
    public void refresh(ArrayList<String> newlist) {
        fullList = newlist;
        mOriginalValues = new ArrayList<>(newlist);
        notifyDataSetChanged();
    }
}
