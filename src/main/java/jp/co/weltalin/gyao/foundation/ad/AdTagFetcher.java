/*
 * Expands wrapper ads inside an RxJava flatMap: an ad without an ad tag URI, or one reached when
 * outer.maxWrappers is zero or less, yields an empty Observable and adds nothing.
 */
package jp.co.weltalin.gyao.foundation.ad;

import android.text.TextUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import jp.co.weltalin.gyao.foundation.value.Vast;

/**
 * Follows the ad tag URI of a wrapper ad while wrapper levels remain.
 */
public final class AdTagFetcher<T, R> implements Function<Vast.Ad, Observable<Vast>> {
    public final VastClientImpl$WrapperLoader outer;

    public AdTagFetcher(VastClientImpl$WrapperLoader outer) {
        this.outer = outer;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Observable<Vast> apply(Vast.Ad vast) {
        String tagUri = vast.getAdTagUri();
        if (!TextUtils.isEmpty(tagUri) && outer.maxWrappers > 0) {
            // vastLoader returns a Single; its result goes through WrapperMergeMapper, given this
            // fetcher, then through WrapperBeaconAppender, given the wrapper ad.
            return ((Single) outer.vastLoader.invoke(tagUri))
                    .flatMap(new WrapperMergeMapper(this))
                    .map(new WrapperBeaconAppender<>(vast))
                    .toObservable();
        }
        return Observable.empty();
    }
}
