// Stand-in for Cashfree's analytics store under its shrunk name com.cashfree.pg.cf_analytics.b
// (Cashfree payment gateway SDK, not served): e = the holder of its database.
package com.cashfree.pg.cf_analytics;

public class b {
    public Object e;
}
