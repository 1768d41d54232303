/*
 * Reacts to a checked-state change on the top-up request screen by resetting the payment option
 * spinner to position 0 unless position 1 is selected; the checked value is never read, and every
 * mode applies the same rule.
 */
package com.elreto;

import android.widget.CompoundButton;

public final class TopupCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final TopupRequest activity;

    public TopupCheckChangeListener(TopupRequest topupRequest, int i) {
        this.mode = i;
        this.activity = topupRequest;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.mode) {
            case 0:
                // For example, with position 2 selected the spinner returns to 0; with position 1
                // selected it stays as it is.
                if (this.activity.paymentOption.getSelectedItemPosition() != 1) {
                    this.activity.paymentOption.setSelection(0);
                    return;
                }
                return;
            default:
                if (this.activity.paymentOption.getSelectedItemPosition() != 1) {
                    this.activity.paymentOption.setSelection(0);
                    return;
                }
                return;
        }
    }
}
