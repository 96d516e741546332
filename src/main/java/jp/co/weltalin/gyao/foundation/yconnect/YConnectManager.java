package jp.co.weltalin.gyao.foundation.yconnect;

import android.app.Activity;
import android.content.Context;

import jp.co.weltalin.gyao.android.app.GyaoApplication;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.auth.AuthManager;
import jp.co.weltalin.gyao.foundation.network.DamClient;
import jp.co.weltalin.gyao.foundation.network.DamClient_;
import jp.co.weltalin.gyao.foundation.value.LoginPromotionViewSetting;
import jp.co.weltalin.gyao.foundation.value.User;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * The login of the old screens, kept on the app's AuthManager so that both see one login: the
 * login flows start the AuthManager's, and info() publishes the login state each time it changes,
 * when the manager is started, and when the AuthManager reports a change. The user's membership
 * is fetched again on each login and kept until logout.
 */
@EBean(scope = EBean.Scope.Singleton)
public class YConnectManager {

    static final int REQUEST_LOGIN = 0x7901;
    static final int REQUEST_ZERO_TAP_LOGIN = 0x7902;
    static final int REQUEST_DEEP_LINK_LOGIN = 0x7903;
    static final int REQUEST_PROMOTION_LOGIN = 0x7904;
    static final int REQUEST_LOGOUT = 0x7905;

    @RootContext
    Context context;

    private final BehaviorSubject<Info> infoSubject = BehaviorSubject.create();
    private final PublishSubject<Throwable> errorSubject = PublishSubject.create();
    private io.reactivex.rxjava3.disposables.Disposable statusSubscription;
    private LoginPromotionViewSetting loginPromotionViewSetting;
    private User user = User.empty();

    /** Login state: whether logged in, and the user's Yahoo! JAPAN id and GUID ("" when out). */
    public static class Info {
        private final boolean login;
        private final String yid;
        private final String guid;

        public Info(boolean login, String yid, String guid) {
            this.login = login;
            this.yid = yid;
            this.guid = guid;
        }

        public static Info notLogin() {
            return new Info(false, "", "");
        }

        public boolean isLogin() {
            return login;
        }

        public String getYid() {
            return yid;
        }

        public String getGuid() {
            return guid;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Info)) {
                return false;
            }
            Info other = (Info) o;
            return login == other.login && yid.equals(other.yid) && guid.equals(other.guid);
        }

        @Override
        public int hashCode() {
            return (login ? 1 : 0) * 31 * 31 + yid.hashCode() * 31 + guid.hashCode();
        }
    }

    private AuthManager authManager() {
        return GyaoApplication.get(context).getAuthManager();
    }

    /**
     * Connects to the app's login. The client id and redirect URI name the app whose login the
     * AuthManager already holds.
     */
    public void init(Activity activity, String clientId, String redirectUri, String state) {
        if (statusSubscription == null) {
            statusSubscription = authManager().loginStatusChangedEvent()
                    .subscribe(changed -> publishInfo(), errorSubject::onNext);
        }
        publishInfo();
    }

    /** The current login state first, then each change. */
    public Observable<Info> info() {
        if (!infoSubject.hasValue()) {
            publishInfo();
        }
        return infoSubject.asObservable();
    }

    /** Errors of the login state. */
    public Observable<Throwable> error() {
        return errorSubject.asObservable();
    }

    public boolean isLogin() {
        return authManager().isLogin();
    }

    public String getYid() {
        String yid = authManager().getYid();
        return yid == null ? "" : yid;
    }

    public String guid() {
        String guid = authManager().getGuid();
        return guid == null ? "" : guid;
    }

    /** The logged-in user's membership; empty while logged out or until it has been fetched. */
    public User getUser() {
        return user;
    }

    public String accessToken() {
        return authManager().getAccessToken();
    }

    /**
     * Reloads the login state, as after returning from a login or logout screen, and publishes it,
     * changed or not: the old drawer shell handles its intent on the state published after it starts.
     */
    public void start() {
        authManager().loadAccessToken();
        Info published = infoSubject.getValue();
        publishInfo();
        if (published != null && infoSubject.getValue() == published) {
            infoSubject.onNext(published);
        }
    }

    /** Nothing is held while the screen is in the background. */
    public void stop() {
    }

    public void release() {
    }

    public void login(Activity activity) {
        authManager().login(activity, REQUEST_LOGIN);
    }

    public void smartLogin(Activity activity) {
        authManager().zeroTapLogin(activity, REQUEST_ZERO_TAP_LOGIN);
    }

    public void deepLinkLogin(Activity activity, String deepLinkToken, String stateNonce) {
        authManager().deepLinkLogin(activity, REQUEST_DEEP_LINK_LOGIN, deepLinkToken, stateNonce);
    }

    /**
     * Shows the login promotion with the setting last given; without one, or without an image and
     * logo of known size, the plain login starts instead.
     */
    public void showLoginDialog(Activity activity) {
        LoginPromotionViewSetting setting = loginPromotionViewSetting;
        if (setting == null || !setting.hasLogoSize() || !setting.hasImageSize()) {
            login(activity);
            return;
        }
        authManager().showLoginPromotion(activity, REQUEST_PROMOTION_LOGIN,
                setting.getLogoPath(), setting.getLogoWidth(), setting.getLogoHeight(),
                setting.getImagePath(), setting.getImageWidth(), setting.getImageHeight(),
                R.color.login_promotion_background, R.color.login_promotion_button,
                setting.getText());
    }

    public void logout(Activity activity) {
        authManager().logout(activity, REQUEST_LOGOUT);
    }

    public long durationSecondsFromLastLoginPromotion() {
        return authManager().getDurationSecondsFromLastLoginPromotion();
    }

    public void setLoginPromotionViewSetting(LoginPromotionViewSetting setting) {
        loginPromotionViewSetting = setting;
    }

    /**
     * The setting of the account chooser of a deep-link login. The AuthManager's deep-link login
     * shows the YConnect SDK's own chooser, so there is nothing to apply it to.
     */
    public void setLoginIdSelectionViewSetting(LoginPromotionViewSetting setting) {
    }

    private void publishInfo() {
        AuthManager authManager = authManager();
        Info info = authManager.isLogin()
                ? new Info(true, getYid(), guid())
                : Info.notLogin();
        if (!info.equals(infoSubject.getValue())) {
            // The old DAM client sends the user's token, set before the change is published.
            if (info.isLogin() || infoSubject.hasValue()) {
                DamClient_.getInstance_(context).setAuthorizationToken(info.isLogin() ? accessToken() : null);
            }
            infoSubject.onNext(info);
            fetchUser(info);
        }
    }

    private void fetchUser(Info info) {
        if (!info.isLogin()) {
            user = User.empty();
            return;
        }
        DamClient damClient = DamClient_.getInstance_(context);
        damClient.getUser(damClient.buildUserPath())
                .subscribe(fetched -> {
                    if (info.equals(infoSubject.getValue())) {
                        user = fetched;
                    }
                }, errorSubject::onNext);
    }
}
