/*
 * Converts plaintext strings and key bytes to Base64 text for storage, and back. Symmetric
 * encryption goes through CipherUtil with an IV, which is either kept as a separate Base64 field
 * (encrypt/decrypt) or placed in front of the ciphertext in one Base64 string
 * (encryptCompose/decryptDecompose). Key bytes are protected either with YConnectSecure
 * (encryptSecretKey/decryptSecretKey) or by inverting every bit (the BitOperation pair). Each
 * decrypt method expects exactly the format that its matching encrypt method produces.
 */
package jp.co.weltalin.yconnect.data.util;

import android.util.Base64;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;

import javax.crypto.BadPaddingException;

import jp.co.weltalin.yconnect.data.cipher.CipherObject;
import jp.co.weltalin.yconnect.data.cipher.CipherUtil;
import jp.co.weltalin.yconnect.security.keystore.YConnectSecure;
import jp.co.weltalin.yconnect.security.keystore.YConnectSecureException;

/**
 * YConnectセキュリティ用の暗号化ユーティリティ
 */
public final class CryptUtil {

    /**
     * Used in both directions so that plaintext bytes and decrypted strings agree.
     */
    public static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * 暗号化したデータを格納
     */
    public static class EncryptedData {

        /**
         * Base64 text (DEFAULT flags) of the IV chosen by CipherUtil.encrypt; decrypt needs it
         * together with value.
         */
        public String iv;

        /**
         * Base64 text (DEFAULT flags) of the ciphertext. DEFAULT output contains line breaks,
         * which Base64.decode with DEFAULT accepts.
         */
        public String value;

