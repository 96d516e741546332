/*
 * Fetches VAST over plain HTTP, without the ad SDK. getVast requests the configured URL, resolves
 * wrapper chains through mergeWrappedVast with getVastByUrl as the fetcher, and wraps the result
 * as a VastWrapper. Before each GET, the URL is passed through AdUrlReplacer's UUID, opt-out and
 * random-number replacements, using advertising ID info.
 */
package jp.co.weltalin.gyao.foundation.ad

import android.content.Context
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.subjects.PublishSubject
import jp.co.weltalin.gyao.foundation.XmlUtil
import jp.co.weltalin.gyao.foundation.value.Vast

/**
 * YJ動画広告ライブラリを使用しないVastClient
 */
class YJVastClientByUrl(
        private val context: Context,
        private val url: String,
        private val httpClient: AdHttpClient<Vast>
) : VastClientImpl() {
    private val errorSubject = PublishSubject.create<AdHttpClient.Exception>()
    override fun error(): Observable<AdHttpClient.Exception> = errorSubject.hide()
    fun getVastByUrl(vastUrl: String): Single<Vast> {
        val info = AdvertisingId(context).getInfo()
        // zip pairs the URL with the advertising info, and the limit-ad-tracking flag is used by
        // both the UUID and the opt-out replacement.
        return Singles.zip(Single.just(vastUrl), info)
                .map { (url, info) -> Pair(AdUrlReplacer.replaceUuid(url, info.id, info.isLimitAdTrackingEnabled), info) }
                .map { (url, info) -> AdUrlReplacer.replaceOptOut(url, info.isLimitAdTrackingEnabled) }
                .map { AdUrlReplacer.replaceRandomNumber(it) }
                .flatMap { requestUrl ->
                    httpClient.get(requestUrl, Vast.empty(), { xml ->
                        Vast.from(XmlUtil.getDocument(xml), false)
                    }, {
                        // HTTP exceptions are forwarded here so that subscribers to error() see
                        // them.
                        errorSubject.onNext(it)
                    })
                }
    }
    /**
     * Since a Single converted by toMaybe always ends with a value or an error, this client never
     * completes empty.
     */
    override fun getVast(): Maybe<VastContainer> =
        getVastByUrl(url).flatMap {
            mergeWrappedVast(it, ::getVastByUrl)
        }.map<VastContainer> { VastContainer.VastWrapper(it) }.toMaybe()
}
