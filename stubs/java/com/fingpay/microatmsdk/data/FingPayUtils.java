// Stand-in for com.fingpay.microatmsdk.data.FingPayUtils (FingPay micro-ATM SDK, not served): the SDK's
// server addresses. There is no FingPay server here, so no firmware-version address is given.
package com.fingpay.microatmsdk.data;

public class FingPayUtils {
    public static String getFwVersionUrl() {
        return "";
    }
}
