/*
 * Builds the User-Agent string for the SDK. init caches the platform's default User-Agent once in
 * baseUserAgent, and getUserAgent appends " <sdkName>/<version>" to it. getUserAgent returns null
 * (ErrorValue.STRING) until init has filled the cache, so init must run first.
 */
package jp.co.weltalin.android.ads.sharedlib.util;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;


/**
 * UserAgent関連のUtilityクラス
 */
public final class UserAgent {

    /**
     * 広告商品共通UserAgentの末尾に付加するSDK名
     */
    public static final String DEFAULT_SDK_NAME = "YJAd-ANDROID";

    /**
     * SharedLib利用時にUserAgentの末尾に付加するSDK名
     */
    public static final String SHAREDLIB_SDK_NAME = "YJAdSharedlib-ANDROID";

    /**
     * 動画商品共通UserAgentの末尾に付加するSDK名
     */
    public static final String VIDEO_SDK_NAME = "YJVideoAd-ANDROID";

    /**
     * The empty string marks "not yet initialized", and init fills the field only while it still
     * equals "".
     */
    public static String baseUserAgent = "";


    /**
     * 各種WebView系クラス統一のUserAgent初期化処理
     *
     * @param context アプリケーションコンテクスト
     */
    public static synchronized void init(Context context) {
        if ("".equals(baseUserAgent)) {
            String userAgent;
            // Tries WebSettings first, then a temporary WebView's settings, then the http.agent
            // system property. The temporary WebView is destroyed as soon as its string is read.
            try {
                userAgent = WebSettings.getDefaultUserAgent(context);

            } catch (Exception e) {
                try {
                    WebView webView = new WebView(context);
                    userAgent = webView.getSettings().getUserAgentString();
                    webView.destroy();
                } catch (Exception e2) {
                    userAgent = System.getProperty("http.agent");
                }
            }
            baseUserAgent = userAgent;
        }
    }

    /**
     * {@link #getUserAgent(String, String)} のエイリアスメソッドです。
     *
     * @param version UserAgentの付加情報に表記するバージョン名
     * @return UserAgent文字列
     */
    public static synchronized String getUserAgent(String version) {
        return getUserAgent(version, DEFAULT_SDK_NAME);
    }

    /**
     * UserAgentの付加情報に表記するバージョン名とUserAgentの末尾に付加するSDK名を引数に取り、共通UserAgentを取得する
     *
     * @param version UserAgentの付加情報に表記するバージョン名
     * @param sdkName UserAgentの末尾に付加するSDK名
     * @return UserAgent文字列
     */
    public static synchronized String getUserAgent(String version, String sdkName) {
        // An empty or null base, or an empty version, gives null instead of a partial string.
        if (TextUtils.isEmpty(baseUserAgent) || TextUtils.isEmpty(version)) {
            return ErrorValue.STRING;
        }
        return buildUserAgent(version, sdkName);
    }

    public static String buildUserAgent(String version, String sdkName) {
        StringBuilder builder = new StringBuilder();
        // With base "Mozilla/5.0 (Linux)", version "1.2.0" and the default name, the result is
        // "Mozilla/5.0 (Linux) YJAd-ANDROID/1.2.0". This method does no empty checks itself.
        builder.append(baseUserAgent).append(" ").append(sdkName).append("/");
        return builder.append(version).toString();
    }
}
