/*
 * Produces PKCE values: a random code verifier, and a challenge that is the SHA-256 of the
 * verifier's bytes in base64url form with no padding or line breaks. The two are separate calls,
 * so the caller passes the generated verifier into the derivation.
 */
package jp.co.weltalin.yconnect.data.util

import android.util.Base64
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import jp.co.weltalin.yconnect.core.util.YConnectLogger

class PKCEUtil {
    companion object {
        private val tag: String by lazy { "PKCEUtil" }

        fun deriveCodeVerifierChallenge(codeVerifier: String): String {
            try {
                val digest = MessageDigest.getInstance("SHA-256")
                // ISO-8859-1 maps each character to one byte, and base64url characters are ASCII,
                // so a generated verifier hashes as its ASCII bytes.
                digest.update(codeVerifier.toByteArray(Charset.forName("ISO_8859_1")))
                return Base64.encodeToString(digest.digest(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
            } catch (e: NoSuchAlgorithmException) {
                YConnectLogger.error(tag, "SHA-256 is not supported on this device!")
            } catch (e: UnsupportedEncodingException) {
                YConnectLogger.error(tag, "ISO-8859-1 encoding not supported on this device!")
            }
            return ""
        }

        fun generateRandomCodeVerifier(): String {
            // 32 random bytes encode to 43 base64url characters once padding is dropped.
            val bytes = ByteArray(32)
            SecureRandom().nextBytes(bytes)
            return Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        }
    }
}
