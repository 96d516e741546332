/*
 * Logs the user out and, once the account state changes to logged out, finishes the activity and
 * opens the stored URL. logout() subscribes to the info stream before calling
 * yConnectManager.logout, so the change can be observed. onDestroy clears that subscription.
 */
package jp.co.weltalin.gyao.android.app.scene.logout;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import jp.co.weltalin.gyao.android.app.scene.ViewModel;
import jp.co.weltalin.gyao.foundation.yconnect.YConnectManager;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

import unnamed.LogoutAction;
import unnamed.LogoutArgument;
import unnamed.LogoutPredicate;

@EBean
public class LogoutViewModel extends ViewModel {
    @Bean
    YConnectManager yConnectManager;

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public static Bundle bundle(String url) {
        Bundle args = new Bundle();
        args.putString(LogoutArgument.URL.name(), url);
        return args;
    }

    public void logout(Activity activity) {
        String url = getBundle().getString(LogoutArgument.URL.name());

        // skip(1) drops the first emitted value, distinctUntilChanged ignores repeats, and take(1)
        // keeps only the next different value.
        Observable info =
                yConnectManager.info().skip(1).distinctUntilChanged().take(1);
        // The filter sits after take(1), so only one changed value is tested. If that value still
        // reports logged in, this call never navigates.
        subscriptions
                .add(info.filter(LogoutPredicate.create())
                        .subscribe(LogoutAction.create(activity, url)));

        yConnectManager.logout(activity);
    }

    private static Boolean isLoggedOut(YConnectManager.Info input) {
        return (!input.isLogin());
    }

    private static void finishAndOpenUrl(Activity activity, String url, YConnectManager.Info info) {
        activity.finish();
        // Sends an implicit ACTION_VIEW intent, so the system picks the handler for the URL,
        // unlike login, which targets MainActivity.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void onDestroy() {
        subscriptions.clear();
    }

    public static Boolean checkLoggedOut(YConnectManager.Info input) {
        return isLoggedOut(input);
    }

    public static void handleLogoutNavigation(Activity activity, String url, YConnectManager.Info info) {
        finishAndOpenUrl(activity, url, info);
    }


}
