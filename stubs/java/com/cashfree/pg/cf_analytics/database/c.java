// Stand-in for a Cashfree analytics event row under its shrunk name com.cashfree.pg.cf_analytics.database.c
// (Cashfree payment gateway SDK, not served): b = the event id.
package com.cashfree.pg.cf_analytics.database;

public class c {
    public String b;
}
