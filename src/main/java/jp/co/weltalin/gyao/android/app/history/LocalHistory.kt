/*
 * One saved viewing position: the video, its title and expiry, and its elapsed and total seconds.
 */
package jp.co.weltalin.gyao.android.app.history

import jp.co.weltalin.gyao.android.core.domain.model.date.EndDate
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId

data class LocalHistory(val videoUniId: VideoUniId, val title: String, val expireDate: EndDate, val elapsedSec: Int, val totalSec: Int)
