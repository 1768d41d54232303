/*
 * Click handler for the mATM screen, where the mode picks the action. Mode 0 sends a throttled
 * back press. Any other mode checks the mobile, amount and IMEI fields in that order, marks the
 * first empty one with an error and stops. When all pass, it calls LocationFetcher.fetch with the
 * activity and a callback built from this listener.
 */
package com.elreto;

import android.view.View;

public final class FingPeMATMClickListener implements View.OnClickListener {
    public final int mode;
    public final FingPeMATMActivity activity;

    public FingPeMATMClickListener(FingPeMATMActivity fingPeMATMActivity, int i) {
        this.mode = i;
        this.activity = fingPeMATMActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        FingPeMATMActivity fingPeMATMActivity = this.activity;
        switch (i) {
            case 0:
                // The back press runs only when ClickThrottle.allowClick returns true.
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    fingPeMATMActivity.getOnBackPressedDispatcher().onBackPressed();
                    return;
                }
                return;
            default:
                String text = fingPeMATMActivity.mobileField.getText();
                String text2 = fingPeMATMActivity.amountField.getText();
                String text3 = fingPeMATMActivity.imeiField.getText();
                fingPeMATMActivity.remarksField.getText();
                if (text.isEmpty()) {
                    fingPeMATMActivity.mobileField.setError("Please enter mob no.");
                    return;
                }
                // Amount is required only while its field is visible; a hidden amount field may be
                // left empty.
                if (fingPeMATMActivity.amountField.getVisibility() == View.VISIBLE && text2.isEmpty()) {
                    fingPeMATMActivity.amountField.setError("Please enter amount");
                    return;
                }
                if (text3.isEmpty()) {
                    fingPeMATMActivity.imeiField.setError("Please enter imei number");
                    return;
                }
                // Reached only when each required field holds text; no format or length is
                // checked, so any non-empty mobile number or IMEI passes.
                okhttp3.internal.platform.LocationFetcher.fetch(fingPeMATMActivity, new com.google.firebase.platforminfo.c(this, 29));
                return;
        }
    }
}
