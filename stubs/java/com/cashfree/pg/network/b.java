// Stand-in for com.cashfree.pg.network.b (Cashfree payment gateway SDK, shrunk name; not served).
// Encodes a request body.
package com.cashfree.pg.network;

import com.cashfree.pg.base.e;

import java.io.UnsupportedEncodingException;

public interface b {
    byte[] i(e request) throws UnsupportedEncodingException;
}
