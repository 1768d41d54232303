package com.selbetix.ubercms_bc_sdk.utils;

import android.content.Context;

import com.google.firebase.messaging.s;
import com.elreto.ByteStringHelper;
import com.selbetix.ubercms_bc_sdk.cmsdata.Asn1Encoder;
import com.selbetix.ubercms_bc_sdk.cmsdata.ByteConversionHelper;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public abstract class CryptoUtils {

    static {
        Security.addProvider(new BouncyCastleProvider());
    }

    public static String encryptWithRsaPkcs1(byte[] paramArrby, Context context) {
        try {
            SecureRandom localSecureRandom = new SecureRandom();
            Security.addProvider(new BouncyCastleProvider());
            Cipher localCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "BC");
            InputStream is = context.getAssets().open("fingpay_public_production.cer");
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            X509Certificate certificate = (X509Certificate) certificateFactory.generateCertificate(is);
            is.close();
            localCipher.init(Cipher.ENCRYPT_MODE, (RSAPublicKey) certificate.getPublicKey(), localSecureRandom);
            byte[] arrayOfByte = localCipher.doFinal(paramArrby);
            String str = org.kobjects.base64.Base64.encode(arrayOfByte);
            return str.replace("\r\n", "");
        } catch (IOException localIOException) {
            System.out.println("IOException:" + localIOException);
            localIOException.printStackTrace();
        } catch (CertificateException localCertificateException) {
            System.out.println("CertificateException:" + localCertificateException);
            localCertificateException.printStackTrace();
        } catch (NoSuchAlgorithmException localNoSuchAlgorithmException) {
            System.out.println("NoSuchAlgorithmException:" + localNoSuchAlgorithmException);
            localNoSuchAlgorithmException.printStackTrace();
        } catch (Exception localException) {
            System.out.println("Exception:" + localException);
            localException.printStackTrace();
        }
        return null;
    }

    public static String encryptWithRsaOaep(byte[] paramArrby, Context context) {
        try {
            SecureRandom localSecureRandom = new SecureRandom();
            Security.addProvider(new BouncyCastleProvider());
            Cipher localCipher = Cipher.getInstance("RSA/ECB/OAEPWithMD5AndMGF1Padding", "BC");
            InputStream is = context.getAssets().open("fingpay_public_production.cer");
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            X509Certificate certificate = (X509Certificate) certificateFactory.generateCertificate(is);
            is.close();
            localCipher.init(Cipher.ENCRYPT_MODE, (RSAPublicKey) certificate.getPublicKey(), localSecureRandom);
            byte[] arrayOfByte = localCipher.doFinal(paramArrby);
            String str = org.kobjects.base64.Base64.encode(arrayOfByte);
            return str.replace("\r\n", "");
        } catch (IOException localIOException) {
            System.out.println("IOException:" + localIOException);
            localIOException.printStackTrace();
        } catch (CertificateException localCertificateException) {
            System.out.println("CertificateException:" + localCertificateException);
            localCertificateException.printStackTrace();
        } catch (NoSuchAlgorithmException localNoSuchAlgorithmException) {
            System.out.println("NoSuchAlgorithmException:" + localNoSuchAlgorithmException);
            localNoSuchAlgorithmException.printStackTrace();
        } catch (Exception localException) {
            System.out.println("Exception:" + localException);
            localException.printStackTrace();
        }
        return null;
    }

    public static String encryptAes(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2) throws s {
        int i;
        ByteStringHelper padding = new ByteStringHelper();
        org.bouncycastle.crypto.paddings.a engine = new org.bouncycastle.crypto.paddings.a(
                new org.bouncycastle.crypto.engines.a(), padding);
        int length = paramArrayOfByte1.length;
        byte[] arrayOfByte = new byte[length];
        System.arraycopy(paramArrayOfByte1, 0, arrayOfByte, 0, length);
        engine.c = true;
        engine.c();
        org.bouncycastle.crypto.engines.a params = engine.d;

        int cl = arrayOfByte.length;
        if (cl < 16 || cl > 32 || (cl & 7) != 0) {
            throw new IllegalArgumentException("Key length not 128/192/256 bits.");
        }
        int d = cl >>> 2;
        params.a = d + 6;

        // Expand the key into the round key schedule
        int[][] arr = new int[d + 7][4];
        switch (d) {
            case 4: {
                int t0 = ByteConversionHelper.readInt(0, arrayOfByte);
                arr[0][0] = t0;
                int t1 = ByteConversionHelper.readInt(4, arrayOfByte);
                arr[0][1] = t1;
                int t2 = ByteConversionHelper.readInt(8, arrayOfByte);
                arr[0][2] = t2;
                int t3 = ByteConversionHelper.readInt(12, arrayOfByte);
                arr[0][3] = t3;
                for (int i2 = 1; i2 <= 10; i2++) {
                    int u = org.bouncycastle.crypto.engines.a.b(t3, 8);
                    u = org.bouncycastle.crypto.engines.a.c(u);
                    u ^= org.bouncycastle.crypto.engines.a.g[i2 - 1];
                    t0 ^= u;
                    arr[i2][0] = t0;
                    t1 ^= t0;
                    arr[i2][1] = t1;
                    t2 ^= t1;
                    arr[i2][2] = t2;
                    t3 ^= t2;
                    arr[i2][3] = t3;
                }
                break;
            }
            case 6: {
                int i2 = 0;
                int i3 = 1;

                int t0 = ByteConversionHelper.readInt(i2, arrayOfByte);
                arr[0][0] = t0;
                int t1 = ByteConversionHelper.readInt(4, arrayOfByte);
                arr[0][1] = t1;
                int t2 = ByteConversionHelper.readInt(8, arrayOfByte);
                arr[0][2] = t2;
                int t3 = ByteConversionHelper.readInt(12, arrayOfByte);
                arr[0][3] = t3;
                int t4 = ByteConversionHelper.readInt(16, arrayOfByte);
                int t5 = ByteConversionHelper.readInt(20, arrayOfByte);

                i = 1;

                while (true) {
                    arr[i][0] = t4;
                    arr[i][1] = t5;
                    int u = org.bouncycastle.crypto.engines.a.b(t5, 8);
                    u = org.bouncycastle.crypto.engines.a.c(u);
                    u ^= i3;
                    i3 <<= 1;
                    t0 ^= u;
                    arr[i][2] = t0;
                    t1 ^= t0;
                    arr[i][3] = t1;
                    t2 ^= t1;
                    arr[i + 1][0] = t2;
                    t3 ^= t2;

                    arr[i + 1][1] = t3;
                    t4 ^= t3;
                    arr[i + 1][2] = t4;
                    t5 ^= t4;

                    arr[i + 1][3] = t5;
                    u = org.bouncycastle.crypto.engines.a.b(t5, 8);
                    u = org.bouncycastle.crypto.engines.a.c(u);
                    u ^= i3;
                    i3 <<= 1;
                    t0 ^= u;
                    arr[i + 2][0] = t0;
                    t1 ^= t0;
                    arr[i + 2][1] = t1;
                    t2 ^= t1;
                    arr[i + 2][2] = t2;
                    t3 ^= t2;
                    arr[i + 2][3] = t3;
                    i += 3;
                    if (i >= 13) {
                        break;
                    }
                    t4 ^= t3;
                    t5 ^= t4;
                }
                break;
            }
            case 8: {
                int t0 = ByteConversionHelper.readInt(0, arrayOfByte);
                arr[0][0] = t0;
                int t1 = ByteConversionHelper.readInt(4, arrayOfByte);
                arr[0][1] = t1;
                int t2 = ByteConversionHelper.readInt(8, arrayOfByte);
                arr[0][2] = t2;
                int t3 = ByteConversionHelper.readInt(12, arrayOfByte);
                arr[0][3] = t3;
                int t4 = ByteConversionHelper.readInt(16, arrayOfByte);
                arr[1][0] = t4;
                int t5 = ByteConversionHelper.readInt(20, arrayOfByte);
                arr[1][1] = t5;
                int t6 = ByteConversionHelper.readInt(24, arrayOfByte);
                arr[1][2] = t6;
                int t7 = ByteConversionHelper.readInt(28, arrayOfByte);
                arr[1][3] = t7;

                i = 1;
                int i3 = 2;

                while (true) {
                    int u = org.bouncycastle.crypto.engines.a.b(t7, 8);
                    u = org.bouncycastle.crypto.engines.a.c(u);
                    u ^= i;
                    i <<= 1;
                    t0 ^= u;
                    arr[i3][0] = t0;
                    t1 ^= t0;
                    arr[i3][1] = t1;
                    t2 ^= t1;

                    arr[i3][2] = t2;
                    t3 ^= t2;
                    arr[i3][3] = t3;
                    if (++i3 >= 15) {
                        break;
                    }
                    t4 ^= org.bouncycastle.crypto.engines.a.c(t3);
                    arr[i3][0] = t4;
                    t5 ^= t4;
                    arr[i3][1] = t5;
                    t6 ^= t5;
                    arr[i3][2] = t6;
                    t7 ^= t6;
                    arr[i3][3] = t7;
                    i3++;
                }
                break;
            }
            default:
                throw new IllegalStateException("Should never get here");
        }
        params.b = arr;
        params.c = true;
        params.d = Asn1Encoder.cloneArray(org.bouncycastle.crypto.engines.a.e);
        int digestLength = paramArrayOfByte2.length + engine.b;
        int i2 = digestLength % engine.a.length;
        if (i2 == 0) {
            if (engine.c) {
                digestLength += engine.a.length;
            }
        } else {
            digestLength -= i2;
            digestLength += engine.a.length;
        }
        byte[] arrayOfByte2 = new byte[digestLength];
        i = engine.b(paramArrayOfByte2, arrayOfByte2, paramArrayOfByte2.length);
        i += engine.a(i, arrayOfByte2);
        byte[] arrayOfByte3 = new byte[i];
        System.arraycopy(arrayOfByte2, 0, arrayOfByte3, 0, i);
        String encrypted = org.kobjects.base64.Base64.encode(arrayOfByte3);
        encrypted = encrypted.replace("\r\n", "");
        return encrypted;
    }

    public static byte[] generateAesKey() throws NoSuchAlgorithmException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
        keyGenerator.init(128);
        SecretKey secretKey = keyGenerator.generateKey();
        return secretKey.getEncoded();
    }
}
