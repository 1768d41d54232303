package io.fabric.sdk.android;

import java.io.InputStream;
import java.security.KeyStore;

/**
 * App code under a shrunk name in this package (one class, two uses): the key store that
 * cmsdata.CmsUtils loads from a stream and password for its pinning trust manager, and the
 * merged callback (kind 13) that SdkHelper hands to the SDK config request with the koin
 * instance and the config repository.
 */
public final class c {
    public final int kind;
    public final Object first;
    public final Object second;
    public KeyStore keyStore;

    public c(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public c(InputStream stream, String password) {
        this.kind = -1;
        this.first = stream;
        this.second = password;
        try {
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(stream, password == null ? null : password.toCharArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
