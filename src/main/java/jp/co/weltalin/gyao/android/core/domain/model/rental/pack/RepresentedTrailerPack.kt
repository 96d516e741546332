/*
 * Holds a pack's playable contents together with its PackInfo and PageUlt as one immutable value.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental.pack

import jp.co.weltalin.gyao.android.core.domain.model.rental.PlayableContents
import jp.co.weltalin.gyao.android.core.domain.model.track.PageUlt

data class RepresentedTrailerPack(
    val playableContents: PlayableContents,
    val packInfo: PackInfo,
    val pageUlt: PageUlt
)
