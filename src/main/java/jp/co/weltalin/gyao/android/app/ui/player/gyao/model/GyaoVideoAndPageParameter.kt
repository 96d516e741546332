/*
 * Groups a player video with its episode, page parameter and ad position, so GyaoVideoAndPromotion
 * can read them from one object.
 */
package jp.co.weltalin.gyao.android.app.ui.player.gyao.model

import jp.co.weltalin.gyao.android.core.domain.model.ad.AdPosition
import jp.co.weltalin.gyao.android.core.domain.model.track.PageParameter
import jp.co.weltalin.gyao.android.core.domain.model.video.LogicaEpisode

data class GyaoVideoAndPageParameter(
    val video: GyaoPlayerVideo,
    val episode: LogicaEpisode,
    val pageParameter: PageParameter,
    val adPosition: AdPosition
)
