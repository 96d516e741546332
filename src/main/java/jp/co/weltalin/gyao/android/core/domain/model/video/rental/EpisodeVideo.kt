/*
 * Bundles one episode's identifiers, title, images, running time, outline and link data with its
 * purchase, free and trial flags and its subscription types. As a data class it compares, hashes
 * and copies by all eleven properties.
 */
package jp.co.weltalin.gyao.android.core.domain.model.video.rental

import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.union.FullPackId
import jp.co.weltalin.gyao.android.core.domain.model.video.Duration
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoTitle
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId

data class EpisodeVideo(
    val videoUniId: VideoUniId,
    val fullPackId: FullPackId,
    val title: VideoTitle,
    val images: Images,
    val isPurchased: Boolean,
    val isFree: Boolean,
    val canTrial: Boolean,
    val duration: Duration,
    val storyOutline: StoryOutline,
    val subscriptionTypes: List<SubscriptionType>,
    val linkUlt: LinkUlt
)
