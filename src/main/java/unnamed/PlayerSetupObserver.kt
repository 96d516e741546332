/*
 * Configures screens when their LiveData emits. Index 1 syncs the continue switch in notification
 * settings, index 2 updates one program's watched flag in the episode list, and every other index
 * builds the rental player's list adapter and wires its view listeners. Each branch casts target
 * and value to its own types, so a mismatched pair throws.
 */
package unnamed

import android.graphics.Color
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import jp.co.weltalin.gyao.android.app.R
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
        // Any index other than 1 and 2, including 0, reaches the rental branch.
        when (caseIndex) {
            // Case 0, the feature start page's opening panel ad, is not sent: that screen
            // observes its ad with its own lambda.
            1 -> {
                val self = target as NotificationSettingActivity
                val on = value as Boolean
                self.binding.continueSwitch.let {
                    // The state is set before this emission's listener is attached, so that
                    // listener does not fire for this change, and jumpDrawablesToCurrentState
                    // skips the toggle animation. A listener attached by an earlier emission stays
                    // in place until it is replaced.
                    it.isChecked = on
                    it.jumpDrawablesToCurrentState()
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
                val initialized = value as Initialized
                val unSupported = initialized.unsupported
                // A new adapter is built on each emission, taking the unsupported flag and three
                // handlers bound to the fragment.
                self.playerAdapter = RentalPlayerAdapter(
                    self.requireActivity(),
                    unSupported,
                    RelatedPackSelector2(self),
                    RelatedTitleHandler(self),
                    RelatedPackSelector(self)
                )
                // This must follow the adapter assignment so the view model refers to the new
                // adapter's data.
                self.viewModel.relatedContentListData = self.playerAdapter.getData()
                self.binding!!.toolbar.setBackgroundResource(R.color.transparent)
                self.binding!!.recyclerView.setHasFixedSize(true)
                self.binding!!.recyclerView.layoutManager = LinearLayoutManager(self.binding!!.recyclerView.context)
                self.binding!!.recyclerView.addItemDecoration(PlayerDivider(self.requireContext()))
                self.binding!!.recyclerView.setBackgroundColor(Color.TRANSPARENT)
                // A null animator turns off item change animations.
                self.binding!!.recyclerView.itemAnimator = null
                self.binding!!.recyclerView.adapter = self.playerAdapter
                self.binding!!.videoInfoView.videoQualityButtonClickListener = RentalPlayerLogAction(self)
                self.binding!!.videoInfoView.playbackSpeedButtonClickListener = RentalPlaybackSpeedAction(self)
                self.binding!!.videoInfoView.shareButtonClickListener = RentalShareAction(self)

                // The unsupported view is shown in addition to the listeners set around it, not
                // instead of them.
                if (unSupported) {
                    self.binding!!.playerOverlayView.showUnsupportedDeviceView()
                }

                self.binding!!.playerOverlayView.triggerButtonClickListener = RentalPackLoadHandler(self)
                self.binding!!.playerOverlayView.repeatButtonClickListener = RentalRepeatAction(self)
                self.binding!!.errorView.setOnTouchListener(RentalTouchConsumer.INSTANCE)
            }
        }
    }
}
