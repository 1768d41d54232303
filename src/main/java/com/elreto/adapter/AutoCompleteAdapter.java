/*
 * Auto-complete adapter for ChildFirm entries that filters by firm name. The constructor keeps the
 * given list as fullList, the list that is shown, and keeps a copy in mOriginalValues as the
 * source for every search. ArrayFilter needs at least three typed characters and matches firm
 * names regardless of case. publishResults replaces fullList with the matches, which getCount,
 * getItem and getView then read. Because each search starts from mOriginalValues, narrowing
 * fullList never loses entries for later searches.
 */
package com.elreto.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.norvalia.BeansLib.ChildFirm;
import com.elreto.LayoutIds;
import com.elreto.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteAdapter extends ArrayAdapter<ChildFirm> implements Filterable {

    /**
     * The list currently shown. Before any filtering it is the constructor's list; afterwards it
     * is the latest result list.
     */
    private ArrayList<ChildFirm> fullList;
    private ArrayList<ChildFirm> mOriginalValues = null;
    private ArrayFilter mFilter = null;

    public AutoCompleteAdapter(Context context, int resource, ArrayList<ChildFirm> storeArrayList) {
        super(context, resource, storeArrayList);
        fullList = storeArrayList;
        mOriginalValues = new ArrayList<ChildFirm>(fullList);
    }

    @Override
    public int getCount() {
        return fullList.size();
    }

    @Override
    public Filter getFilter() {
        // Created once and reused for every later call.
        if (mFilter == null)
            mFilter = new ArrayFilter();

        return mFilter;
    }


    @Override
    public ChildFirm getItem(int position) {

        return fullList.get(position);
    }

    public class ArrayFilter extends Filter {
        private Object lock;

        private ArrayFilter() {}

        /**
         * Returns a fresh copy of mOriginalValues, or an empty list when that is null or empty.
         * The matching loop therefore walks a copy, not the shared list.
         */
        private ArrayList<ChildFirm> autocomplete() {

            ArrayList<ChildFirm> fakeCitiesList = new ArrayList<>();

            if (mOriginalValues != null) {
                ArrayList<ChildFirm> filteredlist = mOriginalValues;
                if (filteredlist.size() >= 1) {
                    for (ChildFirm s : filteredlist) {
                        fakeCitiesList.add(s);
                    }
                }
            }

            return fakeCitiesList;
        }

        public FilterResults performFiltering(CharSequence constraint) {

            FilterResults filterResults = new FilterResults();

            if (mOriginalValues == null) {
                synchronized (lock) {

                    mOriginalValues = new ArrayList<ChildFirm>(fullList);
                }
            }

            // Suggestions are shown only from the third typed character on
            if (constraint == null || constraint.length() < 3) {
                // No text, or fewer than three characters, gives an empty result with count 0,
                // which publishResults turns into an empty fullList. For example, "ab" shows
                // nothing while "abc" starts matching.
                final ArrayList<ChildFirm> list = new ArrayList<>();
                filterResults.values = list;
                filterResults.count = list.size();
            } else {
                if (mOriginalValues != null) {
                    ArrayList<ChildFirm> matches = new ArrayList<>();
                    String typed = constraint.toString().toLowerCase();
                    for (ChildFirm s : autocomplete()) {
                        // Null entries and null firm names are skipped. "ABC" matches a firm named
                        // "Abc Traders" because both sides are lower-cased.
                        if (s != null && s.firmName != null && s.firmName.toLowerCase().contains(typed))
                            matches.add(s);
                    }
                    filterResults.values = matches;
                    if (filterResults.values == null)
                        filterResults.values = new ArrayList<ChildFirm>();
                    else if (filterResults.values instanceof List)
                        filterResults.count = ((List) filterResults.values).size();
                }
            }
            return filterResults;
        }

        public void publishResults(CharSequence constraint, FilterResults results) {

            if (results.values != null) {

                Log.d("results", "" + results.values);
                // fullList is swapped for the result list rather than refilled, so the
                // constructor's list is left as it was.
                fullList = (ArrayList<ChildFirm>) results.values;
                Log.d("fullist", fullList.toString());
            } else {
                fullList = new ArrayList<>();
            }
            if (results != null && results.count > 0) {
                Log.d("result count", "" + results.count);
                // A result count of zero calls notifyDataSetInvalidated instead of
                // notifyDataSetChanged.
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }


    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(LayoutIds.autocompletetextview_layout, parent, false);

        }

        // position indexes fullList, which holds the latest filter result.
        ChildFirm c = fullList.get(position);

        if (c != null) {
            TextView childName = row.findViewById(ViewIds.a_firm);
            TextView childMobno = row.findViewById(ViewIds.a_mobno);
            childName.setText(c.firmName);
            childMobno.setText(c.mobileNumber);

        }

        return row;
    }

}
