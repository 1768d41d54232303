// Stand-in for Cashfree's analytics request under its shrunk name com.cashfree.pg.cf_analytics.network.request.a
// (Cashfree payment gateway SDK, not served); there is no analytics service here.
package com.cashfree.pg.cf_analytics.network.request;

public class a {
}
