/*
 * Describes a video as the player sees it: its title, its unique id and its web page address.
 */
package jp.co.weltalin.gyao.android.app.ui.player.model

import jp.co.weltalin.gyao.android.core.domain.model.url.WebUrl
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoTitle
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId

interface PlayerVideo {
    val title: VideoTitle
    val videoUniId: VideoUniId
    val webUrl: WebUrl
}
