/*
 * Keeps HTTP headers as a map with one value per name. It turns them into OkHttp Headers or a text
 * block, sets the Cookie header, and reads max-age from Cache-Control.
 */
package jp.co.weltalin.yconnect.core.http;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Headers;

import unnamed.StringBuilderHelper;

public class HttpHeaders extends HashMap<String, String> {
    private static final long serialVersionUID = 1L;

    public Headers toHeaders() {
        Headers.Builder headersBuilder = new Headers.Builder();
        Set<String> keys = this.keySet();
        for(String k : keys) {
            // Each map key becomes exactly one header, in HashMap iteration order rather than
            // insertion order.
            headersBuilder.add(k, this.get(k));
        }
        return headersBuilder.build();
    }

    public void addCookie(String cookie) {
        // A null or empty cookie leaves the map unchanged, and a new cookie replaces any earlier
        // Cookie value.
        if (!TextUtils.isEmpty(cookie)) {
            String cookieKey = "Cookie";
            this.put(cookieKey, cookie);
        }
    }

    @Nullable
    public Integer getCacheControlMaxAge() {
        // The lookup is case-sensitive, so a header stored as "cache-control" is not found.
        String cacheControl = this.get("Cache-Control");
        if (cacheControl == null) return null;
        Pattern pattern = Pattern.compile("max-age=([0-9]+)");
        Matcher matcher = pattern.matcher(cacheControl);

        // find takes the first match, so "no-cache, max-age=300" gives 300, and digits too large
        // for int make Integer.valueOf throw.
        if (matcher.find()) {
            return Integer.valueOf(matcher.group(1));
        }
        return null;
    }

    public String toHeaderString() {
        StringBuilder headerString = new StringBuilder();
        Set<String> keys = this.keySet();
        String prefix = "";
        for(String k : keys) {
            StringBuilderHelper.appendAll(headerString, prefix, k, ": ");
            headerString.append(this.get(k));
            // Lines are joined without a trailing newline, so {A=1, B=2} gives "A: 1\nB: 2" in map
            // order.
            prefix = "\n";
        }
        return headerString.toString();
    }
}
