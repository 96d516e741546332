/*
 * Builds analytics parameter maps for SDK screens and login events, and forwards login start and
 * finish notices to the SSONotification registered on YJLoginManager. createUltParameter fills
 * common keys plus page type and login status, and its four-argument form adds an action ID and a
 * result. The notify methods map an SSOLoginTypeDetail to an action ID, send a login_action or
 * login_done parameter event when one is found, then fire the matching lifecycle callback. Both
 * notify methods do nothing when no notification listener is set.
 */
package jp.co.weltalin.yconnect.core.ult;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail;
import jp.co.weltalin.yconnect.sso.SSONotification;

public class YConnectUlt {
    /**
     * Sent as the enc value in every parameter map.
     */
    public static final String DEFAULT_ENCODE = "utf-8";
    public static final String SERVICE = "yconnect_sdk";
    public static final String EVENT_NAME = "yconnect";//「yconnect」固定。
    public static final String EVENT_LOGIN_ACTION = "login_action";
    public static final String EVENT_LOGIN_DONE = "login_done";
    public static final String PAGETYPE_LOGIN_SELECT = "select";//ログイン/ユーザー登録選択画面
    public static final String PAGETYPE_LOGIN_MODAL = "menu";//ログインモーダルメニュー
    public static final String PAGETYPE_LOGIN_PROMOTION = "promotion";//ログインプロモーション画面
    /**
     * Same value as PAGETYPE_LOGIN_PROMOTION, and PAGETYPE_LOGOUT_DIALOG shares "confirmation"
     * with PAGETYPE_LOGIN_ACTION, so pagetype alone does not tell these screens apart.
     */
    public static final String PAGETYPE_FIDO_PROMOTION = "promotion";//FIDOプロモーション画面
    public static final String PAGETYPE_LOGIN_ACTION = "confirmation";//ログイン実施時
    public static final String PAGETYPE_LOGIN_DONE = "completion";//ログイン完了時
    public static final String PAGETYPE_LOGOUT_DIALOG = "confirmation";//ログアウト確認ダイアログ画面
    public static final String PAGETYPE_ACCOUNT_MANAGEMENT = "configuration";//ログイン済みアカウントの管理設定画面
    public static final String STATUS_LOGIN = "login";//ログイン状態の場合
    public static final String STATUS_LOGOUT = "logout";//ログアウト状態の場合
    public static final String ACT_PROMO = "login_promo"; //プロモーション画面でのログイン
    public static final String ACT_ONETAP = "login_onetap"; //ワンタップログイン
    public static final String ACT_ZEROTAP = "login_zerotap"; //ゼロタップログイン
    public static final String ACT_DEEPLINK = "login_deeplink"; // ディープリンクログイン
    public static final String ACT_FIDO_PROMO = "fido_promo"; //FIDOプロモーション
    public static final String DONE_NEW = "new";//ログインの未実行
    public static final String DONE_SUCCESS = "success";//ログインの成功
    public static final String DONE_FAILED = "faild";//ログインの失敗
    public static final String ACT_FIDO_PROMO_REGISTERED = "fido_promo_registered";
    public static final String ACT_ACCOUNT_MANAGEMENT_REGISTERED = "account_management_registered";
    public static final String ACT_ACCOUNT_MANAGEMENT_UNREGISTERED = "account_management_unregistered";
    public static final String ACT_ACCOUNT_MANAGEMENT_FAILED = "account_management_failed";

    public static HashMap<String,String> createUltParameter(String pagetype,boolean isLogin){
        // Double-brace initialisation creates an anonymous HashMap subclass holding the three
        // common keys.
        HashMap<String, String> ultParameterMap = new HashMap<String, String>() {
            {
                put("service", "yconnect_sdk");//固定
                put("sdk_ver", "6.7.2");
                put("enc", DEFAULT_ENCODE);
            }
        };

        // HashMap accepts null values, so a null pagetype is stored as is.
        ultParameterMap.put("pagetype", pagetype);
        // For example, ("select", true) yields service=yconnect_sdk, sdk_ver=6.7.2, enc=utf-8,
        // pagetype=select and status=login.
        if (isLogin) {
            ultParameterMap.put("status", STATUS_LOGIN);
        } else {
            ultParameterMap.put("status", STATUS_LOGOUT);
        }

        return ultParameterMap;
    }

