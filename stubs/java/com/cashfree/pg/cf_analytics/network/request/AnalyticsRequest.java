// Stand-in for com.cashfree.pg.cf_analytics.network.request.AnalyticsRequest (Cashfree payment gateway SDK,
// not served by Maven Central); the same class the app also names by its shrunk name a.
// An analytics request; there is no analytics service here.
package com.cashfree.pg.cf_analytics.network.request;

public class AnalyticsRequest extends a {
}
