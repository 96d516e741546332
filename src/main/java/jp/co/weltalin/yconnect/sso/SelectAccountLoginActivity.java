package jp.co.weltalin.yconnect.sso;

import android.os.Bundle;

import androidx.annotation.NonNull;

import jp.co.weltalin.yconnect.YJLoginManager;

/**
 * Login with another account: the login screen is opened with prompt=select_account, so the
 * user picks or enters an account instead of continuing the current one. EXTRA_SERVICE_URL, when
 * given, is where the web view goes after the login.
 */
public class SelectAccountLoginActivity extends LoginBaseActivity {

    public LoginClient loginClient;

    @Override
    public SSOLoginTypeDetail getLoginTypeDetail() {
        return SSOLoginTypeDetail.LOGIN_ANOTHER_ACCOUNT;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        loginClient = new LoginClient(this, this, "select_account", getLoginTypeDetail());
        loginClient.setServiceUrl(getIntent().getStringExtra(YJLoginManager.EXTRA_SERVICE_URL));
        loginClient.authorization();
    }

    @Override
    public void onSuccessLogin() {
        finishLoginActivity(true, true);
    }

    @Override
    public void onSuccessLoginForWebView(@NonNull String serviceUrl) {
        finishLoginActivity(true, true, serviceUrl);
    }

    @Override
    public void onFailureLogin(@NonNull YJLoginException e) {
        finishLoginActivity(true, false);
    }
}
