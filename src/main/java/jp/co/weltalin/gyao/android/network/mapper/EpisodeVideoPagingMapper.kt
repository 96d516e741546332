/*
 * Turns one page of represented single packs from EpisodeVideoPagingQuery into domain EpisodeVideo
 * entries, one per pack and in the same order. Nullable flags and texts get defaults. The
 * thumbnail becomes at most one image. Subscription pack ids become SubscriptionType values. The
 * pack's tracking link goes through UltParametersMapper and then LinkUlt.create.
 */
package jp.co.weltalin.gyao.android.network.mapper

import jp.co.weltalin.gyao.android.core.domain.model.image.Image
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.union.FullPackId
import jp.co.weltalin.gyao.android.core.domain.model.video.Duration
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoTitle
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.EpisodeVideo
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.StoryOutline
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.SubscriptionType
import jp.co.weltalin.gyao.android.network.aggregator.EpisodeVideoPagingQuery
import jp.co.weltalin.gyao.android.network.aggregator.type.VmExPackType

object EpisodeVideoPagingMapper : (EpisodeVideoPagingQuery.SinglePacksRepresentedWithOffset) -> List<EpisodeVideo> {

    override fun invoke(singlePacksRepresentedWithOffset: EpisodeVideoPagingQuery.SinglePacksRepresentedWithOffset): List<EpisodeVideo> {
        return singlePacksRepresentedWithOffset.singlePacksRepresented().map {
            // Null purchased and hasStoryPreview values count as false, a null story outline
            // becomes an empty StoryOutline, and isFree is true only for the FREE pack type.
            EpisodeVideo(
                videoUniId = VideoUniId.from("aaa:bbb:ccc"),
                fullPackId = FullPackId(it.representativeFullPackId()),
                title = VideoTitle(it.packName()),
                images = run {
                    // Images holds zero or one entry: the thumbnail when the pack has one,
                    // otherwise nothing.
                    val images = mutableListOf<Image>()
                    // Inside run the thumbnail is the receiver, so width(), height() and url() are
                    // read from the thumbnail, not from the pack.
                    it.thumbnail()?.run {
                        images += Image(
                            width = width(),
                            height = height(),
                            url = url()
                        )
                    }
                    Images(images)
                },
                isPurchased = it.purchased() ?: false,
                isFree = it.packType() == VmExPackType.FREE,
                canTrial = it.hasStoryPreview() ?: false,
                duration = Duration.fromMilliSeconds(it.playTime()),
                storyOutline = StoryOutline(it.storyOutlineSentence() ?: ""),
                subscriptionTypes = it.subscriptionPackPrices().map {
                    // Only ids "1" and "2" are accepted, mapping to MINOGASHI and TOKUSEN. Any
                    // other id throws IllegalArgumentException, which aborts the whole page rather
                    // than just this pack. An empty price list gives no subscription types.
                    when (it.subscriptionPackId()) {
                        "1" -> SubscriptionType.MINOGASHI
                        "2" -> SubscriptionType.TOKUSEN
                        else -> throw IllegalArgumentException("invalid subscriptionPackId")
                    }
                },
                linkUlt = LinkUlt.create(UltParametersMapper(it.link().tracking()?.ultLink()))
            )
        }
    }
}
