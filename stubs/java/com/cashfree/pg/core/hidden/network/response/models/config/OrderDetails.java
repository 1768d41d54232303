// Stand-in for com.cashfree.pg.core.hidden.network.response.models.config.OrderDetails (Cashfree payment gateway SDK, not served by Maven Central).
// Order data of the checkout screens.
package com.cashfree.pg.core.hidden.network.response.models.config;

public class OrderDetails {
}
