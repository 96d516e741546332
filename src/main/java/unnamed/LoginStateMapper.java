package unnamed;

import jp.co.weltalin.gyao.foundation.yconnect.YConnectManager;

import rx.functions.Func1;

// Maps login information to whether the user is logged in.
public final class LoginStateMapper implements Func1<YConnectManager.Info, Boolean> {
    public static LoginStateMapper create() {
        return new LoginStateMapper();
    }

    @Override
    public Boolean call(YConnectManager.Info info) {
        return info.isLogin();
    }
}
