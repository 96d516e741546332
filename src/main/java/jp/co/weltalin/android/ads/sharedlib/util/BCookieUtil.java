/*
 * Derives a seed for the b cookie from a user ID by appending a fixed suffix and hashing the
 * result with SHA-1. The result is 40 lowercase hex characters, or null for a null ID or a failed
 * hash.
 */
package jp.co.weltalin.android.ads.sharedlib.util;

import java.math.BigInteger;
import java.security.MessageDigest;


/**
 * 「b」Cookieを扱うクラス。
 */
public final class BCookieUtil {

    /**
     * 「b」Cookieを作成するための元となる値を取得します。
     *
     * @param uid 元となるID
     * @return 「b」Cookieを作成するための元となる値
     */
    public static String getBCookieSeed(String uid) {
        String hashed = null;
        if (uid == null) {
            return null;
        }
        String seed = uid + "ysmaudid";
        if (seed != null && seed.length() > 0) {
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA-1");
                digest.update(seed.getBytes());
                // Signum 1 keeps the digest non-negative, and %040x pads with leading zeros, so a
                // digest whose first byte is zero still gives 40 characters.
                hashed = String.format("%040x", new Object[]{new BigInteger(1, digest.digest())});
            } catch (Exception e) {
                YJAdSdkLog.warn("Failed to hash \"" + seed + "\" : " + e);
            }
        }
        return hashed;
    }
}
