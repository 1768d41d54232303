/*
 * Receives payment-verification polling results for the QR dialog. Pending and failed results are
 * ignored. Completion hands the payment to a runnable that runs on the UI thread.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import com.cashfree.pg.core.api.utils.ThreadUtil;
import com.cashfree.pg.core.hidden.dao.PaymentVerificationDAO;
import com.cashfree.pg.ui.api.CFDropCheckoutPayment;

public final class PaymentPollingListener implements PaymentVerificationDAO.PollingListener {

    public final QrPaymentDialog dialog;
    public final CFDropCheckoutPayment payment;

    public PaymentPollingListener(QrPaymentDialog qrPaymentDialog, CFDropCheckoutPayment payment) {
        this.dialog = qrPaymentDialog;
        this.payment = payment;
    }

    @Override
    public final void onPending() {

    }

    @Override
    public final void onFail() {

    }

    @Override
    public final void onComplete() {
        // The runnable is built with this listener, which gives it the dialog, and with the
        // payment.
        ThreadUtil.runOnUIThread(new androidx.activity.s(20, this, payment));
    }

}
