/*
 * Reads, writes and expires WebView cookies stored under one fixed domain URL through the
 * process-wide CookieManager, and splits cookie strings into their keys. Write paths call
 * setCookie for each cookie and then syncCookie, which flushes the manager so the change is
 * persisted. Before writing or reading, getCookieSyncManager is called so that a CookieSyncManager
 * instance exists, creating one from the Context when WebKit is not yet initialised. hasNCookie
 * builds on getYahooCookie and isBlank to look for one specific key.
 */
package jp.co.weltalin.yconnect.data.util;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import unnamed.FavoriteScrollHelper;

/**
 * クッキー関連のユーティリティクラス
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class CookieUtil {

    /**
     * クッキーを無効化
     */
    public static void expireCookie(Context context, CookieManager cookieManager, String name) {
        // An empty value with an expiry at the epoch makes any stored cookie of that name already
        // expired, so the manager drops it. The domain attribute must match the one used when the
        // cookie was written, because cookies are identified by name and domain.
        String expiredCookie = name + "=;domain=.weltalin.co.jp;expires=1 Jan 1970 00:00:00 GMT;";
        CookieSyncManager cookieSyncManager = getCookieSyncManager(context);
        // No flush happens here; removeYahooCookie calls syncCookie once after all names are
        // expired.
        cookieManager.setCookie("https://weltalin.co.jp", expiredCookie);
    }

    // Joins keys with "; " and drops only the final character, so a trailing semicolon remains:
    // ["a","b"] builds "a; b; " and returns "a; b;". An empty list returns "" first, since
    // substring would otherwise get a negative end index.
    public static String convertListToString(@NonNull List<String> keyList) {
        if (keyList.size() == 0) return "";

        StringBuilder builder = new StringBuilder();
        for (String key : keyList) {
            builder.append(key).append("; ");
        }
        return builder.substring(0, builder.length() - 1);
    }

    public static void deleteAllCookieForTest(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        // A null callback means the removal result is not reported; syncCookie then flushes the
        // emptied store.
        cookieManager.removeAllCookies(null);
        syncCookie();
    }

    @Nullable
    public static CookieSyncManager getCookieSyncManager(Context context) {
        // CookieSyncManagerのインスタンス取得
        try {
            // WebKitが初期化済みの場合
            return CookieSyncManager.getInstance();
        } catch (IllegalStateException e) {
            // createInstance needs a Context; without one this returns null instead of throwing.
            if (context != null) {
                // WebKit初期化前の場合
                return CookieSyncManager.createInstance(context);
            } else {
                return null;
            }
        }
    }

    /**
     * クッキーの文字列からキーを抽出
     *
     * @param cookieStr クッキー文字列
     */
    @NonNull
    public static List<String> getKeys(String cookieStr) {
        ArrayList<String> keys = new ArrayList<>();
        // Null or empty input returns an empty, mutable list rather than null.
        if (TextUtils.isEmpty(cookieStr)) {
            return keys;
        }
        // Keeps the trimmed text before the first "=" in each ";"-separated segment: "A=1; B=2=x"
        // gives ["A", "B"]. A segment without "=" becomes a key as a whole, and one starting with
        // "=" yields an empty key.
        String[] keyValues = cookieStr.split(";");
        for (String keyValue : keyValues) {
            keyValue = keyValue.split("=")[0];
            keyValue = keyValue.trim(); // 前後の空白スペースを削除
            keys.add(keyValue);
        }
        return keys;
    }

    /**
     * Yahooドメインに保存されているCookieを取得
     */
    @Nullable
    public static String getYahooCookie(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        CookieSyncManager cookieSyncManager = getCookieSyncManager(context);
        // Returns what getCookie reports for the fixed domain URL, in "name=value; name=value"
        // form, or null when nothing is stored.
        return cookieManager.getCookie("https://weltalin.co.jp");
    }

    /**
     * ヤフードメインのクッキーを削除
     */
    public static void removeYahooCookie(@NonNull Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        // Each cookie name is expired separately; the single syncCookie afterwards persists all
        // five removals together.
        expireCookie(context, cookieManager, "Y");
        expireCookie(context, cookieManager, "T");
        expireCookie(context, cookieManager, "SSL");
        expireCookie(context, cookieManager, "YLF");
        expireCookie(context, cookieManager, "_n");
        syncCookie();
    }

    public static void setAcceptThirdPartyCookies(WebView webView, boolean accept) {
        CookieManager cookieManager = CookieManager.getInstance();
        // General cookie acceptance is switched on whatever the flag is; accept only controls
        // third-party cookies for the given WebView.
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, accept);
    }

    /**
     * Yahooドメインに保存
     */
    public static void setYahooCookie(Context context, String cookieValue) {
        // A null or empty value clears the stored cookies instead of writing nothing.
        if (TextUtils.isEmpty(cookieValue)) {
            removeYahooCookie(context);
        } else {
            CookieManager cookieManager = CookieManager.getInstance();
            // Each ";"-separated segment is written as its own cookie, untrimmed: "A=1; B=2" sets
            // "A=1" and " B=2" separately.
            String[] setCookie = cookieValue.split(";");
            for (String value : setCookie) {
                // ドメイン指定がない場合は指定
                if (!value.contains("domain=.weltalin.co.jp")) {
                    value = FavoriteScrollHelper.concat(value, ";", "domain=.weltalin.co.jp");
                }
                // 強制的にWebKitを初期化してセッションクッキーを永続化する
                CookieSyncManager cookieSyncManager = getCookieSyncManager(context);
                cookieManager.setCookie("https://weltalin.co.jp", value);
            }
            syncCookie();
        }
    }

    /**
     * YahooドメインにCookieを保存
     * サーバから送られてきたCookieを保存
     */
    public static void setYahooRawCookie(Context context, List<String> cookieValue) {
        // Unlike setYahooCookie, an empty list leaves existing cookies untouched. Each entry is
        // also written whole, attributes included, rather than split on ";".
        if (cookieValue == null || cookieValue.size() == 0) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        for (String value : cookieValue) {
            // ドメイン指定がない場合は指定
            if (!value.contains("domain=.weltalin.co.jp")) {
                value = FavoriteScrollHelper.concat(value, ";", "domain=.weltalin.co.jp");
            }
            // 強制的にWebKitを初期化してセッションクッキーを永続化する
            CookieSyncManager cookieSyncManager = getCookieSyncManager(context);
            cookieManager.setCookie("https://weltalin.co.jp", value);
        }
        syncCookie();
    }

    /**
     * CookieManagerのクッキーを強制的に永続化
     */
    public static void syncCookie() {
        // flush writes the manager's in-memory cookies to persistent storage; it is called after
        // each batch of setCookie calls.
        CookieManager.getInstance().flush();
    }

    /**
     * Checks whether the string is null, empty or a string consists solely of spaces
     */
    public static boolean isBlank(String text) {
        // TextUtils.isEmpty handles null before trim is reached, so null input returns true
        // without an exception.
        return TextUtils.isEmpty(text) || text.trim().length() == 0;
    }

    /**
     * 自動ログインで _n クッキーを利用するが、 _nクッキーはある？
     */
    public static boolean hasNCookie(Context context) {
        String cookieStr = getYahooCookie(context);
        if (!isBlank(cookieStr)) {
            // Splits on runs of ";" and spaces, so "A=1; _n=xyz" gives ["A=1", "_n=xyz"]. Each
            // part is then cut at the first "=" only, so an "=" inside a value stays in the value.
            String[] keyValues = cookieStr.split("[; ]+");
            String[][] cookieParams = new String[keyValues.length][2];
            // Slots for segments without "=" keep the preallocated {null, null} pair, which
            // isBlank rejects in the loop below.
            int i = 0;
            for (String param : keyValues) {
                if (param.contains("=")) {
                    String[] keyvalue = param.split("=", 2);
                    cookieParams[i] = keyvalue;
                }
                i++;
            }

            for (String[] params : cookieParams) {
                String key = params[0];
                String value = params[1];
                // Only an "_n" key with a non-blank value counts; "_n=" splits to ["_n", ""] and
                // is treated as absent.
                if (!isBlank(key) && !isBlank(value)) {
                    if (key.trim().equals("_n")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
