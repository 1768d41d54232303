package com.selbetix.ubercms_bc_sdk.data;

/**
 * SmsBuilder.appendMobileNumber under the name the logout and voucher requests use.
 */
public class MobileNoAppender {
    public static StringBuilder append(StringBuilder sb, String tail) {
        return SmsBuilder.appendMobileNumber(sb, tail);
    }
}
