// Stand-in for com.cashfree.pg.cf_analytics.network.request.AnalyticsRequest (Cashfree payment gateway SDK, not served by Maven Central).
// An analytics request; there is no analytics service here.
package com.cashfree.pg.cf_analytics.network.request;

public class AnalyticsRequest {
}
