/*
 * An RxJava 1 action that captures the login view model, the trigger, the URL and the activity at
 * creation. For each android.util.Pair it receives, it passes all four values and the pair to the
 * static LoginViewModel.dispatchLoginResult, which does the logging and navigation.
 */
package unnamed;

import android.app.Activity;
import android.util.Pair;

import jp.co.weltalin.gyao.android.app.scene.login.LoginViewModel;

import rx.functions.Action1;

// Finishes a login: logs it and goes on to the URL that asked for it.
public final class LoginResultAction implements Action1<Pair> {
    private final LoginViewModel viewModel;
    /**
     * The trigger and url are stored exactly as given; this class never checks them for null or
     * empty values.
     */
    private final String trigger;
    private final String url;
    private final Activity activity;

    private LoginResultAction(LoginViewModel viewModel, String trigger, String url, Activity activity) {
        this.viewModel = viewModel;
        this.trigger = trigger;
        this.url = url;
        this.activity = activity;
    }

    public static LoginResultAction create(LoginViewModel viewModel, String trigger, String url, Activity activity) {
        return new LoginResultAction(viewModel, trigger, url, activity);
    }

    @Override
    public void call(Pair pair) {
        LoginViewModel.dispatchLoginResult(viewModel, trigger, url, activity, pair);
    }
}
