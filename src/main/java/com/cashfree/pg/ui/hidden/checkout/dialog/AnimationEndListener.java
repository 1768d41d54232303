/*
 * Waits for an animation to end, then schedules a follow-up runnable carrying the current payment
 * to run one second later, posted on the QR dialog's success layout.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.cashfree.pg.ui.api.CFDropCheckoutPayment;

public final class AnimationEndListener extends AnimatorListenerAdapter {

    public final QrPaymentDialog dialog;
    public final CFDropCheckoutPayment payment;

    public AnimationEndListener(QrPaymentDialog qrPaymentDialog, CFDropCheckoutPayment payment) {
        this.dialog = qrPaymentDialog;
        this.payment = payment;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The delay is 1000 ms, and View.postDelayed runs the runnable on the UI thread.
        dialog.successLayout.postDelayed(new androidx.activity.s(19, this, payment), 1000);
    }
}
