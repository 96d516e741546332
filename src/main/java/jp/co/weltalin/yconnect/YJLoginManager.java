/*
 * Holds one process-wide login configuration and acts on the login SDK's stored tokens. init must
 * run first: it records the client id and URI scheme that refreshToken and issueCookie send, and
 * migrates the token storage. The screen methods only build an intent and start an activity for a
 * result, so their outcome arrives in the caller's onActivityResult under the given request code.
 * The token methods block: refreshToken renews and stores tokens for a YID, updateToV2Token uses
 * it to replace v1 tokens, and issueCookie turns the stored ID token into web login cookies.
 */
package jp.co.weltalin.yconnect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.IOException;
import java.util.List;

import jp.co.weltalin.yconnect.core.http.HttpHeaders;
import jp.co.weltalin.yconnect.core.http.YHttpClient;
import jp.co.weltalin.yconnect.core.oauth2.BearerToken;
import jp.co.weltalin.yconnect.core.oauth2.RefreshTokenException;
import jp.co.weltalin.yconnect.core.oauth2.TokenClient;
import jp.co.weltalin.yconnect.core.oidc.UserInfoObject;
import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenException;
import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenObject;
import jp.co.weltalin.yconnect.core.util.StringUtil;
import jp.co.weltalin.yconnect.core.util.TokenUtil;
import jp.co.weltalin.yconnect.core.util.YConnectClock;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.data.DataManager;
import jp.co.weltalin.yconnect.data.util.CookieUtil;
import jp.co.weltalin.yconnect.sso.AppLoginDataStorage;
import jp.co.weltalin.yconnect.sso.CustomizeViewBuilder;
import jp.co.weltalin.yconnect.sso.CustomizeViewInfo;
import jp.co.weltalin.yconnect.sso.GetTokenAsyncTaskActivity;
import jp.co.weltalin.yconnect.sso.IntentGenerator;
import jp.co.weltalin.yconnect.sso.IssueCookieError;
import jp.co.weltalin.yconnect.sso.IssueCookieException;
import jp.co.weltalin.yconnect.sso.OneTapLoginActivity;
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail;
import jp.co.weltalin.yconnect.sso.SSONotification;
import jp.co.weltalin.yconnect.sso.SelectAccountLoginActivity;
import jp.co.weltalin.yconnect.sso.ShowPromotionViewActivity;
import jp.co.weltalin.yconnect.sso.TokenChecker;
import jp.co.weltalin.yconnect.sso.YJLoginException;
import jp.co.weltalin.yconnect.sso.ZeroTapLoginActivity;
import jp.co.weltalin.yconnect.sso.api.slogin.SloginUtil;
import jp.co.weltalin.yconnect.sso.deeplink.DeepLinkLoginActivity;
import jp.co.weltalin.yconnect.sso.fido.LocalAuthenticationPromotionOptions;
import jp.co.weltalin.yconnect.sso.logout.LogoutActivity;
import jp.co.weltalin.yconnect.sso.util.YConnectUrl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry point of the login SDK: holds the app's client settings, starts the login and logout
 * screens, and reads and renews the stored tokens.
 */
public class YJLoginManager {

    public static final String EXTRA_SERVICE_URL = "jp.co.weltalin.yconnect.EXTRA_SERVICE_URL";

    private static final String TAG = "YJLoginManager";

    /**
     * Sent as the SDK version with the token and slogin requests, and returned by getVersion.
     */
    private static final String VERSION = "6.7.2";

    /**
     * refreshToken sends the stored refresh token here; updateToV2Token relies on this answer
     * carrying a version 2 ID token.
     */
    private static final String TOKEN_ENDPOINT_URL =
            "https://yjapp.auth.login.weltalin.co.jp/yconnect/v2/token";

    /**
     * Read by requestUserInfo with a bearer token; any status other than 200 becomes an
     * IOException.
     */
    private static final String USER_INFO_ENDPOINT_URL =
            "https://userinfo.yahooapis.jp/yconnect/v2/attribute";

    /**
     * Created lazily by getInstance, which is synchronized, so concurrent first calls still share
     * one object.
     */
    private static YJLoginManager instance;

