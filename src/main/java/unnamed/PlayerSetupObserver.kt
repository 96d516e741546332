package unnamed

import android.graphics.Color
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import jp.co.weltalin.android.ads.YJOmsdk
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.feature.AdStatus
import jp.co.weltalin.gyao.android.app.sd.ui.feature.FeatureFragment
import jp.co.weltalin.gyao.android.app.ui.ad.InterstitialAdDialogFragment
import jp.co.weltalin.gyao.android.app.ui.notification.NotificationSettingActivity
import jp.co.weltalin.gyao.android.app.ui.player.adapter.PlayerDivider
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.gyao.loader.RelationWatchData
import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerAdapter
import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.rental.loader.Initialized

// One observer for several screens; caseIndex selects which handler runs on target.
class PlayerSetupObserver(
    @JvmField val target: Any,
    @JvmField val caseIndex: Int
) : Observer<Any> {
    override fun onChanged(value: Any?) {
        when (caseIndex) {
            0 -> {
                val self = target as FeatureFragment
                // A null ad is ignored entirely; neither branch below runs.
                val ad = value as YJNativeAdData?

                if (ad != null) {
                    // The panel opens only while resumed. Otherwise the flow falls through to the
                    // closed notification below, even for image ads.
                    if (self.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        if (AdStatus.from(ad.designCode) != AdStatus.NO_AD) {
                            InterstitialAdDialogFragment.newInstance().apply {
                                arguments = InterstitialAdDialogFragment.bundleFrom(ad)
                                // Inside apply, toString() is the dialog's own, so the tag is
                                // unique per instance.
                                show(self.childFragmentManager, toString())
                            }
                            if (AdStatus.from(ad.designCode) == AdStatus.IMAGE) {
                                self.nativeAdData = ad
                            }
                            // Without a genre id the method returns early, and openingPanelShown
                            // is skipped.
                            val genreId = self.currentGenreId() ?: return
                            self.viewModel.openingPanelShown(genreId)
                            return
                        }
                    }
                    // This is reached when the fragment is not resumed or the ad is NO_AD.
                    // Measurement and storing happen only for NO_AD.
                    self.viewModel.notifyOpeningPanelClosed()
                    if (AdStatus.from(ad.designCode) == AdStatus.NO_AD) {
                        YJOmsdk.startMeasurement(ad, self.binding.tabLayout)
                        self.nativeAdData = ad
                    }
                }
            }
            1 -> {
                val self = target as NotificationSettingActivity
                val on = value as Boolean
                self.binding.continueSwitch.let {
                    it.isChecked = on
                    // This skips the toggle animation for the restored state.
                    it.jumpDrawablesToCurrentState()
                    // Each emission sets a new listener, after isChecked has been assigned.
                    it.setOnCheckedChangeListener(ContinueSwitchListener(self))
                }
            }
            2 -> {
                val self = target as GyaoPlayerFragment
                val relationWatchData = value as RelationWatchData
                self.episodeListAdapter.updateWatch(relationWatchData.programUniId, relationWatchData.isWatch)
            }
            else -> {
                val self = target as RentalPlayerFragment
                val boolean = value as Initialized
                val unSupported = boolean.unsupported
                // The adapter must exist before its data is handed to the view model on the next
                // line.
                self.playerAdapter = RentalPlayerAdapter(
                    self.requireActivity(),
                    unSupported,
                    RelatedPackSelector2(self),
                    RelatedTitleHandler(self),
                    RelatedPackSelector(self)
                )
                // The view model holds the adapter's data object rather than a separate list.
                self.viewModel.relatedContentListData = self.playerAdapter.getData()
                val unsupported1 = boolean.unsupported
                self.binding!!.toolbar.setBackgroundResource(R.color.transparent)
                self.binding!!.recyclerView.setHasFixedSize(true)
                self.binding!!.recyclerView.layoutManager = LinearLayoutManager(self.binding!!.recyclerView.context)
                self.binding!!.recyclerView.addItemDecoration(PlayerDivider(self.requireContext()))
                self.binding!!.recyclerView.setBackgroundColor(Color.TRANSPARENT)
                // A null animator turns off item change animations in this list.
                self.binding!!.recyclerView.itemAnimator = null
                self.binding!!.recyclerView.adapter = self.playerAdapter
                self.binding!!.videoInfoView.videoQualityButtonClickListener = RentalPlayerLogAction(self)
                self.binding!!.videoInfoView.playbackSpeedButtonClickListener = RentalPlaybackSpeedAction(self)
                self.binding!!.videoInfoView.shareButtonClickListener = RentalShareAction(self)

                // The unsupported view is shown, but the overlay listeners below are still
                // attached.
                if (unsupported1) {
                    self.binding!!.playerOverlayView.showUnsupportedDeviceView()
                }

                self.binding!!.playerOverlayView.triggerButtonClickListener = RentalPackLoadHandler(self)
                self.binding!!.playerOverlayView.repeatButtonClickListener = RentalRepeatAction(self)
                self.binding!!.errorView.setOnTouchListener(RentalTouchConsumer.INSTANCE)
            }
        }
    }
}
