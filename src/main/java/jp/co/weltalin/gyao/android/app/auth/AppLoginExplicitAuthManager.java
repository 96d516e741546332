/*
 * Implements AuthManager on top of YJLoginManager, caching the access token, guid and nickname and
 * exposing them as Rx streams. The constructor configures the login library and subscribes to
 * accessTokenSubject. loadAccessToken reads the token from the library, stores it in accessToken
 * and pushes it, or an empty string, into that subject. Login, logout, deep-link, zero-tap,
 * promotion, refresh-token and V2-update calls set accessTokenNeedsReload, so the next
 * getAccessToken reads the token afresh instead of returning the cache.
 */
package jp.co.weltalin.gyao.android.app.auth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.track.EventTracker;
import jp.co.weltalin.gyao.android.app.ui.auth.AuthActivity;
import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.oauth2.RefreshTokenException;
import jp.co.weltalin.yconnect.sso.CustomizeViewBuilder;
import jp.co.weltalin.yconnect.sso.YJLoginException;

import unnamed.MultiCaseConsumer;
import unnamed.ResultMapper;
import unnamed.DispatchRunnable;

/**
 * Wrapper of YJLoginManager.
 */
public class AppLoginExplicitAuthManager implements AuthManager {
    public static final String[] SCOPES = new String[] {"openid", "profile"};

    public final Context appContext;
    public final YJLoginManager loginManager;
    /**
     * A PublishSubject delivers only values sent after a subscriber joins, unlike the two
     * BehaviorSubjects, which replay their latest value to each new subscriber.
     */
    public final PublishSubject<Boolean> loginStatusSubject = PublishSubject.create();
    // use BehaviorSubject to stock latest value
    public final BehaviorSubject<String> accessTokenSubject = BehaviorSubject.create();
    public final BehaviorSubject<String> guidSubject = BehaviorSubject.create();

    /**
     * cache for access token
     */
    public String accessToken;

    /**
     * cache for guid and nickname
     */
    public String guid;
    @NonNull
    public String nickName = "";

    /**
     * whether the access token must be reloaded before it is returned.
     */
    public boolean accessTokenNeedsReload = true;

