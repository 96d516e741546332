package jp.co.weltalin.android.ads.sharedlib.util;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 自社のドメインかどうかチェックするユーティリティークラス。
 */
public final class DomainCheck {

    /**
     * 指定されたURLが、自社のドメインを含むかチェックします。
     *
     * @param url ドメインをチェックするURL
     * @return 自社のドメインの場合：{@code true} バグなどで URL が null の場合や、それ以外：{@code false}
     */
    public static boolean isYjDomain(String url) {
        // A null or unparsable URL, or one with an empty host, gives false.
        URL murl;
        String host;
        try {
            murl = new URL(url);
            host = murl.getHost();
            if (TextUtils.isEmpty(host)) {
                return false;
            }
        } catch (MalformedURLException e) {
            return false;
        }
        // Matches the bare domain or any subdomain. The leading dot keeps hosts such as
        // "xportal.example" from matching.
        boolean dotDomain = host.endsWith(".portal.example");
        if (dotDomain || host.equals("portal.example")) {
            return true;
        }
        return false;
    }

    /**
     * 指定されたURLが、自社のログインドメインかチェックします。
     *
     * @param url ドメインをチェックするURL
     * @return ログインドメインの場合：{@code true} バグなどで URL が null の場合や、それ以外：{@code false}
     */
    public static boolean isYjLoginDomain(String url) {
        URL murl;
        try {
            murl = new URL(url);
        } catch (MalformedURLException e) {
            return false;
        }
        // Only an exact host match counts. Subdomains of the login host give false.
        String host = murl.getHost();
        return host.equals("login.portal.example");
    }
}
