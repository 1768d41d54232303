/*
 * Filterable drop-down adapter for AepsBank entries that shows only the banks matched by the
 * latest filter run. getFilter builds a BankFilter over the full list. performFiltering keeps the
 * banks whose name contains the typed text, ignoring case, and publishResults copies them into
 * filteredBank and refreshes. getCount, getItem and getView all read filteredBank, so the adapter
 * shows nothing until a filter result has been published.
 */
package com.elreto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.elreto.Beans.AepsBank;
import com.elreto.ViewIds;

import java.util.ArrayList;

public class AepsBankAdapter extends ArrayAdapter<AepsBank> {

    private final Context context;
    private final ArrayList<AepsBank> bankArray;
    private final int layoutResource;
    /**
     * Starts empty and is refilled only by publishResults. getFilteredBank returns it by
     * reference, so callers see later changes.
     */
    private final ArrayList<AepsBank> filteredBank = new ArrayList<AepsBank>();


    public AepsBankAdapter(Context context, int layoutResource, ArrayList<AepsBank> storeArrayList) {
        super(context, layoutResource, storeArrayList);
        this.context = context;
        this.bankArray = storeArrayList;
        this.layoutResource = layoutResource;

    }

    @Override
    public int getCount() {
        return filteredBank.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        // Reuses the base drop-down row, which takes its item from the overridden getItem. The
        // desc text is then allowed to wrap up to five lines instead of one.
        View view = super.getDropDownView(position, convertView, parent);

        TextView tv = view.findViewById(ViewIds.desc);

        tv.setSingleLine(false);
        tv.setMaxLines(5);
        tv.setEllipsize(null);


        return view;
    }

    @Override
    public Filter getFilter() {

        // A new filter is made on every call, and each one starts from the full bankArray.
        return new BankFilter(AepsBankAdapter.this, bankArray);
    }

    public ArrayList<AepsBank> getFilteredBank() {
        return filteredBank;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        AepsBank aepsBank = null;
        try {
            if (row == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                row = inflater.inflate(layoutResource, parent, false);
            }
            // This lookup shares a try block with inflation, so a bad position or a missing desc
            // view is printed and the row is returned unfilled instead of crashing.
            aepsBank = filteredBank.get(position);

            TextView tv = row.findViewById(ViewIds.desc);

            tv.setSingleLine(false);
            tv.setMaxLines(5);
            tv.setEllipsize(null);


            tv.setText(aepsBank.getBankName());
        } catch (Exception e) {
            e.printStackTrace();

        }

        return row;

    }

    @Override
    public AepsBank getItem(int position) {

        return filteredBank.get(position);
    }

    public class BankFilter extends Filter {

        AepsBankAdapter adapter;
        ArrayList<AepsBank> originalList;
        ArrayList<AepsBank> filteredList;
        private Object lock;

        public BankFilter(AepsBankAdapter adapter, ArrayList<AepsBank> originalList) {
            this.adapter = adapter;
            this.originalList = originalList;
            this.filteredList = new ArrayList<AepsBank>(originalList);
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            // A fresh working list is made for each run, so results already handed over never change.
            filteredList = new ArrayList<AepsBank>();
            final FilterResults results = new FilterResults();

            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(originalList);
            } else {

                // Trimming happens after the empty check, so a constraint of only spaces becomes
                // "" and matches every bank. For example, " north " becomes "NORTH" and matches a
                // bank named "North Union".
                String filterPattern = constraint.toString().toUpperCase().trim();

                for (final AepsBank aepsBank : originalList) {
                    if (aepsBank.getBankName().toUpperCase().contains(filterPattern)) {
                        filteredList.add(aepsBank);
                    }
                }
            }

            results.values = filteredList;
            results.count = filteredList.size();

            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            adapter.filteredBank.clear();
            // A run with no matches leaves filteredBank empty, and the refresh still runs so the
            // list clears.
            if (results != null && results.count > 0) {
                adapter.filteredBank.addAll((ArrayList<AepsBank>) results.values);
            }
            adapter.notifyDataSetChanged();

        }
    }

    public static class ViewHolder {
        TextView autoText;

        private ViewHolder() {}
    }
}
