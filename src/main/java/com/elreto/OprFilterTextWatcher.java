/*
 * Filters the operator grid as the user types, matching the text anywhere inside each operator's
 * serviceName and ignoring case.
 */
package com.elreto;

import android.text.Editable;
import android.text.TextWatcher;

import com.norvalia.BeansLib.OperatorBean;
import com.elreto.adapter.OprGridViewAdapter;

import java.util.ArrayList;

public final class OprFilterTextWatcher implements TextWatcher {
    public final ArrayList items;
    public final OprGridViewAdapter adapter;

    public OprFilterTextWatcher(ArrayList items, OprGridViewAdapter adapter) {
        this.items = items;
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        String query = sequence.toString();

        if (query.isEmpty()) {
            adapter.filterData(items);
            return;
        }

        ArrayList<OperatorBean> filteredList = new ArrayList<>();
        for (Object element : items) {
            // items must hold only OperatorBean objects. Any other element throws
            // ClassCastException.
            OperatorBean item = (OperatorBean) element;

            String operatorName = item.serviceName.toUpperCase();

            // Both sides are upper-cased, so "air" becomes "AIR" and matches "Airtel".
            if (operatorName.contains(query.toUpperCase())) {
                filteredList.add(item);
            }
        }

        // When nothing matches, the full list is shown rather than an empty grid, just as for an
        // empty query.
        if (filteredList.isEmpty()) {
            adapter.filterData(items);
        } else {
            adapter.filterData(filteredList);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
