/*
 * Shows calendar sections as a day-of-week ViewPager with tabs, backed by CalendarViewModel, along
 * with a loading spinner, an error view, an optional two-step banner and favorite snackbars.
 * Dependencies are injected in onAttach before anything else uses them. onActivityCreated then
 * builds the tabs and adapter, picks the initial page and subscribes to the view model. Favorite
 * actions arrive through favoriteSubject and go to handleFavoriteAction, which may show a snackbar
 * that onStop dismisses. On phones, the tab mode is recomputed on every configuration change.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.calendar

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics

import io.reactivex.rxjava3.disposables.Disposable

import javax.inject.Inject

import jp.co.weltalin.gyao.android.app.FavoriteSnackbar
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.app.scene.BottomNavigationFragment
import jp.co.weltalin.gyao.android.app.track.EventTracker
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity
import jp.co.weltalin.gyao.android.app.ui.widget.BannerView
import jp.co.weltalin.gyao.android.app.view.ErrorView
import jp.co.weltalin.gyao.android.core.domain.model.calendar.CalendarSection
import jp.co.weltalin.gyao.android.core.domain.model.calendar.DayOfWeek

class CalendarFragment : Fragment(), BottomNavigationFragment {
    @Inject
    internal lateinit var router: Router
    @Inject
    internal lateinit var favoriteSnackbar: FavoriteSnackbar
    @Inject
    internal lateinit var eventTracker: EventTracker

    /**
     * Holds the last snackbar shown by handleFavoriteAction so onStop can dismiss it; it stays
     * null until one has been shown.
     */
    private var shownSnackbar: Snackbar? = null
    private lateinit var pagerAdapter: PagerAdapter
    private lateinit var viewModel: CalendarViewModel
    /**
     * Starts as an empty disposable, so onDestroyView can dispose it even if no subscription was
     * ever made.
     */
    private var disposable: Disposable = Disposable.empty()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection must happen here, before onActivityCreated and the banner handlers read
        // router, favoriteSnackbar and eventTracker; reading a lateinit field earlier would throw.
        GyaoApplication.appComponent(context).plus(CalendarModule())
                .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_calendar, container, false)
    }

    /**
     * Runs after onCreateView has returned the inflated layout, which every view!! lookup below
     * relies on.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (!resources.getBoolean(R.bool.isTablet)) {
            // On phones the tab layout follows the orientation
            setTabMode()
        }
        view!!.findViewById<TabLayout>(R.id.tabLayout).setTabTextColors(ContextCompat.getColorStateList(context!!, R.color.tab_state_text))

        viewModel = ViewModelProviders.of(this).get<CalendarViewModel>(CalendarViewModel::class.java)

        viewModel.logger.setLifecycleOwner(this)
        // On Amazon builds the banner is never shown; otherwise it appears only while the view
        // model reports it as needed.
        if (!GyaoApplication.isAmazon) {
            val needsBanner = viewModel!!.isBannerNeeded()
            if (needsBanner) {
                watchBannerSetup()
            }
        }
        viewModel.sendViewLog()

        pagerAdapter = PagerAdapter(childFragmentManager)
        view!!.findViewById<ViewPager>(R.id.viewPager).adapter = pagerAdapter
        // Passing false for autoRefresh means the TabLayout does not listen for later adapter data
        // changes.
        view!!.findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(view!!.findViewById<ViewPager>(R.id.viewPager), false)

        // Arguments are applied only on first creation; after recreation, the ViewPager restores
        // its own page from saved state.
        if (savedInstanceState == null) {
            // CalendarParams destructures into a genre id and a week, and the week is mapped to a
            // page index by the adapter; arguments!! requires the fragment to have been given
            // arguments, as newInstance does.
            val (genreId, week) = CalendarParams.fromBundle(arguments!!)
            val index = pagerAdapter.indexOf(week)
            view!!.findViewById<ViewPager>(R.id.viewPager).currentItem = index

            if (genreId != null) {
                viewModel.setGenreId(genreId)
            }
        }

        // The subscription is replaced each time the view is set up and released in onDestroyView.
        disposable = viewModel.favoriteSubject.subscribe { favoriteAction -> handleFavoriteAction(favoriteAction) }
        viewModel.sectionMapLiveData.observe(viewLifecycleOwner, Observer<Map<DayOfWeek, CalendarSection>> { indexedValue ->
            if (indexedValue != null) {

                // An empty map is treated as still loading, so the spinner shows; any non-empty
                // map hides it, and a null value leaves it as it was.
                if (indexedValue.isEmpty()) {
                    view!!.findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                } else {
                    view!!.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                }
            }
        })
        // A non-null error binds and shows the error view, while null hides it, so emitting null
        // clears an earlier error.
        viewModel.errorLiveData.observe(viewLifecycleOwner,
            Observer { gyaoNetworkError ->
                if (gyaoNetworkError != null) {

                    view!!.findViewById<ErrorView>(R.id.errorView).bind(gyaoNetworkError)
                    view!!.findViewById<ErrorView>(R.id.errorView).visibility = View.VISIBLE
                } else {
                    view!!.findViewById<ErrorView>(R.id.errorView).visibility = View.GONE
                }
            })
    }

    override fun onDestroyView() {
        // Disposed before super so favorite actions stop reaching handleFavoriteAction once the
        // view is gone; the LiveData observers stop on their own because they use
        // viewLifecycleOwner.
        disposable.dispose()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        activity?.let {
            FirebaseAnalytics.getInstance(it).setCurrentScreen(it, javaClass.simpleName, javaClass.simpleName)
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.showTitle(TITLE)
    }

    override fun onStop() {
        super.onStop()

        // Dismisses only while the snackbar is still on screen; the field is not cleared
        // afterwards.
        if (shownSnackbar != null && shownSnackbar!!.isShown) {
            shownSnackbar!!.dismiss()
        }
    }

    /**
     * Every action first marks the favorite snackbar as closed if it is not already; only ADD can
     * then show a new DONE snackbar.
     */
    private fun handleFavoriteAction(favoriteAction: CalendarViewModel.FavoriteAction) {
        when (favoriteAction) {
            CalendarViewModel.FavoriteAction.ADD -> {
                if (!favoriteSnackbar.isFavoriteSnackbarClosed) {
                    favoriteSnackbar.favoriteSnackbarClosed()
                }
                if (view != null) {
                    // makeIfNeeded may return null, in which case nothing is shown or stored;
                    // tapping the snackbar's action routes to the favorites screen with its title.
                    val snackbar = favoriteSnackbar.makeIfNeeded(FavoriteSnackbar.Kind.DONE, view!!) {
                        router.onNextFavorite(resources.getString(R.string.favorite_title))
                    }

                    if (snackbar != null) {
                        snackbar.show()
                        shownSnackbar = snackbar
                    }
                }
            }
            CalendarViewModel.FavoriteAction.DELETE -> if (!favoriteSnackbar.isFavoriteSnackbarClosed) {
                favoriteSnackbar.favoriteSnackbarClosed()
            }
            CalendarViewModel.FavoriteAction.LOGIN -> if (!favoriteSnackbar.isFavoriteSnackbarClosed) {
                favoriteSnackbar.favoriteSnackbarClosed()
            }
        }
    }

    /**
     * Landscape gives fixed tabs filling the width, and portrait gives centred scrollable tabs;
     * the callers run it only on phones.
     */
    private fun setTabMode() {
        val tabLayout = (view!!.findViewById(R.id.tabLayout) as TabLayout)
        val orientation = tabLayout.resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            tabLayout.tabGravity = TabLayout.GRAVITY_FILL
            tabLayout.tabMode = TabLayout.MODE_FIXED
        } else {
            tabLayout.tabGravity = TabLayout.GRAVITY_CENTER
            tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        }
    }

    /**
     * Tapping the already active bottom-navigation item scrolls the pager content back to the top.
     */
    override fun onActiveItemClicked() {
        pagerAdapter.scrollToTop()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (!resources.getBoolean(R.bool.isTablet)) {
            setTabMode()
        }
    }

    /**
     * First banner step: its positive button logs "next", removes this banner and adds the
     * shortcut banner in its place. It does not call updateBannerNeeded, so the flag is only
     * changed in the second step.
     */
    private fun watchBannerSetup() {
        val bannerView = BannerView(context!!)
        bannerView.setIcon(R.drawable.img_watchlist)
        bannerView.setMessage(R.string.banner_message_watch)
        bannerView.setPositiveButton(R.string.banner_next_button_label) {
            eventTracker.event("calendar_bnr", mapOf("act" to "next"))
            view!!.findViewById<FrameLayout>(R.id.bannerContainer).removeView(bannerView)
            calendarShortcutBannerSetup()
        }
        view!!.findViewById<FrameLayout>(R.id.bannerContainer)
            .addView(bannerView, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT))

    }

    /**
     * Second banner step: both buttons log their action, remove the banner and call
     * updateBannerNeeded(false); the positive button also navigates through router.onNextOther.
     */
    private fun calendarShortcutBannerSetup() {
        val bannerView = BannerView(context!!)
        bannerView.setIcon(R.drawable.img_shortcut)
        bannerView.setMessage(R.string.banner_message_calendar)
        bannerView.setPositiveButton(R.string.banner_my_menu_button_label) {
            eventTracker.event("calendar_bnr", mapOf("act" to "mymenu"))
            router.onNextOther()
            view!!.findViewById<FrameLayout>(R.id.bannerContainer).removeView(bannerView)
            viewModel.updateBannerNeeded(false)
        }
        bannerView.setNegativeButton(R.string.banner_close_button_label) {
            eventTracker.event("calendar_bnr", mapOf("act" to "delete"))
            view!!.findViewById<FrameLayout>(R.id.bannerContainer).removeView(bannerView)
            viewModel.updateBannerNeeded(false)
        }
        view!!.findViewById<FrameLayout>(R.id.bannerContainer)
            .addView(bannerView, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
    }

    companion object {
        private const val TITLE = "更新カレンダー"

        /**
         * Stores the params as arguments, which onActivityCreated later reads with
         * CalendarParams.fromBundle.
         */
        @JvmStatic
        fun newInstance(calendarParams: CalendarParams): CalendarFragment {
            val fragment = CalendarFragment()
            fragment.arguments = calendarParams.toBundle()
            return fragment
        }
    }
}
