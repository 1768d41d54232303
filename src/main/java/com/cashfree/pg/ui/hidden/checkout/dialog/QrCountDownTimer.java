/*
 * Drives the QR dialog's expiry countdown. Each tick writes the remaining time as mm:ss. On finish
 * it shows 00:00, reports a failed verification and dismisses the dialog.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.os.CountDownTimer;

import java.util.Locale;

public final class QrCountDownTimer extends CountDownTimer {

    public final QrPaymentDialog dialog;

    public QrCountDownTimer(QrPaymentDialog qrPaymentDialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = qrPaymentDialog;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // For example, 125000 ms left gives seconds 125 % 60 = 5 and minutes 2, shown as 02:05.
        // Minutes do not wrap at 60.
        int seconds = (int) (millisUntilFinished / 1000 % 60);
        int minutes = (int) (millisUntilFinished / (1000 * 60));

        dialog.timerText.setText(String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds));
    }

    @Override
    public final void onFinish() {
        dialog.timerText.setText(String.format(Locale.getDefault(), "%02d:%02d", 0, 0));
        dialog.verificationListener.onPVFailed();
        dialog.dismiss();
    }
}
