/*
 * Loads a GAM VAST ad through the IMA SDK as a `Maybe<VastContainer>`. Each subscription builds a
 * new container view, ad player, display container and `AdsLoader`, then requests the source's ad
 * tag URL. A loaded `AdsManager` is emitted inside an `ImaAdContainer`. An empty VAST response is
 * emitted as a container with a null manager. Any other error is pushed to `error()` and the
 * `Maybe` completes empty. The `delivered` flag decides whether disposal must release the loader
 * itself.
 */
package jp.co.weltalin.gyao.foundation.ad

import android.content.Context

import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

import jp.co.weltalin.gyao.foundation.player.ImaVideoAdPlayer
import jp.co.weltalin.gyao.foundation.value.AdSet

internal class ImaVastClient(
    private val context: Context,
    private val source: AdSet.Ad.Source.SingleSource.VastSource.GamVastSource,
) : VastClientImpl() {
    /**
     * This is a PublishSubject, so only observers already subscribed to `error()` see an error.
     */
    private val errorSubject: PublishSubject<AdHttpClient.Exception> = PublishSubject.create()

    override fun error(): Observable<AdHttpClient.Exception> {
        return errorSubject.hide()
    }

    override fun getVast(): Maybe<VastContainer> {
        return Maybe.create<VastContainer> { emitter ->
            val imaSdkFactory = ImaSdkFactory.getInstance()
            val imaSdkSettings = imaSdkFactory.createImaSdkSettings()
            imaSdkSettings.language = "ja"

            val adContainer = ImaContainerView(context)
            val adPlayer = ImaVideoAdPlayer()
            val adDisplayContainer = ImaSdkFactory.createAdDisplayContainer(adContainer, adPlayer)
            val adsLoader = imaSdkFactory.createAdsLoader(context, imaSdkSettings, adDisplayContainer)
            // Once a container has been emitted, the loader travels with `adContainer`, so the
            // cancellable must not release it.
            var delivered = false
            adsLoader.addAdsLoadedListener(object : AdsLoader.AdsLoadedListener {
                override fun onAdsManagerLoaded(adsManagerLoadedEvent: AdsManagerLoadedEvent) {
                    // Skips emitting when the subscriber has already disposed.
                    if (emitter.isDisposed) {
                        return
                    }
                    val adsManager = adsManagerLoadedEvent.adsManager
                    delivered = true
                    emitter.onSuccess(VastContainer.ImaAdContainer(adsManager, adPlayer, adContainer))
                }
            })
            adsLoader.addAdErrorListener(object : AdErrorEvent.AdErrorListener {
                override fun onAdError(adErrorEvent: AdErrorEvent) {
                    // ゴミ広告の場合（ad 要素が何もない場合）
                    if (adErrorEvent.error.errorCode == AdError.AdErrorCode.VAST_EMPTY_RESPONSE) {
                        delivered = true
                        // A null manager lets callers tell "no ad" apart from a failed request.
                        emitter.onSuccess(VastContainer.ImaAdContainer(null, adPlayer, adContainer))
                    } else {
                        // The failure goes to the side channel, while the `Maybe` itself completes
                        // without a value.
                        errorSubject.onNext(AdHttpClient.Exception(adErrorEvent.error, source.vastUrl))
                        emitter.onComplete()
                    }
                }
            })

            // Ties the loader's lifetime to the view, so `ImaContainerView.release` frees it after
            // delivery.
            adContainer.setAdsLoader(adsLoader)
            val request = imaSdkFactory.createAdsRequest()
            request.setAdTagUrl(source.vastUrl)
            // Registered before `requestAds`, so disposing while the request is pending releases
            // the loader.
            emitter.setCancellable {
                if (!delivered) {
                    adsLoader.release()
                }
            }
            adsLoader.requestAds(request)
        }
    }
}
