/*
 * Encrypts byte data and returns it as single-line Base64 text. It can use RSA under the public
 * key of an X.509 certificate bundled in the app's assets, or AES under a key the caller supplies.
 * The static initializer registers the Bouncy Castle provider at class load, which the RSA path
 * needs because it requests its cipher from provider "BC" by name. Neither method keeps state
 * between calls; each builds its own cipher.
 */
package garteto;

import android.content.Context;

import com.fingpay.microatmsdk.utils.FingpayUtils;
import com.google.gson.Gson;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.io.InputStream;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.Cipher;

public abstract class CryptoHelper {
    public static final int defaultFlag;

    static {
        defaultFlag = 0;
        Security.addProvider(new BouncyCastleProvider());
    }

    /**
     * Returns null instead of throwing when any step fails, such as a missing asset, an unreadable
     * certificate or data too long for one RSA block. With PKCS#1 v1.5 padding the input can be at
     * most the key size in bytes minus 11, for example 245 bytes for a 2048-bit key.
     */
    public static String encryptWithCertificate(byte[] data, Context context) {
        Cipher RSAEncryptCipher;
        X509Certificate cert1;
        String encoded = "";

        try {
            SecureRandom random = new SecureRandom();
            // Security.addProvider does nothing when a provider of the same name is already
            // installed, so after the static registration this call has no effect.
            Security.addProvider(new BouncyCastleProvider());
            RSAEncryptCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "BC");
            InputStream certificate = context.getAssets().open("fingpay_public_production.cer");
            cert1 = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(certificate);
            certificate.close();
            RSAEncryptCipher.init(Cipher.ENCRYPT_MODE, (RSAPublicKey) cert1.getPublicKey(), random);
            byte[] encryptedBytes = RSAEncryptCipher.doFinal(data);

            // Line breaks the encoder may insert are stripped so the result fits on one line.
            encoded = FingpayUtils.encodeBase64(encryptedBytes).replace("\r\n", "");
            return encoded;

        } catch (Exception e) {
            Gson gson = FingpayUtils.gson;
        }
        return null;
    }

    /**
     * AES-encrypts data with padding and returns single-line Base64. The key is copied and
     * handed to the AES engine. It must be 16, 24 or 32 bytes.
     */
    public static String encryptAes(byte[] key, byte[] data) throws org.bouncycastle.crypto.InvalidCipherTextException {
        org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher paddedBlockCipher = new org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher(new org.bouncycastle.crypto.engines.AESEngine(), new org.bouncycastle.crypto.paddings.PKCS7Padding());
        byte[] clonedKey = new byte[key.length];
        System.arraycopy(key, 0, clonedKey, 0, key.length);
        // The key must be 16, 24 or 32 bytes, or init throws IllegalArgumentException.
        paddedBlockCipher.init(true, new org.bouncycastle.crypto.params.KeyParameter(clonedKey));
        byte[] bOut = new byte[paddedBlockCipher.getOutputSize(data.length)];
        int written = paddedBlockCipher.processBytes(data, 0, data.length, bOut, 0);
        written += paddedBlockCipher.doFinal(bOut, written);
        // The output size is only an upper bound, so the output is trimmed to the bytes actually
        // written.
        byte[] output = new byte[written];
        System.arraycopy(bOut, 0, output, 0, output.length);
        return FingpayUtils.encodeBase64(output).replace("\r\n", "");
    }
}
