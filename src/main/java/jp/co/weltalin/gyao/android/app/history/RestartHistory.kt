/*
 * Holds the video, title and position in seconds to resume playback from.
 */
package jp.co.weltalin.gyao.android.app.history

import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId

data class RestartHistory(
          val videoUniId: VideoUniId,
          val title: String,
          val elapsedSec: Int
)
