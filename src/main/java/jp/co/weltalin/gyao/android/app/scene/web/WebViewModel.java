/*
 * Holds the URL for the web screen and decides which URLs the app opens natively instead of in the
 * WebView. setBundle reads the URL under WebBundleKey.URL, and bundle(url) builds a Bundle with
 * the same key. handleUrl first rewrites login-configuration URLs to the app login URL, then
 * routes through the TV or mobile router whenever the router has a native route.
 */
package jp.co.weltalin.gyao.android.app.scene.web;

import android.os.Bundle;

import com.smrtbeat.SmartBeat;

import java.util.Map;

import jp.co.weltalin.gyao.android.app.GyaoApplication;
import jp.co.weltalin.gyao.android.app.GyaoApplication_;
import jp.co.weltalin.gyao.android.app.ui.auth.LoginParams;
import jp.co.weltalin.gyao.android.app.Router;
import jp.co.weltalin.gyao.android.app.TvRouter;
import jp.co.weltalin.gyao.android.app.scene.ViewModel;
import jp.co.weltalin.gyao.foundation.network.UrlUtil;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.res.StringRes;

import unnamed.WebBundleKey;

@EBean
public class WebViewModel extends ViewModel {
    @App
    GyaoApplication app;

    @Bean
    Router router;

    @Bean
    TvRouter tvRouter;


    @StringRes
    String title;

    private String url;

    public WebViewModel() {
        super();
    }

    public static Bundle bundle(String url) {
        Bundle bundle = new Bundle();
        bundle.putString(WebBundleKey.URL.name(), url);
        return bundle;
    }

    @Override
    public void setBundle(Bundle bundle) {
        super.setBundle(bundle);
        // A Bundle without the key leaves url null; a null Bundle throws here.
        url = bundle.getString(WebBundleKey.URL.name());
    }

    public String getUrl() { return url; }

    @Override
    public void onAfterViews() {
        SmartBeat.leaveBreadcrumbs("web");
    }

    /**
     * Returning true tells the caller the URL was handled by routing; false leaves it to the
     * WebView. For example, a login-configuration URL whose .done parameter is X becomes the app
     * login URL built from X, and it is routed only if the router knows it.
     */
    public boolean handleUrl(String url) {
        if (isLoginConfigUrl(url)) {
            // ログイン設定URLはアプリ用のログインURLに差し替える
            String done = (String) UrlUtil.queryMap(url).get(".done");
            url = router.buildAppLoginUrl(done, LoginParams.Trigger.WEB_VIEW);
        }
        if (router.hasNativeRoute(url)) {
            if (GyaoApplication_.isTv(app)) {
                routeTv(url);
            } else {
                routeMobile(url);
            }
            return true;
        }
        return false;
    }

    private void routeTv(String url) {
        tvRouter.route(url);
    }

    private void routeMobile(String url) {
        router.route(url);
    }

    /**
     * A logout value of exactly "1" excludes the URL, so logout pages on the login-configuration
     * path are not rewritten.
     */
    private boolean isLoginConfigUrl(String url) {
        Map query = UrlUtil.queryMap(url);
        return url.contains("login.weltalin.co.jp/config/login") && !"1".equals(query.get("logout"));
    }
}
