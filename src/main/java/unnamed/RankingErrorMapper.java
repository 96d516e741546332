package unnamed;

import jp.co.weltalin.gyao.foundation.network.DamClient;

import rx.functions.Func1;

// Turns a ranking page's load error into the DamException that its error view binds.
public final class RankingErrorMapper implements Func1<Throwable, DamClient.DamException> {
    public static RankingErrorMapper a() {
        return new RankingErrorMapper();
    }

    @Override
    public DamClient.DamException call(Throwable throwable) {
        return DamClient.DamException.from(throwable);
    }
}
