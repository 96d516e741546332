/*
 * Tries to log in without any user action. onPostCreate checks the network, then reads shared data
 * and stores any shared snonce. With a shared ID token it runs Slogin, and on success it runs
 * authorization through LoginClient. Without one, it may warm up Chrome Custom Tabs and open the
 * Chrome zero-tap authorization URI. Each failure path ends with finishLoginActivity(true, false);
 * onSuccessLogin passes (true, true), and the Chrome launch passes (false, false).
 */
package jp.co.weltalin.yconnect.sso;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.data.util.CookieUtil;
import jp.co.weltalin.yconnect.sdk.SharedData;
import jp.co.weltalin.yconnect.sso.aidl.GetSharedData;
import jp.co.weltalin.yconnect.sso.aidl.GetSharedDataListener;
import jp.co.weltalin.yconnect.sso.api.authorization.AppAuthorizationRequest;
import jp.co.weltalin.yconnect.sso.api.slogin.SloginCallbacks;
import jp.co.weltalin.yconnect.sso.api.slogin.SloginClient;
import jp.co.weltalin.yconnect.sso.chrome.ChromeCustomTabsClient;
import jp.co.weltalin.yconnect.sso.chrome.ChromeCustomTabsClientListener;
import jp.co.weltalin.yconnect.sso.util.YConnectDeviceUtil;

/**
 * 0タップログイン用Activityクラス.
 * <div lang="en">
 * Activity class for 0tap login.
 * </div>
 */
public class ZeroTapLoginActivity extends LoginBaseActivity implements SloginCallbacks {
    private final static String LOG_TAG = "ZeroTapLoginActivity";

    @Override
    public void onFailureLogin(@NonNull YJLoginException yJLoginException) {
        // Nクッキーがある時のみcookie削除
        if (CookieUtil.hasNCookie(getApplicationContext())) {
            // クッキー削除
            CookieUtil.removeYahooCookie(getApplicationContext());
        }
        finishLoginActivity(true, false);
    }

    @Override
    public void onSuccessLogin() {
        finishLoginActivity(true, true);
    }

    @Override
    @SuppressWarnings("SuspiciousNameCombination")
    public void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Without a network connection no shared data is requested and the attempt ends as failed.
        if (!YConnectDeviceUtil.isConnectedToNetwork(getApplicationContext())) {
            YConnectLogger.info(LOG_TAG, "Failed to ZeroTapLogin. Not connecting to network.");
            finishLoginActivity(true, false);
            return;
        }

        GetSharedData getSharedData = new GetSharedData(getApplicationContext());
        getSharedData.perform(new GetSharedDataListener() {
            @Override
            public void onFinishedGetSharedData(SharedData data) {
                // ログインタイプに関わらずまずはsnonceを取得。
                if (data != null && !TextUtils.isEmpty(data.getSharedSnonce())) {
                    // The snonce is stored whenever it is non-empty, even when no ID token follows
                    // and the Chrome path is taken instead.
                    YJLoginManager.getInstance().setSnonce(data.getSharedSnonce());
                }

                // A null data object counts the same as having no shared ID token.
                if (data != null && !TextUtils.isEmpty(data.getSharedIdToken())) {
                    // 共有されたidTokenがある場合はSloginを行う。
                    SloginClient sloginClient = new SloginClient();
                    sloginClient.setCallbacks(ZeroTapLoginActivity.this);
                    // The ZERO_TAP_LOGIN type detail comes from getLoginTypeDetail; the outcome
                    // returns through failedSlogin or succeedSlogin.
                    sloginClient.callSLogin(ZeroTapLoginActivity.this, data.getSharedIdToken(), data.getSharedSnonce(), getLoginTypeDetail());
                } else {
                    // Chrome zero-tap needs both the manager flag and a usable Custom Tabs
                    // browser; otherwise the attempt ends as failed.
                    if (YJLoginManager.getInstance().getEnableChromeZeroTapLogin() &&
                            ChromeCustomTabsClient.shouldLaunchChromeCustomTabs(getApplicationContext())) {

                        // ChromeZeroTapLogin用のURIでWarmUpする
                        Uri WarmUpUri = AppAuthorizationRequest.generateUri(
                                "none",
                                SSOLoginTypeDetail.CHROME_ZERO_TAP_LOGIN);
                        // The warm-up URI is built with the same arguments as the one
                        // launchChromeZeroTapLogin opens.
                        ChromeCustomTabsClient.getInstance().warmup(ZeroTapLoginActivity.this,
                                WarmUpUri,
                                new ChromeCustomTabsClientListener() {
                                    @Override
                                    public void onWarmUpFailure() {
                                        YConnectLogger.info(LOG_TAG, "Failed to WarmUp ChromeZerotap.");
                                        // On API 26 and above the launch goes ahead despite the
                                        // failed warm-up; below that the attempt ends as failed.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            // Oreo(8.0)以上の場合はWarmUp失敗時もChromeZeroTapLoginを続行
                                            launchChromeZeroTapLogin(ZeroTapLoginActivity.this);
                                        } else {
                                            finishLoginActivity(true, false);
                                        }
                                    }

                                    @Override
                                    public void onWarmUpSuccess() {
                                        YConnectLogger.debug(LOG_TAG, "Succeed to WarmUp ChromeZerotap.");
                                        launchChromeZeroTapLogin(ZeroTapLoginActivity.this);
                                    }
                                });
                    } else {
                        YConnectLogger.debug(LOG_TAG, "0tap fail. sharedIdToken is nothing and ChromeCustomTabs can not launch.");
                        finishLoginActivity(true, false);
                    }
                }
            }
        }, 2);
    }

    @Override
    public void failedSlogin(String error) {
        // The error string is not used; every Slogin failure ends the same way.
        finishLoginActivity(true, false);
    }

    @Override
    public void succeedSlogin() {
        // A successful Slogin is not the end: authorization still runs with "none" and the
        // zero-tap type detail.
        final LoginClient loginClient =  new LoginClient(ZeroTapLoginActivity.this, this, "none", getLoginTypeDetail());
        loginClient.authorization();
    }

    @Override
    public SSOLoginTypeDetail getLoginTypeDetail() {
        return SSOLoginTypeDetail.ZERO_TAP_LOGIN;
    }

    /**
     * Static and taking the activity so the anonymous warm-up listener can call it. It dismisses
     * the progress dialog, builds a fresh authorization URI, and opens it in the browser package
     * chosen by getPackageNameToUse.
     */
    public static void launchChromeZeroTapLogin(ZeroTapLoginActivity activity) {
        activity.dismissProgressDialog();
        Uri uri = AppAuthorizationRequest.generateUri(
                "none",
                SSOLoginTypeDetail.CHROME_ZERO_TAP_LOGIN);

        final ChromeCustomTabsClient customTabsClient = ChromeCustomTabsClient.getInstance();
        customTabsClient
                .perform(activity, ChromeCustomTabsClient.getPackageNameToUse(activity.getApplicationContext()), uri);
        // The activity finishes right after opening the tab, without waiting for the tab's
        // outcome, and with flags that differ from both the failure and the success paths.
        activity.finishLoginActivity(false, false);
    }
}
