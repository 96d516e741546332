/*
 * Carries the same parts as RepresentedSinglePack plus the title's info and its related packs; the
 * generated equals compares all seven properties, each by its own equals.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental.pack

import jp.co.weltalin.gyao.android.core.domain.model.rental.PlayableContents
import jp.co.weltalin.gyao.android.core.domain.model.rental.title.TitleInfo
import jp.co.weltalin.gyao.android.core.domain.model.track.PageUlt

data class RepresentedSinglePackAll(
        val playableContents: PlayableContents,
        val titleInfo: TitleInfo,
        val packInfo: PackInfo,
        val titleRelatedPacks: TitleRelatedPacks,
        val purchasablePacks: PurchasablePacks,
        val nextPlaybackPack: NextPlaybackPack,
        val pageUlt: PageUlt
)
