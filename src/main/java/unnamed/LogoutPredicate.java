package unnamed;

import jp.co.weltalin.gyao.android.app.scene.logout.LogoutViewModel;
import jp.co.weltalin.gyao.foundation.yconnect.YConnectManager;

import rx.functions.Func1;

// Passes login information only once the user is logged out.
public final class LogoutPredicate implements Func1<YConnectManager.Info, Boolean> {
    public static LogoutPredicate create() {
        return new LogoutPredicate();
    }

    @Override
    public Boolean call(YConnectManager.Info info) {
        return LogoutViewModel.checkLoggedOut(info);
    }
}
