/*
 * Holds the views of one AEPS receipt row for a RecyclerView list. The constructor looks up every
 * text view, the download button and the three layouts once, by id, so the code that fills a row
 * can set them without searching the view tree again.
 */
package com.elreto;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class AepsReceiptViews extends RecyclerView.ViewHolder {
    public final LinearLayout accountBalLayout, cardNameLayout,chargeLayout;
    public final TextView amountView, availableBalView, discountPView, discountRView;
    public final TextView trnChargeView, chargeView,aadharTextView;
    public final TextView trnIdView, trnDateView, custNoView, rrnView, bankNameView, adharNoView, cardHolderView, statusView;
    public final Button downloadButton;
    /**
     * Each field is looked up inside the given row view. findViewById returns null when that view
     * has no child with the id, so a field stays null if a row layout leaves that view out.
     */
    public AepsReceiptViews(View view) {
        super(view);
        trnIdView = view.findViewById(ViewIds.trn_id);
        trnDateView = view.findViewById(ViewIds.trn_date);
        custNoView = view.findViewById(ViewIds.cust_no);
        rrnView = view.findViewById(ViewIds.Rrn);
        bankNameView = view.findViewById(ViewIds.bankname);
        adharNoView = view.findViewById(ViewIds.adharno);
        cardHolderView = view.findViewById(ViewIds.caedholdername);
        amountView = view.findViewById(ViewIds.amount);
        availableBalView = view.findViewById(ViewIds.abbal);
        discountPView = view.findViewById(ViewIds.Discount_P);
        discountRView = view.findViewById(ViewIds.Discount_R);
        statusView = view.findViewById(ViewIds.status);
        aadharTextView = view.findViewById(ViewIds.txtaadharno);
        downloadButton = view.findViewById(ViewIds.downloadrecip);
        // These three fields are containers rather than single text views, so a whole block
        // (account balance, card holder name, charge) can be shown or hidden through one field.
        accountBalLayout = view.findViewById(ViewIds.layaccbal);
        cardNameLayout = view.findViewById(ViewIds.trcardhdnm);
        chargeView = view.findViewById(ViewIds.tvshowcharge);
        trnChargeView= view.findViewById(ViewIds.tv_trncharge);
        chargeLayout = view.findViewById(ViewIds.layout_showcharge);
    }
}
