/*
 * Starts a login flow chosen by arguments stored in the view model's bundle, then reacts once to
 * the resulting account info. bundle() packs the URL, method, deeplink token, state nonce and
 * trigger under enum-name keys, and login() reads them back. login() then subscribes to
 * YConnectManager.info() and starts the selected flow. The first info pair that passes the filters
 * goes to handleLoginResult, which logs success and either routes the URL in place or restarts
 * MainActivity with it. onDestroy clears the subscription set that login() fills.
 */
package jp.co.weltalin.gyao.android.app.scene.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;

import java.util.concurrent.TimeUnit;

import jp.co.weltalin.gyao.android.app.LoginHelper;
import jp.co.weltalin.gyao.android.app.MainActivity_;
import jp.co.weltalin.gyao.android.app.Router_;
import jp.co.weltalin.gyao.android.app.scene.ViewModel;
import jp.co.weltalin.gyao.android.app.track.EventTracker;
import jp.co.weltalin.gyao.foundation.MapUtil;
import jp.co.weltalin.gyao.foundation.RxUtil;
import jp.co.weltalin.gyao.foundation.RxUtil.CombinePreviousTransformer;
import jp.co.weltalin.gyao.foundation.yconnect.YConnectManager;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

import unnamed.LoginArgument;
import unnamed.LoginInfoMapper;
import unnamed.LoginResultAction;
import unnamed.PairNonNullFilter;
import unnamed.PreviousInfoCombiner;
import unnamed.SecondNotEmptyFilter;

@EBean
public class LoginViewModel extends ViewModel {
    @Bean
    LoginHelper loginHelper;
    @Bean
    YConnectManager yConnectManager;
    @Bean
    EventTracker eventTracker;
    @RootContext
    Context context;

    /**
     * Holds the login result subscription so onDestroy can drop it if the flow never completes.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Keys are the LoginArgument constant names, so login() must read with the same constants; the
     * method travels as a Serializable enum.
     */
    public static Bundle bundle(String url, LoginMethod method, String dlToken, String sNonce, String trigger) {
        Bundle args = new Bundle();
        args.putString(LoginArgument.URL.name(), url);
        args.putSerializable(LoginArgument.METHOD.name(), method);
        args.putString(LoginArgument.DLTOKEN.name(), dlToken);
        args.putString(LoginArgument.SNONCE.name(), sNonce);
        args.putString(LoginArgument.TRIGGER.name(), trigger);
        return args;
    }

    public void login(Activity activity) {
        String url = getBundle().getString(LoginArgument.URL.name());
        // A missing method yields null, which matches none of the branches below and falls through
        // to the plain login call.
        LoginMethod method = (LoginMethod) getBundle().get(LoginArgument.METHOD.name());
        String deeplinkToken = getBundle().getString(LoginArgument.DLTOKEN.name());
        String stateNonce = getBundle().getString(LoginArgument.SNONCE.name());
        String trigger = getBundle().getString(LoginArgument.TRIGGER.name());

        // The info stream is mapped, then paired with the previous mapped value by a transformer
        // seeded with null. The pairs are filtered and throttled so at most one item passes per
        // 1000 ms.
        Observable loginInfoObservable = yConnectManager.info()
                .map(LoginInfoMapper.create())
                .compose(new CombinePreviousTransformer(null, PreviousInfoCombiner.create()))
                .filter(PairNonNullFilter.create())
                .filter(SecondNotEmptyFilter.create())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS);

        // Subscribing before the flow starts lets updates caused by the calls below be observed.
        // take(1) ends the subscription after the first pair that passes, so the result action
        // runs at most once per login() call.
        subscriptions.add(
                loginInfoObservable
                        .take(1).subscribe(
                        LoginResultAction.create(this, trigger, url, activity)
                ));

        // ONETAP has no branch of its own and, like any other value, goes to the default login.
        if (method == LoginMethod.PROMOTION) {
            yConnectManager.setLoginPromotionViewSetting(loginHelper.getLoginPromotionViewSetting(trigger));
            yConnectManager.showLoginDialog(activity);
        } else if (method == LoginMethod.DEEPLINK) {
            yConnectManager.deepLinkLogin(activity, deeplinkToken, stateNonce);
        } else if (method == LoginMethod.ZEROTAP) {
            yConnectManager.smartLogin(activity);
        } else {
            yConnectManager.login(activity);
        }
        // Records the "view" event right after the flow is started; handleLoginResult records the
        // matching "success" event.
        eventTracker.event("login_trigger", MapUtil.create(new String[]{"trigger", trigger, "event", "view"}));
    }

    private static Boolean hasBothValues(Pair pair) {
        return pair.first != null && pair.second != null;
    }

    private static Boolean hasNonEmptySecond(Pair pair) {
        // Casts the second value to String, so a null second value throws a NullPointerException
        // here.
        return !((String) pair.second).equals("");
    }

    private void handleLoginResult(String trigger, String url, Activity activity, Pair pair) {
        eventTracker.event("login_trigger", MapUtil.create(new String[]{"trigger", trigger, "event", "success"}));
        // String.equals returns false for a null first value, which takes the restart branch.
        // Equal values route the URL within the running activity.
        if (((String)pair.second).equals(pair.first)) {
            Router_.getInstance_(context).route(url);
        } else {
            // Values differ: restart MainActivity with the URL
            activity.finish();
            // Finishing first removes the current activity, then MainActivity is opened as an
            // ACTION_VIEW intent carrying the URL as its data.
            activity.startActivity(new Intent(context, MainActivity_.class).setAction(Intent.ACTION_VIEW).setData(Uri.parse(url)));
        }
    }

    @Override
    public void onDestroy() {
        // clear() unsubscribes everything held and leaves the set usable, so a later login() can
        // still add to it.
        subscriptions.clear();
    }

    /**
     * Public entry to hasBothValues for code outside the class; true only when both sides of the
     * pair are non-null.
     */
    public static Boolean isValidPair(Pair input) {
        return (hasBothValues(input));
    }

    /**
     * Forwards to the private handleLoginResult on the given instance.
     */
    public static void dispatchLoginResult(LoginViewModel loginViewModel, String trigger, String url, Activity activity, Pair input) {
        (loginViewModel).handleLoginResult(trigger, url, activity, input);
    }

    /**
     * Public entry to hasNonEmptySecond for code outside the class.
     */
    public static Boolean isNonEmptySecond(Pair input) {
        return (hasNonEmptySecond(input));
    }

    /**
     * Selects the flow in login(). PROMOTION shows a dialog configured by the trigger, DEEPLINK
     * uses the token and nonce, ZEROTAP uses smartLogin and ONETAP uses the default login.
     */
    public enum LoginMethod {
        ZEROTAP,
        ONETAP,
        DEEPLINK,
        PROMOTION
    }
}
