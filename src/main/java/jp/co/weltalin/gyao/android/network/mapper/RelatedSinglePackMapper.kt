/*
 * Converts one single-pack entry from the represented-pack query into a RelatedPack, copying its
 * id, name, type, thumbnail, play time and tracking link. Optional fields get defaults: played
 * position becomes 0, the preview and purchase flags become false, and a null subscription price
 * list becomes an empty id list.
 */
package jp.co.weltalin.gyao.android.network.mapper

import jp.co.weltalin.gyao.android.core.domain.model.image.Image
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackName
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RelatedPack
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.union.FullPackId
import jp.co.weltalin.gyao.android.network.aggregator.singlerepresentedpack.SinglePackRepresentedAllQuery

object RelatedSinglePackMapper: (SinglePackRepresentedAllQuery.SinglePacksRepresented1) -> RelatedPack {

    override fun invoke(singlePacksRepresented: SinglePackRepresentedAllQuery.SinglePacksRepresented1): RelatedPack {
        val packId = FullPackId(singlePacksRepresented.representativeFullPackId())
        val packName = PackName(singlePacksRepresented.packName())
        // toRelatedPackType turns any pack type it does not list into PackType.UNKNOWN instead of
        // failing.
        val packType = singlePacksRepresented.packType().toRelatedPackType()
        val packThumbnail = singlePacksRepresented.thumbnail()?.let { thumb ->
            Image(thumb.width(), thumb.height(), thumb.url())
        }
        val packPlayTime = singlePacksRepresented.playTime()
        // A missing playback position, or a missing last played position inside it, gives 0;
        // otherwise the value is narrowed with toInt.
        val packAlreadyPlayedTime =
            singlePacksRepresented.playbackPosition()?.lastPlayedPosition()?.toInt() ?: 0
        val hasStoryPreview = singlePacksRepresented.hasStoryPreview() ?: false
        val purchased = singlePacksRepresented.purchased() ?: false
        // mapList is a member extension of RepresentedSinglePackAllMapper, so with brings it into
        // scope here; it turns a null subscription price list into an empty list.
        val subscriptionPackIds = with(RepresentedSinglePackAllMapper) {
            singlePacksRepresented.subscriptionPackPrices().mapList(SinglePackAllSubscriptionPackIdMapper)
        }
        // A pack without a tracking block passes a null ultLink to UltParametersMapper.
        val packUlt = LinkUlt.create(UltParametersMapper(singlePacksRepresented.link().tracking()?.ultLink()))

        return RelatedPack(
            packId,
            packName,
            packType,
            packThumbnail,
            packPlayTime,
            packAlreadyPlayedTime,
            hasStoryPreview,
            purchased,
            subscriptionPackIds,
            packUlt
        )
    }
}
