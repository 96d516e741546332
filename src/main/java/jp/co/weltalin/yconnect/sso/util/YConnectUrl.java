/*
 * Wraps a URL string, parses its query once at construction into a key/value map, and classifies
 * the URL. It answers whether the URL is a login, logout or error page and whether to open it in
 * the WebView. Checks combine regex or prefix tests on url with lookups in params, and .done is
 * decoded and parsed again as a nested URL.
 */
package jp.co.weltalin.yconnect.sso.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import jp.co.weltalin.yconnect.core.util.YConnectLogger;

/**
 * yconnect で使用する URL のパラメータを管理.
 */
public class YConnectUrl {
    @NonNull
    public String url;
    /**
     * Filled only in the constructor; assigning url later does not refresh this map.
     */
    @NonNull
    public Map<String, String> params;

    public YConnectUrl(@NonNull final String url) {
        this.url = url;
        this.params = parseQuery(url);
    }

    /**
     * A missing key gives null, and the non-null expected value never equals null, so the result
     * is false.
     */
    public final boolean paramEquals(@NonNull String key, @NonNull String expected, @NonNull Map<String, String> params) {
        String actual = params.get(key);
        return expected.equals(actual);
    }

    /**
     * logout パラメータ、または .lomsg=1 を含むか
     * @return 含む場合 true
     */
    public final boolean hasLomsgParam() {
        // Logout or message markers are what separate isLogoutUrl from isLoginUrl.
        return params.containsKey("logout") || paramEquals(".lomsg", "1", params);
    }

    /**
     * クエリストリングをパースして URL パラメータの Map を取得する
     * @param url URL
     * @return URL パラメータの Map
     */
    public final Map<String, String> parseQuery(String url) {
        final URL javaUrl;
        try {
            javaUrl = new URL(url);
        } catch (MalformedURLException e) {
            YConnectLogger.error("YConnectUrl", "Invalid URL");
            return new HashMap<>();
        }

        // getQuery returns the raw query, so values stay percent-encoded.
        String query = javaUrl.getQuery();
        if (query == null) {
            return new HashMap<>();
        }

        Map<String, String> map = new HashMap<>();
        // Only pairs with exactly one '=' are kept, and a repeated key keeps its last value. For
        // "a=1&b&c=2=3&a=4" the map is {a=4}.
        for (String param : query.split("&")) {
            String[] pair = param.split("=");
            if (pair.length == 2) {
                map.put(pair[0], pair[1]);
            }
        }
        return map;
    }

    /**
     * クエリストリングの .done パラメータを取得する
     * @return .done の値
     */
    @Nullable
    public String getServiceUrl() {
        final String done = params.get(".done");
        if (done == null) {
            return null;
        }

        try {
            // A malformed escape such as "%zz" throws IllegalArgumentException and yields null.
            return URLDecoder.decode(done, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * .keep パラメータが "1" かどうかを調べる
     * @return .keep=1 であれば true
     */
    public boolean hasAnotherLoginParam() {
        return paramEquals(".keep", "1", params);
    }

    /**
     * URL に scrum パラメータが含まれているか
     * @return scrum パラメータが含まれている場合 true
     */
    public boolean hasScrumParam() {
        final String done = params.get(".done");
        if (done == null) {
            return false;
        }

        try {
            // The decoded .done value is a full URL, so its own query is parsed into a separate
            // map.
            Map<String, String> doneParams = parseQuery(URLDecoder.decode(done, "UTF-8"));
            return paramEquals(".scrumb", "0", doneParams) || doneParams.containsKey(".crumb");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 はサポートしているとしているので例外が発生した場合は即クラッシュさせる
            throw new RuntimeException(e.toString());
        } catch (IllegalArgumentException e) {
            // A malformed escape in .done means no marker, so the result is false.
            return false;
        }
    }

    /**
     * ログイン可能URLか
     * @return ログイン可能URLならtrue
     */
    public boolean isLoginUrl() {
        // String.matches must match the whole string, which is why each pattern ends in ".*".
        return (url.matches("https://login.weltalin.co.jp/config/login.*") ||
                url.matches("https://login.weltalin.co.jp/config/login_verify2.*") ||
                url.matches("https://login.weltalin.co.jp/signin.*")) && !hasLomsgParam();
    }

    /**
     * ログアウトURLか
     * @return ログアウトURLならtrue
     */
    public boolean isLogoutUrl() {
        // A contains test, so the login path may appear anywhere in the string.
        return url.contains("https://login.weltalin.co.jp/config/login?") && hasLomsgParam();
    }

    /**
     * パスポートのエラーURLか
     * @return エラーURLならtrue
     */
    public boolean isPassportErrorUrl() {
        return url.startsWith("https://login.weltalin.co.jp/passport/v1/error");
    }

    /**
     * WebView 上で読み込む画面か
     * @return WebView上で読み込むURLならtrue
     */
    public boolean shouldLoadWithWebView() {
        // Hosts may carry any subdomain prefix, an optional port, and an optional path, query or
        // fragment.
        if (url.matches("https://([\\w-]+\\.)*(login|edit|accounts|id|rdsig|mail)\\.yahoo\\.co\\.jp(:\\d+)?([/?#].*)?") ||
                url.matches("(http|https)://([\\w-]+\\.)*(whitecloud|softbank)(\\.ne)?\\.jp(:\\d+)?([/?#].*)?")) {

            // sp_browser のパラメータ値が "1" の場合は WebView で読み込まない
            if (params.containsKey("sp_browser") && params.get("sp_browser").equals("1")) {
                return false;
            }

            // forgot_acct の画面は WebView で読み込まない
            return !url.startsWith("https://account.edit.weltalin.co.jp/forgot_acct");
        }

        return false;
    }
}
