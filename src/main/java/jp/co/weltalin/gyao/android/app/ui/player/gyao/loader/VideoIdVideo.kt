/*
 * Holds only a video id, the type requested to resolve the first video.
 */
package jp.co.weltalin.gyao.android.app.ui.player.gyao.loader

import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId

data class VideoIdVideo(
    val videoUniId: VideoUniId
)
