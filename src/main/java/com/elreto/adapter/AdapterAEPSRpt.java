package com.elreto.adapter;

import android.content.Context;

import com.norvalia.BeansLib.TransactionRecord;

import java.util.List;

/**
 * Rows of the AEPS transaction report: one TransactionRecord per row, inflated from the given
 * layout. The row shows the record's fields as lines of text in the layout's first TextView.
 */
public class AdapterAEPSRpt extends AdapterAEPSSettlementRpt {

    public AdapterAEPSRpt(Context context, List items, int rowLayout) {
        super(context, items, rowLayout);
    }

    @Override
    protected String rowText(Object row) {
        TransactionRecord item = (TransactionRecord) row;
        return "Txn No : " + item.trnNo + "\nDate : " + item.trnDate + "\nCustomer : " + item.customerRef
                + "\nAadhaar : " + item.identifier + "\nAmount : " + item.amount + "\nBank Ref : " + item.bankRef
                + "\nStatus : " + item.statusText + "\n" + item.statusMsg;
    }

    // The list comes from the intent and is null when the extra is missing: no rows then.
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
