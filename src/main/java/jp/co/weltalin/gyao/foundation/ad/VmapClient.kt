/*
 * Fetches a VMAP document and turns it into an AdSet. getAdSet fills the URL's macros from device,
 * advertising and content data, requests it through AdHttpClient with an empty AdSet as fallback,
 * and pushes failures into a subject exposed by error(). When the request ends, a tracking beacon
 * may be sent. A process-wide instance is kept in the companion, and init() must run before
 * getInstance().
 */
package jp.co.weltalin.gyao.foundation.ad

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject

import jp.co.weltalin.gyao.foundation.network.BeaconSender
import jp.co.weltalin.gyao.foundation.player.model.Content
import jp.co.weltalin.gyao.foundation.player.model.Device
import jp.co.weltalin.gyao.foundation.value.AdSet

import okhttp3.OkHttpClient

class VmapClient(
    private val httpClient: OkHttpClient,
    private val serviceDomain: String,
    private val appUuid: String
) {
    /**
     * Subscribers to error() only see exceptions raised after they subscribe; earlier ones are not
     * replayed.
     */
    private val errorSubject: PublishSubject<Exception> = PublishSubject.create()

    fun getAdSet(
        vmapUrl: String,
        siteId: String,
        forcePlayback: Boolean,
        advertisingInfo: AdvertisingId.Info,
        device: Device,
        videoId: String,
        webUrl: String?,
        demographic: Content.InStreamAd.CatchupVmap.Demographic?,
        recTppInfo: Content.InStreamAd.CatchupVmap.RecTppInfo?,
        pfId: String
    ): Single<AdSet> {
        // The same parameters are used for the URL and handed to the converter, so macros inside
        // the VMAP body get identical values.
        val replacementParameters = AdUrlReplacer.createThirdPartyReplacementParameters(
            videoId,
            advertisingInfo.id,
            advertisingInfo.isLimitAdTrackingEnabled,
            device,
            appUuid,
            siteId,
            serviceDomain,
            webUrl,
            demographic,
            pfId
        )
        // Placeholder removal runs last, after both substitution steps have had their chance to
        // fill macros.
        val replacedUrl = AdUrlReplacer.replace(
            vmapUrl,
            replacementParameters
        ).run(AdUrlReplacer::replaceAccessTime)
            .run(AdUrlReplacer::deleteReplacementStrings)

        // The lambdas parse the response body and forward any exception to errorSubject.
        return AdHttpClient<AdSet>(httpClient)
            .get(
                replacedUrl,
                AdSet(emptyList()),
                { response -> AdSetConverter.adSetFromVmapXml(response, forcePlayback, replacementParameters) },
                { e -> errorSubject.onNext(e) }
            ).doOnTerminate {
                // doOnTerminate fires on both success and error but not on disposal. The beacon is
                // sent only when ad tracking is not limited and a beacon URL exists.
                if (!advertisingInfo.isLimitAdTrackingEnabled) {
                    val beaconUrl = ThirdPartyProvisionTracking(recTppInfo).beaconUrl
                    if (beaconUrl != null) {
                        BeaconSender.getInstance().send(beaconUrl)
                    }
                }
            }
    }

    fun error(): Observable<Exception> = errorSubject.hide()

    companion object {
        private var instance: VmapClient? = null

        @JvmStatic
        fun init(serviceDomain: String, appUuid: String) {
            // Calling init() again replaces the previous instance with one holding a new default
            // OkHttpClient.
            instance = VmapClient(
                httpClient = OkHttpClient.Builder().build(),
                serviceDomain = serviceDomain,
                appUuid = appUuid
            )
        }

        fun getInstance(): VmapClient {
            // Resolves to the standard library error(), throwing IllegalStateException when init()
            // has not run.
            return instance ?: error("call init() before getInstance()")
        }
    }
}
