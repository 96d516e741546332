package unnamed;

import jp.co.weltalin.gyao.foundation.network.DamClient;

import rx.functions.Func1;

// Turns an arrivals page's load error into the DamException that its error view binds.
public final class ErrorMapper implements Func1<Throwable, DamClient.DamException> {
    public static ErrorMapper create() {
        return new ErrorMapper();
    }

    @Override
    public DamClient.DamException call(Throwable throwable) {
        return DamClient.DamException.from(throwable);
    }
}
