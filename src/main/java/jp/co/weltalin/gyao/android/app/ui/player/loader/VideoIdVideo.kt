/*
 * Holds only the video id read when a program is resolved to a video.
 */
package jp.co.weltalin.gyao.android.app.ui.player.loader

import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId

data class VideoIdVideo(val videoUniId: VideoUniId)
