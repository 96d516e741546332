/*
 * Maps each progress-change event to its progress value; the single stateless INSTANCE is shared
 * across streams.
 */
package jp.co.weltalin.gyao.foundation.player;

import io.reactivex.rxjava3.functions.Function;

import jp.co.weltalin.gyao.foundation.view.OnProgressChangedEvent;

public final class ProgressExtractor<T, R> implements Function<Object, Object> {
    public static final ProgressExtractor INSTANCE = new ProgressExtractor();

    public ProgressExtractor() {
    }

    @Override
    public final Object apply(Object t) {
        return ((OnProgressChangedEvent) t).getProgress();
    }
}
