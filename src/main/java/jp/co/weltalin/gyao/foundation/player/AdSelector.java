/*
 * Zip combiner that passes the ad through and discards the gate Boolean, so the pairing only paces
 * ads to one per gate value.
 */
package jp.co.weltalin.gyao.foundation.player;

import io.reactivex.rxjava3.functions.BiFunction;

import jp.co.weltalin.gyao.foundation.player.model.Ad;

public final class AdSelector<T1, T2, R> implements BiFunction<Object, Object, Object> {
    public static final AdSelector INSTANCE = new AdSelector();

    public AdSelector() {
    }

    @Override
    public final Object apply(Object t1, Object t2) {
        Ad ad = (Ad) t1;
        t2 = (Boolean) t2;
        return ad;
    }
}
