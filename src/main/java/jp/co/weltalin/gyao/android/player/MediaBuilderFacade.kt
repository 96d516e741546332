/*
 * Maps domain-model video data into the foundation value types that MediaBuilder takes, then
 * starts the Brightcove media build. The service id follows from the video type. The domain
 * in-stream ad becomes a foundation InStreamAd that holds either a fixed ad list or a VMAP, and
 * wrapped domain values are unwrapped to plain strings, ints and booleans. Only a Brightcove video
 * source leads to a build, and the returned Single is the one from
 * MediaBuilder.buildForBrightcove.
 */
package jp.co.weltalin.gyao.android.player

import android.content.Context
import androidx.annotation.UiThread
import io.reactivex.Single
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.service.ServiceType
import jp.co.weltalin.gyao.android.core.domain.model.video.BrightcoveSource
import jp.co.weltalin.gyao.android.core.domain.model.video.ConcurrencyLimitRequired
import jp.co.weltalin.gyao.android.core.domain.model.video.ExternalPlaybackPermission
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoSource
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoTitle
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoType
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import jp.co.weltalin.gyao.android.core.domain.model.video.instreamad.InStreamAd
import jp.co.weltalin.gyao.android.core.domain.model.video.instreamad.InStreamAdWithAds
import jp.co.weltalin.gyao.android.core.domain.model.video.instreamad.InStreamAdWithVmap
import jp.co.weltalin.gyao.foundation.value.Media
import jp.co.weltalin.gyao.foundation.value.Vmap
import jp.co.weltalin.gyao.foundation.value.VrMeasurement

object MediaBuilderFacade {

    @UiThread
    fun build(
        context: Context,
        brightcoveAppId: String,
        brightcovePolicyKey: String,
        guid: String?,
        maxBitrate: Int,
        vrMeasurement: VrMeasurement,
        videoUniId: VideoUniId,
        videoType: VideoType,
        title: VideoTitle,
        images: Images,
        videoSource: VideoSource?,
        inStreamAd: InStreamAd,
        externalPlaybackPermission: ExternalPlaybackPermission,
        concurrencyLimitRequired: ConcurrencyLimitRequired
    ): Single<Media> {
        // Gyao maps to the GYAO service id, and both Store and StoreFree map to the STORE id. As
        // an expression with no else branch, this when must cover every VideoType subtype.
        val serviceId = when (videoType) {
            is VideoType.Gyao -> ServiceType.GYAO.id
            is VideoType.Store, is VideoType.StoreFree -> ServiceType.STORE.id
        }
        // The foundation InStreamAd is written fully qualified because the imported domain
        // InStreamAd holds the short name. Any ad type other than the two handled here becomes an
        // empty NORMAL-provider ad with no VMAP, which MediaBuilder then turns into an ad set
        // built from an empty list.
        val mediaInStreamAd = when (inStreamAd) {
            is InStreamAdWithAds ->
                jp.co.weltalin.gyao.foundation.value.InStreamAd(
                    spaceId = inStreamAd.spaceId.value,
                    provider = jp.co.weltalin.gyao.foundation.value.InStreamAd.Provider.from(inStreamAd.providerType.value),
                    ads = inStreamAd.adList.map {
                        jp.co.weltalin.gyao.foundation.value.InStreamAd.VideoAd(
                            location = it.location,
                            positionList = it.positions,
                            time = (it.time * 1000).toInt(),
                            isForcePlayback = it.forcePlayback
                        )
                    },
                    vmap = null
                )
            is InStreamAdWithVmap ->
                jp.co.weltalin.gyao.foundation.value.InStreamAd(
                    spaceId = inStreamAd.spaceId.value,
                    provider = jp.co.weltalin.gyao.foundation.value.InStreamAd.Provider.from(inStreamAd.providerType.value),
                    ads = emptyList(),
                    vmap = Vmap(
                        url = inStreamAd.vmap.url,
                        isForcePlayback = inStreamAd.vmap.forcePlayback,
                        siteId = inStreamAd.vmap.siteId
                    )
                )
            else ->
                jp.co.weltalin.gyao.foundation.value.InStreamAd(
                    spaceId = "",
                    provider = jp.co.weltalin.gyao.foundation.value.InStreamAd.Provider.NORMAL,
                    ads = emptyList(),
                    vmap = null
                )
        }
        // String ids and flags are unwrapped from their domain types here; VideoUniId is read
        // through its value() function, not a property.
        val builder = MediaBuilder(
            ctx = context,
            title = title.value,
            images = images,
            serviceId = serviceId,
            videoUniId = videoUniId.value(),
            vrMeasurement = vrMeasurement,
            inStreamAd = mediaInStreamAd,
            externalPlaybackPermission = externalPlaybackPermission.value,
            concurrencyLimitRequired = concurrencyLimitRequired.value,
            maxBitrate = maxBitrate,
            guid = guid
        )

        // Only a BrightcoveSource builds. A null or any other source throws IllegalStateException
        // synchronously instead of returning an error Single.
        return when (videoSource) {
            is BrightcoveSource -> builder.buildForBrightcove(
                videoSourceId = videoSource.id,
                brightcoveAppId = brightcoveAppId,
                brightcovePolicyKey = brightcovePolicyKey
            )
            else -> throw IllegalStateException()
        }
    }
}
