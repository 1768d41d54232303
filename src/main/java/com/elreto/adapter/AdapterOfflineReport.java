package com.elreto.adapter;

import android.content.Context;

import com.norvalia.BeansLib.TransactionRecord;

import java.util.List;

/**
 * Rows of the offline services report: one TransactionRecord per row (TRNID, TRNDATE, CSTMOB, AMT,
 * STTEXT, SERNAME), shown as lines of text in the first TextView of the given row layout.
 */
public class AdapterOfflineReport extends AdapterAEPSSettlementRpt {

    public AdapterOfflineReport(Context context, List items, int rowLayout) {
        super(context, items, rowLayout);
    }

    @Override
    protected String rowText(Object row) {
        TransactionRecord item = (TransactionRecord) row;
        return "Service : " + item.identifier + "\nTxn Id : " + item.trnNo + "\nDate : " + item.trnDate
                + "\nCustomer : " + item.customerRef + "\nAmount : " + item.amount + "\nStatus : " + item.statusText;
    }
}
