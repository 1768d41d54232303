/*
 * Encryption helpers on the Bouncy Castle provider: two RSA encryptors that take the public key
 * from the X.509 certificate bundled in the app assets, an AES encryptor for a key the caller
 * supplies, and a generator for 128-bit AES keys. The RSA methods differ only in padding, PKCS#1
 * v1.5 against OAEP with MD5 and MGF1, and both print the exception and return null when anything
 * fails. Every result is a Base64 string with its CRLF line breaks removed, so it fits on one
 * line.
 */
package com.selbetix.ubercms_bc_sdk.utils;

import android.content.Context;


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
        // Registers the provider when the class loads so the name "BC" resolves in
        // Cipher.getInstance; the later addProvider calls find it installed, return -1 and add
        // nothing.
        Security.addProvider(new BouncyCastleProvider());
    }

    public static String encryptWithRsaPkcs1(byte[] paramArrby, Context context) {
        try {
            SecureRandom localSecureRandom = new SecureRandom();
            Security.addProvider(new BouncyCastleProvider());
            // PKCS#1 v1.5 padding limits input to the key size in bytes minus 11, e.g. 245 bytes
            // for a 2048-bit key; longer input throws in doFinal and the method returns null.
            Cipher localCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "BC");
            // The certificate is read from assets on every call; its public key is the only key
            // these RSA methods use.
            InputStream is = context.getAssets().open("fingpay_public_production.cer");
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            X509Certificate certificate = (X509Certificate) certificateFactory.generateCertificate(is);
            is.close();
            // A fresh SecureRandom supplies the random padding bytes, so encrypting the same input
            // twice gives different output.
            localCipher.init(Cipher.ENCRYPT_MODE, (RSAPublicKey) certificate.getPublicKey(), localSecureRandom);
            byte[] arrayOfByte = localCipher.doFinal(paramArrby);
            String str = org.kobjects.base64.Base64.encode(arrayOfByte);
            // Removing the encoder's CRLF breaks keeps the Base64 text on a single line.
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
        // Reached only after an exception was caught and printed, so callers must handle null.
        return null;
    }

    public static String encryptWithRsaOaep(byte[] paramArrby, Context context) {
        try {
            SecureRandom localSecureRandom = new SecureRandom();
            Security.addProvider(new BouncyCastleProvider());
            // OAEP with MD5 takes 2 × 16 + 2 bytes of overhead, so input is limited to the key
            // size in bytes minus 34, e.g. 222 bytes for a 2048-bit key.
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

    /**
     * Encrypts the second argument with the first as key, using AES on 16-byte blocks processed
     * one by one with no IV and with PKCS7 padding, then Base64-encodes the ciphertext. Example:
     * 20 input bytes pad to 32 bytes of ciphertext, which Base64 turns into 44 characters; exactly
     * 16 bytes still gain a full padding block and also give 32.
     */
    public static String encryptAes(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2) throws org.bouncycastle.crypto.InvalidCipherTextException {
        int i;
        org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher engine = new org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher(
                new org.bouncycastle.crypto.engines.AESEngine(), new org.bouncycastle.crypto.paddings.PKCS7Padding());
        int length = paramArrayOfByte1.length;
        byte[] arrayOfByte = new byte[length];
        System.arraycopy(paramArrayOfByte1, 0, arrayOfByte, 0, length);
        // Key length not 128/192/256 bits throws IllegalArgumentException here.
        engine.init(true, new org.bouncycastle.crypto.params.KeyParameter(arrayOfByte));
        // getOutputSize counts the padding block, so the buffer holds everything processBytes and
        // doFinal write.
        byte[] arrayOfByte2 = new byte[engine.getOutputSize(paramArrayOfByte2.length)];
        i = engine.processBytes(paramArrayOfByte2, 0, paramArrayOfByte2.length, arrayOfByte2, 0);
        // i ends as the total number of bytes written, which the copy below uses to trim the
        // buffer to the exact ciphertext length.
        i += engine.doFinal(arrayOfByte2, i);
        byte[] arrayOfByte3 = new byte[i];
        System.arraycopy(arrayOfByte2, 0, arrayOfByte3, 0, i);
        String encrypted = org.kobjects.base64.Base64.encode(arrayOfByte3);
        encrypted = encrypted.replace("\r\n", "");
        return encrypted;
    }

    public static byte[] generateAesKey() throws NoSuchAlgorithmException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
        // Yields 16 random bytes, a key length encryptAes accepts.
        keyGenerator.init(128);
        SecretKey secretKey = keyGenerator.generateKey();
        return secretKey.getEncoded();
    }
}
