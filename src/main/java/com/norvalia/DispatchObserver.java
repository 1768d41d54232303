package com.norvalia;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;

import com.elreto.BaseActivity;
import com.elreto.Beans.BoxModel;
import com.elreto.Beans.PaymentInfo;
import com.elreto.CourierActivity;
import com.elreto.DelPartnerActivity;

import java.util.ArrayList;

/**
 * Merged LiveData observer: kind picks the case, owner is the screen the case casts to.
 * 1: CourierActivity watching the shared model's order confirmation; once confirmed, the draft
 * icon shows (onDestroy hides it again) and the delivery-partner screen opens with the booking:
 * both addresses, the boxes, and the payment info with the boxes' total weight and value.
 */
public final class DispatchObserver implements Observer {
    public final Object owner;
    public final int kind;

    public DispatchObserver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 1:
                CourierActivity activity = (CourierActivity) owner;
                activity.draftIcon.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
                if (Boolean.TRUE.equals(value)) {
                    PaymentInfo payInfo = CourierActivity.sharedViewModel.getPayInfo().getValue();
                    ArrayList<BoxModel> boxes = CourierActivity.sharedViewModel.getOrderDetails().getValue();
                    double weight = 0, amount = 0;
                    for (BoxModel box : boxes) {
                        weight += BaseActivity.parseAmount(box.getdWeight());
                        amount += BaseActivity.parseAmount(box.getPrice());
                    }
                    payInfo.setTotalWeight(String.valueOf(weight));
                    payInfo.setTotalAmt(String.valueOf(amount));
                    Intent intent = new Intent(activity, DelPartnerActivity.class);
                    intent.putExtra("pickup_address", CourierActivity.sharedViewModel.getPickupDetails().getValue());
                    intent.putExtra("delivery_address", CourierActivity.sharedViewModel.getDeliveryDetails().getValue());
                    intent.putExtra("payment_info", payInfo);
                    intent.putExtra("box_info", boxes);
                    activity.startActivity(intent);
                }
                return;
            default:
                return;
        }
    }
}
