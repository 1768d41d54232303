// Stand-in for com.cashfree.pg.api.ReconDAO (Cashfree payment gateway SDK, not served by Maven Central).
// Order reconciliation calls; there is no Cashfree server here.
package com.cashfree.pg.api;

import java.util.concurrent.Executor;

public class ReconDAO {
    public final Executor executor;
    public final Object source;

    public ReconDAO(Executor executor, Object source) {
        this.executor = executor;
        this.source = source;
    }
}
