/*
 * Shows one day-of-week page of the calendar; the day comes from the argument bundle that
 * newInstance writes. onAttach injects dependencies and obtains two view models: one shared with
 * the parent fragment, and one owned by this page. onActivityCreated then connects the shared view
 * model's live data to a new adapter and sets click listeners that route URLs or toggle favorites.
 * The binding exists only between onCreateView and onDestroyView, so scrollToTop, selectChip and
 * onConfigurationChanged depend on a live view.
 */
package jp.co.weltalin.gyao.android.app.ui.calendar

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.app.databinding.FragmentCalendarPageBinding
import jp.co.weltalin.gyao.android.app.sd.common.Uri
import jp.co.weltalin.gyao.android.app.ui.ad.DisplayAdClickListener
import jp.co.weltalin.gyao.android.app.ui.auth.LoginParams
import jp.co.weltalin.gyao.android.app.ui.calendar.adapter.CalendarPageAdapter
import jp.co.weltalin.gyao.android.app.ui.calendar.page.CalendarPageViewModel
import jp.co.weltalin.gyao.android.core.domain.model.calendar.CalendarItem
import jp.co.weltalin.gyao.android.core.domain.model.calendar.DayOfWeek
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId
import javax.inject.Inject
import timber.log.Timber
import unnamed.CalendarAdObserver
import unnamed.FragmentUiObserver
import unnamed.GenreListObserver
import unnamed.ObserverDispatcher2
import unnamed.SwitchObserver
import unnamed.UltObserver

class CalendarPageFragment : Fragment() {

    @Inject
    internal lateinit var app: Application
    @Inject
    internal lateinit var authManager: AuthManager
    @Inject
    internal lateinit var router: Router

    lateinit var viewModel: CalendarViewModel
    lateinit var pageViewModel: CalendarPageViewModel
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the fragment has no
     * view.
     */
    var binding: FragmentCalendarPageBinding? = null
    /**
     * Read on first access; fails if the fragment was created without arguments or without a
     * DayOfWeek under this key.
     */
    val dayOfWeek: DayOfWeek by lazy { requireArguments().getSerializable("dayOfWeek") as DayOfWeek }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        GyaoApplication.appComponent(context).plus(CalendarModule()).inject(this)
        // Scoped to the parent fragment, so every day page shares one instance;
        // requireParentFragment throws if this fragment is not nested in another fragment.
        viewModel = ViewModelProvider(requireParentFragment()).get(CalendarViewModel::class.java)
        // Scoped to this fragment, so each day page keeps its own instance.
        pageViewModel = ViewModelProvider(this).get(CalendarPageViewModel::class.java)
        pageViewModel.logger.setLifecycleOwner(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentCalendarPageBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val adapter = CalendarPageAdapter(authManager)
        // The same adapter instance is handed to the observers below and to the recycler view at
        // the end.
        val observerDispatcher = ObserverDispatcher2(adapter, 1)
        viewModel.genreListLiveData.observe(viewLifecycleOwner, GenreListObserver(this, observerDispatcher))
        viewModel.currentGenreIdLiveData.observe(viewLifecycleOwner, FragmentUiObserver(this, 1))
        viewModel.sectionMapLiveData.observe(
            viewLifecycleOwner,
            CalendarAdObserver(this, observerDispatcher, adapter)
        )
        pageViewModel.loadAdOnce()
        viewModel.ultData.observe(viewLifecycleOwner, UltObserver(this, 1))
        adapter.listener = object : CalendarPageAdapter.Listener {
            // Returns true when the favorite toggle was applied and false when the user was sent
            // to login instead. For example, a logged-in user tapping an item with isFavorite true
            // deletes the favorite, sends a remove event and returns true.
            override fun onFavoriteClicked(item: CalendarItem): Boolean {

                val login = authManager.isLogin()
                if (login) {
                    if (item.isFavorite) {
                        viewModel.deleteFavorite(item)
                        pageViewModel.sendRemoveWatchEvent(item)
                    } else {
                        viewModel.addFavorite(item)
                        pageViewModel.sendAddWatchEvent(item)
                    }
                } else {
                    viewModel.onClickLogin()
                    // Navigation to login happens only when a current genre id exists; if it is
                    // null, nothing is routed but the method still returns false.
                    viewModel.currentGenreIdLiveData.value?.also { genreId ->
                        router.onNextLogin(
                            Uri.AppScheme.calendarWithFavoriteAction(
                                genreId,
                                dayOfWeek,
                                item.programUniId
                            ),
                            LoginParams.Method.PROMOTION,
                            LoginParams.Trigger.CALENDAR_FAVORITE
                        )
                    }
                    return false
                }
                return true
            }

            override fun onItemClicked(item: CalendarItem) {
                // The click event is sent before routing, so it is recorded even if the route
                // leaves the screen.
                pageViewModel.sendClickEvent(item.linkUlt)
                router.route(item.url)
            }
        }
        adapter.displayAdClickListener = object : DisplayAdClickListener {
            override fun onAdClicked(adUrl: String) {
                router.route(adUrl)
            }

            override fun onIMarkClicked(url: String) {
                router.route(url)
            }
        }

        // onActivityCreated runs after onCreateView, so the binding is set here; the !! would
        // throw otherwise.
        val binding = this.binding!!
        binding.recyclerView.apply {
            setHasFixedSize(true)
            this.adapter = adapter
        }
    }

    /**
     * Only tablets adjust the grid; the column count is read again from resources, which may
     * differ for the new configuration. For example, spanCount 2 with a resource value of 3
     * becomes 3, while an equal value is left untouched.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isTablet = resources.getBoolean(R.bool.isTablet)
        if (isTablet) {
            // Throws if a configuration change arrives while the fragment has no view.
            val binding = this.binding!!
            val layoutManager = binding.recyclerView.layoutManager
            if (layoutManager is GridLayoutManager) {
                val numberOfColumns = resources.getInteger(R.integer.number_of_columns)
                if (layoutManager.spanCount != numberOfColumns) {
                    layoutManager.spanCount = numberOfColumns
                }
            }
        }
    }

    override fun onDestroyView() {
        // The binding is dropped so the fragment does not hold the destroyed view.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The observer added at the previous resume is removed first, so each update is handled
        // once. The new one hands this page's current ad over as the page comes to the front.
        pageViewModel.overlayAd.removeObservers(viewLifecycleOwner)
        pageViewModel.overlayAd.observe(viewLifecycleOwner, SwitchObserver(this, 0))
    }

    fun scrollToTop() {
        // Logs instead of crashing when called with no view.
        if (binding != null) binding!!.recyclerView.smoothScrollToPosition(0) else Timber.e("View binding is null.")
    }

    /**
     * Selects the chip whose tag equals id and deselects all others; if no tag matches, every chip
     * ends up deselected.
     */
    fun selectChip(id: GenreId) {
        val chipsContainer = binding!!.chipsContainer
        val chips = (0 until chipsContainer.childCount).map { chipsContainer.getChildAt(it) }
        for (chip in chips) {
            chip.isSelected = chip.tag == id
        }
    }

    companion object {
        /**
         * Stores the day under "dayOfWeek", the key that the lazy dayOfWeek property reads.
         */
        fun newInstance(dayOfWeek: DayOfWeek): CalendarPageFragment {
            return CalendarPageFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("dayOfWeek", dayOfWeek)
                }
            }
        }
    }
}
