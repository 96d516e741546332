package unnamed;

import jp.co.weltalin.gyao.foundation.network.DamClient;

import rx.functions.Func1;

// Turns any error of a scene's load into the DamException that the error views bind.
public final class ViewModelErrorMapper implements Func1<Throwable, DamClient.DamException> {
    public static ViewModelErrorMapper create() {
        return new ViewModelErrorMapper();
    }

    public static ViewModelErrorMapper a() {
        return create();
    }

    @Override
    public DamClient.DamException call(Throwable throwable) {
        return DamClient.DamException.from(throwable);
    }
}
