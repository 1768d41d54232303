package com.selbetix.ubercms_bc_sdk.data;

/**
 * Appends a value (trimmed), then the tags that follow it, to an MRREQ request being built.
 */
public class XmlValueAppender {
    public static StringBuilder append(StringBuilder sb, String value, String tail) {
        sb.append(value.trim());
        sb.append(tail);
        return sb;
    }
}
