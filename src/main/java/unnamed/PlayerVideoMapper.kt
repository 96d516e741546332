package unnamed

import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoPlayerVideo
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoVideoAndPageParameter
import jp.co.weltalin.gyao.android.core.domain.model.ad.AdPosition
import jp.co.weltalin.gyao.android.core.domain.model.track.PageParameter
import jp.co.weltalin.gyao.android.core.domain.model.video.LogicaEpisode

/**
 * Joins the player video, its page parameter and ad position with the episode into one value.
 */
object PlayerVideoMapper {
    @JvmField
    val PAIR_MAPPER = Function<Pair<Triple<GyaoPlayerVideo, PageParameter, AdPosition>, LogicaEpisode>, GyaoVideoAndPageParameter> { (triple, episode) ->
        GyaoVideoAndPageParameter(triple.first, episode, triple.second, triple.third)
    }
}
