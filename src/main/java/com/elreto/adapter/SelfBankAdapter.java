/*
 * Supplies bank names to a filterable list view such as an autocomplete field. The full list given
 * to the constructor is never shown directly: getCount, getItem and getView all read filteredBank,
 * which stays empty until a BankFilter publishes results. BankFilter keeps the banks whose name
 * starts with the typed text, ignoring case, and publishResults replaces filteredBank and notifies
 * the view.
 */
package com.elreto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.norvalia.BeansLib.BankInfo;
import com.elreto.ViewIds;

import java.util.ArrayList;

public class SelfBankAdapter extends ArrayAdapter<BankInfo> {

    /**
     * Starts empty, so no rows appear until the first filter pass.
     */
    private final ArrayList<BankInfo> filteredBank = new ArrayList<>();
    private final int layoutResource;
    private final ArrayList<BankInfo> bankArray;
    private final Context context;

    public static class ViewHolder {
        TextView autoText;

        private ViewHolder() {}
    }

    public SelfBankAdapter(Context context, int resource, ArrayList<BankInfo> bankArray) {
        super(context, resource, bankArray);
        this.context = context;
        this.bankArray = bankArray;
        this.layoutResource = resource;
    }

    @Override
    public int getCount() {
        return filteredBank.size();
    }


    @Override
    public Filter getFilter() {
        // A new filter is made on every call, each reading the same bankArray and writing into
        // this adapter's filteredBank.
        return new BankFilter(this, bankArray);
    }

    /**
     * Returns the live list itself, so callers see later filter results and any change they make
     * shows in the adapter.
     */
    public ArrayList<BankInfo> getFilteredBank() {
        return filteredBank;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        try {
            // Reuses convertView when given; otherwise inflates layoutResource, which must contain
            // a TextView with id desc.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater.inflate(layoutResource, parent, false);
            }

            BankInfo bank = filteredBank.get(position);
            TextView desc = view.findViewById(ViewIds.desc);
            desc.setText(bank.bankName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }


    @Override
    public BankInfo getItem(int position) {
        return filteredBank.get(position);
    }

    public class BankFilter extends Filter {
        private Object lock;
        SelfBankAdapter adapter;
        ArrayList<BankInfo> originalList;
        ArrayList<BankInfo> filteredList;

        public BankFilter(SelfBankAdapter adapter, ArrayList<BankInfo> originalList) {
            this.adapter = adapter;
            this.originalList = originalList;
            this.filteredList = new ArrayList<BankInfo>(originalList);
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {

            final ArrayList<BankInfo> filteredList = new ArrayList<BankInfo>();
            final FilterResults results = new FilterResults();
            // Null or empty text selects every bank.
            if (constraint == null || constraint.length() == 0) {

                filteredList.addAll(originalList);
            } else {
                // The text is upper-cased, trimmed and matched as a prefix, so "ab " selects "ABC
                // Bank" but not "XAB Bank".
                final String filterPattern = constraint.toString().toUpperCase().trim();
                for (BankInfo bankInfo : originalList) {
                    if (bankInfo.bankName.toUpperCase().startsWith(filterPattern)) {
                        filteredList.add(bankInfo);
                    }
                }
            }
            results.values = filteredList;
            results.count = filteredList.size();
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // The filtered list is cleared first, so a pass with no matches leaves it empty.
            adapter.filteredBank.clear();
            if (results != null && results.count > 0) {
                adapter.filteredBank.addAll((ArrayList<BankInfo>) results.values);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
