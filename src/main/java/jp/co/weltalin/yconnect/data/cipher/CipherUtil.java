/*
 * AES helpers on javax.crypto using AES/CBC/PKCS5Padding. They generate a 256-bit key, encrypt
 * bytes into a CipherObject that pairs the provider-chosen IV with the ciphertext, and decrypt
 * such an object with the same key. Checked JCA exceptions are wrapped in the unchecked
 * CipherException. The exception is BadPaddingException during decryption, which reaches the
 * caller and usually signals a wrong key or altered ciphertext.
 */
package jp.co.weltalin.yconnect.data.cipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import jp.co.weltalin.yconnect.core.util.YConnectLogger;

public class CipherUtil {

    // AES の暗号化を実行する
    public static CipherObject encrypt(final byte[] secretKey, final byte[] rawData) {
        final byte[] iv, encryptedData;
        try {
            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // No IV is supplied, so the provider generates a random one; it is read back via getIV
            // and must be stored with the ciphertext, or decryption is impossible.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secretKey, "AES"));
            iv = cipher.getIV();
            encryptedData = cipher.doFinal(rawData);
        } catch (NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException e) {
            throw new CipherException(e);
        }
        return new CipherObject(iv, encryptedData);
    }

    // AES の復号化を実行する
    public static byte[] decrypt(final byte[] secretKey, final CipherObject cipherObject) throws BadPaddingException {
        try {
            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The IV must be the one returned at encryption time and 16 bytes long; otherwise
            // InvalidAlgorithmParameterException is raised and wrapped in CipherException.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secretKey, "AES"), new IvParameterSpec(cipherObject.getIv()));
            return cipher.doFinal(cipherObject.getEncryptedString());
        } catch (NoSuchAlgorithmException | InvalidKeyException | InvalidAlgorithmParameterException | NoSuchPaddingException | IllegalBlockSizeException  e) {
            throw new CipherException(e);
        }
    }

    // AES 256bit の SecretKey を生成する
    public static byte[] generateSecretKey() {
        final SecureRandom rand;
        final KeyGenerator keyGenerator;
        try {
            // OS 既定の乱数生成器を利用する
            rand = new SecureRandom();
            keyGenerator = KeyGenerator.getInstance("AES");
        } catch (NoSuchAlgorithmException e) {
            throw new CipherException(e);
        }
        // A 256-bit key encodes to 32 bytes.
        keyGenerator.init(256, rand);
        YConnectLogger.info("CipherUtil", "Generate new SecretKey.");
        return keyGenerator.generateKey().getEncoded();
    }

    public static int getCipherBlockSize() {
        final Cipher cipher;
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new CipherException(e);
        }
        // For AES this is 16 bytes, whatever the key length.
        return cipher.getBlockSize();
    }
}
