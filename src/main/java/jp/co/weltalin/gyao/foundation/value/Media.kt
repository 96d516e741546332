/*
 * Describes a playable video with its ad schedule and playback limits, and assembles one
 * asynchronously from content metadata. Builder gathers optional settings through chained setters.
 * build() first resolves the ad set for the content's in-stream ad kind, then loads the video by
 * its delivery id, and merges both into one Media. Because the two steps are chained with flatMap,
 * the video load starts only after the ad set arrives, and an error in either step ends the
 * returned Single with that error.
 */
package jp.co.weltalin.gyao.foundation.value

import android.content.Context

import androidx.annotation.MainThread
import androidx.annotation.VisibleForTesting

import io.reactivex.rxjava3.core.Single

import jp.co.weltalin.gyao.foundation.ad.AdSetConverter
import jp.co.weltalin.gyao.foundation.ad.AdvertisingId
import jp.co.weltalin.gyao.foundation.ad.VmapClient
import jp.co.weltalin.gyao.foundation.player.BrightcoveVideo
import jp.co.weltalin.gyao.foundation.player.BrightcoveVideoLoader
import jp.co.weltalin.gyao.foundation.player.model.Content
import jp.co.weltalin.gyao.foundation.player.model.Device

data class Media(
    val id: String,
    val title: String = "",
    val imageList: List<Image> = listOf(),
    val seekImageUrl: String? = null,
    val url: String = "",
    val brightcoveVideo: BrightcoveVideo? = null,
    val adSet: AdSet? = null,
    val externalPlaybackPermission: Boolean = false,
    val maxBitrate: Int = Int.MAX_VALUE,
    val bufferingWatermarkMillis: Int = DEFAULT_BUFFERING_WATERMARK_MILLIS,
    val skipPreRoll: Boolean = false
) {
    /**
     * Leaves brightcoveVideo and adSet null, and keeps maxBitrate, bufferingWatermarkMillis and
     * skipPreRoll at their primary-constructor defaults.
     */
    constructor(
        id: String,
        url: String,
        title: String,
        imageList: List<Image>,
        externalPlaybackPermission: Boolean,
        seekImageUrl: String? = null
    ) : this(id, title, imageList, seekImageUrl, url, null, null, externalPlaybackPermission)

    companion object {
        // Equal to the maxBitrate default, so an unset bitrate means no cap.
        const val BITRATE_NO_LIMIT = Int.MAX_VALUE

        // 30 * 1000 = 30000 milliseconds, i.e. 30 seconds.
        const val DEFAULT_BUFFERING_WATERMARK_MILLIS = 30 * 1000
    }

    /**
     * Each setter returns this instance so calls chain. build() reads the fields when it is
     * called, so setters must run before it.
     */
    class Builder(
        private val context: Context,
        private val content: Content,
        private val device: Device,
        private val brightcoveAppId: String,
        private val brightcovePolicyKey: String
    ) {

        /**
         * Starts as true here, unlike Media's own default of false.
         */
        private var externalPlaybackPermission = true

        /**
         * Left null, build() falls back to VmapClient.getInstance().
         */
        @VisibleForTesting
        var vmapClient: VmapClient? = null

        /**
         * Left null, build() creates a new AdvertisingId from the context.
         */
        @VisibleForTesting
        var advertisingId: AdvertisingId? = null

        private var maxBitrate: Int = BITRATE_NO_LIMIT

        private var skipPreRoll = false

        private var bufferingWatermarkMillis: Int = DEFAULT_BUFFERING_WATERMARK_MILLIS

        /**
         * Only forwarded to the VMAP request; null when webUrl() was never called.
         */
        private var webUrl: String? = null

        /**
         * A new loader is made on each call. The resulting Media always has a null seekImageUrl
         * and takes its url from the loaded video.
         */
        @MainThread
        fun build(): Single<Media> {
            val brightcoveVideoLoader = BrightcoveVideoLoader(brightcoveAppId, brightcovePolicyKey)
            val video = content.video
            val vmapClient = vmapClient ?: VmapClient.getInstance()
            val advertisingId = advertisingId ?: AdvertisingId(context)
            return getAdSet(
                video.id,
                content.inStreamAd,
                vmapClient,
                advertisingId,
                device,
                webUrl
            ).flatMap { adSet ->
                brightcoveVideoLoader.getVideo(video.delivery.id).map { brightcoveVideo ->
                    Media(
                        video.id,
                        video.title,
                        video.images,
                        null,
                        brightcoveVideo.url,
                        brightcoveVideo,
                        adSet,
                        externalPlaybackPermission,
                        maxBitrate,
                        bufferingWatermarkMillis,
                        skipPreRoll
                    )
                }
            }
        }

        fun externalPlaybackPermission(externalPlaybackPermission: Boolean): Builder {
            this.externalPlaybackPermission = externalPlaybackPermission
            return this
        }

        fun skipPreRoll(skipPreRoll: Boolean): Builder {
            this.skipPreRoll = skipPreRoll
            return this
        }

        fun maxBitrate(maxBitrate: Int): Builder {
            this.maxBitrate = maxBitrate
            return this
        }

        fun bufferingWatermarkMillis(bufferingWatermarkMillis: Int): Builder {
            this.bufferingWatermarkMillis = bufferingWatermarkMillis
            return this
        }

        fun webUrl(webUrl: String): Builder {
            this.webUrl = webUrl
            return this
        }

        /**
         * Picks the ad source by the runtime type of inStreamAd.
         */
        @VisibleForTesting
        fun getAdSet(
            videoId: String,
            inStreamAd: Content.InStreamAd,
            vmapClient: VmapClient,
            advertisingId: AdvertisingId,
            device: Device,
            webUrl: String?
        ): Single<AdSet> {
            return when (inStreamAd) {
                is Content.InStreamAd.CatchupVmap -> {
                    // Advertising info must be fetched before the VMAP request, because the
                    // request takes it as an argument.
                    advertisingId.getInfo().flatMap { info ->
                        val (catchupUrl, premium, policyKey, demographic, recTppInfo, id) = inStreamAd
                        vmapClient.getAdSet(
                            catchupUrl,
                            policyKey,
                            premium,
                            info,
                            device,
                            videoId,
                            webUrl,
                            demographic,
                            recTppInfo,
                            id
                        )
                    }
                }
                is Content.InStreamAd.YJInStreamAds -> {
                    // The conversion runs eagerly when getAdSet is called, not when the Single is
                    // subscribed.
                    Single.just(AdSetConverter.adSetFromYJInStreamAds(inStreamAd))
                }
                else -> {
                    // Any other ad kind yields an empty ad list, so the video still loads without
                    // ads.
                    Single.just(AdSet(listOf()))
                }
            }
        }
    }
}
