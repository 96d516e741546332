/*
 * Marks a status as finished: true only for COMPLETED or ERROR. ControllerStatusConsumer uses it
 * to open the next-ad gate.
 */
package jp.co.weltalin.gyao.foundation.player;

import io.reactivex.rxjava3.functions.Function;

public final class StatusFinishedMapper<T, R> implements Function<Object, Object> {
    public static final StatusFinishedMapper INSTANCE = new StatusFinishedMapper();
    @Override
    public final Object apply(Object t) {
        Player.Status status = (Player.Status) t;
        return status == Player.Status.COMPLETED || status == Player.Status.ERROR;
    }
}
