/*
 * Robolectric tests of YJLoginManager's flows against a LoginServer on a local port: login,
 * zero-tap and deep-link login, the promotion and user-select screens, logout, token refresh and
 * issue, v1 to v2 update, login-URL detection and ID-token checks. Before each test a new server
 * starts, DataManager's singleton is cleared and the manager is initialised again; host is a
 * FragmentActivity that receives every activity the SDK launches. Helpers drive the flows:
 * startedScreen builds whichever activity the host started next, browserSignIn plays the browser's
 * part on the sign-in page and returns its redirect, and waitUntil idles the main looper until a
 * condition holds. Results are read back through the manager and DataManager.
 */
package jp.co.weltalin.yconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import jp.co.weltalin.yconnect.core.http.YHttpClient;
import jp.co.weltalin.yconnect.core.oauth2.BearerToken;
import jp.co.weltalin.yconnect.core.oauth2.RefreshTokenException;
import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenObject;
import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenVerification;
import jp.co.weltalin.yconnect.core.okhttp.YConnectAuthHeaderInterceptor;
import jp.co.weltalin.yconnect.core.okhttp.YConnectAuthenticator;
import jp.co.weltalin.yconnect.data.DataManager;
import jp.co.weltalin.yconnect.data.util.ParamCacheUtil;
import jp.co.weltalin.yconnect.sdk.R;
import jp.co.weltalin.yconnect.sso.OneTapLoginActivity;
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail;
import jp.co.weltalin.yconnect.sso.api.authorization.AppAuthorizationRequest;
import jp.co.weltalin.yconnect.sso.deeplink.ShowUserSelectViewActivity;
import jp.co.weltalin.yconnect.sso.logout.LogoutActivity;
import jp.co.weltalin.yconnect.sso.logout.ShowLogoutDialogActivity;
import jp.co.weltalin.yconnect.stub.LoginServer;

import okhttp3.OkHttpClient;

import org.json.JSONObject;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The login SDK's jobs against the stand-in login server: login, zero-tap and deep-link login,
 * logout, token refresh / issue / v1 to v2 / GUID, and login-URL detection.
 */
@RunWith(RobolectricTestRunner.class)
public class YJLoginManagerTest {

    /**
     * Client ID passed to init; it is also the audience the ID-token checks below expect.
     */
    private static final String CLIENT_ID = "dj0zaiZpPWd5YW8tYW5kcm9pZA--";
    /**
     * Callback scheme given to the manager at init.
     */
    private static final String SCHEME = "yj-gyao://cb";

