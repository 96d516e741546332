/*
 * Keeps only VAST ads that have a media file; NoMediaFileConsumer opens the gate for the ads
 * dropped here.
 */
package jp.co.weltalin.gyao.foundation.player;

import io.reactivex.rxjava3.functions.Predicate;

import jp.co.weltalin.gyao.foundation.player.model.VastAd;

public final class HasMediaFilePredicate<T> implements Predicate<Object> {
    public static final HasMediaFilePredicate INSTANCE = new HasMediaFilePredicate();

    public final boolean test(Object t) {
        return ((VastAd) t).hasMediaFile();
    }
}
