package unnamed;

import android.util.Pair;

import jp.co.weltalin.gyao.android.app.scene.login.LoginViewModel;

import rx.functions.Func1;

// Passes a pair of user ids only when both are known.
public final class PairNonNullFilter implements Func1<Pair, Boolean> {
    public static PairNonNullFilter create() {
        return new PairNonNullFilter();
    }

    @Override
    public Boolean call(Pair pair) {
        return LoginViewModel.isValidPair(pair);
    }
}
