// Stand-in for Fabric's pinning info provider under its shrunk name io.fabric.sdk.android.services.network.h (not served).
package io.fabric.sdk.android.services.network;

import java.io.InputStream;

public interface h {
    InputStream getKeyStoreStream();

    String getKeyStorePassword();
}
