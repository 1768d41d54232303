package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.view.View;

import com.norvalia.bannerslider.adapters.SliderAdapter;
import com.cashfree.pg.core.api.ui.PaymentInitiationData;
import com.cashfree.pg.ui.hidden.checkout.QuickCheckoutOption;

import java.util.HashSet;
import java.util.List;

/**
 * Click on a quick-checkout payment mode row (SliderAdapter's second kind): that row's radio
 * becomes the only one checked, and the dialog's pay button is armed with the row's payment data,
 * as the adapter does for the first row when it binds it.
 */
public final class QuickCheckoutModeClickListener implements View.OnClickListener {
    public final SliderAdapter adapter;
    public final int position;
    public final int kind;
    public final AppViewHolder holder;

    public QuickCheckoutModeClickListener(SliderAdapter adapter, int position, int kind, AppViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        for (Object bound : (HashSet) adapter.payload) {
            ((AppViewHolder) bound).radioButton.setChecked(false);
        }
        holder.radioButton.setChecked(true);
        QuickCheckoutOption option = (QuickCheckoutOption) ((List) adapter.data).get(position);
        PaymentInitiationData initiationData = new PaymentInitiationData(option.paymentMode);
        initiationData.setName(option.name);
        initiationData.setCode(option.code);
        initiationData.setPhoneNo(option.phoneNo);
        initiationData.setId(option.id);
        QuickCheckoutDialog dialog = (QuickCheckoutDialog) ((androidx.core.view.inputmethod.d) adapter.config).b;
        dialog.payButton.setTag(initiationData);
        dialog.payButton.setEnabled(true);
    }
}
