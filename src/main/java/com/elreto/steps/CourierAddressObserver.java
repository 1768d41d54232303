/*
 * Observes an AddressCourier value and copies it into an address form. Mode 0 fills the delivery
 * form of a DelAddFragment, and any other mode fills the pickup form of a PickAddFragment. Each
 * branch sets the text fields from the address getters. It then selects the state spinner entry
 * whose message in CourierActivity.stateList matches the address state, ignoring case.
 */
package com.elreto.steps;

import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.norvalia.BeansLib.StatusMessage;
import com.norvalia.customView.SmartInputField;
import com.elreto.Beans.AddressCourier;
import com.elreto.CourierActivity;

/**
 * The fragment passed in must match the mode, or the cast inside onChanged throws
 * ClassCastException.
 */
public final class CourierAddressObserver implements Observer {
    /**
     * Only 0 is checked; every other value takes the pickup branch.
     */
    public final int mode;
    public final Fragment fragment;

    public CourierAddressObserver(Fragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                // Delivery form: each binding field is cast to SmartInputField and filled from the
                // matching address getter.
                AddressCourier address = (AddressCourier) obj;
                DelAddFragment delAddFragment = (DelAddFragment) this.fragment;
                ((SmartInputField) delAddFragment.binding.inputField7).setText(address.getTvName());
                ((SmartInputField) delAddFragment.binding.inputField6).setText(address.getTvMobNo());
                ((SmartInputField) delAddFragment.binding.inputField5).setText(address.getTvLandmark());
                ((SmartInputField) delAddFragment.binding.inputField2).setText(address.getTvAddress());
                ((SmartInputField) delAddFragment.binding.action).setText(address.getTvAddress2());
                ((SmartInputField) delAddFragment.binding.ctid).setText(address.getTvPinCode());
                ((SmartInputField) delAddFragment.binding.payload).setText(address.getTvCity());
                ((SmartInputField) delAddFragment.binding.responseData).setText(address.getTvEmail());
                ((SmartInputField) delAddFragment.binding.basePage).setText(address.getTvGST());
                // Linear search of stateList, where the first match wins and returns at once. For
                // example, the state "goa" matches an entry "Goa" at index 4, so the spinner
                // selects 4.
                for (int i = 0; i < CourierActivity.stateList.size(); i++) {
                    if (((StatusMessage) CourierActivity.stateList.get(i)).message.equalsIgnoreCase(address.getTvState())) {
                        ((Spinner) delAddFragment.binding.helper).setSelection(i);
                        return;
                    }
                }
                // Reached when no state matches; the spinner keeps whatever selection it had.
                return;
            default:
                // Pickup form: the same getters are used, with a different set of binding fields.
                AddressCourier pickupAddress = (AddressCourier) obj;
                PickAddFragment pickAddFragment = (PickAddFragment) this.fragment;
                ((SmartInputField) pickAddFragment.binding.codLayoutOrFirmView).setText(pickupAddress.getTvName());
                ((SmartInputField) pickAddFragment.binding.insuranceOrMobileView).setText(pickupAddress.getTvMobNo());
                ((SmartInputField) pickAddFragment.binding.b2bOrLandmarkView).setText(pickupAddress.getTvLandmark());
                pickAddFragment.binding.colPriceOrAddressInput.setText(pickupAddress.getTvAddress());
                ((SmartInputField) pickAddFragment.binding.confirmOrDistrictView).setText(pickupAddress.getTvAddress2());
                ((SmartInputField) pickAddFragment.binding.pinCodeInput).setText(pickupAddress.getTvPinCode());
                ((SmartInputField) pickAddFragment.binding.addBoxOrCityView).setText(pickupAddress.getTvCity());
                ((SmartInputField) pickAddFragment.binding.codOrEmailView).setText(pickupAddress.getTvEmail());
                ((SmartInputField) pickAddFragment.binding.gstInput).setText(pickupAddress.getTvGST());
                // Same case-insensitive state match as the delivery form, applied to the pickup
                // form's spinner in boxListOrStateView.
                for (int i = 0; i < CourierActivity.stateList.size(); i++) {
                    if (((StatusMessage) CourierActivity.stateList.get(i)).message.equalsIgnoreCase(pickupAddress.getTvState())) {
                        ((Spinner) pickAddFragment.binding.boxListOrStateView).setSelection(i);
                        return;
                    }
                }
                // Reached when no pickup state matches, so the spinner selection stays unchanged.
                return;
        }
    }
}
