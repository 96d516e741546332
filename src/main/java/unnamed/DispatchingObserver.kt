package unnamed

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.history.HistoryFragment
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerViewModel
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoProgramAndVideoOrPromotion
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoProgramAndVideo
import jp.co.weltalin.gyao.android.app.ui.player.layout.State
import jp.co.weltalin.gyao.android.app.ui.player.model.PlayerExternalAd
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.RentalInfoViewTitle
import jp.co.weltalin.gyao.android.app.ui.purchased.subscription.RentalSubscriptionFragment
import jp.co.weltalin.gyao.android.app.ui.purchased.subscription.RentalSubscriptionViewModel
import jp.co.weltalin.gyao.android.app.ui.videoquality.VideoQualityActivity
import jp.co.weltalin.gyao.android.core.domain.model.rental.title.TitleInfo
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoQuality
import org.threeten.bp.OffsetDateTime

/**
 * One observer type serves several sources: kind picks how target and value are cast, and any kind
 * other than 0 to 4 means VideoQualityActivity.
 */
class DispatchingObserver(private val target: Any,
                          private val kind: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> (target as HistoryFragment).overlayAdViewHandler.setAdData((it as YJNativeAdData))
            // Empty hides the floating ad; a null value matches neither branch and leaves
            // visibility unchanged.
            1 -> (target as GyaoPlayerFragment).let { fragment ->
                when (val ad = (it as PlayerExternalAd?)) {
                    is PlayerExternalAd.Empty -> fragment.binding!!.floatingExternalAd.visibility = View.GONE
                    is PlayerExternalAd.Ad -> {
                        fragment.binding!!.floatingExternalAd.bind(ad,
                                PlayerClickListener3(fragment, ad, 0),
                                PlayClickListener(fragment, ad, 1))
                        fragment.binding!!.floatingExternalAd.visibility = View.VISIBLE
                    }
                }
            }
            2 -> (target as GyaoPlayerViewModel).let { viewModel ->
                val e = (it as GyaoProgramAndVideoOrPromotion?)
                if (e is GyaoProgramAndVideo) {
                    viewModel.episodesLoader.load(e)
                    // The overlay ad loads only in portrait; any other layout clears existing ad
                    // data.
                    if (viewModel.layoutState.value == State.PORT) viewModel.overlayAdLoader.loadAd(e.adPosition)
                    else viewModel.overlayAdLoader.clearAdData()

                    // One timestamp is shared so the commerce and zubatoku loads see the same
                    // instant.
                    val now = OffsetDateTime.now()
                    viewModel.commerceLoader.load(e.program.programUniId, now)
                    viewModel.zubatokuLoader.load(now)
                }
            }
            3 -> (target as MediatorLiveData<RentalInfoViewTitle>).value = RentalInfoViewTitle(it as TitleInfo)
            4 -> (target as RentalSubscriptionFragment).let { fragment ->
                val status = (it as RentalSubscriptionViewModel.Status?) ?: return@let
                val binding = fragment.binding!!

                // The error view is hidden on every update, and the branches below re-show it when
                // needed.
                binding.errorView.visibility = View.GONE

                when {
                    // While loading, the adapter is not updated because this returns before
                    // setList.
                    status.isLoading -> return@let // do nothing
                    status.exception != null -> {
                        // With nothing loaded the error view fills the screen; otherwise a dialog
                        // keeps the existing list visible.
                        if (status.list.isEmpty()) {
                            binding.errorView.bindMessage(R.string.network_error_message)
                            binding.errorView.visibility = View.VISIBLE
                        } else {
                            AlertDialog.Builder(fragment.requireContext())
                                    .setMessage(R.string.network_error_message)
                                    .setPositiveButton(android.R.string.ok, null)
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .setCancelable(false)
                                    .show()
                        }
                    }
                    // The empty message appears only when isEnd equals false and the list is
                    // empty.
                    status.isEnd == false && status.list.isEmpty() -> {
                        binding.errorView.visibility = View.VISIBLE
                        binding.errorView.bindMessage(R.string.purchased_program_empty)
                    }
                }
                // Reached after the error and empty branches too, so the adapter gets the latest
                // list on every non-loading update.
                fragment.controllerAdapter.setList(status.list, status.isEnd)
            }
            else -> (target as VideoQualityActivity).let { activity ->
                val quality = (it as VideoQuality?) ?: return@let
                val binding = activity.binding!!
                binding.mobileQualityView.setText(activity.getQualityTitleResId(quality))
            }
        }
    }
}
