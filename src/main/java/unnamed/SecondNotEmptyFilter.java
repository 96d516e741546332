package unnamed;

import android.util.Pair;

import jp.co.weltalin.gyao.android.app.scene.login.LoginViewModel;

import rx.functions.Func1;

// Passes a pair of user ids only when the current one is not empty, that is, when logged in.
public final class SecondNotEmptyFilter implements Func1<Pair, Boolean> {
    public static SecondNotEmptyFilter create() {
        return new SecondNotEmptyFilter();
    }

    @Override
    public Boolean call(Pair pair) {
        return LoginViewModel.isNonEmptySecond(pair);
    }
}
