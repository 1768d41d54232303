package com.cashfree.pg.ui.hidden.checkout.subview.payment;

import android.view.View;
import android.widget.CompoundButton;

import com.elreto.steps.OrderFragment;

/**
 * Merged-lambda check listener: a picks the case, b holds the owner. Case 5: the courier order's
 * COD choice shows the collectable-amount section; leaving COD hides it and clears the amount.
 */
public final class CodChoiceListener implements CompoundButton.OnCheckedChangeListener {
    public final Object b;
    public final int a;

    public CodChoiceListener(Object owner, int type) {
        this.b = owner;
        this.a = type;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        OrderFragment fragment = (OrderFragment) this.b;
        if (isChecked) {
            fragment.binding.codLayoutOrFirmView.setVisibility(View.VISIBLE);
        } else {
            fragment.binding.codLayoutOrFirmView.setVisibility(View.GONE);
            fragment.binding.colPriceOrAddressInput.setText("");
        }
    }
}