    private LoginServer server;
    private Context context;
    private YJLoginManager manager;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = LoginServer.start();
        // Clearing the singleton makes the next getInstance call build a new DataManager for this
        // test.
        DataManager.INSTANCE = null;
        context = RuntimeEnvironment.getApplication();
        manager = YJLoginManager.getInstance();
        manager.init(context, CLIENT_ID, SCHEME);
        // Clears the snonce so nothing carries over from an earlier test's flows.
        manager.setSnonce(null);
        // setup() drives the host through create, start and resume so it can start activities for
        // result.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // One test replaces TestManager's instance, so it is cleared after every test.
        TestManager.instance = null;
        server.stop();
    }

    @Test
    public void loginOnTheLoginScreenStoresVerifiedTokens() throws Exception {
        // Completes a full login through the login screen as taro before the checks.
        login("taro");

        assertEquals("taro", manager.loadYid(context));
        assertTrue(YJLoginManager.isLoginNative(context));
        assertTrue(YJLoginManager.isValidIdToken(context));
        // GUID: the stored access token reads the user's attributes.
        assertEquals(server.guidOf("taro"), manager.requestUserInfo(manager.loadAccessToken(context)).getSub());
    }

    @Test
    public void loginScreenLeftAndReopenedWhileTheTokensAreFetchedStillLogsIn() throws Exception {
        // Request code 1 is passed with the login request, as in the login helper below.
        manager.requestLogin(host, 1);
        ActivityController<? extends Activity> screen = startedScreen(host);
        WebView webView = screen.get().findViewById(R.id.appsso_webview);
        String callback = browserSignIn(shadowOf(webView).getLastLoadedUrl(), "taro");
        // Hands the app-scheme redirect to the WebViewClient, as the screen would receive it after
        // sign-in.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, callback);
        // Pauses, stops and restarts the screen while its token fetch may still be running, then
        // waits for it to finish on its own.
        screen.pause().stop().restart().start().resume();
        waitUntil(screen.get()::isFinishing);

        assertEquals("taro", manager.loadYid(context));
    }

    @Test
    public void zeroTapLoginUsesTheIdTokenSharedByAnotherApp() {
        // Saves another app's ID token, issued for the audience "other-app", together with the
        // matching snonce that zero-tap login reads.
        DataManager.getInstance().saveV2SharedIdToken(context, issue("hanako", "other-app", "shared-snonce"));
        DataManager.getInstance().saveSharedSnonce(context, "shared-snonce");

        manager.zeroTapLogin(host, 2);
        // Builds the activity that zeroTapLogin started and waits until it finishes.
        runStartedActivity(host);

        assertEquals("hanako", manager.loadYid(context));
        assertTrue(YJLoginManager.isLogin(context));
    }

    @Test
    public void deepLinkLoginUsesTheDlToken() throws Exception {
        // The deep-link token is issued for CLIENT_ID and carries the same snonce that is passed
        // to deepLinkLogin.
        manager.deepLinkLogin(host, server.issueDlToken("jiro", CLIENT_ID, "dl-snonce"), "dl-snonce", 3);
        runStartedActivity(host);

        assertEquals("jiro", manager.loadYid(context));
        assertTrue(YJLoginManager.isLogin(context));
    }

    @Test
    public void promotionScreenLoginButtonOpensTheLoginScreen() {
        manager.showLoginPromotionView(host, 5);
        Activity promotion = startedActivity(host);
        WebView webView = promotion.findViewById(R.id.webview_show_promotion_view);
        // The promotion page's login button calls alert('login').
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("alert('login')"));

        // Fires that alert directly on the chrome client; the JsPromptResult's receiver ignores
        // the reply.
        shadowOf(webView).getWebChromeClient().onJsAlert(webView, "", "login", new JsPromptResult(result -> { }) { });

        // Handling the alert starts OneTapLoginActivity for result from the promotion screen.
        assertEquals(OneTapLoginActivity.class.getName(),
                shadowOf(promotion).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void deepLinkForAnotherUserAsksWhichIdToUse() throws Exception {
        login("taro");
        // Already logged in as taro, the manager receives a deep link for jiro.
        manager.deepLinkLogin(host, server.issueDlToken("jiro", CLIENT_ID, "dl-snonce"), "dl-snonce", 3);
        // The first activity started for the deep link in turn starts the user-select screen; its
        // intent is reused to build that screen.
        Intent select = shadowOf(startedActivity(host)).getNextStartedActivityForResult().intent;

        Activity activity = Robolectric.buildActivity(ShowUserSelectViewActivity.class, select).setup().get();
        String page = shadowOf((WebView) activity.findViewById(R.id.webview_show_promotion_view))
                .getLastLoadDataWithBaseURL().data;
        // The selection page names both the incoming and the current user.
        assertTrue(page.contains("jiro") && page.contains("taro"));
        // Nothing has been chosen yet, so the logged-in user is unchanged.
        assertEquals("taro", manager.loadYid(context));
    }

    @Test
    public void logoutFromTheDialogClearsTokensAndCookies() throws Exception {
        login("taro");
        // Installs a TestManager whose isTestFlag returns true; tearDown clears it again.
        TestManager.instance = new TestManager() {
            @Override
            public boolean isTestFlag() {
                return true;
            }
        };
        Activity dialogActivity = Robolectric.buildActivity(ShowLogoutDialogActivity.class).setup().get();
        // getLatestDialog returns the dialog that the logout activity showed during setup.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the looper so work posted by the click runs before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent logout = shadowOf(dialogActivity).getNextStartedActivityForResult().intent;
        assertEquals(LogoutActivity.class.getName(), logout.getComponent().getClassName());
        // Running LogoutActivity with that intent performs the logout; the assertions then check
        // the stored user and both login kinds.
        Robolectric.buildActivity(LogoutActivity.class, logout).setup();

        assertNull(manager.loadYid(context));
        assertFalse(YJLoginManager.isLoginNative(context));
        assertFalse(YJLoginManager.isLoginWebView(context));
    }

    @Test
    public void logoutFromTheDialogRestoredAfterRotationStartsTheLogout() {
        ActivityController<ShowLogoutDialogActivity> controller =
                Robolectric.buildActivity(ShowLogoutDialogActivity.class).setup();
        // recreate destroys and rebuilds the activity as a configuration change would, so the
        // dialog found next belongs to the new instance.
        controller.recreate();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreate, controller.get() is the new activity, which must start LogoutActivity.
        Intent logout = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertEquals(LogoutActivity.class.getName(), logout.getComponent().getClassName());
    }

    @Test
    public void expiredAccessTokenIsRefreshedOn401() throws Exception {
        login("taro");
        String before = manager.loadAccessToken(context);
        // The server expires taro's access tokens, so the next use of the stored token is refused.
        server.expireAccessTokens("taro");

        // The interceptor adds the stored token to each request, and the authenticator is invoked
        // when the server answers 401.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new YConnectAuthHeaderInterceptor(context))
                .authenticator(new YConnectAuthenticator(context))
                .build();
        try (Response response = client.newCall(new Request.Builder()
                .url(YHttpClient.resolveUrl("https://userinfo.yahooapis.jp/yconnect/v2/attribute")).build()).execute()) {
            // A 200 after the expiry, with a different stored token afterwards, shows that the 401
            // was answered by a refresh and a retried request.
            assertEquals(200, response.code());
        }
        assertNotEquals(before, manager.loadAccessToken(context));
    }

    @Test
    public void refreshWithoutLoginAsksForLogin() {
        try {
            // With no login stored, refreshToken must throw; fail() catches the case where it
            // returns normally.
            manager.refreshToken(context);
            fail();
        } catch (RefreshTokenException e) {
            assertTrue(e.needsLogin());
        }
    }

    @Test
    public void issueRefreshTokenTurnsTheWebLoginIntoNativeTokens() throws Exception {
        // A login made in the web view only: the session cookie, no tokens.
        ParamCacheUtil.setState("s");
        // Generates the authorization URL after the state is cached. Signing in here only stores
        // the session cookie; the redirect is discarded.
        browserSignIn(AppAuthorizationRequest.generateUri(
                "login", SSOLoginTypeDetail.YCONNECT_LOGIN).toString(), "saburo");
        assertFalse(YJLoginManager.isLoginNative(context));

        // Request code 4; the started activity turns the web session into native tokens.
        manager.issueRefreshToken(host, 4);
        runStartedActivity(host);

        assertEquals("saburo", manager.loadYid(context));
        assertTrue(YJLoginManager.isLogin(context));
    }

    @Test
    public void issueCookieGivesTheNativeLoginItsWebLogin() throws Exception {
        login("taro");
        // Removes every cookie while the tokens stay stored, after which isLogin reports false.
        CookieManager.getInstance().removeAllCookies(null);
        assertFalse(YJLoginManager.isLogin(context));

        // issueCookie restores the web login from the stored native login, turning isLogin back to
        // true.
        manager.issueCookie(context);

        assertTrue(YJLoginManager.isLogin(context));
    }

    @Test
    public void v1TokensAreUpdatedToV2() throws Exception {
        // Element 0 is the ID token, element 1 the access token and element 2 the refresh token,
        // as they are used below.
        String[] v1 = server.issueV1Grant("shiro", CLIENT_ID);
        DataManager dataManager = DataManager.getInstance();
        dataManager.addLoginYIDAccountKey(context, "shiro");
        // The expiry is in epoch seconds, the same unit signIn computes.
        dataManager.saveAccessToken(context, "shiro", new BearerToken(v1[1], 4102444800L, v1[2]));
        dataManager.saveIdTokenString(context, "shiro", v1[0]);
        assertTrue(manager.shouldUpdateToV2Token(context));

        manager.updateToV2Token(context);

        assertFalse(manager.shouldUpdateToV2Token(context));
        // After the update, the stored ID token parses with version 2, and its access token
        // resolves to the same GUID.
        assertEquals(2, new IdTokenObject(manager.loadIdToken(context)).getIdTokenVersion());
        assertEquals(server.guidOf("shiro"), manager.requestUserInfo(manager.loadAccessToken(context)).getSub());
    }

    @Test
    public void loginUrlsOfTheWebViewGoToTheAppLogin() {
        String done = "&.done=https%3A%2F%2Fgyao.weltalin.co.jp%2Fmy%2F";
        // shouldAppLoginUrl accepts the login page that carries a source parameter, and isLoginURL
        // accepts the sign-in page.
        assertTrue(YJLoginManager.shouldAppLoginUrl(context, "https://login.weltalin.co.jp/config/login?.src=gyao" + done));
        assertTrue(YJLoginManager.isLoginURL("https://login.weltalin.co.jp/signin?.src=gyao" + done));
        // A login URL that carries logout=1, or a page on another host, stays in the web view.
        assertFalse(YJLoginManager.shouldAppLoginUrl(context, "https://login.weltalin.co.jp/config/login?logout=1" + done));
        assertFalse(YJLoginManager.shouldAppLoginUrl(context, "https://gyao.weltalin.co.jp/my/"));
    }

    @Test
    public void idTokenChecksRejectAnotherNonceAudienceOrSignature() throws Exception {
        // The REQUEST_LOGIN authorization URL redirects with both id_token and code in its query.
        Uri callback = Uri.parse(browserSignIn(AppAuthorizationRequest
                .generateUri("login", SSOLoginTypeDetail.REQUEST_LOGIN).toString(), "taro"));
        String idToken = callback.getQueryParameter("id_token");
        String code = callback.getQueryParameter("code");
        // The nonce ParamCacheUtil holds after the URL was generated, which the token was issued
        // against.
        String nonce = ParamCacheUtil.getNonce();

        assertTrue(IdTokenVerification.verify(idToken, CLIENT_ID, nonce, code, null, null));
        // Each false case changes a single input, the nonce, the audience or the code, against the
        // same valid token.
        assertFalse(IdTokenVerification.verify(idToken, CLIENT_ID, "other", code, null, null));
        assertFalse(IdTokenVerification.verify(idToken, "other-app", nonce, code, null, null));
        assertFalse(IdTokenVerification.verify(idToken, CLIENT_ID, nonce, "other-code", null, null));
        String[] parts = idToken.split("\\.");
        // Keeps the original header and signature but swaps in jiro's payload, so only the
        // signature check can reject it.
        String forged = parts[0] + "." + issue("jiro", CLIENT_ID, "x").split("\\.")[1] + "." + parts[2];
        assertFalse(IdTokenVerification.verify(forged, CLIENT_ID, nonce, code, null, null));
    }

    // ------------------------------------------------------------------------------------------//

    /**
     * Login through the login screen: the WebView's request is answered as the user would, signing
     * in as user, and the redirect to the app's scheme is handed back to the WebView.
     */
    private void login(String user) throws Exception {
        // Starts the login screen from the host with request code 1.
        manager.requestLogin(host, 1);
        Activity activity = startedActivity(host);
        WebView webView = activity.findViewById(R.id.appsso_webview);
        String callback = browserSignIn(shadowOf(webView).getLastLoadedUrl(), user);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, callback);
        // The screen finishes once it has handled the redirect, so the wait ends after the tokens
        // are stored.
        waitUntil(activity::isFinishing);
    }

    /**
     * What the browser does on the sign-in page: submits the user, keeps the session cookie, and
     * returns the redirect.
     */
    public static String browserSignIn(String authorizationUrl, String user) throws Exception {
        // Appending login=user makes the sign-in endpoint sign in without a form. Redirects are
        // not followed, so the 302 and its Location header can be read.
        HttpURLConnection connection = (HttpURLConnection) new URL(authorizationUrl + "&login=" + user).openConnection();
        connection.setInstanceFollowRedirects(false);
        assertEquals(302, connection.getResponseCode());
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            // Header names are compared ignoring case; the status line's null key never matches
            // because equalsIgnoreCase(null) is false.
            if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
                for (String cookie : header.getValue()) {
                    // Each cookie is stored in the WebView CookieManager, where the SDK and the
                    // web view both read the session.
                    CookieManager.getInstance().setCookie("https://weltalin.co.jp", cookie);
                }
            }
        }
        // The redirect target holds the code and any tokens; an absent Location fails the
        // assertion below.
        String location = connection.getHeaderField("Location");
        connection.disconnect();
        assertNotNull(location);
        return location;
    }

    /**
     * A finished sign-in of the app's user at the login stand-in: the browser's sign-in, then its
     * code exchanged for the tokens that the login SDK keeps.
     */
    public static void signIn(Context context, LoginServer server, String user) throws Exception {
        // The client ID comes from the app's resources rather than CLIENT_ID.
        String client = context.getString(jp.co.weltalin.gyao.android.app.R.string.yjdn_app_id);
        String code = Uri.parse(browserSignIn(server.baseUrl() + "/yconnect/v2/authorization?response_type=code%20id_token"
                + "&client_id=" + client + "&redirect_uri=app%3A%2F%2Fcb&nonce=n", user)).getQueryParameter("code");
        HttpURLConnection exchange = (HttpURLConnection) new URL(server.baseUrl() + "/yconnect/v2/token").openConnection();
        // setDoOutput turns the connection into a POST whose form-encoded body carries the code
        // exchange.
        exchange.setDoOutput(true);
        exchange.getOutputStream().write(("grant_type=authorization_code&code=" + code + "&client_id=" + client
                + "&redirect_uri=app%3A%2F%2Fcb").getBytes(StandardCharsets.UTF_8));
        JSONObject tokens = new JSONObject(new String(exchange.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        DataManager.getInstance().addLoginYIDAccountKey(context, user);
        DataManager.getInstance().saveAccessToken(context, user, new BearerToken(tokens.getString("access_token"),
                System.currentTimeMillis() / 1000 + tokens.getLong("expires_in"), tokens.getString("refresh_token")));
    }

    /**
     * Wraps the server's checked exception in an AssertionError so callers need no throws clause.
     */
    private String issue(String user, String clientId, String snonce) {
        try {
            return server.issueIdToken(user, clientId, snonce);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The activity that host started last, created and resumed.
     */
    private static Activity startedActivity(Activity host) {
        // Builds the next activity the host started and returns it after create, start and resume.
        return startedScreen(host).get();
    }

    private static ActivityController<? extends Activity> startedScreen(Activity host) {
        // Takes the next intent the host started for result; each call consumes one.
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        try {
            // Resolves the activity class named in the intent by reflection, so whichever screen
            // the SDK started can be built with its own intent.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void runStartedActivity(Activity host) {
        // The method reference binds isFinishing to the single activity built here, before the
        // wait begins.
        waitUntil(startedActivity(host)::isFinishing);
    }

    private static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        // Each round idles the main looper, then fails once 20 seconds have passed, then sleeps 10
        // ms.
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
