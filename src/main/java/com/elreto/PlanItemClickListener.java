package com.elreto;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.norvalia.BeansLib.KeyValue;

import java.util.ArrayList;

/**
 * Row click in the R-offer plan dialog of ROfferRecharge: the plan's amount (KeyValue key) goes
 * into the amount field and the dialog closes.
 */
public final class PlanItemClickListener implements AdapterView.OnItemClickListener {
    public final ROfferRecharge activity;
    public final ArrayList plans;
    public final Dialog dialog;

    public PlanItemClickListener(ROfferRecharge activity, ArrayList plans, Dialog dialog) {
        this.activity = activity;
        this.plans = plans;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.amountText.setText(((KeyValue) plans.get(position)).key);
        dialog.dismiss();
    }
}
