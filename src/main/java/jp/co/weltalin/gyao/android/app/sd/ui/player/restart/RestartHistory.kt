/*
 * Holds one resumable video: its id, title and elapsed playback seconds.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player.restart

import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId

data class RestartHistory(val videoUniId: VideoUniId, val title: String, val elapsedSec: Int)
