/*
 * Hosts the other tab: it fills an OtherAdapter from the view model's list LiveData and turns each
 * tapped OtherItem into an action, such as opening an activity or web page, showing the playback
 * speed or shortcut dialog, or calling the view model for login, logout and rental history. The
 * view binding lives only from onCreateView to onDestroyView, while the adapter lives as long as
 * the fragment, so onDestroyView unhooks the listener and the adapter from the view. Setup happens
 * in onActivityCreated, which runs after onCreateView.
 */
package jp.co.weltalin.gyao.android.app.ui.other

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.databinding.FragmentOtherBinding
import jp.co.weltalin.gyao.android.app.scene.BottomNavigationFragment
import jp.co.weltalin.gyao.android.app.sd.ui.web.WebActivity
import jp.co.weltalin.gyao.android.app.ui.debugmenu.DebugMenuActivity
import jp.co.weltalin.gyao.android.app.ui.info.InfoActivity
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity
import jp.co.weltalin.gyao.android.app.ui.notification.NotificationSettingActivity
import jp.co.weltalin.gyao.android.app.ui.speed.PlaybackSpeedDialog
import jp.co.weltalin.gyao.android.app.ui.speed.PlaybackSpeedDialogFrom
import jp.co.weltalin.gyao.android.app.ui.videoquality.VideoQualityActivity
import jp.co.weltalin.gyao.android.app.ui.web.WebParams
import timber.log.Timber
import unnamed.DialogClickListener

class OtherFragment : Fragment(), BottomNavigationFragment {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentOtherBinding? = null

    private val adapter = OtherAdapter()

    companion object {
        fun newInstance(): OtherFragment = OtherFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentOtherBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onActiveItemClicked() {
        // Re-tapping the active tab scrolls to the top; the error is logged only when the binding
        // or its RecyclerView is null, since the scroll call itself returns Unit.
        binding?.recyclerView?.smoothScrollToPosition(0) ?: Timber.e("View binding is null.")
    }

    /**
     * The title is set on every resume, and only when the host is MainActivity.
     */
    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.showTitle(R.string.other_title)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the fragment, so the same view model is returned after the view is recreated.
        val c = ViewModelProvider(this).get(OtherViewModel::class.java).also {
            it.logger.setLifecycleOwner(this)
        }
        // The assertion relies on onCreateView having already run, which the fragment lifecycle
        // orders before this callback.
        binding!!.apply {
            recyclerView.adapter = adapter
        }
        // Items with no branch here, such as NAME and DIVIDER, fall to the empty else.
        adapter.listener = { adapterType: OtherItem ->
            when (adapterType) {
                OtherItem.VIDEO_QUALITY -> {
                    startActivity(VideoQualityActivity.createIntent(requireContext()))
                }
                OtherItem.PLAYBACK_SPEED -> {
                    // The dialog starts from the speed the view model reports at tap time.
                    PlaybackSpeedDialog(requireContext(), c.getPlaybackSpeed(), PlaybackSpeedDialogFrom.OTHER, PlaybackSpeedListener(c)).show()
                }
                OtherItem.NOTIFICATION_SETTING -> startActivity(NotificationSettingActivity.createIntent(requireContext()))

                OtherItem.ABOUT_GYAO -> {
                    startActivity(WebActivity.createIntent(requireContext(), WebParams("https://video.example/specials/introduction")))
                }
                OtherItem.GUIDE -> {
                    startActivity(WebActivity.createIntent(requireContext(), WebParams("https://video.example/specials/device-guide")))
                }
                OtherItem.NOTIFICATION -> {
                    startActivity(WebActivity.createIntent(requireContext(), WebParams("https://video.example/feature/information/archives/")))
                }
                OtherItem.REQUEST -> {
                    startActivity(WebActivity.createIntent(requireContext(), WebParams("https://support.example/voc/s/app-android")))
                }
                OtherItem.HELP -> {
                    startActivity(WebActivity.createIntent(requireContext(), WebParams("https://support.example/Scc/s/")))
                }
                OtherItem.INFORMATION -> {
                    startActivity(InfoActivity.createIntent(requireContext()))
                }
                OtherItem.DEBUG_MENU -> {
                    startActivity(DebugMenuActivity.createIntent(requireContext()))
                }
                OtherItem.SHORTCUT -> {
                    // SHOW is logged on every tap. CREATE and CANCEL are logged only when the older-platform
                    // dialog is accepted or declined.
                    c.sendShortcutLog(OtherViewModel.ShortcutLogAction.SHOW)
                    // From Android O the view model creates the shortcut without asking; older
                    // platforms first show a confirmation dialog that cannot be dismissed without
                    // choosing a button.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        c.createShortcut()
                    } else {
                        AlertDialog.Builder(
                            requireContext(),
                            R.style.Theme_Gyao_Light_Dialog_Alert_GrayNegative
                        )
                            .setMessage(R.string.shortcut_make_message)
                            .setPositiveButton(R.string.shortcut_make_agree, DialogClickListener(c, 0))
                            .setNegativeButton(
                                R.string.shortcut_make_disagree
                            ) { _, _ -> c.sendShortcutLog(OtherViewModel.ShortcutLogAction.CANCEL) }
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setCancelable(false)
                            .show()
                    }
                }
                // Reached from the login button of the promotion row, not from a row tap.
                OtherItem.LOGIN_PROMOTION -> c.login()
                OtherItem.LOGOUT -> c.logout()
                OtherItem.RENTAL_HISTORY -> c.moveToStoreRentalHistory()
                else -> {
                    // do nothing
                }
            }
        }

        // Observed with the view lifecycle so updates stop at onDestroyView; the name is read anew
        // on each list emission, so the name row refreshes only when the list changes.
        c.list.observe(viewLifecycleOwner, Observer { list -> adapter.setOtherListData(list, c.getName()) })
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so the listener capturing this fragment and its view
        // model is dropped here, and the RecyclerView is detached before the binding is cleared.
        adapter.listener = null
        binding?.recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }
}
