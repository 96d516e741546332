/*
 * Holds one pack shown in a related-pack list, with its name, thumbnail, duration, resume
 * position, preview flag, single-pack purchase state and subscription pack ids, and supplies
 * PackBase's id, type and link.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental.pack

import jp.co.weltalin.gyao.android.core.domain.model.image.Image
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.union.FullPackId

data class RelatedPack(
        override val fullPackId: FullPackId,
        val packName: PackName,
        override val packType: PackType,
        val thumbnail: Image?,
        val durationMillis: Int,
        val lastPlayedPositionSeconds: Int = 0,
        val hasPreview: Boolean = false,
        val isPurchased: Boolean = false, // 各「パック」単品での「購入済み」状態を示す
        val subscriptionPackIdList: List<SubscriptionPackId> = listOf(),
        override val linkUlt: LinkUlt
) : PackBase {
    /**
     * Integer division truncates, so 1999 ms gives 1 second; declared in the body, it is left out
     * of equals, hashCode, toString and copy parameters.
     */
    val durationSeconds = durationMillis / 1000
}
