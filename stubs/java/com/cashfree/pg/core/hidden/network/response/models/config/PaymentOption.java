// Stand-in for com.cashfree.pg.core.hidden.network.response.models.config.PaymentOption (Cashfree payment gateway SDK, not served by Maven Central).
// A payment option (bank, wallet) of the checkout screens.
package com.cashfree.pg.core.hidden.network.response.models.config;

public class PaymentOption {
}
