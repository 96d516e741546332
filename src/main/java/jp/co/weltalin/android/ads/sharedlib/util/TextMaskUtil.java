/*
 * Replaces every character after a given position with an asterisk, so only a prefix of the text
 * stays readable.
 */
package jp.co.weltalin.android.ads.sharedlib.util;

import android.text.TextUtils;


/**
 * Textをマスクするクラス
 */
public final class TextMaskUtil {
    /**
     * 汎用テキストマスクユーティリティ
     *
     * @param plainText プレーンテキスト
     * @param start     マスクを始める位置
     * @return マスクされたテキスト
     */
    public static String mask(String plainText, int start) {
        // Null or empty text is returned unchanged, not masked.
        if (TextUtils.isEmpty(plainText)) {
            YJAdSdkLog.warn("Failed to mask text. text is empty.");
            return plainText;
        }
        if (start < 0) {
            YJAdSdkLog.error("Failed to mask text. start is negative.");
            return null;
        }
        // A start equal to the length is allowed and leaves the text unchanged. For example,
        // mask("abcdefgh", 3) gives "abc*****". The regex "." does not match line terminators, so
        // newlines stay unmasked.
        if (plainText.length() < start) {
            YJAdSdkLog.error("Failed to mask text. text length is shorter than start num");
            return null;
        }
        return plainText.substring(0, start)
                + plainText.substring(start).replaceAll(".", "*");
    }

    /**
     * 5文字を残してアスタリスクでマスクします。
     * 例: 12345**********
     *
     * @param plainText プレーンテキスト
     * @return マスクされたテキスト
     */
    public static String mask(String plainText) {
        final int start = 5;
        return mask(plainText, start);
    }
}
