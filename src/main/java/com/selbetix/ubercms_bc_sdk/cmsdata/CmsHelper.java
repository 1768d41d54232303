package com.selbetix.ubercms_bc_sdk.cmsdata;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Small helpers of the payment-intent SDK configuration sync.
 */
public class CmsHelper {

    public static boolean isTrue(Boolean value) {
        return value != null && value;
    }

    /**
     * SHA-256 (hex) of the request path followed by the body, sent as the request's checksum
     * header. The key argument is not part of it.
     */
    public static String checksum(Object key, String path, String body) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest((path + (body == null ? "" : body)).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
