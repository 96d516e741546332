/*
 * Defines what each player video list row needs: title, images, duration text, id and rental flag.
 */
package jp.co.weltalin.gyao.android.app.ui.player.videolist

import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId

interface VideoListItem {

    val titleText: String
    val images: Images
    val durationText: String
    val videoUniId: VideoUniId
    val rentalTag: Boolean
}
