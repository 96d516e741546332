/*
 * A single LiveData observer that dispatches on kind to four handlers, each casting target and
 * value to its own types. Kind 1 updates a player fragment's overlay ad, kind 2 binds a playable
 * pack to a rental player fragment, kind 3 forwards load errors other than related-pack ones into
 * a MediatorLiveData, and any other kind renders a rental item list state. The kind given at
 * construction must match both the target and the observed value type. A mismatch throws
 * ClassCastException on the first emission.
 */
package unnamed

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import jp.co.weltalin.android.ads.YJOmsdk
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.player.gyao.EpisodeReviewPagerAdapter
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.LoadDataType
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.Status
import jp.co.weltalin.gyao.android.app.ui.purchased.RentalItemFragment
import jp.co.weltalin.gyao.android.app.ui.purchased.RentalItemViewModel
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PlayablePack
import jp.co.weltalin.gyao.android.network.GyaoNetworkErrors

class DispatchingObserver2(
        val target: Any,
        val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            1 -> {
                val fragment = target as GyaoPlayerFragment
                val ads = value as List<*>?
                fragment.overlayAdData?.let {
                    // The previous ad's measurement is finished before either branch runs, because
                    // both branches replace overlayAdData.
                    YJOmsdk.finishMeasurement(it)
                }
                // Null and empty lists both mean no ad. The view is hidden, and both the
                // visibility observer and the last-item listener are detached.
                if (ads.isNullOrEmpty()) {
                    fragment.overlayAdData = null
                    fragment.binding!!.overlayAdView.visibility = GONE
                    with(fragment.viewModel) {
                        // This observer is removed here and added in the else branch, so it stays
                        // registered only while an ad is present.
                        shouldShowOverlayAd.removeObserver(fragment.overlayAdObserver)
                    }
                    with(fragment.binding!!) {
                        (viewPager.adapter as? EpisodeReviewPagerAdapter)?.let {
                            it.onScrollToLastItemShownPositionListener = null
                        }
                    }
                } else {
                    // Only the first element is used, and it must be a YJNativeAdData or the cast
                    // throws.
                    val data = ads.first() as YJNativeAdData
                    fragment.binding!!.overlayAdView.bind(data, fragment.displayAdClickListener)
                    with(fragment.viewModel) {
                        shouldShowOverlayAd.observe(fragment.viewLifecycleOwner, fragment.overlayAdObserver)
                    }
                    with(fragment.binding!!) {
                        val adapter = viewPager.adapter
                        if (adapter is EpisodeReviewPagerAdapter) {
                            // Each non-empty emission installs a new LastItemDisplayedSetter for
                            // this fragment. A different adapter type is left untouched in both
                            // branches.
                            adapter.onScrollToLastItemShownPositionListener = LastItemDisplayedSetter(fragment)
                        }
                    }
                    // The ad is stored so that the next emission can finish its measurement.
                    fragment.overlayAdData = data
                    // Measurement starts here only when the ad view is already visible at bind
                    // time.
                    if (fragment.binding!!.overlayAdView.visibility == VISIBLE) {
                        YJOmsdk.startMeasurement(data, fragment.binding!!.overlayAdView)
                    }
                }
            }
            2 -> {
                val fragment = target as RentalPlayerFragment
                val pack = value as PlayablePack
                with(fragment.binding!!) {
                    videoInfoView.bindPlayablePack(pack)
                }
                // This is recomputed from each emitted pack, together with the info view bound
                // above.
                fragment.menuItemStatus.audioCaptionSwitchable = pack.isAudioCaptionSwitchable()
            }
            3 -> {
                val result = target as MediatorLiveData<Any?>
                // A null status is not Status.Error, so it is ignored like every other non-error
                // status.
                val status = value as Status?
                if (status is Status.Error) {
                    // Errors from loading additional related packs are skipped. An error of any
                    // other LoadDataType sets the mediator's value to its throwable.
                    if (status.type != LoadDataType.ADDITIONAL_RELATED_PACKS) {
                        result.value = status.throwable
                    }
                }
            }
            else -> {
                val fragment = target as RentalItemFragment
                val status = value as RentalItemViewModel.Status?
                if (status != null) {
                    // Destructuring is positional, so login, loading, error, list and hasNext must
                    // follow the Status component order.
                    val (login, loading, error, list, hasNext) = status
                    // When not logged in, only the login page is shown and the list is emptied.
                    // The progress, error and empty views keep whatever visibility they had
                    // before.
                    if (login) {
                        with(fragment.binding!!) {
                            loginPage.root.visibility = GONE
                        }
                        with(fragment.binding!!) {
                            centerProgress.visibility =
                                    if (loading) VISIBLE else GONE
                        }
                        with(fragment.binding!!) {
                            errorView.visibility =
                                    if (!loading && error != null) VISIBLE else GONE
                        }
                        with(fragment.binding!!) {
                            // The empty view shows only for a finished, error-free load with no
                            // items and no next page. For example, loading=false, error=null,
                            // hasNext=false and an empty list give VISIBLE, while hasNext=true
                            // keeps it hidden.
                            emptyView.visibility =
                                    if (!loading && error == null && !hasNext && list.isEmpty()) VISIBLE else GONE
                        }
                        // While loading, the refresh indicator and the list are left as they are.
                        // The list is replaced only after an error-free load.
                        if (!loading) {
                            with(fragment.binding!!) {
                                swipeRefreshLayout.isRefreshing = false
                            }
                            if (error != null) {
                                with(fragment.binding!!) {
                                    // On error, the adapter keeps its existing items and only the
                                    // error view is bound.
                                    errorView.bind(GyaoNetworkErrors.from(error))
                                }
                            } else {
                                if (!hasNext && list.isEmpty()) {
                                    with(fragment.binding!!) {
                                        emptyViewMainText.setText(R.string.empty_purchased_message)
                                    }
                                    with(fragment.binding!!) {
                                        emptyViewSubText.setText(R.string.empty_purchased_information)
                                    }
                                }
                                fragment.adapter.replaceItemListWith(list)
                            }
                        }
                    } else {
                        with(fragment.binding!!) {
                            loginPage.root.visibility = VISIBLE
                        }
                        fragment.adapter.replaceItemListWith(emptyList())
                    }
                }
            }
        }
    }
}
