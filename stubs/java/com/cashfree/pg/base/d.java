// Stand-in for com.cashfree.pg.base.d (Cashfree payment gateway SDK, shrunk name; not served).
// A result callback.
package com.cashfree.pg.base;

import java.io.Serializable;

public interface d {
    void b(Serializable value);
}
