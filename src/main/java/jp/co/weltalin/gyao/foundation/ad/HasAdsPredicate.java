/*
 * RxJava filter that keeps only VastContainer results reporting ads; the stateless INSTANCE can be
 * shared by every stream.
 */
package jp.co.weltalin.gyao.foundation.ad;

import io.reactivex.rxjava3.functions.Predicate;

public final class HasAdsPredicate<T> implements Predicate<VastContainer> {
    public static final HasAdsPredicate<Object> INSTANCE = new HasAdsPredicate<>();

    @Override
    public boolean test(VastContainer result) {
        return result.getHasAds();
    }
}
