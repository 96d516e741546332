/*
 * Fetches a VAST document with a PAL nonce. It zips the fixed URL, the advertising ID and a
 * `NonceManager` from a shared `NonceLoader`. It then fills the URL's placeholders, fetches the
 * document through `httpClient`, and resolves any wrapper chain with the same info and nonce. The
 * result is a `PalVastWrapper` holding the merged VAST and the manager. HTTP failures are
 * forwarded to `error()`.
 */
package jp.co.weltalin.gyao.foundation.ad

import android.annotation.SuppressLint
import android.content.Context

import com.google.ads.interactivemedia.pal.ConsentSettings
import com.google.ads.interactivemedia.pal.NonceLoader
import com.google.ads.interactivemedia.pal.NonceManager
import com.google.ads.interactivemedia.pal.NonceRequest

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.subjects.PublishSubject

import jp.co.weltalin.gyao.foundation.player.model.Session
import jp.co.weltalin.gyao.foundation.value.Vast

internal class PalVastClient(
    private val context: Context,
    private val url: String,
    private val session: Session?,
    private val httpClient: AdHttpClient<Vast>
) : VastClientImpl() {
    private val errorSubject: PublishSubject<AdHttpClient.Exception> = PublishSubject.create()

    override fun error(): Observable<AdHttpClient.Exception> {
        return errorSubject.hide()
    }

    override fun getVast(): Maybe<VastContainer> {
        val singleInfo = AdvertisingId(context).getInfo()
        val singleUrl = Single.just(url)

        // Created lazily on first use and reused by all later instances, from the application
        // context.
        if (nonceLoader == null) {
            val consentSettings = ConsentSettings.builder().build()
            nonceLoader = NonceLoader(context.applicationContext, consentSettings)
        }
        val nonceRequestBuilder = NonceRequest.builder()
            .iconsSupported(true)
            .playerType("ExamplePlayer")
            .playerVersion("1.0.0")
            .videoPlayerWidth(1920)
            .videoPlayerHeight(1080)
            .continuousPlayback(true)
            .willAdAutoPlay(true)
            .willAdPlayMuted(false)
        // The session id is set only when a session exists.
        session?.let {
            nonceRequestBuilder.sessionId(it.id)
        }
        val nonceRequest = nonceRequestBuilder.build()

        // Loads a NonceManager for the request with the shared NonceLoader
        val singleNonce = Single.create<NonceManager> { emitter ->
            nonceLoader?.loadNonceManager(nonceRequest)
                ?.addOnSuccessListener { emitter.onSuccess(it) }
                ?.addOnFailureListener { emitter.onError(it) }
        }

        // Waits for all three sources; a nonce load failure fails the whole chain, which `toMaybe`
        // turns into an error. The advertising-ID source itself turns client errors into a
        // fallback `Info`.
        return Singles.zip(singleUrl, singleInfo, singleNonce)
            .flatMap { (url, info, manager) ->
                getVastByUrl(url, info, manager.nonce)
                    .map { Triple(it, info, manager) }
            }
            .flatMap { (parentVast, info, manager) ->
                mergeWrappedVast(parentVast, { wrapperUrl ->
                    getVastByUrl(wrapperUrl, info, manager.nonce)
                })
                    .map<VastContainer> { VastContainer.PalVastWrapper(it, manager) }
            }
            .toMaybe()
    }

    /**
     * Used both for the top-level URL and for each wrapper URL, so every hop carries the same id
     * and nonce.
     */
    internal fun getVastByUrl(vastUrl: String, info: AdvertisingId.Info, nonce: String): Single<Vast> {
        return Single.just(vastUrl)
            .map { replacePalReservedWords(it, info, nonce) }
            .flatMap {
                // The callback forwards HTTP exceptions to `errorSubject`.
                httpClient.get(it, Vast.empty(), WrapperVastParser) { e -> errorSubject.onNext(e) }
            }
    }

    /**
     * Applies the substitutions from the innermost call outward: uuid, opt-out, nonce, id type,
     * then random number.
     */
    private fun replacePalReservedWords(url: String, info: AdvertisingId.Info, nonce: String): String {
        return AdUrlReplacer.replaceRandomNumber(
            AdUrlReplacer.replaceIdType(
                AdUrlReplacer.appendNonce(
                    AdUrlReplacer.replaceOptOut(
                        AdUrlReplacer.replaceUuid(url, info.id, info.isLimitAdTrackingEnabled),
                        info.isLimitAdTrackingEnabled
                    ),
                    nonce
                )
            )
        )
    }

    companion object {
        /**
         * Holds the loader in the companion so it is shared across instances.
         */
        @SuppressLint("StaticFieldLeak")
        private var nonceLoader: NonceLoader? = null
    }
}
