/*
 * Tries a silent login with prompt none in a custom browser tab. onPostCreate stops at once when
 * there is no network or custom tabs cannot launch. Otherwise it warms up the tab client, and
 * launchChromeTabLogin opens the authorization URI when warm-up succeeds, or when it fails on API
 * 26 and newer. onSuccessLogin and onFailureLogin finish with the finished-login notification,
 * showing a toast only on success.
 */
package jp.co.weltalin.yconnect.sso;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.data.util.CookieUtil;
import jp.co.weltalin.yconnect.sso.api.authorization.AppAuthorizationRequest;
import jp.co.weltalin.yconnect.sso.chrome.ChromeCustomTabsClient;
import jp.co.weltalin.yconnect.sso.chrome.ChromeCustomTabsClientListener;
import jp.co.weltalin.yconnect.sso.util.YConnectDeviceUtil;

public class ChromeZeroTapLoginActivity extends LoginBaseActivity {

    public static final int loginCode = 0;

    @Override
    public SSOLoginTypeDetail getLoginTypeDetail() {
        return SSOLoginTypeDetail.ZERO_TAP_LOGIN;
    }

    @Override
    public void onSuccessLogin() {
        finishLoginActivity(true, true);
    }

    @Override
    public void onFailureLogin(@NonNull final YJLoginException e) {
        // if there is ncookie, remove Yahoo cookies.
        if (CookieUtil.hasNCookie(getApplicationContext())) {
            // Removes those cookies only when the N cookie is present, so a failure without it
            // leaves the cookie store untouched.
            CookieUtil.removeYahooCookie(getApplicationContext());
        }
        finishLoginActivity(true, false);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Checked before anything else so no tab is warmed up offline; finishLoginActivity also
        // dismisses the progress dialog that onCreate showed.
        if (!YConnectDeviceUtil.isConnectedToNetwork(getApplicationContext())) {
            YConnectLogger.info("ChromeZeroTapLoginActivity", "Failed to ChromeZeroTapLogin. Not connecting to network.");
            finishLoginActivity(true, false);
            return;
        }

        if (ChromeCustomTabsClient.shouldLaunchChromeCustomTabs(getApplicationContext())) {
            // Open main page in chromeCustomTabs.
            final Uri uri = AppAuthorizationRequest.generateUri("none", SSOLoginTypeDetail.CHROME_ZERO_TAP_LOGIN);

            final ChromeCustomTabsClient client = ChromeCustomTabsClient.getInstance();
            client.warmup(ChromeZeroTapLoginActivity.this, uri, new ChromeCustomTabsClientListener() {
                @Override
                public void onWarmUpSuccess() {
                    YConnectLogger.debug("ChromeZeroTapLoginActivity", "Succeed to WarmUp ChromeZerotap.");
                    launchChromeTabLogin(ChromeZeroTapLoginActivity.this);
                }

                @Override
                public void onWarmUpFailure() {
                    YConnectLogger.info("ChromeZeroTapLoginActivity", "Failed to WarmUp ChromeZerotap.");
                    // From API 26 the tab is opened even though warm-up failed; on older versions
                    // the activity finishes as a failed login.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        launchChromeTabLogin(ChromeZeroTapLoginActivity.this);
                    } else {
                        finishLoginActivity(true, false);
                    }
                }
            });
        } else {
            YConnectLogger.debug("ChromeZeroTapLoginActivity", "Failed to ChromeZeroTapLogin. sharedIdToken is nothing and ChromeCustomTabs can not launch.");
            finishLoginActivity(true, false);
        }
    }

    /**
     * Dismisses the dialog before handing over to the tab and builds the URI again rather than
     * reusing the warmed-up one; finishLoginActivity(false, false) closes this activity without
     * the finished-login notification or a toast.
     */
    public static void launchChromeTabLogin(ChromeZeroTapLoginActivity activity){
        activity.dismissProgressDialog();

        final Uri uri = AppAuthorizationRequest.generateUri("none", SSOLoginTypeDetail.CHROME_ZERO_TAP_LOGIN);
        final ChromeCustomTabsClient client = ChromeCustomTabsClient.getInstance();
        client.perform(activity, ChromeCustomTabsClient.getPackageNameToUse(activity.getApplicationContext()), uri);

        activity.finishLoginActivity(false, false);
    }

}
