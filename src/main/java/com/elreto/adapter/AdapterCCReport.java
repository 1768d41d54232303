package com.elreto.adapter;

import android.content.Context;

import com.elreto.Beans.CreditcardGeSe;

import java.util.List;

/**
 * Rows of the credit card bill payment report: one CreditcardGeSe per row, inflated from the given
 * layout. The row shows the record's fields as lines of text in the layout's first TextView.
 */
public class AdapterCCReport extends AdapterAEPSSettlementRpt {

    public AdapterCCReport(Context context, List items, int rowLayout) {
        super(context, items, rowLayout);
    }

    @Override
    protected String rowText(Object row) {
        CreditcardGeSe item = (CreditcardGeSe) row;
        return "Txn No : " + item.gettrnno() + "\nDate : " + item.gettrndate() + "\nBank : " + item.getbname()
                + "\nCard No : " + item.getcno() + "\nCard Holder : " + item.getchname() + "\nMobile : " + item.getmno()
                + "\nAmount : " + item.getamount() + "\nBank Ref : " + item.getbankrefno()
                + "\nStatus : " + item.getstatus() + "\n" + item.getsatustmsg();
    }
}
