/*
 * Handles the authorization response that returns to the app through its custom URI scheme.
 * onCreate parses the redirect URI against the cached state and hands the result to a LoginClient,
 * which calls back onSuccessLogin or onFailureLogin. On success, the stored ID token and the
 * manager's snonce go to SloginClient, whose results are handled by SloginResultCallbacks. A parse
 * error, a login failure or a missing token or snonce ends the activity with
 * finishLoginActivity(true, false).
 */
package jp.co.weltalin.yconnect.sso.chrome;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.oauth2.AuthorizationException;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.data.DataManager;
import jp.co.weltalin.yconnect.data.util.ParamCacheUtil;
import jp.co.weltalin.yconnect.sso.LoginBaseActivity;
import jp.co.weltalin.yconnect.sso.LoginClient;
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail;
import jp.co.weltalin.yconnect.sso.YJLoginException;
import jp.co.weltalin.yconnect.sso.api.authorization.AuthorizationClient;
import jp.co.weltalin.yconnect.sso.api.authorization.AuthorizationResult;
import jp.co.weltalin.yconnect.sso.api.slogin.SloginClient;

import unnamed.SloginResultCallbacks;

public class ChromeZeroTapLoginActivity extends LoginBaseActivity {

    public static final int NO_CODE = 0;

    @Override
    public SSOLoginTypeDetail getLoginTypeDetail() {
        return SSOLoginTypeDetail.CHROME_ZERO_TAP_LOGIN;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        disableNotifyStartLogin();

        super.onCreate(savedInstanceState);
        YConnectLogger.debug("ChromeZeroTapLoginActivity", "onCreate ChromeZeroTapLoginActivity");
        // The data string is the full redirect URI delivered in the launching intent.
        Uri uri = Uri.parse(getIntent().getDataString());
        String state = ParamCacheUtil.getState();
        try {
            // The state cached by ParamCacheUtil and the app's custom URI scheme are passed in
            // with the URI, and a mismatch or error response surfaces as AuthorizationException.
            AuthorizationResult authorizationResult = AuthorizationClient.parseAuthorizationResponse(uri, YJLoginManager.getInstance().getCustomUriScheme(), state);
            // "none" is the same third argument DeepLinkLoginActivity uses for its first
            // authorization attempt.
            LoginClient loginClient = new LoginClient(this, this, "none", getLoginTypeDetail());
            loginClient.succeedAuthorization(authorizationResult);
        } catch (AuthorizationException e) {
            YConnectLogger.info("ChromeZeroTapLoginActivity", e.getMessage());
            finishLoginActivity(true, false);
        }
    }

    @Override
    public void onFailureLogin(@NonNull YJLoginException ex) {
        finishLoginActivity(true, false);
    }

    @Override
    public void onSuccessLogin() {
        DataManager dataManager = DataManager.getInstance();

        String idTokenStr = dataManager.loadIdTokenString(getApplicationContext());
        String snonce = YJLoginManager.getInstance().getSnonce();

        if (TextUtils.isEmpty(idTokenStr) || TextUtils.isEmpty(snonce)) {
            finishLoginActivity(true, false);
        } else {
            SloginClient sloginClient = new SloginClient();
            sloginClient.setCallbacks(new SloginResultCallbacks(this, dataManager));
            sloginClient.callSLogin(this, idTokenStr, snonce, getLoginTypeDetail());
        }
    }
}
