/*
 * Renders each observed update on one of four screens, picked by the type given at construction.
 * On the program page a Status drives the loading view and the error state. On Success it binds
 * labels, the play button, the info line, preview videos, pager pages and tabs. The app bar
 * listener and tab mediator are kept between updates so that each Success swaps out the ones the
 * previous Success installed. The player screen hands a controller to its adapter or swaps in an
 * error view, the rental player binds pack info, and the search screen toggles between its list
 * and its error view.
 */
package unnamed

import android.os.Build
import android.text.Layout
import android.view.View
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayoutMediator
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.gyao.DrmHelpClickListener
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoPlayerController
import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.widget.PlayerErrorView
import jp.co.weltalin.gyao.android.app.ui.rental.program.ProgramPageActivity
import jp.co.weltalin.gyao.android.app.ui.rental.program.adapter.ProgramPageAdapter
import jp.co.weltalin.gyao.android.app.ui.rental.program.adapter.ProgramPageType
import jp.co.weltalin.gyao.android.app.ui.rental.program.model.RentalProgramWithSupportFlag
import jp.co.weltalin.gyao.android.app.ui.rental.program.preview.PreviewVideoAdapter
import jp.co.weltalin.gyao.android.app.ui.search.root.RootSearchFragment
import jp.co.weltalin.gyao.android.core.domain.model.Result
import jp.co.weltalin.gyao.android.core.domain.model.Status
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.PlayableReason
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.ProgramRating
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.SubDubType
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackInfo
import jp.co.weltalin.gyao.android.network.GyaoNetworkErrors
import retrofit2.HttpException

/**
 * One observer serves four screens. `type` decides how `screen` and `uiState` are cast, so a
 * mismatched pair throws ClassCastException on the first update. Any value other than 0, 1 or 2 is
 * handled as the search screen.
 */
class MultiScreenObserver(val screen: Any, val type: Int) : Observer<Any?> {
    /**
     * Stays null until the first program-page Success, then holds the listener that the next
     * Success must remove before it adds its own.
     */
    private var appBarListener: ProgramAppBarListener? = null
    /**
     * Holds the mediator attached by the last Success, so the next one can detach it before it
     * attaches a new one to the same tab layout and pager.
     */
    private var tabMediator: TabLayoutMediator? = null

