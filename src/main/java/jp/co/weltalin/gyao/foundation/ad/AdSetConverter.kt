/*
 * Turns three kinds of ad description into an AdSet of AdSet.Ad entries: parsed VMAP XML, an
 * InStreamAd value and a YJ in-stream ad list. Each cue point or input ad becomes exactly one
 * AdSet.Ad with a location, its sources, a start time and a force-playback flag. For VMAP input,
 * the tag URLs have their placeholders filled in through AdUrlReplacer before they become VAST
 * sources.
 */
package jp.co.weltalin.gyao.foundation.ad

import androidx.annotation.VisibleForTesting
import com.brightcove.player.model.CuePoint
import jp.co.zenneno.videoplayerlib.util.VmapXmlParser
import jp.co.weltalin.gyao.foundation.player.model.Content
import jp.co.weltalin.gyao.foundation.value.AdSet
import jp.co.weltalin.gyao.foundation.value.InStreamAd
import jp.co.weltalin.gyao.foundation.value.AdSet.Ad.Source.SingleSource.PositionSource
import jp.co.weltalin.gyao.foundation.value.AdSet.Ad.Source.SingleSource.VastSource.GamVastSource
import jp.co.weltalin.gyao.foundation.value.AdSet.Ad.Source.SingleSource.VastSource.ThirdPartyVastSource
import jp.co.weltalin.gyao.foundation.value.AdSet.Ad.Source.SingleSource.VastSource.YJVastSource

object AdSetConverter {

    @JvmStatic
    fun adSetFromVmapXml(vmapXml: String, forcePlayback: Boolean, replacementParameters: Map<String, String>): AdSet {
        val cuePoints = arrayListOf<CuePoint>()
        // The parser fills cuePoints in place rather than returning a list.
        VmapXmlParser.parseVmapXml(vmapXml, cuePoints)
        return cuePoints.map { cp ->
            val location = convertLocation(cp.positionType)
            // Only mid-roll cues carry a position; pre- and post-roll cues get 0.
            val time = if (cp.positionType == CuePoint.PositionType.POINT_IN_TIME) cp.position else 0
            // The cue's "adtag_array" property is cast to a list of URL strings without a check,
            // then placeholders are filled and each URL becomes a third-party VAST source.
            AdSet.Ad(
                location,
                sourceListFromVastUrlList(AdUrlReplacer.replace(cp.properties["adtag_array"] as List<String>, replacementParameters)),
                time,
                forcePlayback
            )
        }.let { AdSet(it) }
    }

    /**
     * The ads of an in-stream ad value: each ad plays one source a position, in the order given.
     */
    @JvmStatic
    fun adSetFromInStreamAd(inStreamAd: InStreamAd): AdSet = AdSet(inStreamAd.ads.map { ad ->
        AdSet.Ad(ad.location, ad.positionList.map { PositionSource(it, null) }, ad.time, ad.isForcePlayback)
    })

    @JvmStatic
    fun adSetFromYJInStreamAds(inStreamAd: Content.InStreamAd.YJInStreamAds): AdSet {
        // All requests of one ad are grouped into a single MultiSource, which is that ad's only
        // source. The time is multiplied by 1000 and converted to Int, so 30 becomes 30000. Force
        // playback is taken from the whole input, not from each ad.
        return inStreamAd.ads.map { ad ->
            AdSet.Ad(
                ad.location,
                listOf(
                    AdSet.Ad.Source.MultiSource(ad.adRequests.map { request ->
                        when (request) {
                            is Content.InStreamAd.YJInStreamAds.Ad.AdRequest.OnePlatformAdRequest ->
                                PositionSource(request.adUnitId, request.placementCategoryId)
                            is Content.InStreamAd.YJInStreamAds.Ad.AdRequest.OnePlatformProgrammaticAdRequest ->
                                PositionSource(request.adUnitId, null)
                            is Content.InStreamAd.YJInStreamAds.Ad.AdRequest.AmobeeAdRequest -> YJVastSource(request.url)
                            is Content.InStreamAd.YJInStreamAds.Ad.AdRequest.GamAdRequest -> GamVastSource(request.url)
                        }
                    })
                ),
                (ad.time * 1000).toInt(),
                inStreamAd.forcePlayback
            )
        }.let { AdSet(it) }
    }

    @JvmStatic
    @VisibleForTesting
    fun convertLocation(positionType: CuePoint.PositionType): String {
        // Maps the three VMAP cue kinds to the location strings used by AdSet.Ad.
        return when (positionType) {
            CuePoint.PositionType.BEFORE -> "preroll"
            CuePoint.PositionType.POINT_IN_TIME -> "midroll"
            CuePoint.PositionType.AFTER -> "postroll"
        }
    }

    @JvmStatic
    @VisibleForTesting
    fun sourceListFromVastUrlList(urlList: List<String>): List<AdSet.Ad.Source.SingleSource.VastSource> {
        // Every URL is treated as a third-party VAST source, keeping the order of the list.
        return urlList.map { ThirdPartyVastSource(it) }
    }
}