    /**
     * Sets up the login library with the client id, URI scheme and SCOPES, then subscribes to
     * accessTokenSubject: each token that differs from the one before is mapped by ResultMapper on
     * an io thread and the result goes to MultiCaseConsumer on the main thread. The returned
     * Disposable is not kept, which the CheckResult suppression covers.
     */
    @SuppressLint("CheckResult")
    public AppLoginExplicitAuthManager(@NonNull Context context) {
        String clientId = context.getString(R.string.yjdn_app_id);
        String uriScheme = context.getString(R.string.yconnect_uri_scheme);
        // Only the application context is kept, so the manager does not hold the Activity or other
        // short-lived context passed in.
        appContext = context.getApplicationContext();
        loginManager = YJLoginManager.getInstance();
        loginManager.init(appContext, clientId, uriScheme);
        loginManager.setScope(SCOPES);

        // accessTokenSubject is BehaviorSubject. so it always contains latest value.
        accessTokenSubject.observeOn(Schedulers.io())
                .distinctUntilChanged()
                .map(new ResultMapper(this, 0))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MultiCaseConsumer(this, 0));
    }

    // ------------------------------------------------------
    // implements
    // ------------------------------------------------------

    @Nullable
    @UiThread
    @Override
    public String getGuid() {
        return guid;
    }

    @NonNull
    @UiThread
    @Override
    public String getNickName() {
        return nickName;
    }

    @Nullable
    @UiThread
    @Override
    public String getYid() {
        return loginManager.loadYid(appContext);
    }

    @Nullable
    @WorkerThread
    @Override
    public void refreshAccessTokenIfNeeded() throws RefreshTokenException {
        // Refreshes only when the library reports the token expired. If refreshToken throws
        // RefreshTokenException, loadAccessToken is skipped and the cached token and subject keep
        // their old values; otherwise the token is reloaded, so a refreshed one reaches
        // accessTokenSubject.
        if (loginManager.isAccessTokenExpired(appContext)) {
            // it may throw [RefreshTokenException].
            loginManager.refreshToken(appContext);
        }
        loadAccessToken();
    }

    @WorkerThread
    @Override
    public void updateToV2Token(Context context) {
        // The flag is set before the upgrade call, so even if that call throws, the next
        // getAccessToken goes back to the library instead of the cache.
        accessTokenNeedsReload = true;
        loginManager.updateToV2Token(context);
    }

    @Override
    public boolean shouldUpdateToV2Token(@NonNull final Context context) {
        // A YJLoginException counts as no update needed, so callers get false instead of an
        // exception.
        try {
            return loginManager.shouldUpdateToV2Token(context);
        } catch (YJLoginException e) {
            return false;
        }
    }

    @UiThread
    @Override
    public void deepLinkLogin(@NonNull Activity context, int requestCode,
            @NonNull String accountId, @NonNull String loginSource) {
        accessTokenNeedsReload = true;
        loginManager.deepLinkLogin(context, accountId, loginSource, requestCode);
    }

    @UiThread
    @Override
    public void login(@NonNull Activity context, int requestCode) {
        // As in the other login-state calls, the flag is set before handing off to the library,
        // because the stored token may differ once the flow finishes.
        accessTokenNeedsReload = true;
        loginManager.requestLogin(context, requestCode);
    }

    @UiThread
    @Override
    public void zeroTapLogin(@NonNull Activity activity, int requestCode) {
        accessTokenNeedsReload = true;
        loginManager.zeroTapLogin(activity, requestCode);
    }

    @UiThread
    @Override
    public void logout(@NonNull Activity context, int requestCode) {
        accessTokenNeedsReload = true;
        loginManager.logout(context, requestCode);
    }

    @UiThread
    @Override
    public boolean isLogin() {
        return YJLoginManager.isLoginNative(appContext);
    }

    @UiThread
    @Override
    public void showLoginPromotion(@NonNull Activity context, int requestCode, @NonNull String appLogoUrl,
                                   @IntRange(from = 1) int logoWidth,
                                   @IntRange(from = 1) int logoHeight,
                                   @NonNull String promotionImgUrl,
                                   @IntRange(from = 1) int promotionImgWidth,
                                   @IntRange(from = 1) int promotionImgHeight,
                                   @ColorRes int appPromotionColorId,
                                   @ColorRes int loginPromotionButtonColorId,
                                   @NonNull String promotionText) {
        // The promotion view is built with the caller's logo, image, colour resources and text,
        // and is registered with the manager before the view is shown for requestCode.
        CustomizeViewBuilder builder = new CustomizeViewBuilder.Builder(appContext)
                .setAppLogo(appLogoUrl, logoWidth, logoHeight)
                .setImg(promotionImgUrl, promotionImgWidth, promotionImgHeight)
                .setImgBgColor(appPromotionColorId)
                .setBtnBgColor(loginPromotionButtonColorId)
                .setPromoWords(promotionText)
                .build();
        accessTokenNeedsReload = true;
        loginManager.setPromoView(builder);
        loginManager.showLoginPromotionView(context, requestCode);
    }

    @UiThread
    @Override
    public long getDurationSecondsFromLastLoginPromotion() {
        return loginManager.calDurationFromLoginPromotionDialogDisplayTime(appContext);
    }

    /**
     * Returns true when more than durationSec seconds have passed since the login promotion was last shown.
     */
    @UiThread
    @Override
    public boolean isPassedSinceLastLoginPromotion(long durationSec) {
        // A strict comparison: with durationSec 600, an elapsed 600 returns false and 601 returns
        // true.
        return durationSec < loginManager.calDurationFromLoginPromotionDialogDisplayTime(appContext);
    }

    @Override
    public void issueCookieIfNeeded(@NonNull EventTracker tracker) {
        // Goes on only when isLoginNative is true and isLogin is false; in every other combination
        // no event is logged and no thread is started.
        if (YJLoginManager.isLogin(appContext) || !YJLoginManager.isLoginNative(appContext)) {
            return;
        }

        Map<String, String> parameters = new HashMap<>(1);
        parameters.put("cookie", "issued");
        // The event is sent, with a one-entry read-only map, before the background work starts, so
        // it is logged even if that work later fails.
        tracker.event("issue_cookie", Collections.unmodifiableMap(parameters));

        // The work runs on a new plain thread rather than an Rx scheduler, and this method returns
        // without waiting for it.
        new Thread(new DispatchRunnable(this, 2)).start();
    }

    @UiThread
    @Override
    public void issueRefreshToken(@NonNull Activity activity, int requestCode) {
        accessTokenNeedsReload = true;
        loginManager.issueRefreshToken(activity, requestCode);
    }

    /**
     * The login can no longer be refreshed: the message says why, and the login screen opens in a
     * task of its own, since the caller holds no activity.
     */
    @UiThread
    @Override
    public void openYJLoginScreen(@NonNull Context context, @NonNull AuthMessage message) {
        // The title and detail are joined on two lines of one long toast, shown before the login
        // activity starts from the given context.
        Toast.makeText(context, context.getString(message.getTitle()) + "\n"
                + context.getString(message.getDetail()), Toast.LENGTH_LONG).show();
        context.startActivity(AuthActivity.createIssueRefreshTokenIntent(context));
    }

    @Nullable
    @UiThread
    @Override
    public String getAccessToken() {
        // The flag is cleared before loading, so the library is read once each time the flag is
        // set; later calls return the cached field, which is null when the library had no token.
        if (accessTokenNeedsReload) {
            accessTokenNeedsReload = false;
            loadAccessToken();
        }
        return accessToken;
    }

    @NonNull
    @Override
    public Observable<Boolean> loginStatusChangedEvent() {
        // distinctUntilChanged drops repeats, so a subscriber sees true, true, false as true,
        // false.
        return loginStatusSubject.distinctUntilChanged();
    }


    @NonNull
    @Override
    public Observable<String> accessTokenSource() {
        // Each subscriber first gets the latest token from the BehaviorSubject, then only changes;
        // an empty string stands for no token.
        return accessTokenSubject.distinctUntilChanged();
    }

    @NonNull
    @Override
    public Observable<String> guidSource() {
        return guidSubject.distinctUntilChanged();
    }

    @Override
    public synchronized void loadAccessToken() {
        String token = loginManager.loadAccessToken(appContext);
        // A null or empty token is cached as null but emitted as an empty string, since an RxJava
        // subject cannot carry null; loading the same token twice is then filtered out by
        // distinctUntilChanged downstream.
        if (TextUtils.isEmpty(token)) {
            accessToken = null;
            accessTokenSubject.onNext("");
        } else {
            accessToken = token;
            accessTokenSubject.onNext(token);
        }
    }

}
