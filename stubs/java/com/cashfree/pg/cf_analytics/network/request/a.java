// Stand-in for Cashfree's analytics request under its shrunk name com.cashfree.pg.cf_analytics.network.request.a
// (Cashfree payment gateway SDK, not served); there is no analytics service here.
// b: the quick-checkout options the quick checkout dialog lists (SliderAdapter reads it).
package com.cashfree.pg.cf_analytics.network.request;

public class a {
    public java.util.List b;
}
