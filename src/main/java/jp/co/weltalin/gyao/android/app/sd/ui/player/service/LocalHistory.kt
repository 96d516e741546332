/*
 * Records a partly watched video: its id, title, availability end date, and elapsed and total
 * seconds.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player.service

import jp.co.weltalin.gyao.android.core.domain.model.date.EndDate
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId

data class LocalHistory(val videoUniId: VideoUniId, val title: String, val expireDate: EndDate,
                        val elapsedSec: Int, val totalSec: Int)
