package garteto;

import android.content.Context;

import com.fingpay.microatmsdk.utils.FingpayUtils;
import com.google.firebase.messaging.s;
import com.google.gson.Gson;
import com.elreto.ByteStringHelper;
import com.selbetix.ubercms_bc_sdk.cmsdata.Asn1Encoder;
import com.selbetix.ubercms_bc_sdk.cmsdata.ByteConversionHelper;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.io.InputStream;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.Cipher;

/**
 * Static helpers for RSA encryption with a bundled certificate and for AES encryption with
 * padding. Loading the class registers Bouncy Castle.
 */
public abstract class CryptoHelper {
    public static final int defaultFlag;

    static {
        defaultFlag = 0;
        // Security.addProvider returns -1 and changes nothing when the provider is already
        // installed, so the repeat call below has no effect.
        Security.addProvider(new BouncyCastleProvider());
    }

    /**
     * Encrypts with the public key from the asset certificate and returns single-line Base64. Any
     * failure, including a missing asset, returns null. PKCS1 padding limits input to the key size
     * minus 11 bytes, e.g. 245 bytes for a 2048-bit key.
     */
    public static String encryptWithCertificate(byte[] data, Context context) {
        Cipher RSAEncryptCipher;
        X509Certificate cert1;
        String encoded = "";

        try {
            SecureRandom random = new SecureRandom();
            Security.addProvider(new BouncyCastleProvider());
            RSAEncryptCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "BC");
            InputStream certificate = context.getAssets().open("fingpay_public_production.cer");
            cert1 = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(certificate);
            certificate.close();
            // Mode 1 is Cipher.ENCRYPT_MODE.
            RSAEncryptCipher.init(1, (RSAPublicKey) cert1.getPublicKey(), random);
            byte[] encryptedBytes = RSAEncryptCipher.doFinal(data);

            // Any CRLF line breaks from the encoder are stripped so the result fits on one line.
            encoded = FingpayUtils.encodeBase64(encryptedBytes).replace("\r\n", "");
            return encoded;

        } catch (Exception e) {
            Gson gson = FingpayUtils.gson;
        }
        return null;
    }

    /**
     * AES-encrypts data with padding and returns single-line Base64. The key is copied and
     * expanded here directly into the engine's round-key table. It must be 16, 24 or 32 bytes.
     */
    public static String encryptAes(byte[] key, byte[] data) throws s {
        org.bouncycastle.crypto.paddings.a paddedBlockCipher = new org.bouncycastle.crypto.paddings.a(new org.bouncycastle.crypto.engines.a(), new ByteStringHelper());
        byte[] clonedKey = new byte[key.length];
        System.arraycopy(key, 0, clonedKey, 0, key.length);
        paddedBlockCipher.c = true;
        paddedBlockCipher.c();
        org.bouncycastle.crypto.engines.a aesFastEngine = paddedBlockCipher.d;
        int len = clonedKey.length;
        // The length must be a multiple of 8 between 16 and 32. For example 20 bytes fails (20 & 7
        // = 4), while 24 passes.
        if (len < 16 || len > 32 || (len & 7) != 0) {
            throw new IllegalArgumentException("Key length not 128/192/256 bits.");
        } else {
            // Words plus 6 matches the AES round count: 16 bytes give 10, 24 give 12 and 32 give
            // 14. The table has one row more than that.
            aesFastEngine.a = (len >>> 2) + 6;
            // Expand the key into the round key schedule
            int[][] result = new int[aesFastEngine.a + 1][4];
            // len >>> 2 is the key length in 32-bit words. Lengths that pass the check only give
            // 4, 6 or 8, so the throwing branch cannot be reached.
            switch(len >>> 2) {
                case 4:
                    // 128-bit key: row 0 is the key itself, and rows 1 to 10 are each derived word
                    // by word from the row before.
                    int t0 = ByteConversionHelper.readInt(0, clonedKey);
                    result[0][0] = t0;
                    int t1 = ByteConversionHelper.readInt(4, clonedKey);
                    result[0][1] = t1;
                    int t2 = ByteConversionHelper.readInt(8, clonedKey);
                    result[0][2] = t2;
                    int t3 = ByteConversionHelper.readInt(12, clonedKey);
                    result[0][3] = t3;

                    for(int i = 1; i <= 10; ++i) {
                        int u = org.bouncycastle.crypto.engines.a.b(t3, 8);
                        t0 ^= org.bouncycastle.crypto.engines.a.c(u) ^ org.bouncycastle.crypto.engines.a.g[i - 1];
                        result[i][0] = t0;
                        t1 ^= t0;
                        result[i][1] = t1;
                        t2 ^= t1;
                        result[i][2] = t2;
                        t3 ^= t2;
                        result[i][3] = t3;
                    }
                    break;
                case 5:
                case 7:
                default:
                    throw new IllegalStateException("Should never get here");
                case 6:
                    // 192-bit key: six words span one and a half rows. Each pass fills three rows
                    // using two constant steps, so rcon doubles twice per pass. Rows 1, 4, 7 and
                    // 10 begin with t4 and t5.
                    t0 = ByteConversionHelper.readInt(0, clonedKey);
                    result[0][0] = t0;
                    t1 = ByteConversionHelper.readInt(4, clonedKey);
                    result[0][1] = t1;
                    t2 = ByteConversionHelper.readInt(8, clonedKey);
                    result[0][2] = t2;
                    t3 = ByteConversionHelper.readInt(12, clonedKey);
                    result[0][3] = t3;
                    int t4 = ByteConversionHelper.readInt(16, clonedKey);
                    int t5 = ByteConversionHelper.readInt(20, clonedKey);
                    int row = 1;
                    int rcon = 1;

                    while(true) {
                        result[row][0] = t4;
                        result[row][1] = t5;
                        int sub = org.bouncycastle.crypto.engines.a.c(org.bouncycastle.crypto.engines.a.b(t5, 8)) ^ rcon;
                        rcon <<= 1;
                        t0 ^= sub;
                        result[row][2] = t0;
                        t1 ^= t0;
                        result[row][3] = t1;
                        t2 ^= t1;
                        result[row + 1][0] = t2;
                        t3 ^= t2;
                        result[row + 1][1] = t3;
                        t4 ^= t3;
                        result[row + 1][2] = t4;
                        t5 ^= t4;
                        result[row + 1][3] = t5;
                        sub = org.bouncycastle.crypto.engines.a.c(org.bouncycastle.crypto.engines.a.b(t5, 8)) ^ rcon;
                        rcon <<= 1;
                        t0 ^= sub;
                        result[row + 2][0] = t0;
                        t1 ^= t0;
                        result[row + 2][1] = t1;
                        t2 ^= t1;
                        result[row + 2][2] = t2;
                        t3 ^= t2;
                        result[row + 2][3] = t3;
                        row += 3;
                        // Row reaches 13 after filling row 12, the last of 13 rows for 12 rounds.
                        if (row >= 13) {
                            break;
                        }

                        // Runs only when another pass follows, since the final pass needs no new
                        // t4 or t5.
                        t4 ^= t3;
                        t5 ^= t4;
                    }
                    break;
                case 8:
                    // 256-bit key: rows 0 and 1 hold the eight key words. Each pass fills one row
                    // from t7 and rcon, then a second row from t3 with no constant.
                    t0 = ByteConversionHelper.readInt(0, clonedKey);
                    result[0][0] = t0;
                    t1 = ByteConversionHelper.readInt(4, clonedKey);
                    result[0][1] = t1;
                    t2 = ByteConversionHelper.readInt(8, clonedKey);
                    result[0][2] = t2;
                    t3 = ByteConversionHelper.readInt(12, clonedKey);
                    result[0][3] = t3;
                    t4 = ByteConversionHelper.readInt(16, clonedKey);
                    result[1][0] = t4;
                    t5 = ByteConversionHelper.readInt(20, clonedKey);
                    result[1][1] = t5;
                    int t6 = ByteConversionHelper.readInt(24, clonedKey);
                    result[1][2] = t6;
                    int t7 = ByteConversionHelper.readInt(28, clonedKey);
                    result[1][3] = t7;
                    row = 2;
                    rcon = 1;

                    while(true) {
                        int sub = org.bouncycastle.crypto.engines.a.c(org.bouncycastle.crypto.engines.a.b(t7, 8)) ^ rcon;
                        rcon <<= 1;
                        t0 ^= sub;
                        result[row][0] = t0;
                        t1 ^= t0;
                        result[row][1] = t1;
                        t2 ^= t1;
                        result[row][2] = t2;
                        t3 ^= t2;
                        result[row][3] = t3;
                        // Row 14 is the last of 15 rows, so the second half-step is skipped there.
                        if (row + 1 >= 15) {
                            break;
                        }

                        t4 ^= org.bouncycastle.crypto.engines.a.c(t3);
                        result[row + 1][0] = t4;
                        t5 ^= t4;
                        result[row + 1][1] = t5;
                        t6 ^= t5;
                        result[row + 1][2] = t6;
                        t7 ^= t6;
                        result[row + 1][3] = t7;
                        row += 2;
                    }
                    break;
            }

            aesFastEngine.b = result;
            aesFastEngine.c = true;
            aesFastEngine.d = Asn1Encoder.encode(org.bouncycastle.crypto.engines.a.e);
            // Output size including the padding block
            int outLen = data.length + paddedBlockCipher.b;
            byte[] buffer = paddedBlockCipher.a;
            // With b at 0 and a 16-byte buffer, 20 bytes leave 4 over and round up to 32. 32 bytes
            // divide evenly, and with c set above a whole extra block makes 48.
            int leftOver = outLen % buffer.length;
            if (leftOver == 0) {
                if (paddedBlockCipher.c) {
                    outLen += buffer.length;
                }
            } else {
                outLen -= leftOver;
                outLen += buffer.length;
            }
            byte[] bOut = new byte[outLen];
            int written = paddedBlockCipher.b(data, bOut, data.length);
            // The first call's count is the offset for the final call, so the tail lands right
            // after the bytes already written.
            written += paddedBlockCipher.a(written, bOut);
            // outLen is only an upper bound, so the output is trimmed to the bytes actually
            // written.
            byte[] output = new byte[written];
            System.arraycopy(bOut, 0, output, 0, output.length);
            return FingpayUtils.encodeBase64(output).replace("\r\n", "");
        }
    }
}
