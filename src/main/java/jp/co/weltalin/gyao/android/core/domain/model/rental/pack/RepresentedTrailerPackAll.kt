/*
 * Carries the same data as RepresentedTrailerPack plus the title's TitleInfo and its
 * TitleRelatedPacks, so one value serves both the pack and its title.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental.pack

import jp.co.weltalin.gyao.android.core.domain.model.rental.PlayableContents
import jp.co.weltalin.gyao.android.core.domain.model.rental.title.TitleInfo
import jp.co.weltalin.gyao.android.core.domain.model.track.PageUlt

/**
 * Generated equals, hashCode and copy cover all five properties.
 */
data class RepresentedTrailerPackAll(
    val playableContents: PlayableContents,
    val titleInfo: TitleInfo,
    val packInfo: PackInfo,
    val titleRelatedPacks: TitleRelatedPacks,
    val pageUlt: PageUlt
)