    override fun onChanged(uiState: Any?) {
        when (type) {
            TYPE_PROGRAM_PAGE -> {
                val f = screen as ProgramPageActivity
                // A null uiState, or any status other than these three, falls through to else and
                // leaves the screen untouched.
                when (val status = uiState as Status<*>?) {
                    is Status.Loading -> {
                        f.binding.loadingView.setVisibility(View.VISIBLE)
                    }
                    is Status.Success -> {
                        f.binding.loadingView.setVisibility(View.GONE)
                        f.applyErrorState(false)

                        val rentalProgramWithSupportFlag = status.data as RentalProgramWithSupportFlag

                        // component1 is the device-support flag and component2 the program, in the
                        // class's destructuring order.
                        val support = rentalProgramWithSupportFlag.component1()
                        val program = rentalProgramWithSupportFlag.component2()

                        // Thumbnail images are set only on supported devices; otherwise the
                        // unsupported-device error is shown instead.
                        if (support) {
                            f.binding.programPageContent.thumbnail.setImages(program.images)
                            f.binding.programPageContent.unsupportedDeviceError.setVisibility(View.GONE)
                        } else {
                            f.binding.programPageContent.unsupportedDeviceError.setVisibility(View.VISIBLE)
                        }

                        // Each sub/dub kind has its own dark label image; any other value hides
                        // the label.
                        when(program.subDubType) {
                            SubDubType.DUBBING -> {
                                f.binding.programPageContent.dubbingLabel.setImageResource(R.drawable.ic_label_dubbing_dark)
                                f.binding.programPageContent.dubbingLabel.setVisibility(View.VISIBLE)
                            }
                            SubDubType.SUBTITLE -> {
                                f.binding.programPageContent.dubbingLabel.setImageResource(R.drawable.ic_label_subtitle_dark)
                                f.binding.programPageContent.dubbingLabel.setVisibility(View.VISIBLE)
                            }
                            SubDubType.DUBBING_SUBTITLE -> {
                                f.binding.programPageContent.dubbingLabel.setImageResource(R.drawable.ic_label_dubbing_subtitle_dark)
                                f.binding.programPageContent.dubbingLabel.setVisibility(View.VISIBLE)
                            }
                            else -> {
                                f.binding.programPageContent.dubbingLabel.setVisibility(View.GONE)
                            }
                        }

                        // Only R15 shows a rating label, and G, PG12 and R18 hide it. Any other
                        // rating leaves the label as the last update set it.
                        when(program.programRating) {
                            ProgramRating.R15 -> {
                                f.binding.programPageContent.ratingLabel.setImageResource(R.drawable.ic_label_r15_dark)
                                f.binding.programPageContent.ratingLabel.setVisibility(View.VISIBLE)
                            }
                            ProgramRating.G, ProgramRating.PG12, ProgramRating.R18 -> {
                                f.binding.programPageContent.ratingLabel.setVisibility(View.GONE)
                            }
                            else -> {}
                        }

                        val firstPlayable = program.firstPlayable
                        // The click listener is set on every Success, even when the button is not
                        // made visible below, and firstPlayable may be null here.
                        f.binding.programPageContent.programFab.setOnClickListener(PlayClickListener(
                            firstPlayable, f, 2))
                        // The button is shown only with device support and a playable entry. Its
                        // text depends on the reason, and reasons outside these three keep
                        // whatever text it had. No branch here hides the button again.
                        if (support && firstPlayable != null) {
                            when (firstPlayable.reason) {
                                PlayableReason.PURCHASED -> f.binding.programPageContent.programFab.setText(R.string.program_page_fab_title_purchased)
                                PlayableReason.FREE -> f.binding.programPageContent.programFab.setText(R.string.program_page_fab_title_free)
                                PlayableReason.TRIAL -> f.binding.programPageContent.programFab.setText(R.string.program_page_fab_title_trial)
                                else -> {}
                            }
                            f.binding.programPageContent.programFab.setVisibility(View.VISIBLE)
                        }
                        f.binding.programPageContent.titleBar.setText(program.title.value)
                        f.binding.programPageContent.programTitle.setText(program.title.value)

                        // Each Success replaces the offset listener added by the previous one.
                        appBarListener?.let { f.binding.programPageContent.appbar.removeOnOffsetChangedListener(it) }
                        appBarListener = ProgramAppBarListener(f).also {
                            f.binding.programPageContent.appbar.addOnOffsetChangedListener(it)
                        }

                        // Builds the info line from genres plus optional year and country. For
                        // example, genres "Drama", year 2001 and no country give "Drama | 2001".
                        val genres = program.genres.connectedGenre()
                        val productionYear = program.productionYear?.year
                        val productionCountry = program.productionCountries.connectedCountry()
                        val info = StringBuilder().apply {
                            append(genres)
                            productionYear?.let {
                                append(" | $it")
                            }
                            productionCountry?.let {
                                append(" | $it")
                            }
                        }
                        f.binding.programPageContent.info.setText(info)

                        f.binding.programPageContent.catchCopy.setText(program.catchCopy.value)
                        // Only on API level 26 does the catch copy switch to the simple break
                        // strategy. Every other version keeps the view's own setting.
                        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                            f.binding.programPageContent.catchCopy.breakStrategy =
                                Layout.BREAK_STRATEGY_SIMPLE
                        }

                        val videos = program.previewVideos

                        // A new adapter is built on each Success, with the support flag passed in,
                        // and it replaces the previous one on the list.
                        val adapter =
                            PreviewVideoAdapter(support, TrailerClickHandler(f))
                        adapter.setList(videos)
                        f.binding.programPageContent.recyclerView.setAdapter(adapter)

                        // Throws if the activity's params are still null when data arrives.
                        val params = f.params!!
                        val fullTitleId = params.fullTitleId

                        // The tab order is episode list (only when episodes exist), then info
                        // (always), then packs (only when any represented or subscription pack
                        // exists). For example, no episodes and one subscription pack give
                        // [EPISODE_INFO, EPISODE_PACK].
                        val pageTypes = mutableListOf<ProgramPageType>().apply {
                            if (program.episodes.isNotEmpty()) {
                                add(ProgramPageType.EPISODE_LIST)
                            }
                            add(ProgramPageType.EPISODE_INFO)
                            if (program.representedPacks.isNotEmpty() || program.subscriptionPacks.isNotEmpty()) {
                                add(ProgramPageType.EPISODE_PACK)
                            }
                        }
                        val pagerAdapter = ProgramPageAdapter(f, fullTitleId, support, pageTypes, f)
                        f.binding.programPageContent.viewPager.setAdapter(pagerAdapter)

                        // The tab layout and pager are reused across updates, so the old mediator
                        // is detached before a new one is attached to them.
                        tabMediator?.detach()
                        tabMediator = TabLayoutMediator(
                            f.binding.programPageContent.tabLayout,
                            f.binding.programPageContent.viewPager,
                            PagerTabConfigurator(
                                pagerAdapter,
                                4
                            )
                        ).also { it.attach() }

                        // Trailer link parameters are sent after the page is bound, using the same
                        // preview list that was given to the adapter.
                        f.viewModel.sendGyaoStoreTrailerLinkParameter(program.previewVideos)
                    }
                    is Status.Error -> {
                        f.binding.loadingView.setVisibility(View.GONE)
                        f.applyErrorState(true)

                        val throwable = status.throwable
                        // A 404 response shows the fixed expired message. Any other failure is
                        // mapped to a network error and bound with a listener built on the
                        // activity.
                        if (throwable is HttpException && throwable.code() == 404) {
                            f.binding.errorView.bindMessage(R.string.player_expired_error_message)
                        } else {
                            f.binding.errorView.bind(GyaoNetworkErrors.from(throwable), MultiActionListener(f))
                        }
                    }
                    else -> {}
                }
            }
            TYPE_GYAO_PLAYER -> {
                val f = screen as GyaoPlayerFragment
                when (val status = uiState as Status<*>?) {
                    // Loading changes nothing here.
                    Status.Loading -> {
                    }
                    is Status.Success -> {
                        // After the one cast on status.data, status is a val, so the later reads
                        // of status.data below compile against the controller type.
                        f.controllerAdapter.onNewPlayerController(
                            f.binding!!.playerContainer,
                            (status.data as GyaoPlayerController).castableAdInsertionPlayerController,
                            status.data.programAndVideo.program,
                            status.data.programAndVideo.video,
                            status.data.playerTaskList
                        )
                    }
                    is Status.Error -> {
                        // A fresh error view is built for each Error, with the reload listener
                        // holding both that view and the fragment.
                        val errorView = PlayerErrorView(f.requireContext()).also {
                            it.bind(status.throwable)
                            it.setOnReloadButtonClickListener(PlayerClickListener2(it, f, 1))
                            it.playerErrorClickListener = DrmHelpClickListener(f)
                        }
                        // Clearing the container first leaves the error view as its only child,
                        // replacing any player view.
                        f.binding!!.playerContainer.removeAllViews()
                        f.binding!!.playerContainer.addView(errorView)

                        f.viewModel.sendPlayerCreationErrorLog(status.throwable)
                    }
                    else -> {}
                }
            }
            TYPE_RENTAL_PLAYER -> {
                val f = screen as RentalPlayerFragment
                // A null pack reaches the !! below and throws. playerLayoutHandler.onNewContent is
                // called before that check.
                val packInfo = uiState as PackInfo?

                f.playerLayoutHandler.onNewContent(true)
                val overlayView = f.binding!!.playerOverlayView
                overlayView.bindPackInfo(packInfo!!)
                f.playerAdapter.setCurrentPack(packInfo)
            }
            else -> {
                val f = screen as RootSearchFragment
                (uiState as Result<*>?)?.let {
                    when (it) {
                        is Result.Success -> {
                            f.binding!!.errorView.setVisibility(View.GONE)
                            f.binding!!.recyclerView.setVisibility(View.VISIBLE)
                            // The cast to List<Nothing> is unchecked, so any list passes through
                            // to setGenreList without an element-type check.
                            @Suppress("UNCHECKED_CAST")
                            f.adapter.setGenreList(it.data as List<Nothing>)
                            // Impressions are sent for adapter.list after the new genres are set,
                            // while the error path below reports baseItems instead.
                            f.viewModel.sendImpression(f.adapter.list)
                        }
                        is Result.Error -> {
                            f.binding!!.recyclerView.setVisibility(View.GONE)
                            f.binding!!.errorView.setVisibility(View.VISIBLE)
                            // The error view is bound with a handler built on the fragment, and
                            // the recycler view stays hidden until a later Success.
                            f.binding!!.errorView.bind(GyaoNetworkErrors.from(it.throwable), DelegatingCallbackHandler(f))
                            f.viewModel.sendImpression(f.adapter.baseItems)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    companion object {
        private const val TYPE_GYAO_PLAYER = 0
        private const val TYPE_RENTAL_PLAYER = 1
        private const val TYPE_PROGRAM_PAGE = 2
    }
}
