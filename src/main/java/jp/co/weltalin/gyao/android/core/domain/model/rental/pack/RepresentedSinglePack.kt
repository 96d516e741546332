/*
 * Bundles into one value the playable contents, pack info, purchasable packs, next playback pack
 * and PageUlt for a single pack.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental.pack

import jp.co.weltalin.gyao.android.core.domain.model.rental.PlayableContents
import jp.co.weltalin.gyao.android.core.domain.model.track.PageUlt

data class RepresentedSinglePack(
        val playableContents: PlayableContents,
        val packInfo: PackInfo,
        val purchasablePacks: PurchasablePacks,
        val nextPlaybackPack: NextPlaybackPack,
        val pageUlt: PageUlt
)
