/*
 * Lists delivery partners with their price so the user can choose exactly one with a radio button.
 * selectedPosition is the shared choice: -1 means nothing chosen, and the first bind picks row 0
 * and reports it through OnSelectListener. A tap on a row or its radio button stores that
 * position, reports it and redraws every row, so only the chosen radio stays checked.
 * getSelectedPartner reads the same position back. setCallback has to be called before the list is
 * first shown, because binding can call the callback.
 */
package com.elreto.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.example.commonutils.DrawableIds;
import com.elreto.Beans.DeliveryPartner;
import com.elreto.LayoutIds;
import com.elreto.ViewIds;

import java.util.ArrayList;

public class DeliveryPartnerAdapter extends RecyclerView.Adapter {

    private ArrayList<DeliveryPartner> partnerList = new ArrayList<>();

    private Context context;

    /**
     * Stays -1 until the first bind or tap; with an empty list no row is bound, so it stays -1.
     */
    private int selectedPosition = -1;

    OnSelectListener callback;

    public DeliveryPartnerAdapter(Context context, ArrayList<DeliveryPartner> partnerList) {
        this.context = context;
        this.partnerList = partnerList;
    }

    @Override
    public int getItemCount() {
        return partnerList.size();
    }

    public DeliveryPartner getSelectedPartner() {
        // With no choice made, null is returned rather than an item.
        if (selectedPosition != -1) {
            return partnerList.get(selectedPosition);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((ViewHolder) holder, position);
    }

    public void setCallback(OnSelectListener callback) {
        this.callback = callback;
    }

    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        DeliveryPartner myList = partnerList.get(position);

        String textData;

        // An empty sort type gives an empty coloured span, so only the partner name shows;
        // otherwise the sort type follows the name in brackets.
        if (myList.getSortType().isEmpty())
            textData = "<font color='#FFED7F'></font>";
        else
            textData = "<font color='#FFED7F'> (" + myList.getSortType() + ")</font>";

        // TextUtils.concat keeps the colour styling of the parsed HTML span while joining it to
        // the plain name.
        holder.tvPartnerName.setText(TextUtils.concat(myList.getPartnerName(), Html.fromHtml(textData, Html.FROM_HTML_OPTION_USE_CSS_COLORS)));

        holder.tvServiceType.setText(myList.getServiceType());

        // Shows amount plus other charges to two decimals, for example amount "100" and others
        // "12.5" give "₹112.50".
        try {
            @SuppressLint("DefaultLocale")
            String amtData = "\u20B9" + String.format("%.2f", Double.parseDouble(myList.getAmount()) + Double.parseDouble(myList.getOthers()));
            holder.tvAmount.setText(amtData);
        } catch (Exception e) {
            BasePage.showErrorDialog(DrawableIds.error, context, e.getMessage());
            e.printStackTrace();
        }

        String charges = "(Inc. Ship. Charge \u20B9" + myList.getBaseAmt() +
                " + " + "Add. Charge \u20B9" + myList.getAddAmt() +
                " + " + "COD. Fees \u20B9" + myList.getCodFees() +
                " + " + "GST \u20B9" + myList.getTax() +
                " + " + "Other Charges \u20B9" + myList.getOthers() + ")";

        holder.tvAmtDisc.setText(charges);

        // The first bind selects row 0 whichever row is being bound, and tells the callback so its
        // state matches before any tap.
        if (selectedPosition == -1) {
            selectedPosition = 0;
            callback.onClick(selectedPosition);
            holder.rbSelect.setChecked(selectedPosition == position);

        } else {
            holder.rbSelect.setChecked(selectedPosition == position);
        }

        // position is captured at bind time; the full redraw after each tap rebinds every row, so
        // the captured values stay current.
        holder.itemView.setOnClickListener(view -> handleItemClick(position, view));
        holder.rbSelect.setOnClickListener(view -> handleRadioClick(position, view));

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(context).inflate(LayoutIds.adapter_delivery_partner, parent, false));
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvPartnerName, tvServiceType, tvAmount, tvAmtDisc;
        RadioButton rbSelect;

        public ViewHolder(View view) {

            super(view);

            tvPartnerName = view.findViewById(ViewIds.tvPartnerName);
            tvServiceType = view.findViewById(ViewIds.tvServiceType);
            tvAmount = view.findViewById(ViewIds.tvAmount);
            rbSelect = view.findViewById(ViewIds.rbSelect);
            tvAmtDisc = view.findViewById(ViewIds.tv_charge_desc);

        }
    }

    void handleItemClick(int position, View view) {
        selectedPosition = position;
        callback.onClick(selectedPosition);
        // Redrawing every row is how the radio of the previously chosen row gets unchecked.
        notifyDataSetChanged();
    }

    void handleRadioClick(int position, View view) {
        selectedPosition = position;
        callback.onClick(selectedPosition);
        notifyDataSetChanged();
    }

    public interface OnSelectListener {
        void onClick(int position);
    }
}
