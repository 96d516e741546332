/*
 * Hashes an ID with a fixed salt appended and returns the SHA-1 digest as lowercase hex; if
 * hashing throws, it logs the failure and returns null.
 */
package jp.co.weltalin.android.ads.adrequest

import java.math.BigInteger
import java.security.MessageDigest
import jp.co.weltalin.android.ads.core.AdSdkLog

internal class AdIdHasher {

    fun hashId(id: String): String? {
        val data = id + AD_ID_SALT
        var hashData: String? = null

        if (data.isNotEmpty()) {
            try {
                val digest = MessageDigest.getInstance("SHA-1")
                digest.update(data.toByteArray(), 0, data.length)
                // BigInteger drops leading zero bytes, so %040x pads the result back to the 40 hex
                // digits of a 20-byte SHA-1 digest.
                hashData = String.format("%040x", BigInteger(1, digest.digest()))
            } catch (e: Exception) {
                AdSdkLog.warn("Failed to hash \"$data\" : $e")
            }
        }
        return hashData
    }

    companion object {
        private const val AD_ID_SALT = "YOUR_AD_ID_SALT"
    }
}
