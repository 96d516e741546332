/*
 * Checks whether an installed package's first signing certificate matches one fixed SHA-256
 * fingerprint: it hashes the certificate bytes, writes them as uppercase hex and compares the
 * strings, returning false if the package is missing or hashing fails.
 */
package jp.co.weltalin.yconnect.core.util

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object SignatureUtil {

    fun isYahooAppSignature(context: Context, packageName: String): Boolean {
        val pm: PackageManager = context.packageManager
        try {
            val packageInfo: PackageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            // Only the first signature is checked, and a null or empty array returns false before
            // any hashing.
            val signature: Signature = packageInfo.signatures?.firstOrNull() ?: return false
            val md: MessageDigest = MessageDigest.getInstance("SHA-256")
            md.update(signature.toByteArray())
            val digest: ByteArray = md.digest()
            val toRet = StringBuilder()
            for (i in digest.indices) {
                // Masking with 0xFF turns a signed byte into 0..255, so -1 gives "FF", not
                // "FFFFFFFF"; a single digit is padded, so 0x0A becomes "0A" and the result stays
                // 64 characters.
                var hex = Integer.toHexString(0xFF and digest[i].toInt()).uppercase()
                if (hex.length == 1) hex = "0$hex"
                toRet.append(hex)
            }
            return "C0D9FE65AE0C2D761DA830418CF3B68F6D23C349D912BCABA9C2B1174D99CF04" == toRet.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        } catch (e: NoSuchAlgorithmException) {
            return false
        }
    }
}
