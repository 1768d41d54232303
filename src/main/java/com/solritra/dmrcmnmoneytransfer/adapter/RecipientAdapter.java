/*
 * Shows a list of BeneficiaryBean rows in a RecyclerView, each with its amount and charge and a
 * set of action controls. The controls on each row depend on selectedPosition and on the bean's
 * otpSent and transferDone flags. The selected row shows either the first button or the OTP
 * layout. Other rows hide both and show the bean's message once transferDone is set.
 * onCreateViewHolder inflates itemLayoutId and caches the child views in an OtpViewHolder for
 * onBindViewHolder. beneficiaries, itemLayoutId and selectedPosition must be set before the
 * RecyclerView uses the adapter.
 */
package com.solritra.dmrcmnmoneytransfer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.customView.SmartInputField;
import com.solritra.dmrcmnmoneytransfer.Beans.BeneficiaryBean;
import com.solritra.dmrcmnmoneytransfer.SendActionHolder;
import com.solritra.dmrcmnmoneytransfer.ViewIds;

import java.util.ArrayList;

public final class RecipientAdapter extends RecyclerView.Adapter {
    @Override
    public final int getItemCount() {
        // beneficiaries must be non-null by the time the RecyclerView asks for the count.
        return this.beneficiaries.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        OtpViewHolder otpViewHolder = (OtpViewHolder) viewHolder;
        BeneficiaryBean beneficiaryBean = (BeneficiaryBean) this.beneficiaries.get(i);
        // A row counts as selected when the holder's adapter position equals selectedPosition, so
        // a selectedPosition outside the list selects no row.
        int adapterPosition = otpViewHolder.getAdapterPosition();
        int i2 = this.selectedPosition;
        // Concatenating with an empty string turns the field into text whatever its type, so a
        // null field shows as the word null.
        otpViewHolder.nameText.setText(beneficiaryBean.amount + "");
        otpViewHolder.mobileText.setText(beneficiaryBean.charge + "");
        Button button = otpViewHolder.firstButton;
        LinearLayout linearLayout = otpViewHolder.otpLayout;
        TextView textView = otpViewHolder.bankText;
        // The selected row shows either the send-OTP button or the transfer controls
        otpViewHolder.actionLayout.setVisibility(View.VISIBLE);
        // actionLayout is made visible again on every bind because recycled holders keep the GONE
        // state set below for a transferDone row.
        if (i2 == adapterPosition) {
            if (beneficiaryBean.otpSent) {
                // Exactly one of the button and the OTP
                // layout is visible on the selected row.
                button.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
            } else {
                linearLayout.setVisibility(View.GONE);
                button.setVisibility(View.VISIBLE);
            }
            textView.setVisibility(View.GONE);
        } else {
            // An unselected row whose transfer is done hides its whole action area and shows only
            // the message; an unselected row that is not done keeps the action area but with both
            // controls hidden.
            if (beneficiaryBean.transferDone) {
                otpViewHolder.actionLayout.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                textView.setText(beneficiaryBean.message + "");
            } else {
                textView.setVisibility(View.GONE);
            }
            button.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
        }
        // Both listeners capture the bind position i, so they are attached again on each bind to
        // keep them matched to the row now shown.
        button.setOnClickListener(new com.norvalia.AdapterLib.ActionClickListener(i, 2, this));
        // The transfer listener also gets the holder, which gives it that row's views, including
        // otpField.
        otpViewHolder.secondButton.setOnClickListener(new ActionClickListener(this, otpViewHolder, i));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(this.itemLayoutId, viewGroup, false);
        OtpViewHolder otpViewHolder = new OtpViewHolder(inflate);
        otpViewHolder.nameText = (TextView) inflate.findViewById(ViewIds.txt_amt);
        otpViewHolder.mobileText = (TextView) inflate.findViewById(ViewIds.txt_charge);
        otpViewHolder.otpField = (SmartInputField) inflate.findViewById(ViewIds.edt_otp);
        otpViewHolder.firstButton = (Button) inflate.findViewById(ViewIds.btn_sendotp);
        otpViewHolder.secondButton = (Button) inflate.findViewById(ViewIds.btn_transfer);
        otpViewHolder.otpLayout = (LinearLayout) inflate.findViewById(ViewIds.transfer_layout);
        otpViewHolder.actionLayout = (LinearLayout) inflate.findViewById(ViewIds.ll_trn_view);
        otpViewHolder.bankText = (TextView) inflate.findViewById(ViewIds.txt_msg);
        // Keeps only the most recently created holder, which need not be the one for the selected
        // row.
        viewHolder = otpViewHolder;
        return otpViewHolder;
    }

    public int itemLayoutId;
    public ArrayList beneficiaries;
    public Context context;
    public SendActionHolder listener;
    public int selectedPosition;
    public OtpViewHolder viewHolder;
}
