/*
 * Forwards LiveData changes to fragment or mediator updates, with one observer class serving
 * several screens. Each instance pairs a target with an integer kind fixed at construction.
 * onChanged casts both the value and the target according to that kind, then updates views, a view
 * model field, an overlay ad or a mediator value. The kind must be paired with the matching target
 * type, because the casts run only when a value arrives.
 */
package unnamed

import android.app.AlertDialog
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import jp.co.weltalin.android.ads.YJOmsdk
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.watchlist.FavoriteFragment
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.watchlist.FavoriteViewModel
import jp.co.weltalin.gyao.android.app.ui.calendar.CalendarFragment
import jp.co.weltalin.gyao.android.app.ui.feature.FeatureWebViewPageFragment
import jp.co.weltalin.gyao.android.app.ui.feature.OverlayAdClickListener
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity
import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.PurchasablePackItems
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.RentalInfoViewTitle
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.Status
import jp.co.weltalin.gyao.android.network.GyaoNetworkError
import jp.co.weltalin.gyao.android.network.GyaoNetworkErrors

/**
 * Observer shared by several fragments; [kind] selects the type of [target] and how a change is handled.
 */
class ObserverDispatcher(
        private val target: Any?,
        private val kind: Int
) : Observer<Any?> {

    /**
     * With kind 0, t must be FavoriteViewModel.Status and target a FavoriteFragment. With kind 1,
     * t must be GyaoNetworkError and target a CalendarFragment. Kind 2 expects PurchasablePackItems
     * and a RentalPlayerFragment, kind 3 nullable ad data and a FeatureWebViewPageFragment, kind 4 a
     * rental title and a RentalPlayerFragment; any other kind publishes a status as loading or not.
     * A mismatch throws ClassCastException.
     */
    override fun onChanged(t: Any?) {
        when(kind) {
            0 -> {
                // A null status is ignored, and the branch leaves the when without touching the
                // fragment.
                val status = t as FavoriteViewModel.Status?
                val fragment = target as FavoriteFragment
                if (status != null) {
                    // Destructuring relies on the component order of Status: login, loading,
                    // error, list, hasNext.
                    val (login, loading, error, list, hasNext) = status
                    // When logged in, the login page, error view and empty view are hidden first,
                    // so only the state chosen below shows.
                    if (login) {
                        fragment.binding!!.loginPage.root.visibility = View.GONE
                        fragment.binding!!.errorView.visibility = View.GONE
                        fragment.binding!!.emptyView.root.visibility = View.GONE
                        // While loading, nothing else changes; the refresh spinner and the list
                        // are updated only once loading ends.
                        if (!loading) {
                            fragment.binding!!.swipeRefresh.isRefreshing = false
                            if (error != null) {
                                val networkError = GyaoNetworkErrors.from(error)
                                // An error with no items replaces the content with the error view.
                                // With items already listed, say three favorites, the list stays
                                // and a non-cancelable alert shows the message.
                                if (list.isEmpty()) {
                                    fragment.binding!!.errorView.bind(networkError)
                                    fragment.binding!!.errorView.visibility = View.VISIBLE
                                } else {
                                    AlertDialog.Builder(fragment.context).setMessage(networkError.message)
                                        .setPositiveButton(android.R.string.ok, null)
                                        .setIcon(android.R.drawable.ic_dialog_alert).setCancelable(false).show()
                                }
                            } else if (hasNext || !list.isEmpty()) {
                                // Ads are requested only when there are items or more pages to
                                // fetch.
                                fragment.viewModel.loadAds()
                            } else {
                                // No error, no items and no next page means the empty-state texts
                                // are shown.
                                fragment.binding!!.emptyView.root.visibility = View.VISIBLE
                                fragment.binding!!.emptyView.emptyViewMainText.setText(R.string.empty_favorite_message)
                                fragment.binding!!.emptyView.emptyViewSubText.setText(R.string.empty_favorite_information)
                            }
                            // Sort control and adapter are updated in every non-loading case,
                            // including after an error, so an empty list hides sorting.
                            fragment.binding!!.sortOrder.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
                            fragment.adapter.setList(list, hasNext)
                        }
                    } else {
                        // Logged out: the login page is shown, any open action mode is closed and
                        // the adapter is cleared with no next page.
                        fragment.binding!!.loginPage.root.visibility = View.VISIBLE
                        val actionMode = fragment.actionMode
                        if (actionMode != null) {
                            actionMode.finish()
                        }
                        fragment.adapter.setList(emptyList(), false)
                        return
                    }
                    return
                }
            }
            1 -> {
                val error = t as GyaoNetworkError?
                val fragment = target as CalendarFragment
                // A non-null error is bound to the error view and shown; null hides the view.
                if (error != null) {
                    fragment.binding!!.errorView.bind(error)
                    fragment.binding!!.errorView.visibility = View.VISIBLE
                    return
                }
                fragment.binding!!.errorView.visibility = View.GONE
                return
            }
            2 -> {
                val packItems = t as PurchasablePackItems?
                val fragment = target as RentalPlayerFragment
                // Only stores the value, null included; nothing is redrawn here.
                fragment.viewModel.currentPurchasablePackItems = packItems
                return
            }
            3 -> {
                val fragment = target as FeatureWebViewPageFragment
                val data = t as YJNativeAdData?
                if (data == null) {
                    fragment.hideOverlayAd()
                } else {
                    val activity = fragment.activity as? MainActivity
                    activity?.overlayAdView()?.let { ad ->
                        ad.bind(data, OverlayAdClickListener(fragment))
                        YJOmsdk.startMeasurement(data, ad)
                    }
                }
            }
            4 -> {
                val fragment = target as RentalPlayerFragment
                // The cast is non-null, so a null title throws here.
                fragment.binding!!.videoInfoView.bindInfoViewTitle(t as RentalInfoViewTitle)
            }

            // Publishes whether the status is currently loading
            else -> {
                // Any value that is not Status.Loading, null included, publishes false.
                @Suppress("UNCHECKED_CAST")
                (target as MediatorLiveData<Boolean>).value = t is Status.Loading
            }
        }
    }
}
