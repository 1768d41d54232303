// Stand-in for com.cashfree.pg.core.hidden.utils.ValidationUtil (Cashfree payment gateway SDK, not served by Maven Central).
// Checks a UPI id (name@handle).
package com.cashfree.pg.core.hidden.utils;

public class ValidationUtil {
    public static boolean isUpiVpaValid(String vpa) {
        return vpa != null && vpa.matches("[A-Za-z0-9.\\-_]{2,256}@[A-Za-z]{2,64}");
    }
}
