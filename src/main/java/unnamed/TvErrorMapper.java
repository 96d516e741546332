package unnamed;

import jp.co.weltalin.gyao.foundation.network.DamClient;

import rx.functions.Func1;

// Turns the error of a TV row's list source into a DamException.
public final class TvErrorMapper implements Func1<Throwable, DamClient.DamException> {
    public static TvErrorMapper create() {
        return new TvErrorMapper();
    }

    public static TvErrorMapper a() {
        return create();
    }

    @Override
    public DamClient.DamException call(Throwable throwable) {
        return DamClient.DamException.from(throwable);
    }
}
