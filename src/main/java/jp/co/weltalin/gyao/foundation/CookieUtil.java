/*
 * Reads one cookie's value for a URL from Android's shared CookieManager, returning "" when the
 * URL has no cookies or no pair with that name has a non-empty value.
 */
package jp.co.weltalin.gyao.foundation;

import android.webkit.CookieManager;

public class CookieUtil {
    public static String get(String url, String key) {
        CookieManager cookieManager = CookieManager.getInstance();

        String cookieValue = cookieManager.getCookie(url);
        if (cookieValue == null || cookieValue.isEmpty()) {
            return "";
        }

        for (String nameValue : cookieValue.split(";")) {
            if (!nameValue.contains("=")) {
                continue;
            }

            // Limit 2 keeps any "=" inside the value, so "t=a=b" yields name t and value a=b.
            String[] split = nameValue.split("=", 2);
            if (split.length != 2) {
                continue;
            }

            String name = split[0].trim();
            String value = split[1].trim();

            if (name.equals(key) && value.length() > 0) {
                return value;
            }
        }

        return "";
    }
}
