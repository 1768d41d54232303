package com.selbetix.ubercms_bc_sdk.data;

import com.norvalia.BeansLib.AppPrefs;

/**
 * Appends the logged-in member's mobile number (trimmed), then the tags that follow it, to an
 * MRREQ request being built. Also the reply model of the CMS history list call.
 */
public class SmsBuilder extends CmsResponseModel {

    public static StringBuilder appendMobileNumber(StringBuilder sb, String tail) {
        sb.append(AppPrefs.getMobno().trim());
        sb.append(tail);
        return sb;
    }

    public static StringBuilder appendMobileNo(StringBuilder sb, String tail) {
        return appendMobileNumber(sb, tail);
    }

    public static StringBuilder append(StringBuilder sb, String tail) {
        return appendMobileNumber(sb, tail);
    }
}
