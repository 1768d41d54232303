/*
 * Feeds a dropdown of banks from SpinnerItem entries, showing each label with a logo decoded from
 * Base64 text held in the item's parentId. The adapter's count and items come only from
 * filteredBank, which stays empty until a BankFilter run publishes results, so nothing is listed
 * before the first filter pass. Filtering keeps the items whose label starts with the typed text,
 * ignoring case, and an empty query restores the whole list.
 */
package com.elreto.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.SpinnerItem;
import com.elreto.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;

public class CCBankAdapter extends ArrayAdapter<SpinnerItem> {
    private final Context context;
    private final ArrayList<SpinnerItem> bankArray;
    /**
     * Owned by the adapter and filled only by BankFilter.publishResults; getFilteredBank returns
     * this same list, so a caller holding it sees later filter runs.
     */
    private final ArrayList<SpinnerItem> filteredBank = new ArrayList<>();
    private final int layoutResource;

    public CCBankAdapter(Context context, int layoutResource, ArrayList<SpinnerItem> bankArray) {
        super(context, layoutResource, bankArray);
        this.context = context;
        this.bankArray = bankArray;
        this.layoutResource = layoutResource;
    }

    @Override
    public int getCount() {
        return filteredBank.size();
    }

    @Override
    public Filter getFilter() {
        // A new filter over the full bankArray is returned on each call, so every run starts from
        // all banks, not from the last result.
        return new BankFilter(this, bankArray);
    }

    public ArrayList<SpinnerItem> getFilteredBank() {
        return filteredBank;
    }

    @Override
    @NonNull
    public View getView(int position, View view, @NonNull ViewGroup parent) {
        try {
            if (view == null) {
                view = LayoutInflater.from(context).inflate(layoutResource, parent, false);
            }

            SpinnerItem item = filteredBank.get(position);

            TextView desc=view.findViewById(ViewIds.desc);
            ImageView imgbanklogo=view.findViewById(ViewIds.imgbanklogo);


            String imageName=item.parentId;
            HashMap imgList = BasePage.serviceCodeMap;
            String imgbase64=imageName;

            // Base64.decode throws IllegalArgumentException on malformed input, which the catch
            // below handles, and decodeByteArray returns null for bytes it cannot read as an
            // image.
            byte[] decodedString = Base64.decode(imgbase64, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);




            // A row labelled "select", in any letter case, is a prompt and shows only its text,
            // with no logo set.
            if(item.label.equalsIgnoreCase("select"))
            {
                desc.setText(item.label);
            }
            else
            {

                desc.setText(item.label);
                imgbanklogo.setImageBitmap(decodedByte);

            }



        } catch (Exception e) {
            // Any failure is printed and the row is returned as it stands.
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public SpinnerItem getItem(int position) {
        return filteredBank.get(position);
    }

    public class BankFilter extends Filter {
        private Object lock;
        ArrayList<SpinnerItem> originalList;
        ArrayList<SpinnerItem> filteredList;
        CCBankAdapter adapter;

        public BankFilter(CCBankAdapter adapter, ArrayList<SpinnerItem> originalList) {
            this.adapter = adapter;
            this.originalList = originalList;
            this.filteredList = new ArrayList<>(originalList);
        }

        @SuppressLint("DefaultLocale")
        @Override
        public FilterResults performFiltering(CharSequence charSequence) {


            // A new list on every run, handed out as results.values; publishResults copies its
            // contents rather than keeping the list itself.
            final ArrayList<SpinnerItem> filteredList = new ArrayList<>();
            final FilterResults results = new FilterResults();
            if (charSequence == null || charSequence.length() == 0) {
                filteredList.addAll(originalList);
            } else {
                // The query is uppercased and trimmed but labels are only uppercased, so "  no"
                // matches "North Bank", while leading spaces in a label prevent a match.
                final String filterPattern = charSequence.toString().toUpperCase().trim();


                for (final SpinnerItem bank : originalList) {
                    if (bank.label.toUpperCase().startsWith(filterPattern)) {
                        filteredList.add(bank);

                    }
                }
            }
            results.values = filteredList;
            results.count = filteredList.size();
            return results;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Cleared first, so a run with no matches leaves the list empty; notifyDataSetChanged
            // runs in every case so the dropdown redraws.
            adapter.filteredBank.clear();

            // Notify the adapter whether or not there are new values
            if (filterResults != null && filterResults.count > 0) {
                adapter.filteredBank.addAll((ArrayList<SpinnerItem>) filterResults.values);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public static class ViewHolder {
        TextView autoText;

        private ViewHolder() {}
    }
}
