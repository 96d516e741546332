/*
 * Base class for VAST loaders, giving every implementation a shared way to expand wrapper ads
 * recursively.
 */
package jp.co.weltalin.gyao.foundation.ad

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import jp.co.weltalin.gyao.foundation.value.Vast

/**
 * サードパーティーか自社アドかによる実装の違いを吸収するクラス
 */
abstract class VastClientImpl {
    /**
     * Fetches each ad's non-empty adTagUri, expands the child the same way, and folds all results
     * in adList order into parentVast. concurrency acts as a depth budget that drops by one per
     * level. With the default of 4, wrappers are followed four levels deep. If adList is empty,
     * parentVast is returned unchanged, and any failed fetch fails the whole Single.
     */
    fun mergeWrappedVast(
        parentVast: Vast,
        getVastByUrl: (String) -> Single<Vast>,
        concurrency: Int = 4
    ): Single<Vast> {
        return Single.just(parentVast)
            .flatMap { vast ->
                Observable.fromIterable(vast.adList)
                    .concatMapEager { ad ->
                        // Wrapperの場合は参照先のVastを取得し、さらにその中のWrapperも展開する
                        val wrapperUrl = ad.adTagUri
                        if (wrapperUrl.isEmpty() || concurrency <= 0) {
                            Observable.empty<Vast>()
                        } else {
                            getVastByUrl(wrapperUrl)
                                .flatMap { child -> mergeWrappedVast(child, getVastByUrl, concurrency - 1) }
                                .toObservable()
                        }
                    }
                    .reduce(vast, VastMergeFunction)
            }
    }

    /**
     * Vastを取得する
     */
    abstract fun getVast(): Maybe<VastContainer>

    /**
     * Vast取得時のエラーを購読する
     */
    abstract fun error(): Observable<AdHttpClient.Exception>

    companion object
}