    /**
     * Null until init; issueCookie fails with INVALID_CLIENT_ID_ERROR while it is null.
     */
    private String clientId;
    /**
     * Null until init; issueCookie fails with INVALID_CUSTOM_URI_SCHEME_ERROR while it is null.
     */
    private String customUriScheme;
    /**
     * setScope replaces the whole array rather than adding to it, so a call with no arguments
     * leaves it empty; getScope joins the entries with StringUtil.implode.
     */
    private String[] scope = {"openid"};
    /**
     * Fallback for issueCookie when no snonce shared between apps is stored.
     */
    private String snonce;
    private String codeVerifier;
    /**
     * updateToV2Token calls onFinishedUpdateToV2Token on it after a successful upgrade, and only
     * when it is non-null.
     */
    private SSONotification notification;
    /**
     * Null until setPromoView; sent to the promotion screen and returned for the account select
     * screen.
     */
    private CustomizeViewInfo customizeViewInfo;
    /**
     * These settings are final, so their getters always return the values given here.
     */
    private final boolean notifyLogin = true;
    private final boolean enableChromeZeroTapLogin = true;
    private final boolean carrierLogin = false;
    private final LocalAuthenticationPromotionOptions localAuthenticationPromotionOptions =
            new LocalAuthenticationPromotionOptions(false, 0L);

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private YJLoginManager() {
    }

    @NonNull
    public static synchronized YJLoginManager getInstance() {
        if (instance == null) {
            instance = new YJLoginManager();
        }
        return instance;
    }

    public static String getVersion() {
        return VERSION;
    }

