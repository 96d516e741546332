/*
 * Picks an installed browser package that offers the Custom Tabs service. It decides whether a
 * login should open in a Custom Tab, then warms that browser up and launches the tab. Every static
 * check goes through getPackageNameToUse, whose answer is cached in a static field for the life of
 * the process. warmup binds the service, stores a session in the shared instance field and reports
 * once to a ChromeCustomTabsClientListener when the connection arrives. perform builds the launch
 * intent from that session, so calling warmup first ties the launch to the session on which
 * mayLaunchUrl was called.
 */
package jp.co.weltalin.yconnect.sso.chrome;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsService;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.co.weltalin.yconnect.core.util.YConnectLogger;

public class ChromeCustomTabsClient {
    /**
     * Shared instance that getInstance creates on first use, without any locking.
     */
    public static ChromeCustomTabsClient instance;

    /**
     * getPackageNameToUse accepts only services from these package names. hasChromeUpdated treats
     * the first entry specially.
     */
    public static final String[] chromePackages = {
            "com.android.chrome",
            "com.chrome.beta",
            "com.chrome.dev"
    };

    /**
     * Set on the first successful lookup and never cleared here, so later calls skip the package
     * query. A failed lookup leaves it null, and the next call queries again.
     */
    public static String cachedPackageName = null;

    /**
     * Held weakly so a pending service connection does not keep the caller's context alive. warmup
     * sets it, and the connection callback clears it after unbinding.
     */
    @Nullable public WeakReference<Context> contextRef;

    /**
     * Written from the connection callback in warmup and read by perform. It stays null until a
     * connection has completed.
     */
    public CustomTabsSession session;

    /**
     * Receives one warm-up result and is then nulled. A later connection callback therefore logs
     * an error instead of reporting again.
     */
    @Nullable public ChromeCustomTabsClientListener listener;

    public static ChromeCustomTabsClient getInstance() {
        if (instance == null) {
            instance = new ChromeCustomTabsClient();
        }
        return instance;
    }

    /**
     * Returns the cached name if one is set. Otherwise it asks the package manager for services
     * handling the Custom Tabs connection action and returns the first one, in query order, whose
     * package is in chromePackages. Other browsers are skipped. A null list or a list with no
     * match gives null, and nothing is cached.
     */
    @Nullable
    public static String getPackageNameToUse(Context context) {
        if(!TextUtils.isEmpty(cachedPackageName)) {
            return cachedPackageName;
        }

        Intent intent = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
        List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentServices(intent, 0);

        if (resolveInfoList != null) {

            Set<String> chromeCustomTabsPackageSet = new HashSet<>(Arrays.asList(chromePackages));

            for (ResolveInfo resolveInfo : resolveInfoList) {
                ServiceInfo serviceInfo = resolveInfo.serviceInfo;
                // serviceInfo is checked because a ResolveInfo carries only the info of the
                // component type it resolved.
                if (serviceInfo != null && chromeCustomTabsPackageSet.contains(serviceInfo.packageName)) {
                    String packageNameToUse = serviceInfo.packageName;
                    YConnectLogger.debug("ChromeCustomTabsClient", "packageNameToUse: " + packageNameToUse);
                    cachedPackageName = packageNameToUse;
                    return packageNameToUse;
                }
            }
        }

        return null;
    }

    /**
     * Returns true when the chosen package is one of the non-first entries. It also returns true
     * when the package is the first entry and its flags mark a system app that has received an
     * update. A preinstalled copy that was never updated has the flag clear and gives false, as do
     * a missing package and a failed lookup.
     */
    public static boolean hasChromeUpdated(Context context) {
        String packageNameToUse = getPackageNameToUse(context);
        if (TextUtils.isEmpty(packageNameToUse)) {
            return false;
        } else if (packageNameToUse.equals("com.android.chrome")) {

            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo ai = pm.getApplicationInfo(packageNameToUse, 0);
                if ((ai.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                    return true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                YConnectLogger.debug("ChromeCustomTabsClient", "failed to get status.");
            }

            YConnectLogger.debug("ChromeCustomTabsClient", "\"" + packageNameToUse + "\" has not updated.");
            return false;
        } else {
            return true;
        }
    }

    /**
     * First requires a usable major version. From API level 26 (O) on, that is enough. Older
     * devices also need hasChromeUpdated to be true.
     */
    public static boolean shouldLaunchChromeCustomTabs(Context context) {
        if (!usableChromeCustomTabs(context)) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return true;
        }
        else {
            return hasChromeUpdated(context);
        }
    }

    /**
     * isForced bypasses every check, even when no matching browser is installed.
     */
    public static boolean shouldLaunchChromeCustomTabs(Context context, boolean isForced) {
        if (isForced) {
            return true;
        }
        return shouldLaunchChromeCustomTabs(context);
    }

