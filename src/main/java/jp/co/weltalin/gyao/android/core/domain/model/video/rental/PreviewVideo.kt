/*
 * Holds the pack identifier, images, title and link data for a preview, without the episode
 * identifier, flags, duration and outline that EpisodeVideo carries.
 */
package jp.co.weltalin.gyao.android.core.domain.model.video.rental

import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.union.FullPackId
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoTitle

data class PreviewVideo(
    val fullPackId: FullPackId,
    val images: Images,
    val title: VideoTitle,
    val linkUlt: LinkUlt
)
