/*
 * Provides a LiveData observer whose behavior is chosen by kind, with the target and value cast
 * per branch. Kind 0 fills a GyaoPlayerFragment's episode list, review pager and player video list
 * from one pair. Kind 1 shows pack info on a RentalPlayerFragment. Any other kind wraps
 * PurchasablePacks into PurchasablePackItems on a MediatorLiveData.
 */
package unnamed

import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import jp.co.weltalin.gyao.android.app.ui.player.gyao.EpisodeReviewPagerAdapter
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoEpisodeVideoItem
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoEpisodes
import jp.co.weltalin.gyao.android.app.ui.player.log.PlayerUltFactory
import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.InfoViewPackInfo
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.PurchasablePackItems
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PurchasablePacks

class PlayerDataObserver(private val target: Any, private val kind: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(v: Any?) {
        when (kind) {
            0 -> {
                (target as GyaoPlayerFragment).apply {
                    // The value must be a non-null Pair of episodes and recommendations.
                    val (episodes, recommends) = v as Pair<GyaoEpisodes, List<Nothing>>
                    // A new LinearLayoutManager is built on every update. The current layout state
                    // is passed in alongside it.
                    episodeListAdapter.setEpisodesAndAd(
                            episodes,
                            recommends,
                            LinearLayoutManager(context),
                            currentLayoutState()
                    )

                    (binding!!.viewPager.adapter as? EpisodeReviewPagerAdapter)?.scrollListToTop()

                    // Player items are numbered from one: the episode at index 0 gets
                    // createForVideo(1), and index 2 gets 3. The review list is scrolled to top
                    // before this step.
                    controllerAdapter.setVideoList(episodes.mapIndexed { index, video ->
                        GyaoEpisodeVideoItem(video, PlayerUltFactory.createForVideo(index + 1))
                    })
                }
            }
            1 -> {
                (target as RentalPlayerFragment).binding!!.apply {
                    // The value must be non-null. The info container is made visible only after
                    // the pack info is bound.
                    videoInfoView.bindPackInfo(v as InfoViewPackInfo)
                    infoContainer.visibility = View.VISIBLE
                }
            }
            else -> (target as MediatorLiveData<PurchasablePackItems>).setValue(
                    PurchasablePackItems(v as PurchasablePacks)
            )
        }
    }
}
