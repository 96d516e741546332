/*
 * Converts each fetched VastContainer into an ad using the shared context, the requested bitrate
 * and the config's maximum bitrate; the flattener applies it with concatMap, so ads keep source
 * order.
 */
package jp.co.weltalin.gyao.foundation.player;

import io.reactivex.rxjava3.functions.Function;

import jp.co.weltalin.gyao.foundation.ad.VastContainer;

public final class AdSourceMapper<T, R> implements Function<Object, Object> {
    public final AdInsertionFlattener parent;
    public final int bitrate;

    @Override
    public final Object apply(Object t) {
        VastContainer vastContainer = (VastContainer) t;
        return vastContainer.ad(parent.config.context, bitrate, parent.config.maxBitrate);
    }

    public AdSourceMapper(AdInsertionFlattener adInsertionFlattener, int bitrate) {
        parent = adInsertionFlattener;
        this.bitrate = bitrate;
    }
}