    public static HashMap<String, String> createUltParameter(String pageType, boolean isLogin, String actId, String done) {
        HashMap<String, String> ultParameterMap = createUltParameter(pageType, isLogin);

        // For example, ("confirmation", false, "login_onetap", "new") yields the common keys plus
        // status=logout, id_act=login_onetap and id_done=new.
        ultParameterMap.put("id_act", actId);
        ultParameterMap.put("id_done", done);
        return ultParameterMap;
    }

    public static void notifyStartLogin(boolean isLogin, @NonNull SSOLoginTypeDetail type) {
        SSONotification ssoNotification = YJLoginManager.getInstance().getNotification();
        if (ssoNotification == null) {
            return;
        }
        // Login types without a case here leave actId null, so only onStartLogin fires for them.
        String actId = null;
        switch (type) {
            case ZERO_TAP_LOGIN:
                actId = ACT_ZEROTAP;
                break;
            // REQUEST_LOGIN and LOGIN_ANOTHER_ACCOUNT both count as one-tap logins.
            case REQUEST_LOGIN:
                actId = ACT_ONETAP;
                break;
            case PROMOTION_LOGIN:
                actId = ACT_PROMO;
                break;
            case LOGIN_ANOTHER_ACCOUNT:
                actId = ACT_ONETAP;
                break;
            case DEEP_LINK_LOGIN:
                actId = ACT_DEEPLINK;
                break;
            default:
                break;
        }
        // Called for every login type, before any parameter event.
        ssoNotification.onStartLogin();
        if (actId != null) {
            // id_done is DONE_NEW because the login has not run yet, and status reflects the
            // isLogin value passed by the caller.
            ssoNotification.onUltEventParameter(EVENT_LOGIN_ACTION, createUltParameter(PAGETYPE_LOGIN_ACTION, isLogin, actId, DONE_NEW));
        }
    }

    public static void notifyFinishedLogin(boolean isLoggedIn, @NonNull SSOLoginTypeDetail type) {
        // With no URL, a successful login reports through finishedLogin, not the WebView callback.
        notifyFinishedLogin(isLoggedIn, type, null);
    }

    public static void notifyFinishedLogin(boolean isLoggedIn, @NonNull SSOLoginTypeDetail type, @Nullable String url) {
        SSONotification ssoNotification = YJLoginManager.getInstance().getNotification();
        if (ssoNotification == null) {
            return;
        }
        String actId = null;
        switch (type) {
            case ZERO_TAP_LOGIN:
            // Here the Chrome zero-tap variant is reported under the same action ID as plain
            // zero-tap.
            case CHROME_ZERO_TAP_LOGIN:
                actId = ACT_ZEROTAP;
                break;
            case REQUEST_LOGIN:
                actId = ACT_ONETAP;
                break;
            case PROMOTION_LOGIN:
                actId = ACT_PROMO;
                break;
            case LOGIN_ANOTHER_ACCOUNT:
                actId = ACT_ONETAP;
                break;
            case DEEP_LINK_LOGIN:
                actId = ACT_DEEPLINK;
                break;
            default:
                break;
        }
        if (actId != null) {
            // For example, a successful PROMOTION_LOGIN sends login_done with pagetype=completion,
            // status=login, id_act=login_promo and id_done=success; a failed one sends
            // status=logout and DONE_FAILED.
            ssoNotification.onUltEventParameter(
                    EVENT_LOGIN_DONE,
                    createUltParameter(PAGETYPE_LOGIN_DONE, isLoggedIn, actId, isLoggedIn ? DONE_SUCCESS : DONE_FAILED)
            );
        }

        // The lifecycle callback comes after the parameter event. On success a non-null url
        // selects finishedLoginForWebView; on failure the url is ignored.
        if (isLoggedIn) {
            if (url == null) {
                ssoNotification.finishedLogin(type);
            } else {
                ssoNotification.finishedLoginForWebView(type, url);
            }
        } else {
            ssoNotification.failuredLogin(type);
        }
    }
}
