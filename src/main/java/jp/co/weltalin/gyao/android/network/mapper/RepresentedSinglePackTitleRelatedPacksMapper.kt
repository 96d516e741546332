/*
 * Converts the related-packs query result for a represented single pack into RelatedPackData. The
 * invoke function descends to the related-packs connection and maps each pack node to a
 * RelatedPack through the private mapList helper. It then copies the connection's paging fields.
 * Nullable lists become empty lists, and nullable flags and positions fall back to false or 0.
 */
package jp.co.weltalin.gyao.android.network.mapper

import jp.co.weltalin.gyao.android.core.domain.model.image.Image
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackName
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackType
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RelatedPack
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RelatedPackData
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.union.FullPackId
import jp.co.weltalin.gyao.android.network.aggregator.singlerepresentedpack.SinglePackRepresentedTitleRelatedPacksQuery
import jp.co.weltalin.gyao.android.network.aggregator.type.VmExPackType

internal object RepresentedSinglePackTitleRelatedPacksMapper :
    (SinglePackRepresentedTitleRelatedPacksQuery.Data) -> RelatedPackData {

    override fun invoke(
        data: SinglePackRepresentedTitleRelatedPacksQuery.Data
    ): RelatedPackData {
        // The parameter is shadowed by the inner connection node; a null page or
        // singlePackRepresented node throws NullPointerException.
        val data = data.vmSingleRepresentedPackPage()!!.singlePackRepresented()!!
            .title().singlePacksRepresented()
        return RelatedPackData(
            packList = data.singlePacksRepresented().mapList {
                // Inside this lambda the pack node is the receiver, so the accessors below read
                // its fields. A missing playback position gives 0, and a missing preview or
                // purchase flag gives false. Subscription prices go through
                // SinglePackTitleRelatedSubscriptionPackIdMapper, with a null list giving an empty
                // one.
                RelatedPack(
                    fullPackId = FullPackId(representativeFullPackId()),
                    packName = PackName(value = packName()),
                    packType = when (packType()) {
                        VmExPackType.FREE -> PackType.FREE
                        VmExPackType.TRAILER -> PackType.TRAILER
                        VmExPackType.SINGLE -> PackType.SINGLE
                        VmExPackType.MULTIPLE -> PackType.MULTIPLE
                        VmExPackType.BULK -> PackType.BULK
                        VmExPackType.CATCHUP -> PackType.CATCHUP
                        VmExPackType.SUBSCRIPTION -> PackType.SUBSCRIPTION
                        else -> PackType.UNKNOWN
                    },
                    thumbnail = thumbnail()?.let { image ->
                        Image(
                            image.width(),
                            image.height(),
                            image.url()
                        )
                    },
                    durationMillis = playTime(),
                    lastPlayedPositionSeconds = playbackPosition()?.lastPlayedPosition()?.toInt() ?: 0,
                    hasPreview = hasStoryPreview() ?: false,
                    isPurchased = purchased() ?: false,
                    subscriptionPackIdList = subscriptionPackPrices()
                        .mapList(SinglePackTitleRelatedSubscriptionPackIdMapper),
                    linkUlt = LinkUlt.create(UltParametersMapper(link().tracking()?.ultLink()))
                )
            },
            hasNextPage = data.pageInfo().hasNextPage(),
            endCursor = data.pageInfo().endCursor()
        )
    }

    /**
     * Applies transform with each element as receiver and treats a null list as empty, so null
     * gives an empty list and [a, b] gives [a.transform(), b.transform()]. A plain one-argument
     * function value such as the subscription mapper is also accepted here.
     */
    private inline fun <T, S> List<T>?.mapList(transform: T.() -> S): List<S> =
        this?.map(transform) ?: emptyList()
}
