// Stand-in for com.cashfree.pg.api.ApiHandler (Cashfree payment gateway SDK, not served by Maven Central).
// Carries a Cashfree API call's result callback.
package com.cashfree.pg.api;

public class ApiHandler {
    public final ApiHandler parent;
    public final Object callback;
    public final int kind;
    public final boolean flag;

    public ApiHandler(ApiHandler parent, Object callback, int kind, boolean flag) {
        this.parent = parent;
        this.callback = callback;
        this.kind = kind;
        this.flag = flag;
    }
}
