package unnamed;

import jp.co.weltalin.gyao.foundation.yconnect.YConnectManager;

import rx.functions.Func1;

// Maps login information to the user's Yahoo! JAPAN id, which is empty when logged out.
public final class LoginInfoMapper implements Func1<YConnectManager.Info, String> {
    public static LoginInfoMapper create() {
        return new LoginInfoMapper();
    }

    @Override
    public String call(YConnectManager.Info info) {
        return info.getYid();
    }
}
