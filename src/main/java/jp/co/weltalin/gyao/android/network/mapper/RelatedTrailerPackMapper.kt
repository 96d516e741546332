/*
 * Converts one trailer-pack entry from the represented-pack query into a RelatedPack whose type is
 * always TRAILER, keeping only its identity, thumbnail, play time and tracking link.
 */
package jp.co.weltalin.gyao.android.network.mapper

import jp.co.weltalin.gyao.android.core.domain.model.image.Image
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackName
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackType
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RelatedPack
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.union.FullPackId
import jp.co.weltalin.gyao.android.network.aggregator.singlerepresentedpack.SinglePackRepresentedAllQuery

object RelatedTrailerPackMapper: (SinglePackRepresentedAllQuery.TrailerPacksRepresented1) -> RelatedPack {

    override fun invoke(trailerPacksRepresented: SinglePackRepresentedAllQuery.TrailerPacksRepresented1): RelatedPack {
        val packId = FullPackId(trailerPacksRepresented.representativeFullPackId())
        val packName = PackName(trailerPacksRepresented.packName())
        val packType = PackType.TRAILER
        val packThumbnail = trailerPacksRepresented.thumbnail()?.let { thumb ->
            Image(thumb.width(), thumb.height(), thumb.url())
        }
        val packPlayTime = trailerPacksRepresented.playTime()
        // Tracking is read from the title's link, not from a link on the pack itself as in the
        // single-pack mapper.
        val ult = LinkUlt.create(UltParametersMapper(trailerPacksRepresented.title().link().tracking()?.ultLink()))

        // Only id, name, type, thumbnail, play time and tracking are passed, so played position,
        // preview, purchase and subscription data keep RelatedPack's default values.
        return RelatedPack(
            packId, packName, packType, packThumbnail, packPlayTime, linkUlt = ult
        )
    }
}
