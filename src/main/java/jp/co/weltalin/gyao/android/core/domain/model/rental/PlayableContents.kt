/*
 * Holds playable packs and preview stories, and chooses which single pack to offer by default.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental

import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PlayablePack
import jp.co.weltalin.gyao.android.core.domain.model.rental.story.PlayableStory

/**
 * 使用可能なPack, Storyを持っているデータクラス
 *
 * @param playablePackList 使用可能なPack
 * @param previewStoryList プレビュー用のStory
 */
data class PlayableContents(
        val playablePackList: List<PlayablePack>,
        val previewStoryList: List<PlayableStory>
) {

    /**
     * 使用可能なPack, Packが無い場合はpreviewStoryListをもつPlayablePreviewOnlyPack
     * 複数ある場合は無料Pack, 定額Packの順に優先し, どちらも無ければMultiPlayablePack
     *
     * @return 再生可能なpackが無く, previewStoryListも無い場合はnull
     */
    fun defaultPlayablePack(): PlayablePack? {
        return when {
            // With no packs, previews alone still yield a pack; both lists empty gives null.
            playablePackList.size == 0 -> if (previewStoryList.isEmpty()) {
                null
            } else {
                PlayablePack.PlayablePreviewOnlyPack(previewStoryList)
            }
            // A lone pack is returned whatever its kind; with several, e.g. [subscription, free],
            // the free one wins, and find takes the earliest match in list order.
            playablePackList.size == 1 -> playablePackList.first()
            else -> playablePackList.find { it is PlayablePack.PlayableFreePack } ?: playablePackList.find { it is PlayablePack.PlayableSubscriptionPack } ?: PlayablePack.MultiPlayablePack(playablePackList)
        }
    }
}
