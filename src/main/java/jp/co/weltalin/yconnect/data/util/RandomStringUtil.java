/*
 * Produces random tokens for state and nonce values. Each call draws byteLength bytes from a new
 * SecureRandom and Base64-encodes them with base64Flags; both methods behave identically.
 */
package jp.co.weltalin.yconnect.data.util;

import android.util.Base64;

import java.security.SecureRandom;

@SuppressWarnings("WeakerAccess")
public class RandomStringUtil {
    public int byteLength = 32;
    /**
     * Gives URL-safe, unpadded, single-line output: 32 bytes encode to 43 characters.
     */
    public int base64Flags = Base64.NO_WRAP | Base64.URL_SAFE | Base64.NO_PADDING;

    public String generateNonce() {
        SecureRandom secureRandom = new SecureRandom();
        byte[] randomBytes = new byte[byteLength];
        secureRandom.nextBytes(randomBytes);
        return Base64.encodeToString(randomBytes, base64Flags);
    }

    public String generateState() {
        SecureRandom secureRandom = new SecureRandom();
        byte[] randomBytes = new byte[byteLength];
        secureRandom.nextBytes(randomBytes);
        return Base64.encodeToString(randomBytes, base64Flags);
    }
}