    /**
     * Reads the version name of the chosen package and compares the integer before its first dot
     * with 45. For example, "45.0.1" yields 45 and passes, while "44.9" yields 44 and fails. A
     * missing package gives false.
     */
    public static boolean usableChromeCustomTabs(Context context) {
        String packageNameToUse = getPackageNameToUse(context);

        if (!TextUtils.isEmpty(packageNameToUse)) {
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo pactketInfo = pm.getPackageInfo(packageNameToUse, 0);
                String versionName = pactketInfo.versionName;
                YConnectLogger.debug("ChromeCustomTabsClient", "versionName: " + versionName);

                String[] splitStr = versionName.split("\\.", 0);
                int versionCode = Integer.parseInt(splitStr[0]);

                if (versionCode >= 45) {
                    return true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                YConnectLogger.debug("ChromeCustomTabsClient", "failed get app version.");
            }
        }

        return false;
    }

    /**
     * Needs a matching package. Without one, the listener gets onWarmUpFailure at once and nothing
     * is bound. Otherwise the result arrives later from the connection callback, or here if
     * binding fails.
     */
    public void warmup(@NonNull Context context, @NonNull final Uri uri, @NonNull ChromeCustomTabsClientListener listener) {

        YConnectLogger.debug("ChromeCustomTabsClient", "Start ChromeCustomTabs warming up.");
        String packageNameToUse = getPackageNameToUse(context);
        if (packageNameToUse == null) {
            YConnectLogger.debug("ChromeCustomTabsClient", "Chrome's packageName is not found.");
            listener.onWarmUpFailure();
            return;
        }

        /**
         * Binds a Custom Tabs Service to the given context.
         * When the service is connected, Warms up the browser to load
         * the URL contains Authorization Request Endpoint in the background.
         */
        this.contextRef = new WeakReference<>(context);
        this.listener = listener;

        boolean succeeded = CustomTabsClient.bindCustomTabsService(context, packageNameToUse,
                new CustomTabsServiceConnection() {
                    @Override
                    public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient) {

                        // warmup(0) starts the browser process. Then a session is opened, and
                        // mayLaunchUrl tells the browser the uri will probably be loaded. A null
                        // session or a false answer counts as failure.
                        customTabsClient.warmup(0);
                        // Navigation and extra events are ignored; the callback exists only to
                        // create the session.
                        session = customTabsClient.newSession(new CustomTabsCallback() {
                            @Override
                            public void onNavigationEvent(int navigationEvent, Bundle extras) {

                            }

                            @Override
                            public void extraCallback(String callbackName, Bundle args) {

                            }
                        });

                        if (ChromeCustomTabsClient.this.listener == null) {
                            YConnectLogger.error("ChromeCustomTabsClient", "listener has been released.");
                        } else {
                            if (session == null || !session.mayLaunchUrl(uri, null, null)) {
                                ChromeCustomTabsClient.this.listener.onWarmUpFailure();
                            } else {
                                ChromeCustomTabsClient.this.listener.onWarmUpSuccess();
                            }

                            // 念の為参照をクリア
                            ChromeCustomTabsClient.this.listener = null;
                        }

                        // サービスとの接続の解除をする
                        if (contextRef == null) {
                            YConnectLogger.info("ChromeCustomTabsClient", "weakContext has been released.");
                        } else {
                            Context context = contextRef.get();
                            if (context == null) {
                                YConnectLogger.info("ChromeCustomTabsClient", "context has been released.");
                            } else {
                                try {
                                    // Unbinding right after the result means the connection serves
                                    // one warm-up only. A RuntimeException from unbindService,
                                    // such as for a connection that is no longer registered, is
                                    // logged rather than thrown.
                                    context.unbindService(this);
                                } catch (RuntimeException e) {
                                    YConnectLogger.info("ChromeCustomTabsClient", "Failed to unbind CustomTabsServiceConnection");
                                }
                                // 念の為参照をクリア
                                contextRef = null;
                            }
                        }
                    }

                    // Disconnects are ignored, and session keeps its last value.
                    @Override
                    public void onServiceDisconnected(ComponentName componentName) {
                    }
                });

        // A false return means the bind was not started and no callback will come, so failure is
        // reported here.
        if (!succeeded) {
            YConnectLogger.debug("ChromeCustomTabsClient", "Failed to bind CustomTabsService.");
            listener.onWarmUpFailure();
        }

    }

    /**
     * Launches uri in a Custom Tab tied to session, which may be null if warmup has not connected.
     * setPackage pins the intent to packageName so no other browser handles it. Each extra flag in
     * flagList is added to the intent.
     */
    public void perform(@NonNull Context context, @NonNull String packageName, @NonNull Uri uri, @Nullable List<Integer> flagList) {
        YConnectLogger.info("ChromeCustomTabsClient", "perform ChromeCustomTabs.");
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(session);
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.intent.setPackage(packageName);

        if (flagList != null) {
            for (Integer flag : flagList) {
                customTabsIntent.intent.addFlags(flag);
            }
        }

        customTabsIntent.launchUrl(context, uri);
    }

    /**
     * Convenience overload that adds FLAG_ACTIVITY_NO_HISTORY, so the tab's activity is not kept
     * in the task history once the user leaves it.
     */
    public void perform(Context context, String packageName, Uri uri) {
        int flag = Intent.FLAG_ACTIVITY_NO_HISTORY;
        List<Integer> flagList = Arrays.asList(flag);

        perform(context, packageName, uri, flagList);
    }
}
