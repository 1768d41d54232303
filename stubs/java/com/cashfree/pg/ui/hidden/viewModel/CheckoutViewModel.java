// Stand-in for com.cashfree.pg.ui.hidden.viewModel.CheckoutViewModel (Cashfree payment gateway SDK, not served by Maven Central).
// The checkout screen's model; payments answer unpaid (none is started).
package com.cashfree.pg.ui.hidden.viewModel;

import com.cashfree.pg.api.ApiHandler;
import com.cashfree.pg.core.api.ui.PaymentInitiationData;

public class CheckoutViewModel {
    public ApiHandler apiHandler;

    // There is no Cashfree server here: no payment is started, so nothing is paid.
    public void initiateUpiPayment(PaymentInitiationData data) {
    }

    public void initiateNetBankingPayment(PaymentInitiationData data) {
    }

    public void initiateWalletPayment(PaymentInitiationData data) {
    }

    public void initiatePayLaterPayment(PaymentInitiationData data) {
    }
}
