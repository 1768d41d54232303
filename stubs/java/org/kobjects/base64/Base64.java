// Stand-in for org.kobjects.base64.Base64 (kobjects, not served by Maven Central): standard Base64 with padding.
package org.kobjects.base64;

public class Base64 {
    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
