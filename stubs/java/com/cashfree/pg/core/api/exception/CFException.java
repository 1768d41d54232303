// Stand-in for com.cashfree.pg.core.api.exception.CFException (Cashfree payment gateway SDK, not served by Maven Central).
// Unchecked here so that the callers catch clauses hold whichever call throws it.
package com.cashfree.pg.core.api.exception;

public class CFException extends RuntimeException {
    public CFException(String message) {
        super(message);
    }
}
