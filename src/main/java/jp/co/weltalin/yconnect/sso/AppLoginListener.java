/*
 * Callback contract for login, logout, account switch, cookie issue, browser sync and analytics
 * parameter events; AppLoginListenerAdapter supplies empty defaults so an implementer overrides
 * only what it needs.
 */
package jp.co.weltalin.yconnect.sso;

import androidx.annotation.NonNull;

import java.util.EventListener;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.yconnect.core.ult.LinkData;

public interface AppLoginListener extends EventListener {

    void onLoginSuccess(SSOLoginTypeDetail type);

    void onLoginFailure(SSOLoginTypeDetail type);

    void onStartLogin();

    void onBrowserSyncSuccess();

    void onBrowserSyncFailure(boolean isLegacySDK);

    void onLogoutSuccess();

    void onLogoutFailure();

    void onSwitchSuccess();

    void onSwitchFailure(SwitchAccountError error);

    void onIssueCookieSuccess();

    void onIssueCookieFailure(IssueCookieError error);

    void onUltViewParameter(Map<String, String> map, List<LinkData> list);

    void onUltClickParameter(String pageName, String elem, String target);

    void onUltEventParameter(String eventName, Map<String, String> params);

    void onCancelDeepLinkLogin();

    /**
     * The only callback that returns a value; the adapter's default returns false.
     */
    boolean onSelectYid(String yid, boolean defaultBehavior);

    void onLoginSuccessForWebView(SSOLoginTypeDetail tokenType, @NonNull String yid);

    void onFinishedUpdateToV2Token();
}
