/*
 * Shows a filterable list of service names with a signed discount value coloured by sign. The
 * constructor takes two copies of the data: originalList, used as the source for every filter
 * pass, and filteredList, which backs getCount and getItem. When ItemFilter publishes a result, it
 * refills filteredList and, through clear and addAll, the list handed to the superclass, which is
 * data, the list getView reads. That keeps all three lookups on the same rows. Views are reused
 * through a tag holder on each row.
 */
package com.elreto.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.elreto.CredentialHolder;
import com.elreto.ViewIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DiscountAdapter extends ArrayAdapter<CredentialHolder> {

    Context context;
    int layoutResourceId;

    double discount;
    ArrayList<CredentialHolder> data = null;
    String url;
    private List<CredentialHolder> originalList;
    private List<CredentialHolder> filteredList;
    private ItemFilter filter = new ItemFilter();

    public DiscountAdapter(Context context, int layoutResourceId,
                                ArrayList<CredentialHolder> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        // A snapshot, so filtering can always start again from the full list however data is
        // changed later.
        this.originalList = new ArrayList<>(data);
        this.filteredList = new ArrayList<>(data);
    }

    @Override
    public int getCount() {
        return filteredList.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        listHolder holder;
        if (row == null) {
            // The context must be an Activity here, because its layout inflater is used directly.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new listHolder();
            holder.txtService = (TextView) row.findViewById(ViewIds.service_name);
            holder.txtDiscount = (TextView) row.findViewById(ViewIds.discount);
            row.setTag(holder);
        } else {
            holder = (listHolder) row.getTag();
        }

        final CredentialHolder object = data.get(position);

        holder.txtService.setText(object.firstValue);

        // secondValue must parse as a number, or binding throws NumberFormatException; the result
        // is kept in a field but only used within this call.
        discount = Double.parseDouble(object.secondValue);

        // Positive values show dark green, negative red, zero black, for example "2.5" then
        // thirdValue in green and "-1" in red.
        if (discount > 0) {
            holder.txtDiscount.setTextColor(Color.parseColor("#1c630f"));
            holder.txtDiscount.setText(object.secondValue + " " + object.thirdValue);
        } else if (discount < 0) {
            holder.txtDiscount.setTextColor(Color.RED);
            holder.txtDiscount.setText(object.secondValue + " " + object.thirdValue);

        }else {
            holder.txtDiscount.setTextColor(Color.BLACK);
            holder.txtDiscount.setText(object.secondValue + " " + object.thirdValue);
        }
        return row;
    }

    @Override
    public CredentialHolder getItem(int position) {
        return filteredList.get(position);
    }

    private class ItemFilter extends Filter {

        /**
         * Android runs this on a worker thread, so it only reads originalList and builds new
         * lists.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // A null or empty query restores a copy of every original row.
            if (constraint == null || constraint.length() == 0) {
                ArrayList<CredentialHolder> result = new ArrayList<>(originalList);
                results.values = result;
                results.count = result.size();
            } else {
                String filterPattern = constraint.toString().toLowerCase(Locale.getDefault());
                ArrayList<CredentialHolder> filteredItems = new ArrayList<>();
                for (CredentialHolder item : originalList) {
                    // Matches the lowercased query as a substring of the service name or of the
                    // discount text, for example "rech" matches a name "Recharge" and "2." matches
                    // a discount "2.5".
                    if (item.firstValue.toLowerCase(Locale.getDefault()).contains(filterPattern) ||
                            item.secondValue.toLowerCase(Locale.getDefault()).contains(filterPattern)) {
                        filteredItems.add(item);
                    }
                }
                results.values = filteredItems;
                results.count = filteredItems.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread; filteredList is refilled first so clear and addAll below copy
            // the new rows into the adapter's own list.
            filteredList.clear();
            filteredList.addAll((List<CredentialHolder>) results.values);
            clear();
            addAll(filteredList);
            notifyDataSetChanged();
        }
    }

    public static class listHolder {
        TextView txtService;
        TextView txtDiscount;
    }

}