    /**
     * Sets the app's client id and redirect URI scheme, and brings the token storage up to date.
     */
    public void init(@NonNull Context context, @NonNull String clientId, @NonNull String customUriScheme) {
        // Plain fields on the singleton, so a later init replaces them for every caller.
        this.clientId = clientId;
        this.customUriScheme = customUriScheme;
        DataManager dataManager = DataManager.getInstance();
        // Runs on every init call, before the key store step below.
        dataManager.migrate(context);
        // The storage key is kept only in memory until it is stored under the key store.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !dataManager.isMigratedUsingKeyStore(context)) {
            // Skipped below Android M, and skipped once isMigratedUsingKeyStore reports the
            // storage as migrated.
            dataManager.encryptLocaleKey(context);
        }
    }

    public void setScope(@NonNull String... scope) {
        this.scope = scope;
    }

    public String getScope() {
        return StringUtil.implode(scope);
    }

    @Nullable
    public String getClientId() {
        return clientId;
    }

    @Nullable
    public String getCustomUriScheme() {
        return customUriScheme;
    }

    @Nullable
    public String getSnonce() {
        return snonce;
    }

    public void setSnonce(@Nullable String snonce) {
        this.snonce = snonce;
    }

    @Nullable
    public String getCodeVerifier() {
        return codeVerifier;
    }

    public void setCodeVerifier(@Nullable String codeVerifier) {
        this.codeVerifier = codeVerifier;
    }

    @Nullable
    public SSONotification getNotification() {
        return notification;
    }

    public boolean getNotifyLogin() {
        return notifyLogin;
    }

    public boolean getEnableChromeZeroTapLogin() {
        return enableChromeZeroTapLogin;
    }

    public boolean getCarrierLogin() {
        return carrierLogin;
    }

    @NonNull
    public LocalAuthenticationPromotionOptions getLocalAuthenticationPromotionOptions() {
        return localAuthenticationPromotionOptions;
    }

    /**
     * The customisation set for the promotion screen, also used by the account select screen.
     */
    @Nullable
    public CustomizeViewInfo getSelectYidViewInfo() {
        return customizeViewInfo;
    }

    /**
     * Replaces any earlier customisation; showLoginPromotionView sends whatever is set at the
     * moment it runs.
     */
    public void setPromoView(@NonNull CustomizeViewBuilder builder) {
        this.customizeViewInfo = builder.getCustomizeViewInfo();
    }

    // ------------------------------------------------------------------------------------------//
    // Login state
    // ------------------------------------------------------------------------------------------//

    /**
     * True when tokens are stored for the login YID.
     */
    public static boolean isLoginNative(@NonNull Context context) {
        // Only the presence of a stored token is tested here; expiry is checked separately by
        // isAccessTokenExpired.
        return DataManager.getInstance().loadAccessToken(context) != null;
    }

    /**
     * True when the web view holds the login cookie.
     */
    public static boolean isLoginWebView(@NonNull Context context) {
        // Only the presence of the cookie is tested; no request is made.
        return CookieUtil.hasNCookie(context);
    }

    /**
     * Logged in both natively and in the web view.
     */
    public static boolean isLogin(@NonNull Context context) {
        // The native check runs first, so the cookie is read only when tokens exist. A native
        // login without the cookie gives false; issueCookie can supply that cookie.
        return isLoginNative(context) && isLoginWebView(context);
    }

    /**
     * True when an ID token is stored and not expired.
     */
    public static boolean isValidIdToken(@NonNull Context context) {
        return !TokenChecker.isIdTokenExpired(context, YConnectClock.nowSeconds());
    }

    public static boolean isLoginURL(@NonNull String url) {
        return new YConnectUrl(url).isLoginUrl();
    }

    /**
     * True when the web view should hand url to the app's own login instead of loading it.
     */
    public static boolean shouldAppLoginUrl(@NonNull Context context, @NonNull String url) {
        // Any non-null login intent for url means the app should take it; the intent itself is
        // discarded. The application context keeps the generator from holding the caller's
        // activity.
        return new IntentGenerator(context.getApplicationContext()).loginForWebView(url) != null;
    }

    public static void disableSSLCheck() {
        YHttpClient.disableSSLCheck();
    }

    @Nullable
    public String loadYid(@NonNull Context context) {
        String yid = DataManager.getInstance().loadLoginYID(context);
        // An empty stored YID is reported as null, so callers test only for null, as refreshToken
        // and issueCookie do.
        return TextUtils.isEmpty(yid) ? null : yid;
    }

    /**
     * The stored ID token of the login, as issued.
     */
    @Nullable
    public String loadIdToken(@NonNull Context context) {
        return DataManager.getInstance().loadIdTokenString(context);
    }

    @Nullable
    public String loadAccessToken(@NonNull Context context) {
        // Returns only the token string of the default login, dropping its expiry and refresh
        // token.
        BearerToken token = DataManager.getInstance().loadAccessToken(context);
        return token == null ? null : token.getAccessToken();
    }

    @Nullable
    public String loadAccessToken(@NonNull Context context, @Nullable String yid) {
        // A null or empty yid returns null without touching storage.
        if (TextUtils.isEmpty(yid)) {
            return null;
        }
        BearerToken token = DataManager.getInstance().loadAccessToken(context, yid);
        return token == null ? null : token.getAccessToken();
    }

    public boolean isAccessTokenExpired(@NonNull Context context) {
        return TokenChecker.isAccessTokenExpired(context);
    }

    public long calDurationFromLoginPromotionDialogDisplayTime(@NonNull Context context) {
        String shownAt = new AppLoginDataStorage(context).loadLoginPromotionDialogDisplayTime();
        // With no stored time the count starts at 0, so the result is the whole clock value in
        // seconds. Example: shown at 5000 ms and now 12999 ms gives 7999 / 1000 = 7, since integer
        // division drops the fraction.
        long shownAtMs = TextUtils.isEmpty(shownAt) ? 0L : Long.parseLong(shownAt);
        return (YConnectClock.nowMs() - shownAtMs) / 1000;
    }

    // ------------------------------------------------------------------------------------------//
    // Screens
    // ------------------------------------------------------------------------------------------//

    /**
     * Login screen. A shared ID token from another app, if stored, is tried first.
     */
    public void requestLogin(@NonNull Activity activity, int requestCode) {
        Intent intent = new Intent(activity, OneTapLoginActivity.class);
        DataManager dataManager = DataManager.getInstance();
        String sharedIdToken = dataManager.loadV2SharedIdToken(activity);
        String sharedSnonce = dataManager.loadSharedSnonce(activity);
        // The shared ID token and snonce are sent only as a pair; if either is empty, neither
        // extra is set and the screen starts without them.
        if (!TextUtils.isEmpty(sharedIdToken) && !TextUtils.isEmpty(sharedSnonce)) {
            intent.putExtra("token", sharedIdToken);
            intent.putExtra("snonce", sharedSnonce);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Login from the promotion screen.
     */
    public void promotionLogin(@NonNull Activity activity, int requestCode) {
        // Opens the same screen with the same extras as requestLogin; only the request code lets
        // the caller tell the flows apart.
        requestLogin(activity, requestCode);
    }

    public void zeroTapLogin(@NonNull Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ZeroTapLoginActivity.class), requestCode);
    }

    public void deepLinkLogin(@NonNull Activity activity, @NonNull String dlToken, @NonNull String snonce,
                              int requestCode) {
        // The deep-link token and snonce go in as extras, and isForce is always false from here.
        Intent intent = new Intent(activity, DeepLinkLoginActivity.class);
        intent.putExtra("dlToken", dlToken);
        intent.putExtra("snonce", snonce);
        intent.putExtra("isForce", false);
        activity.startActivityForResult(intent, requestCode);
    }

    public void loginAnotherAccount(@NonNull Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SelectAccountLoginActivity.class), requestCode);
    }

    public void showLoginPromotionView(@NonNull Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ShowPromotionViewActivity.class);
        // The extra is null when setPromoView was never called.
        intent.putExtra("customViewInfo", customizeViewInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    public void logout(@NonNull Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, LogoutActivity.class), requestCode);
    }

    /**
     * Native tokens for the web login held in the web view's cookies.
     */
    public void issueRefreshToken(@NonNull Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, GetTokenAsyncTaskActivity.class), requestCode);
    }

    // ------------------------------------------------------------------------------------------//
    // Tokens
    // ------------------------------------------------------------------------------------------//

    @WorkerThread
    @NonNull
    public String refreshToken(@NonNull Context context) throws RefreshTokenException {
        // Renews the default login; with no stored YID, the overload below throws
        // RefreshTokenException with login_required.
        return refreshToken(context, loadYid(context));
    }

    /**
     * Renews the access token of yid with its refresh token, stores it and returns it.
     */
    @WorkerThread
    @NonNull
    public String refreshToken(@NonNull Context context, @Nullable String yid) throws RefreshTokenException {
        DataManager dataManager = DataManager.getInstance();
        // An empty yid skips storage and falls into the login_required error below.
        BearerToken stored = TextUtils.isEmpty(yid) ? null : dataManager.loadAccessToken(context, yid);
        // A token without a refresh token cannot be renewed, so the caller must log in again.
        if (stored == null || TextUtils.isEmpty(stored.getRefreshToken())) {
            throw new RefreshTokenException("login_required", "no refresh token is stored");
        }
        TokenClient client = new TokenClient(context, TOKEN_ENDPOINT_URL, stored.getRefreshToken(), clientId, VERSION);
        // The request runs on the calling thread, which is why this method is marked for a worker
        // thread.
        client.fetch();
        BearerToken fetched = client.getAccessToken();
        // Keeps the old refresh token when the response has none, so the next renewal still has
        // one to send.
        String refreshToken = fetched.getRefreshToken() != null ? fetched.getRefreshToken() : stored.getRefreshToken();
        long expiration = new TokenUtil().createAccessTokenExp(fetched.getExpiration());
        // The access token is saved under the same yid it was loaded for, with the expiry
        // TokenUtil derives from the fetched expiration.
        dataManager.saveAccessToken(context, yid, new BearerToken(fetched.getAccessToken(), expiration, refreshToken));
        // Only a response carrying an ID token replaces the stored one; otherwise the old ID token
        // stays.
        if (client.getIdToken() != null) {
            dataManager.saveIdTokenString(context, yid, client.getIdToken());
        }
        return fetched.getAccessToken();
    }

    /**
     * True while the login holds a token of the v1 issuer that has not been replaced yet.
     */
    public boolean shouldUpdateToV2Token(@NonNull Context context) throws YJLoginException {
        DataManager dataManager = DataManager.getInstance();
        // Already upgraded, or no native tokens: false, with no exception.
        if (dataManager.loadUpdatedToV2Token(context) || !isLoginNative(context)) {
            return false;
        }
        String idToken = dataManager.loadIdTokenString(context);
        // A native login with no ID token is an error rather than false, so updateToV2Token logs
        // it and stops.
        if (idToken == null) {
            throw new YJLoginException("invalid_id_token", "no ID token is stored for the login");
        }
        try {
            // Only version 1 needs the upgrade; any other version returns false.
            return new IdTokenObject(idToken).getIdTokenVersion() == 1;
        } catch (IdTokenException e) {
            throw new YJLoginException("invalid_id_token", e.getMessage());
        }
    }

    /**
     * Replaces a v1 login by v2 tokens through the v2 token endpoint. On failure the v1 tokens stay
     * and a later call tries again.
     */
    @WorkerThread
    public void updateToV2Token(@NonNull Context context) {
        try {
            // The three checked exceptions from the check and the renewal are logged below and not
            // rethrown; the upgrade flag stays unset, so the next call tries again.
            if (!shouldUpdateToV2Token(context)) {
                return;
            }
            String yid = loadYid(context);
            refreshToken(context, yid);
            // Reads the ID token that refreshToken just saved for the same YID, or the older one
            // if the response carried none.
            String idToken = DataManager.getInstance().loadIdTokenString(context, yid);
            // The flag is set only once the stored ID token reads as version 2; a renewal that
            // still yields version 1 leaves it unset, and the next call renews again.
            if (idToken != null && new IdTokenObject(idToken).getIdTokenVersion() == 2) {
                DataManager.getInstance().saveUpdatedToV2Token(context, true);
                if (notification != null) {
                    notification.onFinishedUpdateToV2Token();
                }
            }
        } catch (YJLoginException | RefreshTokenException | IdTokenException e) {
            YConnectLogger.error(TAG, "failed to update to v2 token: " + e.getMessage());
        }
    }

    /**
     * Attributes of the user of accessToken; sub is the GUID.
     */
    @WorkerThread
    @NonNull
    public UserInfoObject requestUserInfo(@NonNull String accessToken) throws IOException, JSONException {
        YHttpClient client = new YHttpClient();
        HttpHeaders headers = new HttpHeaders();
        // The access token travels only in the Authorization header as a bearer credential; the
        // request has no query parameters.
        headers.put("Authorization", "Bearer " + accessToken);
        client.requestGet(USER_INFO_ENDPOINT_URL, null, headers);
        // Only exactly 200 counts as success; a redirect or 204 also throws.
        if (client.getStatusCode() != 200) {
            throw new IOException("userinfo status " + client.getStatusCode());
        }
        // A body that is not a JSON object throws JSONException.
        return new UserInfoObject(new JSONObject(client.getResponseBody()));
    }

    /**
     * Issues the web login cookies for the native login, through slogin with its ID token.
     */
    @WorkerThread
    public void issueCookie(@NonNull Context context) throws IssueCookieException {
        // Preconditions are checked in this order, and the first one that fails decides the error
        // code, before any network call.
        if (!isLoginNative(context)) {
            throw new IssueCookieException(IssueCookieError.NATIVE_LOGGED_OUT_ERROR);
        }
        DataManager dataManager = DataManager.getInstance();
        String yid = loadYid(context);
        if (yid == null) {
            throw new IssueCookieException(IssueCookieError.INVALID_YID_ERROR);
        }
        String idToken = dataManager.loadIdTokenString(context, yid);
        if (idToken == null) {
            throw new IssueCookieException(IssueCookieError.INVALID_IDTOKEN_ERROR);
        }
        String sharedSnonce = dataManager.loadSharedSnonce(context);
        // The snonce shared between apps wins; the one set on this manager is the fallback, and if
        // both are empty the call fails.
        if (TextUtils.isEmpty(sharedSnonce)) {
            sharedSnonce = snonce;
        }
        if (TextUtils.isEmpty(sharedSnonce)) {
            throw new IssueCookieException(IssueCookieError.INVALID_SNONCE_ERROR);
        }
        // Only null is checked; calling before init lands here.
        if (customUriScheme == null) {
            throw new IssueCookieException(IssueCookieError.INVALID_CUSTOM_URI_SCHEME_ERROR);
        }
        if (clientId == null) {
            throw new IssueCookieException(IssueCookieError.INVALID_CLIENT_ID_ERROR);
        }
        int version;
        try {
            version = new IdTokenObject(idToken).getIdTokenVersion();
        } catch (IdTokenException e) {
            // An unreadable ID token gets the same INVALID_IDTOKEN_ERROR as a missing one.
            throw new IssueCookieException(IssueCookieError.INVALID_IDTOKEN_ERROR);
        }
        SloginUtil sloginUtil = new SloginUtil(idToken, sharedSnonce, "suggest", customUriScheme, clientId,
                VERSION, SSOLoginTypeDetail.YCONNECT_LOGIN, version);
        String location;
        List<String> cookies;
        try {
            // The result is the redirect location; an empty one is treated as a server error.
            location = sloginUtil.requestSlogin();
            if (TextUtils.isEmpty(location)) {
                throw new IssueCookieException(IssueCookieError.SYSTEM_SERVER_ERROR);
            }
            if (sloginUtil.isSloginError(location)) {
                String code = sloginUtil.getErrorCode(location);
                // Codes below 11000 ask for a new login: 10500 gives NEED_RELOGIN_ERROR, while
                // 11000 or an absent code gives SYSTEM_SERVER_ERROR.
                if (code != null && Integer.parseInt(code) < 11000) {
                    throw new IssueCookieException(IssueCookieError.NEED_RELOGIN_ERROR);
                }
                throw new IssueCookieException(IssueCookieError.SYSTEM_SERVER_ERROR);
            }
            // Sends the web view's current cookies along with the redirect location and receives
            // the new login cookies.
            cookies = sloginUtil.getCookieFromRelogin(location, CookieUtil.getYahooCookie(context));
        } catch (IOException e) {
            throw new IssueCookieException(IssueCookieError.NETWORK_ERROR);
        }
        // No cookies in the response is a server error, and nothing is written to the web view.
        if (StringUtil.isEmptyList(cookies)) {
            throw new IssueCookieException(IssueCookieError.SYSTEM_SERVER_ERROR);
        }
        // Cookies are written only after every check has passed, so a failed call leaves the web
        // view's cookies as they were.
        CookieUtil.setYahooRawCookie(context, cookies);
    }
}
