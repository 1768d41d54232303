// Stand-in for com.cashfree.pg.core.api.exception.CFInvalidArgumentException (Cashfree payment gateway SDK, not served by Maven Central).
// Thrown by the builders for a missing argument.
package com.cashfree.pg.core.api.exception;

public class CFInvalidArgumentException extends CFException {
    public CFInvalidArgumentException(String message) {
        super(message);
    }
}
