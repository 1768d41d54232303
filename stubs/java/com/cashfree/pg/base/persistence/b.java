// Stand-in for com.cashfree.pg.base.persistence.b (Cashfree payment gateway SDK, shrunk name; not served).
// A key-value store: b = remove keys, e = clear the TXN_ID entry, f = get, putString = put.
package com.cashfree.pg.base.persistence;

public interface b {
    void b(String[] keys);

    void e();

    String f(String key);

    void putString(String key, String value);
}
