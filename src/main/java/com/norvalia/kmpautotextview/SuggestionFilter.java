/*
 * Filters for SuggestionAdapter while ignoring the typed text. Each pass returns the adapter's
 * whole items list, creating an empty list first if it is null. Non-empty results are published as
 * a data change and empty ones as an invalidation.
 */
package com.norvalia.kmpautotextview;

import android.widget.Filter;

import java.util.ArrayList;

public final class SuggestionFilter extends Filter
{
    public final SuggestionAdapter adapter;

    public SuggestionFilter(SuggestionAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Filter runs this on its worker thread, so the empty list may be assigned to adapter.items
     * off the UI thread.
     */
    @Override public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        Filter.FilterResults filterResults = new Filter.FilterResults();
        SuggestionAdapter adap = adapter;
        if(adap.items == null)
            adap.items = new ArrayList();
        ArrayList listItems = adap.items;
        filterResults.values = listItems;
        filterResults.count = listItems.size();
        return filterResults;
    }

    @Override public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        if(filterResults.count > 0)
            adapter.notifyDataSetChanged();
        else
            adapter.notifyDataSetInvalidated();
    }
}
