/*
 * Builds LoginViewModel instances bound to a Context and fills their injected fields. Each
 * getInstance_ call creates a new object, and rebind swaps the context and runs the injection
 * again.
 */
package jp.co.weltalin.gyao.android.app.scene.login;

import android.content.Context;

import jp.co.weltalin.gyao.android.app.LoginHelper_;
import jp.co.weltalin.gyao.android.app.track.EventTracker_;
import jp.co.weltalin.gyao.foundation.yconnect.YConnectManager_;

public final class LoginViewModel_ extends LoginViewModel {
    private Context boundContext;

    private LoginViewModel_(Context context) {
        boundContext = context;
        injectBeans();
    }

    public static LoginViewModel_ getInstance_(Context context) {
        return new LoginViewModel_(context);
    }

    /**
     * Fetches each collaborator through its own getInstance_ with the bound context, and sets the
     * root context used for routing and intents.
     */
    private void injectBeans() {
        loginHelper = LoginHelper_.getInstance_(boundContext);
        yConnectManager = YConnectManager_.getInstance_(boundContext);
        eventTracker = EventTracker_.getInstance_(boundContext);
        context = boundContext;
    }

    public void rebind(Context context) {
        boundContext = context;
        injectBeans();
    }
}
