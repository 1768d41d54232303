package com.selbetix.ubercms_bc_sdk.data;

import com.norvalia.BeansLib.AppPrefs;

/**
 * Appends the logged-in member's SMS password (trimmed), then the tags that follow it, to an
 * MRREQ request being built.
 */
public class DemandResponseModel extends BaseSerializableModel {

    public static StringBuilder appendSmsPassword(StringBuilder sb, String tail) {
        sb.append(AppPrefs.getSmsPwd().trim());
        sb.append(tail);
        return sb;
    }

    public static StringBuilder append(StringBuilder sb, String tail) {
        return appendSmsPassword(sb, tail);
    }
}
