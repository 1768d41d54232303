/*
 * Click handler for the order screen. Mode 0 opens the dialog that adds a box. Any other mode
 * checks that every box has products and that the collectable amount is valid, then publishes the
 * boxes and a PaymentInfo to CourierActivity.sharedViewModel. A follow-up task is then posted one
 * second later.
 */
package com.elreto.steps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.emoji2.text.o;

import com.norvalia.BasePage;
import com.example.commonutils.DrawableIds;
import com.elreto.Beans.BoxModel;
import com.elreto.Beans.PaymentInfo;
import com.elreto.CourierActivity;
import com.selbetix.ubercms_bc_sdk.data.AppUtils;

import java.util.ArrayList;

public final class OrderSubmitClickListener implements View.OnClickListener {
    public final int mode;
    public final OrderFragment fragment;

    public OrderSubmitClickListener(OrderFragment orderFragment, int i) {
        this.mode = i;
        this.fragment = orderFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                OrderFragment orderFragment = this.fragment;
                if (AppUtils.claimFirstRun()) {
                    // Passing -1 with false means a new box rather than an edit.
                    orderFragment.showAddBoxDialog(-1, false);
                    return;
                }
                return;
            default:
                OrderFragment owner = this.fragment;
                // With no boxes at all, the click does nothing and shows no error.
                if (AppUtils.claimFirstRun() && !owner.boxes.isEmpty()) {
                    // Every box needs at least one product before the order can go on
                    ArrayList boxes = owner.boxes;
                    int size = boxes.size();
                    // Stops at the first empty box. If boxes A and B are both empty, only A is
                    // named in the error.
                    for (int i = 0; i < size; i++) {
                        BoxModel next = (BoxModel) boxes.get(i);
                        if (next.getProductModelArrayList().isEmpty()) {
                            BasePage.showErrorDialog(DrawableIds.error, owner.requireActivity(), "Please Enter Products In " + next.getBoxName() + " Box");
                            return;
                        }
                    }
                    // When COD is checked, the collectable amount must validate. Otherwise it is
                    // forced to "0.00", so PaymentInfo receives "0.00" as the amount.
                    if (((RadioButton) owner.binding.codOrEmailView).isChecked()) {
                        if (!owner.binding.colPriceOrAddressInput.validate(true)) {
                            return;
                        }
                    } else {
                        owner.binding.colPriceOrAddressInput.setText("0.00");
                    }
                    // The progress dialog is shown before the view model is updated.
                    BasePage.showProgressDialog(owner.requireActivity());
                    // Passes the fragment's own list object, not a copy made here.
                    CourierActivity.sharedViewModel.setOrderDetails(owner.boxes);
                    // PaymentInfo takes these arguments in order: the b2bOrLandmarkView check, the
                    // COD check, the insurance check, and the amount text, which is "0.00" when
                    // COD is off.
                    CourierActivity.sharedViewModel.setPayInfo(new PaymentInfo(((RadioButton) owner.binding.b2bOrLandmarkView).isChecked(), ((RadioButton) owner.binding.codOrEmailView).isChecked(), ((CheckBox) owner.binding.insuranceOrMobileView).isChecked(), owner.binding.colPriceOrAddressInput.getText()));
                    // Posted to the main thread after 1000 ms; onClick returns without waiting for
                    // it.
                    new Handler(Looper.getMainLooper()).postDelayed(new o(7), 1000);
                    return;
                }
                return;
        }
    }
}
