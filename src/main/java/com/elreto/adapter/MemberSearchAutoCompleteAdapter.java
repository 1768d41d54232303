/*
 * Auto-complete adapter for ChildFirm members whose search is handed to
 * BaseActivity.searchChildUsers. MemberFilter returns the full member list for empty input and the
 * list from searchChildUsers otherwise, and publishResults copies the result into filteredBank and
 * refreshes. getCount, getItem and getView read only filteredBank, which stays empty until the
 * first result is published. Each row shows the firm name, mobile number and member code.
 */
package com.elreto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.norvalia.BeansLib.ChildFirm;
import com.elreto.BaseActivity;
import com.elreto.ViewIds;

import java.util.ArrayList;

public class MemberSearchAutoCompleteAdapter extends ArrayAdapter<ChildFirm>  {

    private final Context context;
    private final ArrayList<ChildFirm> memberArray;
    private final int layoutResource;
    /**
     * Entries currently shown. Each publishResults clears and refills it, and getFilteredBank
     * returns it by reference.
     */
    private final ArrayList<ChildFirm> filteredBank = new ArrayList<ChildFirm>();
    BaseActivity baseActivity;

    public MemberSearchAutoCompleteAdapter(Context context, int layoutResource, ArrayList<ChildFirm> storeArrayList) {
        super(context, layoutResource, storeArrayList);
        this.context = context;
        this.memberArray = storeArrayList;
        this.layoutResource = layoutResource;
        // MemberFilter uses this BaseActivity instance to call searchChildUsers with this
        // adapter's context.
        baseActivity = new BaseActivity();
    }

    @Override
    public int getCount() {
        return filteredBank.size();
    }


    @Override
    public Filter getFilter() {

        // Each call builds a new filter over the full memberArray.
        return new MemberFilter(MemberSearchAutoCompleteAdapter.this, memberArray);
    }

    public ArrayList<ChildFirm> getFilteredBank() {
        return filteredBank;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        ViewHolder holder = null;
        // Inflation, view lookup and binding share one try block, so a failure is printed and the
        // row is returned as it stands.
        try {
            if (row == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                row = inflater.inflate(layoutResource, parent, false);
                holder = new ViewHolder();
                holder.firm = (TextView) row.findViewById(ViewIds.a_firm);
                holder.mob = (TextView) row.findViewById(ViewIds.a_mobno);
                holder.mcode = (TextView) row.findViewById(ViewIds.a_mcode);
                // The holder is stored as the tag, so a recycled row skips the three findViewById
                // lookups.
                row.setTag(holder);
            } else {
                holder = (ViewHolder) row.getTag();
            }
            ChildFirm c = filteredBank.get(position);

            if(c != null) {
                holder.firm.setText(c.firmName);
                holder.mob.setText(c.mobileNumber);
                holder.mcode.setText(c.memberCode);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return row;
    }

    @Override
    public ChildFirm getItem(int position) {

        return filteredBank.get(position);
    }

    public class MemberFilter extends Filter {

        MemberSearchAutoCompleteAdapter adapter;
        ArrayList<ChildFirm> originalList;
        ArrayList<ChildFirm> filteredList;
        private Object lock;

        public MemberFilter(MemberSearchAutoCompleteAdapter adapter, ArrayList<ChildFirm> originalList) {
            this.adapter = adapter;
            this.originalList = originalList;
            this.filteredList = new ArrayList<ChildFirm>(originalList);
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            filteredList = new ArrayList<ChildFirm>();
            final FilterResults results = new FilterResults();

            if (constraint == null || constraint.length() == 0) {
                // Empty input lists every member. Input made only of spaces is not empty here, so
                // it counts as typed text.
                filteredList.addAll(originalList);
            } else {
                // Any typed text is matched by searchChildUsers. Its returned list replaces the
                // working list.
                filteredList =  baseActivity.searchChildUsers(context, constraint.toString());
            }

            results.values = filteredList;
            results.count = filteredList.size();

            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            adapter.filteredBank.clear();
            // A null result or a zero count leaves filteredBank empty, and the refresh still runs
            // so old suggestions disappear.
            if (results != null && results.count > 0) {
                adapter.filteredBank.addAll((ArrayList<ChildFirm>) results.values);
            }
            adapter.notifyDataSetChanged();

        }
    }

    public static class ViewHolder {
        TextView firm;
        TextView mob;
        TextView mcode;
    }

}
