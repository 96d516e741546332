/*
 * A single LiveData observer serves four screens and picks its handler by the kind given at
 * construction. Kind 0 renders the history list state, 1 syncs a notification switch, 2 updates
 * the player's watch state, and any other value fills a program info text. The owner is cast to
 * the screen type for that kind, so a mismatched kind and owner fails with ClassCastException on
 * the first change. Each branch reads the posted value and writes straight into the owner's views
 * or view model.
 */
package unnamed

import android.text.SpannableStringBuilder
import android.view.View
import androidx.lifecycle.Observer
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.history.HistoryFragment
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.history.HistoryViewModel
import jp.co.weltalin.gyao.android.app.ui.extensions.appendBlock
import jp.co.weltalin.gyao.android.app.ui.notification.NotificationSettingActivity
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.promotion.ComingSoonPromotionView
import jp.co.weltalin.gyao.android.app.ui.rental.program.info.ProgramInfoFragment
import jp.co.weltalin.gyao.android.app.ui.rental.program.info.castText
import jp.co.weltalin.gyao.android.app.ui.rental.program.info.staffText
import jp.co.weltalin.gyao.android.app.ui.rental.program.info.infoText
import jp.co.weltalin.gyao.android.app.ui.rental.program.model.RentalProgramWithSupportFlag
import jp.co.weltalin.gyao.android.core.domain.model.Status
import jp.co.weltalin.gyao.android.network.GyaoNetworkErrors

class ChangeObserver(private val owner: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = owner as HistoryFragment
                // A null status is ignored and leaves the screen as it was.
                val status = value as HistoryViewModel.Status?
                if (status != null) {
                    val (isLoggedIn, isLoading, error, list, hasNext) = status
                    // Both overlays are hidden first, so each update starts with neither shown,
                    // and at most one is made visible again below.
                    fragment._binding!!.errorView.visibility = View.GONE
                    fragment._binding!!.emptyView.root.visibility = View.GONE
                    // While loading, the list and the refresh spinner are left untouched, so only
                    // finished states are rendered.
                    if (!isLoading) {
                        fragment._binding!!.swipeRefresh.isRefreshing = false
                        // The list is set before the branch, so the error and empty overlays sit
                        // over whatever list the status carries.
                        fragment.adapter.setList(list, hasNext)
                        if (error != null) {
                            val networkError = GyaoNetworkErrors.from(error)
                            fragment._binding!!.errorView.bind(networkError)
                            fragment._binding!!.errorView.visibility = View.VISIBLE
                            fragment.adapter.setList(list, hasNext)
                        } else if (!hasNext && list.isEmpty()) {
                            fragment.viewModel.clearOverlayAdData()
                            val emptyView = fragment._binding!!.emptyView
                            emptyView.root.visibility = View.VISIBLE
                            // Logged-in users see the empty-history texts, and others see the
                            // login button, image and login prompt texts.
                            if (isLoggedIn) {
                                emptyView.login.visibility = View.GONE
                                emptyView.nonLoginImage.visibility = View.GONE
                                emptyView.emptyViewMainText.setText(R.string.empty_history_message)
                                emptyView.emptyViewSubText.setText(R.string.empty_history_information)
                            } else {
                                emptyView.login.visibility = View.VISIBLE
                                emptyView.nonLoginImage.visibility = View.VISIBLE
                                emptyView.emptyViewMainText.setText(R.string.login_history_message)
                                emptyView.emptyViewSubText.setText(R.string.login_history_info)
                            }
                        } else {
                            // A non-empty result requests ads, and the delete list is reset only
                            // when the adapter is not in edit mode.
                            fragment.viewModel.loadAds()
                            if (!fragment.adapter.isEditMode) {
                                fragment.adapter.initDeleteList()
                            }
                        }
                    }
                }
            }
            1 -> {
                val activity = owner as NotificationSettingActivity
                // The value is cast to a non-null Boolean, so a null posted here throws.
                val isSubscribed = value as Boolean
                val recommendSwitch = activity.binding.recommendSwitch
                recommendSwitch.isChecked = isSubscribed
                // This skips the toggle animation so the switch shows the new state at once.
                recommendSwitch.jumpDrawablesToCurrentState()
                // The listener is attached after isChecked is set, so this new listener never sees
                // that change. Only a listener left from an earlier change would see it.
                recommendSwitch.setOnCheckedChangeListener(RecommendSwitchChangeListener(activity))
            }
            2 -> {
                val fragment = owner as GyaoPlayerFragment
                val isWatch = value as Boolean
                fragment.menuItemsStatus.isWatch = isWatch
                fragment.videoInfoView.setWatch(isWatch)
                // The safe cast updates only a ComingSoonPromotionView in the first slot. Another
                // view, or an empty container where getChildAt gives null, is skipped.
                val childAt = fragment.infoContainer.getChildAt(0)
                (childAt as? ComingSoonPromotionView)?.setIsWatch(isWatch)
            }
            else -> {
                val fragment = owner as ProgramInfoFragment
                // Any status other than Success, including null, leaves the text unchanged.
                val status = value as Status<*>?
                if (status is Status.Success<*>) {
                    val infoView = fragment._binding!!.infoView
                    val program = (status.data as RentalProgramWithSupportFlag).program
                    val context = fragment.requireContext()
                    // Builds five header and body blocks in a fixed order, all headers sharing one
                    // text appearance. The first two bodies are raw program values, and the last
                    // three are built text.
                    infoView.text = SpannableStringBuilder()
                        .appendBlock(
                            context, R.style.text_appearance_program_info_view_description_header,
                            "\u30bf\u30a4\u30c8\u30eb\u7d39\u4ecb", program.titleIntroduction.value
                        )
                        .appendBlock(
                            context, R.style.text_appearance_program_info_view_description_header,
                            "\u3042\u3089\u3059\u3058", program.outline.value
                        )
                        .appendBlock(
                            context, R.style.text_appearance_program_info_view_description_header,
                            "\u30ad\u30e3\u30b9\u30c8", program.castText.toString()
                        )
                        .appendBlock(
                            context, R.style.text_appearance_program_info_view_description_header,
                            "\u30b9\u30bf\u30c3\u30d5", program.staffText.toString()
                        )
                        .appendBlock(
                            context, R.style.text_appearance_program_info_view_description_header,
                            "\u30bf\u30a4\u30c8\u30eb\u60c5\u5831", program.infoText(context).toString()
                        )
                }
            }
        }
    }
}
