/*
 * Used as an RxJava mapping step, it bundles each incoming Vast with the advertising ID info and
 * the NonceManager fixed at construction into a Triple, so a later stage receives all three
 * together.
 */
package jp.co.weltalin.gyao.foundation.ad;

import com.google.ads.interactivemedia.pal.NonceManager;

import io.reactivex.rxjava3.functions.Function;

import jp.co.weltalin.gyao.foundation.value.Vast;

import kotlin.Triple;

public final class AdInfoTripleMapper<T, R> implements Function<Vast, Triple<Vast, AdvertisingId.Info, NonceManager>> {
    public final AdvertisingId.Info info;
    public final NonceManager nonceManager;

    public AdInfoTripleMapper(AdvertisingId.Info info, NonceManager nonceManager) {
        this.info = info;
        this.nonceManager = nonceManager;
    }

    @Override
    public Triple<Vast, AdvertisingId.Info, NonceManager> apply(Vast vast) {
        return new Triple<>(vast, info, nonceManager);
    }
}
