/*
 * Observes LiveData for OrderFragment. Mode 0 receives a box list and swaps it in as the
 * fragment's boxes. Any other mode receives a PaymentInfo and copies it into the fragment's
 * payment controls.
 */
package com.elreto.steps;

import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.lifecycle.Observer;

import com.elreto.Beans.PaymentInfo;

import java.util.ArrayList;

public final class OrderObserver implements Observer {
    public final int mode;
    public final OrderFragment fragment;

    public OrderObserver(OrderFragment orderFragment, int i) {
        this.mode = i;
        this.fragment = orderFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                ArrayList arrayList = (ArrayList) obj;
                OrderFragment orderFragment = this.fragment;
                // The old adapter is dropped before the swap, so any OrderActionClickListener
                // refresh is skipped until something assigns boxAdapter again.
                orderFragment.boxAdapter = null;
                // The observed ArrayList object itself becomes boxes. Later in-place edits, such
                // as box or product saves, change that same list.
                orderFragment.boxes = arrayList;
                orderFragment.updateBoxList(null, true);
                return;
            default:
                PaymentInfo payInfo = (PaymentInfo) obj;
                OrderFragment owner = this.fragment;
                // The collect amount is written back only when isCod is true; otherwise the collectable
                // price keeps its text. The B2C option (gstInput here) is checked when isB2C is false.
                if (payInfo.isCod()) {
                    owner.binding.colPriceOrAddressInput.setText(payInfo.getCollectAmt());
                }
                ((RadioButton) owner.binding.codOrEmailView).setChecked(payInfo.isCod());
                ((RadioButton) owner.binding.gstInput).setChecked(!payInfo.isB2C());
                ((CheckBox) owner.binding.insuranceOrMobileView).setChecked(payInfo.isInsurance());
                return;
        }
    }
}
