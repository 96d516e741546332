/*
 * Hashes the UTF-8 bytes of a string with MD5 or SHA-256 through one shared helper. The digest is
 * rendered as two lower-case hex digits per byte.
 */
package jp.co.weltalin.gyao.foundation.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Message digests of strings, as lower-case hex.
 */
public final class Crypto {

    private Crypto() {
    }

    public static String stringToMd5Hash(String value) {
        return hash("MD5", value);
    }

    public static String stringToSha256Hash(String value) {
        return hash("SHA-256", value);
    }

    private static String hash(String algorithm, String value) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xff maps a negative byte to 0..255, so %02x always gives two
                // digits; for example, -1 gives "ff" and 10 gives "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5 and SHA-256, so this only rethrows an
            // unexpected absence as an unchecked error.
            throw new IllegalStateException(e);
        }
    }
}
