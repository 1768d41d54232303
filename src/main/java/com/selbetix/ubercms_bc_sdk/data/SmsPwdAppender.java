package com.selbetix.ubercms_bc_sdk.data;

/**
 * DemandResponseModel.appendSmsPassword under the name the logout request uses.
 */
public class SmsPwdAppender {
    public static StringBuilder append(StringBuilder sb, String tail) {
        return DemandResponseModel.appendSmsPassword(sb, tail);
    }
}
