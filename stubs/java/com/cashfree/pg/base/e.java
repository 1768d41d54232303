// Stand-in for com.cashfree.pg.base.e (Cashfree payment gateway SDK, shrunk name; not served).
// A request whose fields are given as a map.
package com.cashfree.pg.base;

import java.util.Map;

public interface e {
    Map toMap();
}
