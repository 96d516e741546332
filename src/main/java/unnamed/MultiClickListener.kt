package unnamed

import android.view.View
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerEpisodeListAdapter
import jp.co.weltalin.gyao.android.app.ui.player.gyao.MoreItem
import jp.co.weltalin.gyao.android.app.ui.ranking.RankingAdapter
import jp.co.weltalin.gyao.android.app.ui.recyclerview.widget.MoreViewHolder

/**
 * clickType decides how target and extra are cast. Both must match that branch, or onClick throws
 * ClassCastException.
 */
internal class MultiClickListener(
        private val target: Any,
        private val extra: Any,
        private val clickType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            // Click types 0 (the interstitial ad's detail button) and 1 (the calendar ad's i-mark)
            // are no longer sent: those screens set their own listeners now.
            2 -> {
                val target = target as GyaoPlayerEpisodeListAdapter
                val extra = extra as MoreViewHolder
                target.run {
                    val episodeItems = listData.episodeItems
                    // A first press moves the loaded episodes into the secondary list and
                    // rebuilds. Only when none are left does it show progress and ask for more.
                    if (episodeItems.isNotEmpty()) {
                        listData.run {
                            secondaryEpisodeItems.addAll(episodeItems)
                            episodeItems.clear()

                            val moreItemIndex = items.indexOfFirst { it is MoreItem }
                            val adDataIndex = items.indexOfFirst { it is YJNativeAdData }
                            // indexOfFirst gives -1 when nothing matches, so both items must
                            // exist. The ad holder is rebuilt only when the more item comes before
                            // the ad.
                            if (moreItemIndex >= 0 && adDataIndex >= 0 && moreItemIndex < adDataIndex) {
                                adHolder?.run { adHolder = NativeAdHolder(count, ads) }
                            }
                        }
                        rebuildItems(layoutState)
                    } else {
                        extra.bindProgress()
                        onMoreButtonClickedListener?.invoke()
                    }
                }
            }
            else -> {
                val target = target as RankingAdapter.ItemViewHolder
                val extra = extra as RankingAdapter
                // Skips the click when the position is outside items, for example after the list
                // shrank or while the row has no position (NO_POSITION).
                if (target.adapterPosition in extra.items.indices) {
                    extra.listener?.onClicked(extra.items[target.adapterPosition])
                }
            }
        }
    }
}
