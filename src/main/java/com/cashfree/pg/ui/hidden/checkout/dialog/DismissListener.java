package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.content.DialogInterface;

/**
 * Type 0 expects a QrPaymentDialog as target (the served payu Bank keeps its own dismiss
 * handling); a mismatched pair throws ClassCastException.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final Object target;
    public final int type;

    public DismissListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (type){
            case 0:
                // Stop polling and the expiry countdown once the QR dialog goes away
                QrPaymentDialog qrPaymentDialog = (QrPaymentDialog) target;
                // Both timers are created in onCreate, so they are still null if the dialog is
                // dismissed before it was created.
                if (qrPaymentDialog.pollingTimer != null) {
                    qrPaymentDialog.pollingTimer.cancel();
                }

                if (qrPaymentDialog.expiryTimer != null) {
                    qrPaymentDialog.expiryTimer.cancel();
                }
                break;
        }

    }
}
