/*
 * Collects the id of each playback JSON entry, in order, into a Playbacks value, converting each
 * through VideoUniId.from.
 */
package jp.co.weltalin.gyao.android.network.mapper

import jp.co.weltalin.gyao.android.core.domain.model.video.Playbacks
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import jp.co.weltalin.gyao.android.network.json.PlaybackVideoJson

object PlaybacksMapper : (List<PlaybackVideoJson>) -> Playbacks {
    override fun invoke(json: List<PlaybackVideoJson>) =
        Playbacks(json.map { VideoUniId.from(it.id) })
}
