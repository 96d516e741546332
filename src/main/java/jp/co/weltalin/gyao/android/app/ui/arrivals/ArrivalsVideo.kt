/*
 * Holds the data for one video on the arrivals screen: its id, type, title, duration, images and
 * ult link.
 */
package jp.co.weltalin.gyao.android.app.ui.arrivals

import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.video.Duration
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoTitle
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoType
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId

/**
 * Two instances are equal only when all six fields are equal.
 */
data class ArrivalsVideo(val videoUniId: VideoUniId, val videoType: VideoType, val title: VideoTitle, val duration: Duration, val images: Images, val ult: LinkUlt)
