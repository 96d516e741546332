/*
 * Builds the header map for beacon requests. The constructor records whether the URL passes
 * DomainCheck.isYjDomain and derives a User-Agent, the setCookie overloads fill the cookie fields,
 * and build() turns them into "Cookie" and "User-Agent" entries. Cookies are sent only when the
 * domain check passed, while the User-Agent is added whenever it is non-empty.
 */
package jp.co.weltalin.android.ads.sharedlib.beacon;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import jp.co.weltalin.android.ads.sharedlib.data.BCookie;
import jp.co.weltalin.android.ads.sharedlib.data.YTCookie;
import jp.co.weltalin.android.ads.sharedlib.util.DomainCheck;
import jp.co.weltalin.android.ads.sharedlib.util.UserAgent;

public class HttpHeader {

    public BCookie bCookie = null;
    public String aCookie = null;
    public YTCookie ytCookie = null;
    public boolean yjDomain = false;
    public String userAgent = null;

    /**
     * Appends one pair as "key=value; " and returns the same builder so calls can chain; a null
     * builder gives back null and nothing is written.
     */
    public final StringBuilder appendCookie(StringBuilder sb, String key, String value) {
        if (sb == null) {
            return null;
        }
        sb.append(key)
                .append("=")
                .append(value)
                .append("; ");

        return sb;
    }

    public HttpHeader(String url, String appName, String version) {
        yjDomain = DomainCheck.isYjDomain(url);
        // Both appName and version are needed; if either is null, userAgent stays null and build()
        // adds no User-Agent entry.
        if (appName != null && version != null) {
            userAgent = UserAgent.getUserAgent(version, appName);
        }
    }

    /**
     * Every setCookie overload ignores null arguments, so an earlier non-null value is kept rather
     * than cleared.
     */
    public void setCookie(BCookie b, YTCookie ryt) {
        if (b != null) {
            bCookie = b;
        }
        if (ryt != null) {
            ytCookie = ryt;
        }
    }

    public void setCookie(BCookie b, String a, YTCookie ryt) {
        if (b != null) {
            bCookie = b;
        }
        if (a != null) {
            aCookie = a;
        }
        if (ryt != null) {
            ytCookie = ryt;
        }
    }

    public void setCookie(String b, String a, String y, String t) {
        if (b != null) {
            bCookie = new BCookie(b);
        }
        if (a != null) {
            aCookie = a;
        }
        // A YTCookie is made only when both Y and T are non-null; if only one is given, ytCookie
        // is left as it was.
        if (y != null && t != null) {
            ytCookie = new YTCookie(y, t);
        }
    }

    public void setCookie(String b, String y, String t) {
        if (b != null) {
            bCookie = new BCookie(b);
        }
        if (y != null && t != null) {
            ytCookie = new YTCookie(y, t);
        }
    }

    public Map<String, String> build() {
        Map<String, String> headerMap = new HashMap<String, String>();
        if (yjDomain) {
            if (bCookie != null || aCookie != null || ytCookie != null) {
                StringBuilder builder = new StringBuilder();

                // The order is always B, A, Y, T; with only B "b1" and A "a1" set, the value is
                // "B=b1; A=a1; ", trailing separator included.
                if (bCookie != null && bCookie.getValue() != null) {
                    appendCookie(builder, "B", bCookie.getValue());
                }
                if (aCookie != null) {
                    appendCookie(builder, "A", aCookie);
                }
                if (ytCookie != null) {
                    if (ytCookie.getYCookieValue() != null) {
                        appendCookie(builder, "Y", ytCookie.getYCookieValue());
                    }
                    if (ytCookie.getTCookieValue() != null) {
                        appendCookie(builder, "T", ytCookie.getTCookieValue());
                    }
                }
                String cookies = builder.toString();
                // The cookie objects may exist while holding only null values, which leaves the
                // builder empty; in that case no Cookie entry is put.
                if (!TextUtils.isEmpty(cookies)) {
                    headerMap.put("Cookie", cookies);
                }
            }
        }
        if (!TextUtils.isEmpty(userAgent)) {
            headerMap.put("User-Agent", userAgent);
        }
        return headerMap;
    }

}
