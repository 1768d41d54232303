/*
 * Negative result codes that transport methods return instead of a byte count, each with a fixed
 * integer value.
 */
package com.dorvafen.transport;

public enum CommError {
    CONNECTERROR(-1),
    SENDERROR(-2),
    RECVTIMEOUTERROR(-3),
    USERCANCELERROR(-4),
    DISCONNECTERROR(-5),
    OTHERERROR(-7);

    private int merr;

    CommError(int merr) {
        this.merr = merr;
    }
    public int toInt() {
        return this.merr;
    }

}
