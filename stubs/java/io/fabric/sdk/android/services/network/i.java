// Stand-in for Fabric's pinning trust manager under its shrunk name io.fabric.sdk.android.services.network.i
// (not served): checks certificates with the platform's default trust manager.
package io.fabric.sdk.android.services.network;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class i implements X509TrustManager {
    private final X509TrustManager platform;

    /**
     * Ignores both arguments: any chain the platform's default trust manager accepts passes,
     * unlike Fabric, whose pinning trust manager also checks it against its pins.
     */
    public i(Object keyStore, h pinningInfo) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            X509TrustManager found = null;
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    found = (X509TrustManager) tm;
                }
            }
            platform = found;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        throw new CertificateException("Client certificates not supported");
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platform.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return platform.getAcceptedIssuers();
    }
}
