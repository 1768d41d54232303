// Stand-in for com.cashfree.pg.core.api.utils.AnalyticsUtil (Cashfree payment gateway SDK, not served by Maven Central).
// Analytics switch; no-op.
package com.cashfree.pg.core.api.utils;

public class AnalyticsUtil {
    // Turns the SDK analytics on or off; there is no analytics service here.
    public static void a(Boolean enabled) {
    }
}
