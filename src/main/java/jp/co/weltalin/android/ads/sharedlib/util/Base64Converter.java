/*
 * Converts between Base64 text and bytes, bitmaps or serialized Java objects using the iharder
 * Base64 library. Failures in decoding and in object encoding are logged as warnings and turned
 * into null instead of exceptions.
 */
package jp.co.weltalin.android.ads.sharedlib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.Serializable;

import net.iharder.Base64;

/**
 * Base64を変換するユーティリティです。
 */
public final class Base64Converter {

    /**
     * Base64のbyte[]をBitmapに変換し返却します。
     *
     * @param str Base64の文字列
     * @return Bitmapオブジェクト
     */
    public static Bitmap decode2Bitmap(String str) {
        // Null here means the text could not be decoded. BitmapFactory also returns null when the
        // bytes are not a decodable image.
        byte[] blob = decodeToBytes(str);
        if (null == blob) {
            return null;
        }
        return BitmapFactory.decodeByteArray(blob, 0, blob.length);
    }

    /**
     * Base64をbyte[]に変換して返却します。
     *
     * @param str Base64のbyte[]をStringにしたもの
     * @return byte[]
     */
    public static byte[] decodeToBytes(String str) {
        // Stays null when decoding throws, so callers must check for null.
        byte[] bytes = null;
        try {
            bytes = Base64.decode(str);
        } catch (IOException | IllegalArgumentException e) {
            YJAdSdkLog.warn("Failed to decode string to Base64 byte[]", e);
        }
        return bytes;
    }

    /**
     * Base64をJavaオブジェクトに変換して返却します。
     *
     * @param str Base64のJavaオブジェクト
     * @return Objectオブジェクト
     */
    public static Object decodeToObj(String str) {
        try {
            // The decoded bytes are deserialized into an object; a read failure or an unknown
            // class gives null.
            return Base64.decodeToObject(str);
        } catch (IOException | ClassNotFoundException e) {
            YJAdSdkLog.warn("Failed to decode string to Base64 object", e);
            return null;
        }
    }

    /**
     * byte[]オブジェクトをBase64に変換して文字列にして返却します。
     *
     * @param source byte[]オブジェクト
     * @return String
     */
    public static String encode(byte[] source) {
        // Unlike the other methods, nothing is caught here.
        return Base64.encodeBytes(source);
    }

    /**
     * Javaオブジェクトをエンコードして返却します。
     *
     * @param serialObj Javaオブジェクト
     * @return String
     */
    public static String encode(Serializable serialObj) {
        try {
            return Base64.encodeObject(serialObj);
        } catch (IOException e) {
            YJAdSdkLog.warn("Failed to encode object to Base64", e);
            return null;
        }
    }
}
