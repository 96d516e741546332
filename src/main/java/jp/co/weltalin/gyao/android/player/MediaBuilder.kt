/*
 * Assembles a player Media value for one Brightcove video from the title, images, ad and playback
 * settings given at construction. buildForBrightcove first resolves the ad set, either straight
 * from the fixed ad list or through a VMAP request that needs an advertising id, and only then
 * loads the video through BrightcoveVideoLoader. It combines both results into one Media. The work
 * runs on the RxJava io scheduler, and RxJava 3 results from the loader and the VMAP client are
 * bridged into RxJava 2 Singles.
 */
package jp.co.weltalin.gyao.android.player

import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.UiThread
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.player.ad.AdTracking
import jp.co.weltalin.gyao.foundation.ad.AdSetConverter
import jp.co.weltalin.gyao.foundation.ad.AdvertisingId
import jp.co.weltalin.gyao.foundation.ad.VmapClient
import jp.co.weltalin.gyao.foundation.player.model.Device
import jp.co.weltalin.gyao.foundation.player.BrightcoveVideoLoader
import jp.co.weltalin.gyao.foundation.value.AdSet
import jp.co.weltalin.gyao.foundation.value.Image
import jp.co.weltalin.gyao.foundation.value.InStreamAd
import jp.co.weltalin.gyao.foundation.value.Media
import jp.co.weltalin.gyao.foundation.value.VrMeasurement

class MediaBuilder(
    ctx: Context,
    private val title: String,
    private val images: Images,
    private val serviceId: String,
    private val videoUniId: String,
    private val vrMeasurement: VrMeasurement,
    private val inStreamAd: InStreamAd,
    private val externalPlaybackPermission: Boolean,
    private val concurrencyLimitRequired: Boolean,
    private val maxBitrate: Int,
    private val guid: String?
) {
    /**
     * Set to the application context of ctx, so the builder keeps no reference to the caller's own
     * context; it serves the advertising id lookup and the leanback feature check.
     */
    private val context: Context
    private val vmapClient: VmapClient
    /**
     * 30 * 1_000 = 30000 milliseconds, the same value for every Media built here.
     */
    private val bufferingWatermarkMillis = 30 * 1_000

    init {
        this.context = ctx.applicationContext
        // Taken once per builder from VmapClient.getInstance and reused for every VMAP ad request.
        this.vmapClient = VmapClient.getInstance()
    }

    @UiThread
    fun buildForBrightcove(
        videoSourceId: String,
        brightcoveAppId: String,
        brightcovePolicyKey: String
    ): Single<Media> {
        // All three arguments are checked before anything is subscribed, so an empty one throws
        // IllegalArgumentException from this call itself rather than as a Single error.
        require(videoSourceId.isNotEmpty()) {
            "videoSourceId must not empty"
        }
        require(brightcoveAppId.isNotEmpty()) {
            "brightcoveAppId must not empty"
        }
        require(brightcovePolicyKey.isNotEmpty()) {
            "brightcovePolicyKey must not empty"
        }

        val loader = BrightcoveVideoLoader(brightcoveAppId, brightcovePolicyKey)

        // Ads are resolved first and the video is loaded inside flatMap, so a failed ad request
        // fails the whole Single and the video is never fetched. subscribeOn(io) moves the ad work
        // off the UI thread, and observeOn(io) keeps the Media mapping on io as well.
        return adSet(videoSourceId)
            .subscribeOn(Schedulers.io())
            .flatMap { adSet ->
                RxJavaBridge.toV2Single(loader.getVideo(videoSourceId))
                    .observeOn(Schedulers.io())
                    .map { video ->
                        Media(
                            id = videoUniId,
                            url = video.url,
                            title = title,
                            imageList = images.value.map {
                                // Each domain image becomes a foundation Image with the same
                                // width, height and url; an empty Images gives an empty imageList.
                                Image(
                                    width = it.width,
                                    height = it.height,
                                    url = it.url
                                )
                            },
                            externalPlaybackPermission = externalPlaybackPermission,
                            adSet = adSet,
                            brightcoveVideo = video,
                            maxBitrate = maxBitrate,
                            bufferingWatermarkMillis = bufferingWatermarkMillis
                        )
                    }
            }
    }

    // Fetches the ad set via VMAP when a VMAP URL is given, otherwise builds it from the fixed ad list.
    private fun adSet(videoSourceId: String): Single<AdSet> {
        val vmap = inStreamAd.vmap

        // A missing VMAP, or one with an empty URL, falls back to the fixed ad list, wrapped in a
        // Single that already holds its value.
        return if (vmap == null || vmap.url.isEmpty()) {
            Single.just(AdSetConverter.adSetFromInStreamAd(inStreamAd))
        } else {
            // The uuid stands in for the advertising id where none can be had.
            val uuid = vrMeasurement.uuid
            return AdTracking.getAdvertisingIdInfo(context, uuid).flatMap {
                RxJavaBridge.toV2Single(vmapClient.getAdSet(
                    vmapUrl = vmap.url,
                    siteId = vmap.siteId,
                    forcePlayback = vmap.isForcePlayback,
                    advertisingInfo = AdvertisingId.Info(it.id ?: uuid, it.isLimitAdTrackingEnabled),
                    device = if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)) Device.TV_ANDROID else Device.PHONE,
                    videoId = videoSourceId,
                    webUrl = null,
                    demographic = null,
                    recTppInfo = null,
                    pfId = ""
                ))
            }
        }
    }
}
