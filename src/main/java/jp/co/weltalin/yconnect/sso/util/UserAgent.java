/*
 * Builds the app's user-agent string from the WebView's default user agent, an app marker, and the
 * package name with its version name. A temporary WebView supplies the base string and has
 * third-party cookies enabled through CookieUtil before it is destroyed.
 */
package jp.co.weltalin.yconnect.sso.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import jp.co.weltalin.yconnect.data.util.CookieUtil;

import unnamed.TextBuilder;

/**
 * UserAgent のユーティリティ用クラス
 */
public class UserAgent {

    /**
     * 第三者Cookieの有効化を行う。 <br>
     * Cookie有効後にWebViewから YJApp のUA を返す
     * @param context アプリケーションコンテキスト
     * @return YJApp UA
     */
    public static String getYJAppUA(@NonNull Context context) {
        // A WebView is created here, so call this from the main thread.
        WebView webViewTemp = new WebView(context);
        CookieUtil.setAcceptThirdPartyCookies(webViewTemp, true);
        StringBuilder sb = TextBuilder.newBuilder(webViewTemp.getSettings().getUserAgentString(), " YJApp-ANDROID ");
        webViewTemp.destroy();
        String packageName = context.getPackageName();
        sb.append(packageName).append("/");

        try {
            // If the package info cannot be found, the string ends with "packageName/" and no
            // version.
            sb.append(context.getPackageManager().getPackageInfo(packageName, 0).versionName);
        } catch (PackageManager.NameNotFoundException ignored) { }

        return sb.toString();
    }

}
