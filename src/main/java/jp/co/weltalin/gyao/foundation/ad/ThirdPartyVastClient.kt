/*
 * Loads a third-party VAST from a URL and expands its wrapper ads into one merged Vast.
 * loadVastByUrl fills in the access time, strips any leftover replacement strings and then fetches
 * the URL. getVast uses that same loader, through ThirdPartyVastFunction, for every nested wrapper
 * fetch.
 */
package jp.co.weltalin.gyao.foundation.ad

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import jp.co.weltalin.gyao.foundation.value.Vast

class ThirdPartyVastClient(
    private val vastUrl: String,
    private val httpClient: AdHttpClient<Vast>
) : VastClientImpl() {
    /**
     * A PublishSubject, so subscribers see only the errors raised after they subscribe.
     */
    internal val errorSubject = PublishSubject.create<AdHttpClient.Exception>()

    internal fun loadVastByUrl(
        url: String
    ): Single<Vast> {
        return Single.just(url)
            .map(AccessTimeReplacer)
            .map(ReplacementStringRemover)
            .flatMap { requestUrl ->
                httpClient.get(
                    requestUrl,
                    Vast.empty(),
                    WrapperVastParser,
                    ThirdPartyExceptionForwarder(this)
                )
            }
    }

    override fun error(): Observable<AdHttpClient.Exception> = errorSubject.hide()

    override fun getVast(): Maybe<VastContainer> = loadVastByUrl(vastUrl)
        .flatMap { vast -> mergeWrappedVast(vast, ThirdPartyVastFunction(this)) }
        .map(VastWrapperMapper)
        .toMaybe()
}
