// Stand-in for com.cashfree.pg.core.api.ui.dialog.PVBottomSheetDialog (Cashfree payment gateway SDK, not served by Maven Central).
// Payment verification sheet; only its listener type is used.
package com.cashfree.pg.core.api.ui.dialog;

public class PVBottomSheetDialog {
    public interface PaymentVerificationListener {
        void onPVFailed();

        void onPVCancelled();
    }
}
