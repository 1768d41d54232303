/*
 * Click handler for the DTH screen reached through the listener's target. Action 0 goes on to
 * payment and any other action only re-enables the button. Both actions make the DTH submit button
 * clickable again, undoing the lock set in DthClickListener before its request.
 */
package com.elreto;

import android.os.Handler;
import android.view.View;

import com.norvalia.AppState;
import com.norvalia.BeansLib.AppPrefs;

public final class DthRechargeClickListener implements View.OnClickListener {
    public final int action;
    public final com.google.firebase.platforminfo.c listener;

    public DthRechargeClickListener(com.google.firebase.platforminfo.c listener, int action) {
        this.action = action;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                DTH dth = (DTH) listener.target;
                dth.submitButton.setClickable(true);
                // Payment options are offered only when AppState.retryCount exceeds
                // AppState.pageIndex and the stored "pgs" preference is exactly "1". A missing
                // preference store counts as "" and falls through to direct submission.
                if (AppState.retryCount > AppState.pageIndex && (AppPrefs.prefs != null ? AppPrefs.prefs.getString("pgs", "") : "").equals("1")) {
                    // The amount field must hold text that Double.parseDouble accepts, or this
                    // click throws.
                    dth.showPaymentOptions(dth, dth.customerMobileField.getText().toString(), Double.parseDouble(dth.amountField.getText().toString()), dth.pendingValue, "DTHRecharge", BaseActivity.savedMessage);
                } else {
                    dth.submitPayment(dth, dth.customerMobileField.getText().toString(), Double.parseDouble(dth.amountField.getText().toString()), dth.pendingValue, "DTHRecharge", BaseActivity.savedMessage);
                }
                // A delayed task is posted to run 15 seconds later on the current thread's looper.
                new Handler().postDelayed(new androidx.emoji2.text.o(6), 15000L);
                return;
            default:
                ((DTH) listener.target).submitButton.setClickable(true);
        }
    }
}
