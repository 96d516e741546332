/*
 * Shows one weekday's page of a calendar: a row of genre chips above a list of calendar items,
 * both fed by a CalendarViewModel shared with the parent fragment. onAttach injects dependencies,
 * fetches that view model and builds a logger. onActivityCreated then subscribes to the view
 * model's live data and wires the adapter listener, so the view model must exist before then. Chip
 * taps update both the chips and the view model's genre, and item taps route to the item's URL.
 * Favorite taps either toggle the favorite or, when logged out, register a link back to this page
 * for after login.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.calendar

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import javax.inject.Inject
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.app.sd.common.Uri
import jp.co.weltalin.gyao.android.app.track.CommonLogger
import jp.co.weltalin.gyao.android.app.ui.auth.LoginParams
import jp.co.weltalin.gyao.android.core.domain.model.calendar.CalendarItem
import jp.co.weltalin.gyao.android.core.domain.model.calendar.DayOfWeek
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId
import jp.co.weltalin.gyao.android.core.domain.model.track.PageParameter
import androidx.recyclerview.widget.RecyclerView

class CalendarPageFragment : Fragment() {
    companion object {
        private const val ARGS_DAY_OF_WEEK = "dayOfWeek"

        /**
         * The weekday is stored in the arguments bundle so it survives fragment re-creation, and
         * dayOfWeek reads it back lazily.
         */
        fun newInstance(dayOfWeek: DayOfWeek) =
            CalendarPageFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARGS_DAY_OF_WEEK, dayOfWeek)
                }
            }
    }

    @Inject
    internal lateinit var app: Application

    @Inject
    internal lateinit var router: Router

    @Inject
    internal lateinit var authManager: AuthManager

    /**
     * Stays null until onAttach. If it is still null, onActivityCreated returns early and wires
     * nothing.
     */
    private var viewModel: CalendarViewModel? = null

    private val adapter = CalendarPageAdapter()
    /**
     * Requires the fragment to be built through newInstance, since both the arguments and the key
     * must be present.
     */
    private val dayOfWeek by lazy { arguments!!.getSerializable(ARGS_DAY_OF_WEEK) as DayOfWeek }

    private var logger: CommonLogger? = null

    /**
     * Looked up on every access through requireView, so these getters only work between
     * onCreateView and onDestroyView.
     */
    private val recyclerView get() = requireView().findViewById<RecyclerView>(R.id.recyclerView)
    private val chipsContainer get() = requireView().findViewById<ViewGroup>(R.id.chipsContainer)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        GyaoApplication.appComponent(context)
            .plus(CalendarModule())
            .inject(this)
        // Scoped to the parent fragment, so all sibling day pages share one view model and the
        // same genre selection.
        viewModel = ViewModelProviders.of(parentFragment!!).get(CalendarViewModel::class.java)

        // Reads the injected app rather than context, so the injection above must run first.
        val appComponent = GyaoApplication.appComponent(app)
        val logger = CommonLogger(
            appComponent.pageTrackerFactory(),
            appComponent.eventTracker(),
            CommonLogger.Config("scdl")
        )
        logger.setLifecycleOwner(this)
        this.logger = logger
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_calendar_page, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val viewModel = viewModel ?: return

        viewModel.genreListLiveData.observe(viewLifecycleOwner, Observer { genreList ->
            chipsContainer.removeAllViews()
            if (genreList != null) {
                val selectedGenreId = viewModel.currentGenreIdLiveData.value
                val layoutInflater = LayoutInflater.from(context)
                genreList.forEach { genre ->
                    val genreId = genre.id
                    (layoutInflater.inflate(
                        R.layout.chips,
                        chipsContainer,
                        false
                    ) as Button).apply {
                        tag = genreId
                        // Selection is taken from the current genre at build time, and the
                        // currentGenreIdLiveData observer below keeps it in step afterwards.
                        isSelected = genreId == selectedGenreId
                        text = genre.name
                        setOnClickListener {
                            // A tap on the already selected chip does nothing, so the view model
                            // is not asked to load the same genre again.
                            if (!isSelected) {
                                // Chips are marked selected locally before the view model update,
                                // so the row reflects the tap at once.
                                applyGenreChips(genreId)
                                viewModel.setGenreId(genreId)
                            }
                        }
                    }.also { chipsContainer.addView(it) }
                }
            }
        })

        viewModel.currentGenreIdLiveData.observe(viewLifecycleOwner, Observer {
            it?.let(::applyGenreChips)
        })
        viewModel.sectionMapLiveData.observe(viewLifecycleOwner, Observer { map ->
            val list = map?.get(dayOfWeek)?.itemList ?: emptyList<CalendarItem>()
            adapter.setList(list)
        })
        viewModel.changedCalendarItemLivaData.observe(viewLifecycleOwner, Observer { item ->
            adapter.changeItem(item)
        })
        viewModel.getUltData().observe(viewLifecycleOwner, Observer {
            if (it != null) {
                // The pair's first part supplies page-level parameters, tagged here with this
                // weekday under "uiid". The second part maps each weekday to its impression data.
                val pageUlt = it.first.pageUlt!!.put("uiid", dayOfWeek.value)
                val pageParam = PageParameter(pageUlt)
                val infoUlt = it.second[dayOfWeek]
                // Earlier tracking state is cleared before the new page parameter and impression
                // are sent.
                logger?.clear()
                logger?.setPageParameter(pageParam)
                logger?.sendImpression(infoUlt!!)
            }
        })

        adapter.listener = object : CalendarPageAdapter.Listener {
            override fun onItemClicked(item: CalendarItem) {
                logger?.sendClick(item.linkUlt)
                router.route(item.url)
            }

            // Returns true when a favorite change was requested, and false when the user was sent
            // to log in instead.
            override fun onFavoriteClicked(item: CalendarItem): Boolean {
                if (authManager.isLogin()) {
                    if (item.isFavorite) {
                        viewModel.deleteFavorite(item)
                        logger?.sendRemoveFavorite(item.programUniId)
                    } else {
                        viewModel.addFavorite(item)
                        logger?.sendAddFavorite(item.programUniId)
                    }
                    return true
                }

                viewModel.onClickLogin()

                // After login, come back to this calendar page and redo the favorite action
                val currentGenreId = viewModel.currentGenreIdLiveData.value
                // Without a current genre no return link is registered, so the favorite action is
                // not replayed after login.
                if (currentGenreId != null) {
                    val uri = Uri.AppScheme.calendarWithFavoriteAction(currentGenreId, dayOfWeek, item.programUniId)
                    router.onNextLogin(uri, LoginParams.Method.PROMOTION, LoginParams.Trigger.CALENDAR_FAVORITE)
                }

                return false
            }
        }

        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Only tablets adjust the column count here. If the view or a grid layout manager is
        // missing, nothing changes.
        if (resources.getBoolean(R.bool.isTablet)) {
            view ?: return
            val gridLayoutManager = recyclerView?.layoutManager as? GridLayoutManager ?: return
            // Read from resources resolved for the new configuration, so the column count follows
            // the current orientation.
            val newSpanCount = resources.getInteger(R.integer.number_of_columns)

            if (gridLayoutManager.spanCount != newSpanCount) {
                gridLayoutManager.spanCount = newSpanCount
            }
        }
    }

    override fun onDestroyView() {
        // The adapter lives as long as the fragment rather than its view, so the listener, which
        // captures the view model and logger, is dropped here.
        adapter.listener = null
        super.onDestroyView()
    }

    /**
     * Compares each chip's tag with the given id, so only chips tagged with that id end up
     * selected and all others are cleared.
     */
    private fun applyGenreChips(selectedGenreId: GenreId) {
        (0 until chipsContainer.childCount)
            .map { chipsContainer.getChildAt(it) }
            .forEach { it.isSelected = it.tag == selectedGenreId }
    }

    /**
     * Does nothing when the view has not been created yet or has already been destroyed.
     */
    internal fun scrollToTop() {
        view ?: return
        recyclerView?.smoothScrollToPosition(0)
    }

    /**
     * A page view is sent only when the hint changes from false to true, so repeated true calls
     * are not counted twice.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        val wasHint = userVisibleHint
        super.setUserVisibleHint(isVisibleToUser)
        if (!wasHint && isVisibleToUser) {
            logger?.sendPageView()
        }
    }
}
