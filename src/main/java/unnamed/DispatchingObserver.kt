/*
 * Sends each LiveData change to one of four handlers, picked by the kind fixed at construction.
 * Each branch casts the target and the value to the types that kind expects, so an object of
 * another type fails at the cast. Kinds 0 and 2 accept null values; kind 1 ignores them; kind 3
 * fails on them.
 */
package unnamed

import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.history.HistoryFragment
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerViewModel
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoProgramAndVideoOrPromotion
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoProgramAndVideo
import jp.co.weltalin.gyao.android.app.ui.player.layout.State
import jp.co.weltalin.gyao.android.app.ui.player.model.PlayerExternalAd
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.RentalInfoViewTitle
import jp.co.weltalin.gyao.android.core.domain.model.rental.title.TitleInfo
import org.threeten.bp.OffsetDateTime

/**
 * One observer type serves several sources: kind picks how target and value are cast (0 history
 * overlay ad, 1 player floating ad, 2 player program load, 3 rental info title).
 */
class DispatchingObserver(private val target: Any,
                          private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            // The nullable cast lets a null value through to setAdData.
            0 -> (target as HistoryFragment).overlayAdViewHandler.setAdData((value as YJNativeAdData?))
            // Empty hides the floating ad view, and Ad binds and then shows it.
            1 -> (target as GyaoPlayerFragment).let { fragment ->
                when (val ad = (value as PlayerExternalAd?)) {
                    is PlayerExternalAd.Empty -> fragment.binding!!.floatingExternalAd.visibility = View.GONE
                    is PlayerExternalAd.Ad -> {
                        // The ad is bound together with its two click listeners, built from the
                        // same fragment and ad.
                        fragment.binding!!.floatingExternalAd.bind(ad,
                                ExternalAdClickThroughListener(fragment, ad, 0),
                                PlayClickListener(fragment, ad, 1))
                        fragment.binding!!.floatingExternalAd.visibility = View.VISIBLE
                    }
                    // A null value leaves the view's visibility as it was.
                    null -> {}
                }
            }
            2 -> (target as GyaoPlayerViewModel).let { viewModel ->
                val programAndVideo = (value as GyaoProgramAndVideoOrPromotion?)
                // A promotion or a null value skips all the loading below.
                if (programAndVideo is GyaoProgramAndVideo) {
                    viewModel.episodesLoader.load(programAndVideo)
                    // The overlay ad loads only in the PORT layout; any other layout state, or
                    // none, clears the old ad data.
                    if (viewModel.layoutState.value == State.PORT) viewModel.overlayAdLoader.loadAd(programAndVideo.adPosition)
                    else viewModel.overlayAdLoader.clearAdData()

                    // A single timestamp is shared by both loaders, so they load against the same
                    // moment.
                    val now = OffsetDateTime.now()
                    viewModel.commerceLoader.load(programAndVideo.program.programUniId, now)
                    viewModel.zubatokuLoader.load(now)
                }
            }
            // Each title becomes a new RentalInfoViewTitle set on the mediator.
            3 -> (target as MediatorLiveData<RentalInfoViewTitle>).value = RentalInfoViewTitle(value as TitleInfo)
            // Kind 4 (the subscription list) and the video quality screen observe their data with
            // their own lambdas, so no other kind is sent here.
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
