/*
 * No-op implementation of every AppLoginListener callback, so a subclass overrides only the events
 * it cares about; each void method does nothing.
 */
package jp.co.weltalin.yconnect.sso;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Map;

import jp.co.weltalin.yconnect.core.ult.LinkData;

public class AppLoginListenerAdapter implements AppLoginListener {

    /**
     * With an empty body, an event whose method is not overridden is silently dropped.
     */
    @Override
    public void onLoginSuccess(SSOLoginTypeDetail type) {

    }

    @Override
    public void onLoginFailure(SSOLoginTypeDetail type) {

    }

    @Override
    public void onStartLogin() {

    }

    @Override
    public void onBrowserSyncSuccess() {

    }

    @Override
    public void onBrowserSyncFailure(boolean isLegacySDK) {

    }

    @Override
    public void onLogoutSuccess() {

    }

    @Override
    public void onLogoutFailure() {

    }

    @Override
    public void onSwitchSuccess() {

    }

    @Override
    public void onSwitchFailure(SwitchAccountError error) {
    }

    @Override
    public void onIssueCookieSuccess() {

    }

    @Override
    public void onIssueCookieFailure(IssueCookieError error) {
    }

    @Override
    public void onUltViewParameter(Map<String, String> map, List<LinkData> list) {

    }

    @Override
    public void onUltClickParameter(String pageName, String elem, String target) {

    }

    @Override
    public void onUltEventParameter(String eventName, Map<String, String> params) {

    }

    @Override
    public void onCancelDeepLinkLogin() {

    }

    /**
     * Always answers false and ignores defaultBehavior; a subclass must override this to return
     * anything else.
     */
    @Override
    public boolean onSelectYid(String yid, boolean defaultBehavior) {
        return false;
    }

    @Override
    public void onLoginSuccessForWebView(SSOLoginTypeDetail tokenType, @NonNull String yid) {

    }

    @Override
    public void onFinishedUpdateToV2Token() {

    }

}
