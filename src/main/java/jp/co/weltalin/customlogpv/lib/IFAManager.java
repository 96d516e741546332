/*
 * Derives a BCookie seed from the advertising ID when one is available, otherwise from ANDROID_ID,
 * otherwise from a fixed fallback string. A fixed suffix is appended to the chosen id, and the
 * result is hashed with SHA-1 into 40 lowercase hex digits.
 */
package jp.co.weltalin.customlogpv.lib;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.math.BigInteger;
import java.security.MessageDigest;


public class IFAManager {
    public static String getBCookieSeed(Context context) {
        String id = PlayServices.getAdvertisingId(context);

        // PlayServices returns an empty string on failure, and TextUtils.isEmpty treats that the
        // same as null, which triggers the ANDROID_ID fallback.
        if (!TextUtils.isEmpty(id)) {
            PvLibLog.debug("BCookie Seed is : Advertising ID");
        } else {
            PvLibLog.debug("BCookie Seed is : Android ID");
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

            if (id == null) {
                PvLibLog.debug("ANDROID_ID is 9774d56d682e549c (dummy)");
                id = "9774d56d682e549c";
            } else {
                PvLibLog.debug("ANDROID_ID is " + id);
            }
        }

        if (id == null) {
            return null;
        }

        String hash = null;
        String message = id + "ysmaudid";
        if (message != null && message.length() > 0) {
            try {
                MessageDigest  messageDigestSha1 =  MessageDigest.getInstance("SHA-1");
                messageDigestSha1.update(message.getBytes(), 0, message.length());
                BigInteger sha1 = new BigInteger(1, messageDigestSha1.digest());
                // %040x pads with zeros so that a digest with leading zero bytes still gives 40
                // characters; signum 1 above keeps the value non-negative.
                hash = String.format("%040x",sha1);
            } catch (Exception e) {
                // On failure the hash stays null, and null is returned.
                PvLibLog.warn("Could not generate hash of " + message,e);
            }
        }

        PvLibLog.debug("create hash : " + hash);
        PvLibLog.debug("Hashed ID is " + hash);

        return hash;
    }
}
