/*
 * Holds the views of one transaction row, looked up once by id in the constructor and kept in
 * final fields along with the owning ImageCardRecyclerAdapter.
 */
package com.solritra.dmrcmnmoneytransfer.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AdapterLib.ImageCardRecyclerAdapter;
import com.dx.dxloadingbutton.lib.LoadingButton;
import com.solritra.dmrcmnmoneytransfer.ViewIds;

public final class TransactionViewHolder extends RecyclerView.ViewHolder {
    public final TextView amountText;
    public final TextView bankModeText;
    public final TextView customerText;
    public final TextView dateText;
    public final Button downloadButton;
    public final TextView feeText;
    public final ImageCardRecyclerAdapter host;
    public final TextView idText;
    public final TextView recipientText;
    public final TextView remarkText;
    public final TextView statusText;

    /**
     * Each field is bound here and never reassigned, so callers only set text or listeners on
     * them. findViewById returns null for an id missing from the inflated layout, and that field
     * is then null.
     */
    public TransactionViewHolder(ImageCardRecyclerAdapter imageCardRecyclerAdapter, View view) {
        super(view);
        this.host = imageCardRecyclerAdapter;
        RelativeLayout layout = (RelativeLayout) view.findViewById(ViewIds.cardView);
        this.idText = (TextView) view.findViewById(ViewIds.mt_trnid);
        this.dateText = (TextView) view.findViewById(ViewIds.mt_trndate);
        this.customerText = (TextView) view.findViewById(ViewIds.mt_cust_name);
        this.recipientText = (TextView) view.findViewById(ViewIds.mt_rec_name);
        this.amountText = (TextView) view.findViewById(ViewIds.mt_amount);
        this.bankModeText = (TextView) view.findViewById(ViewIds.mt_bank_ac_mode);
        this.statusText = (TextView) view.findViewById(ViewIds.mt_status);
        this.feeText = (TextView) view.findViewById(ViewIds.mt_trnfee);
        this.remarkText = (TextView) view.findViewById(ViewIds.mt_remark);
        // The download button is the only button kept as a field; the other fields are text views.
        this.downloadButton = (Button) view.findViewById(ViewIds.downloadbtn);
        LoadingButton loadingButton = (LoadingButton) view.findViewById(ViewIds.loading_btn);
    }
}