        public String getIv() {
            return iv;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * データをBase64形式で復号し、オブジェクトを生成。
     *
     * @param encrypted 暗号化された値
     * @param iv ベクトル値
     * @param decryptSecretKey 復号鍵
     */
    @NonNull
    public static String decrypt(@NonNull String encrypted, @NonNull String iv,
                               @NonNull byte[] decryptSecretKey) throws BadPaddingException {
        // Both inputs are decoded with DEFAULT flags, so the line-wrapped output of encrypt
        // round-trips. Decryption failures reach the caller as BadPaddingException from
        // CipherUtil.decrypt.
        byte[] ivValue = Base64.decode(iv, Base64.DEFAULT);
        byte[] encryptedValue = Base64.decode(encrypted, Base64.DEFAULT);
        byte[] bytes = CipherUtil.decrypt(
                decryptSecretKey,
                new CipherObject(ivValue, encryptedValue)
        );
        return new String(bytes, UTF8);
    }

    /**
     * データをByte形式で復号し、オブジェクトを生成。
     *
     * 処理内容
     * 1. Base64でデコードする
     * 2. すべての bit に対して NOT演算を行う
     *
     * @param encryptStr 暗号化されたデータ
     */
    @NonNull
    public static byte[] decryptBitOperationForByte(@NonNull String encryptStr) {
        byte[] base64Byte = Base64.decode(encryptStr.getBytes(), Base64.DEFAULT);
        byte[] encryptByte = new byte[base64Byte.length];

        int index = 0;
        for (byte value : base64Byte) {
            // Bitwise NOT is its own inverse, so this undoes encryptBitOperationForByte: 0x0F
            // becomes 0xF0 and back again.
            encryptByte[index] = (byte) ~value;
            index++;
        }

        return encryptByte;
    }

    /**
     * IVと暗号化データを結合した値を復号する。
     *
     * 処理内容
     * 1. Base64でデコードする
     * 2. 先頭のブロックをIV、残りを暗号化データとして分割する
     * 3. 復号する
     *
     * @param encryptStr 暗号化された値
     * @param decryptSecretKey 暗号化に使用した秘密鍵
     */
    @NonNull
    public static String decryptDecompose(@NonNull String encryptStr,
                                  @NonNull byte[] decryptSecretKey) throws BadPaddingException {

        // Expects the layout that encryptCompose writes: one cipher block of IV, then the
        // ciphertext. With a block size of 16, 48 decoded bytes split into a 16-byte IV and 32
        // bytes of ciphertext. Input shorter than one block gives a negative array length and
        // throws NegativeArraySizeException.
        byte[] obscureText = Base64.decode(encryptStr.getBytes(), Base64.DEFAULT);
        int blockSize = CipherUtil.getCipherBlockSize();
        byte[] iv = new byte[blockSize];
        byte[] encryptData = new byte[obscureText.length - blockSize];

        // IVと暗号化された鍵の部分に分割
        System.arraycopy(obscureText, 0, iv, 0, blockSize);
        System.arraycopy(obscureText, blockSize, encryptData, 0, encryptData.length);

        byte[] bytes = CipherUtil.decrypt(
                decryptSecretKey,
                new CipherObject(iv, encryptData)
        );
        return new String(bytes, UTF8);
    }

    /**
     * Base64でデコードした秘密鍵を復号する。
     *
     * @param byteArray 暗号化された秘密鍵
     * @param secure RSA暗号
     */
    @NonNull
    public static byte[] decryptSecretKey(@NonNull String byteArray, @NonNull YConnectSecure secure) throws YConnectSecureException {
        // Decodes the Base64 text written by encryptSecretKey and lets YConnectSecure recover the
        // raw key; its failures propagate as YConnectSecureException.
        byte[] input = Base64.decode(byteArray.getBytes(), Base64.DEFAULT);
        return secure.decrypt(input);
    }

    /**
     * 暗号化をBase64で生成し、オブジェクトを生成。
     *
     * @param secret 暗号化したい平文
     * @param secretKey 暗号鍵
     * @return EncryptedData 暗号化データ
     */
    @NonNull
    public static EncryptedData encrypt(@NonNull String secret, @NonNull byte[] secretKey) {
        byte[] input = secret.getBytes(UTF8);
        // CipherUtil picks the IV. It is returned with the ciphertext because decrypt cannot work
        // without it.
        CipherObject cipherObject = CipherUtil.encrypt(secretKey, input);

        EncryptedData encryptedData = new EncryptedData();
        encryptedData.iv = Base64.encodeToString(cipherObject.getIv(), Base64.DEFAULT);
        encryptedData.value = Base64.encodeToString(cipherObject.getEncryptedString(), Base64.DEFAULT);

        return encryptedData;
    }

    /**
     * Byte配列データをByte形式で暗号化し、オブジェクトを生成。
     *
     * 処理内容
     * 1. すべての bit に対して NOT演算を行う
     * 2. Base64エンコードする
     *
     * @param encryptByte 暗号化したいByte配列データ(鍵)
     */
    @NonNull
    public static String encryptBitOperationForByte(@NonNull byte[] encryptByte) {
        byte[] encryptedStr = new byte[encryptByte.length];
        int index = 0;
        for (byte value : encryptByte) {
            // Widening to int and narrowing back gives the same bits as inverting the byte
            // directly, matching decryptBitOperationForByte.
            int encryptInt = (int) value;
            encryptedStr[index] = (byte) ~encryptInt;
            index++;
        }
        return Base64.encodeToString(encryptedStr, Base64.DEFAULT);
    }

    /**
     * IVを暗号化データの前に結合し、Base64で返す
     */
    @NonNull
    public static String encryptCompose(@NonNull String secret, @NonNull byte[] secretKey) {
        byte[] input = secret.getBytes(UTF8);
        CipherObject cipherObject = CipherUtil.encrypt(secretKey, input);

        byte[] iv = cipherObject.getIv();
        byte[] encryptedString = cipherObject.getEncryptedString();

        // The IV comes first and the ciphertext after it, so decryptDecompose can cut the first
        // block off as the IV. That split assumes the IV is exactly one cipher block long.
        byte[] combineData = new byte[iv.length + encryptedString.length];
        System.arraycopy(iv, 0, combineData, 0, iv.length);
        System.arraycopy(encryptedString, 0, combineData, iv.length, encryptedString.length);

        byte[] encoded = Base64.encode(combineData, Base64.DEFAULT);
        return new String(encoded, UTF8);
    }

    /**
     * 秘密鍵を暗号化し、Base64で返す。
     *
     * @param byteArray 秘密鍵
     * @param secure RSA暗号
     */
    @NonNull
    public static String encryptSecretKey(@NonNull byte[] byteArray, @NonNull YConnectSecure secure) throws YConnectSecureException {
        // The Base64 text is the form that decryptSecretKey expects back.
        byte[] output = secure.encrypt(byteArray);
        return Base64.encodeToString(output, Base64.DEFAULT);
    }
}
