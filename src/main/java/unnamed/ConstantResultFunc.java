package unnamed;

import io.requery.rx.RxResult;

import java.util.Set;

import rx.functions.Func1;

// Ignores the emitted set and always returns the same result.
public final class ConstantResultFunc implements Func1<Set<Class<?>>, RxResult<?>> {
    /**
     * Returned for every call, so each emitted set maps to this same instance.
     */
    public final RxResult<?> rxResult;

    public ConstantResultFunc(RxResult<?> rxResult) {
        this.rxResult = rxResult;
    }

    @Override
    public RxResult<?> call(Set<Class<?>> set) {
        return this.rxResult;
    }
}
