package com.selbetix.ubercms_bc_sdk.data;

/**
 * SmsBuilder.appendMobileNumber under the name the action handler's requests use.
 */
public class RequestBuilderUtil {
    public static StringBuilder appendMobileNo(StringBuilder sb, String tail) {
        return SmsBuilder.appendMobileNumber(sb, tail);
    }
}
