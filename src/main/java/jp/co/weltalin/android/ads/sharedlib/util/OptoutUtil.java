package jp.co.weltalin.android.ads.sharedlib.util;

/**
 * 広告のオプトアウトURL（ydninfo://）の判定と変換
 */
public final class OptoutUtil {

    private static final String OPTOUT_SCHEME = "ydninfo://";

    private OptoutUtil() {
    }

    public static boolean isOptoutUrl(String url) {
        return url != null && url.startsWith(OPTOUT_SCHEME);
    }

    /**
     * "ydninfo://host/path" becomes "http://host/path".
     */
    public static String convertYdninfoIntoHttp(String url) {
        // Drops exactly the ten characters of the prefix, so the input is expected to have passed
        // isOptoutUrl.
        return "http://" + url.substring(OPTOUT_SCHEME.length());
    }
}
