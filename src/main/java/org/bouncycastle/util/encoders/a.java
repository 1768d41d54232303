package org.bouncycastle.util.encoders;

/**
 * Base64.encode under the shrunk name (the request hash header).
 */
public final class a {

    private a() {
    }

    public static byte[] a(byte[] data) {
        return Base64.encode(data);
    }
}
