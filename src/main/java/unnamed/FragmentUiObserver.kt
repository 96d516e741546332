/*
 * Provides one LiveData observer whose behavior is chosen by kind. The target is cast to a
 * different fragment, activity or LiveData for each kind, and each incoming value is cast to the
 * matching type. Kind 0 forwards an ad, 1 selects a calendar chip, 2 fills the debug menu URL
 * field, 3 attaches a rental player controller, 4 renders rental history status, and any other
 * kind renders genre search status.
 */
package unnamed

import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.calendar.CalendarPageFragment
import jp.co.weltalin.gyao.android.app.ui.debugmenu.DebugMenuActivity
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity
import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.rental.menu.RentalPlayerMenuItemStatus
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.RentalPlayerController
import jp.co.weltalin.gyao.android.app.ui.rental.history.list.StoreRentalHistoryPageFragment
import jp.co.weltalin.gyao.android.app.ui.search.genre.GenreSearchAdapter
import jp.co.weltalin.gyao.android.app.ui.search.genre.GenreSearchFragment
import jp.co.weltalin.gyao.android.app.ui.search.genre.GenreSearchViewModel
import jp.co.weltalin.gyao.android.core.domain.model.Status
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId

/**
 * The target and kind must be paired as the when branches expect; a mismatch throws
 * ClassCastException on the first onChanged, not at construction.
 */
class FragmentUiObserver(private val target: Any, private val kind: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(v: Any?) {
        when (kind) {
            0 -> {
                // Emits the ad, then resets the value to null
                (target as MediatorLiveData<YJNativeAdData?>).apply {
                    // Because null is assigned last, an observer attaching later receives null
                    // rather than replaying the ad. Observers active at that moment see the ad and
                    // then null.
                    value = v as YJNativeAdData?
                    value = null
                }
            }
            1 -> {
                val fragment = target as CalendarPageFragment
                (v as GenreId?)?.let { fragment.selectChip(it) }
            }
            2 -> {
                (target as DebugMenuActivity).binding.topUrl.setText(v as String?)
            }
            3 -> {
                // The cast is non-null, so a null value throws here.
                val controller = v as RentalPlayerController
                (target as RentalPlayerFragment).apply {
                    // binding!! throws if the fragment's view binding has already been cleared.
                    controllerAdapter.onNewPlayerController(
                            binding!!.playerContainer,
                            controller.playerController,
                            controller.playableStory,
                            controller.playerTaskList
                    )
                    // The menu is marked playable and the overlay hidden only after the controller
                    // has been attached.
                    menuItemStatus.playerViewStatus = RentalPlayerMenuItemStatus.PlayerViewStatus.PLAYABLE
                    binding!!.playerOverlayView.hide()
                }
            }
            4 -> {
                val status = v as Status<*>?
                (target as StoreRentalHistoryPageFragment).apply {
                    // Loading is matched by equality, Success and Error by type; any other status
                    // changes nothing.
                    if (status == Status.Loading) {
                        binding!!.progressBar.visibility = View.VISIBLE
                    } else if (status is Status.Success) {
                        binding!!.progressBar.visibility = View.GONE
                        val data = status.data as List<Nothing>
                        // An empty list shows the "no purchase history" message, and the adapter
                        // still receives the empty list below.
                        if (data.isEmpty()) {
                            binding!!.nonHistory.visibility = View.VISIBLE
                            binding!!.nonHistory.text = "購入履歴はありません"
                        }
                        // A null hasNextPage is treated as no further page.
                        rentalHistoryListAdapter.setList(data, viewModel.hasNextPage ?: false)
                    } else if (status is Status.Error) {
                        binding!!.progressBar.visibility = View.GONE
                        binding!!.nonHistory.visibility = View.VISIBLE
                        binding!!.nonHistory.text = "通信エラーが発生しました"
                    }
                }
            }
            else -> {
                // A null status is ignored, and nothing changes while isLoading is true.
                val status = v as GenreSearchViewModel.Status?
                (target as GenreSearchFragment).apply {
                    if (status != null) {
                        // Destructuring follows the declaration order of Status's components:
                        // isLoading, error, subGenres.
                        val (isLoading, error, subGenres) = status
                        if (!isLoading) {
                            if (error != null) {
                                // On error, the list is hidden and the home UI is hidden only when
                                // the host is a MainActivity.
                                binding!!.errorView.bindMessage(R.string.search_genre_error_no_sub_genres)
                                binding!!.errorView.visibility = View.VISIBLE
                                binding!!.recyclerView.visibility = View.GONE
                                (activity as? MainActivity)?.hideHome(true)
                            } else {
                                binding!!.recyclerView.visibility = View.VISIBLE
                                // Each successful status builds a new adapter, with selections
                                // routed through GenreSelectionHandler bound to this fragment.
                                binding!!.recyclerView.adapter = GenreSearchAdapter(subGenres, GenreSelectionHandler(this))
                                binding!!.errorView.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
    }

}
