/*
 * Hosts the update calendar screen: a ViewPager of day pages linked to a TabLayout, with
 * onboarding banners, a favorite snackbar and an overlay ad. Dependencies are injected in onAttach
 * and the binding is created in onCreateView. onActivityCreated wires everything else, so its
 * steps rely on that binding existing. The first page and the genre come from the CalendarParams
 * arguments, on first creation only. The view model feeds favorite events, errors and ad data back
 * to the screen, and it receives routing and banner actions. onDestroyView releases the
 * subscription and the binding.
 */
package jp.co.weltalin.gyao.android.app.ui.calendar

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import io.reactivex.rxjava3.disposables.Disposable

import javax.inject.Inject

import jp.co.weltalin.gyao.android.app.FavoriteSnackbar
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.app.databinding.FragmentCalendarBinding
import jp.co.weltalin.gyao.android.app.scene.BottomNavigationFragment
import jp.co.weltalin.gyao.android.app.track.EventTracker
import jp.co.weltalin.gyao.android.app.ui.ad.DisplayAdClickListener
import jp.co.weltalin.gyao.android.app.ui.ad.OverlayAdViewHandler
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity
import jp.co.weltalin.gyao.android.app.ui.widget.BannerView
import unnamed.ObserverDispatcher
import unnamed.BannerDismissAction


@Suppress("unused")
class CalendarFragment : Fragment(), BottomNavigationFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView, so every binding!! use must run between
     * those two calls.
     */
    internal var binding: FragmentCalendarBinding? = null

    internal lateinit var viewModel: CalendarViewModel

    private lateinit var pagerAdapter: PagerAdapter

    /**
     * Keeps the last favorite snackbar so that onStop can dismiss it.
     */
    internal var snackbar: Snackbar? = null

    @Inject
    internal lateinit var eventTracker: EventTracker

    @Inject
    internal lateinit var favoriteSnackbar: FavoriteSnackbar

    lateinit var overlayAdViewHandler: OverlayAdViewHandler

    @Inject
    internal lateinit var router: Router

    /**
     * Starts as an empty disposable so onDestroyView can dispose it even if nothing was
     * subscribed.
     */
    private var disposable: Disposable = Disposable.empty()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection happens here, before any view work, so the injected fields are ready when
        // onActivityCreated uses them.
        GyaoApplication.appComponent(context).plus(CalendarModule()).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentCalendarBinding.inflate(
            inflater,
            container,
            false
        ).also { this.binding = it }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Only phones adjust the tab mode; onConfigurationChanged repeats this check after
        // rotation.
        if (!resources.getBoolean(R.bool.isTablet)) {
            configureTabLayout()
        }

        // Set TabItem text color.
        binding!!.tabLayout.setTabTextColors(
            ContextCompat.getColorStateList(
                requireContext(), R.color.tab_state_text
            )
        )

        viewModel = ViewModelProvider(this).get(CalendarViewModel::class.java)
        viewModel.logger.setLifecycleOwner(this)

        if (!GyaoApplication.isAmazon) {
            // Accepting this first banner records it as read and then adds the shortcut banner, so
            // the two banners appear in sequence.
            if (viewModel.isBannerNeeded()) {
                binding!!.bannerContainer.addView(
                    BannerView(requireContext()).apply {
                        setIcon(R.drawable.img_watchlist)
                        setMessage(R.string.banner_message_watch)
                        setPositiveButton(R.string.banner_next_button_label) {
                            viewModel.saveReadBannerOnCalendar(this)
                            calendarShortcutBannerSetup()
                        }
                    },
                    RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                )
            }
        }

        pagerAdapter = PagerAdapter(this)
        binding!!.viewPager.adapter = pagerAdapter

        // Arguments are applied only on first creation. On restore the pager keeps its own page,
        // and the view model obtained from ViewModelProvider keeps its genre.
        if (savedInstanceState == null) {
            val (genreId, day) = CalendarParams.fromBundle(requireArguments())

            val position = pagerAdapter.indexOf(day)
            binding!!.viewPager.setCurrentItem(position, false)

            if (genreId != null) {
                viewModel.setGenreId(genreId)
            }
        }

        // Attached after the adapter is set, because the tab strategy reads titles from
        // pagerAdapter.
        TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager, tabConfigurationStrategy).attach()

        // Only ADD events show a snackbar; makeIfNeeded may return null, and in that case nothing
        // is shown.
        disposable = viewModel.favoriteSubject.subscribe { favorite ->
            if (favorite == CalendarViewModel.FavoriteAction.ADD) {
                snackbar = favoriteSnackbar.makeIfNeeded(FavoriteSnackbar.Kind.DONE, binding!!.root, null)
                snackbar?.show()
            }
        }

        // Each page observes the sections of its own day (CalendarAdObserver); a load error
        // covers the pages.
        viewModel.errorLiveData.observe(viewLifecycleOwner, ObserverDispatcher(this, 1))

        // Init ad view
        overlayAdViewHandler = OverlayAdViewHandler(
            context = requireContext(),
            lifecycleOwner = viewLifecycleOwner,
            overlayAd = (activity as MainActivity).overlayAdView(),
            adClickListener = object : DisplayAdClickListener {
                override fun onAdClicked(adUrl: String) {
                    // Both ad clicks and the information-mark clicks are routed through the view
                    // model by URL.
                    viewModel.route(adUrl)
                }

                override fun onIMarkClicked(url: String) {
                    viewModel.route(url)
                }
            }
        )

        viewModel.overlayAdDataLiveData.observe(viewLifecycleOwner) { overlayAdData ->
            overlayAdViewHandler.setAdData(overlayAdData)
        }
    }

    override fun onDestroyView() {
        // The subscription is disposed before the binding is cleared, so a late favorite event
        // cannot reach a null binding.
        disposable.dispose()
        binding = null

        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()

        // The snackbar is dismissed only if it is still on screen when the fragment stops.
        snackbar?.let {
            if (it.isShown) {
                it.dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        (activity as? MainActivity)?.showTitle("更新カレンダー")
    }

    override fun onActiveItemClicked() {
        // Reselecting this bottom navigation item scrolls the visible page to its top; nothing
        // happens when there is no current page.
        pagerAdapter.currentFragment()?.scrollToTop()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (!resources.getBoolean(R.bool.isTablet)) {
            configureTabLayout()
        }
    }

    private fun configureTabLayout() {
        binding!!.tabLayout.apply {
            // Landscape spreads fixed tabs across the width, while portrait centers scrollable
            // tabs.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                tabGravity = TabLayout.GRAVITY_FILL
                tabMode = TabLayout.MODE_FIXED
            } else {
                tabGravity = TabLayout.GRAVITY_CENTER
                tabMode = TabLayout.MODE_SCROLLABLE
            }
        }
    }

    // Shows the banner suggesting a shortcut to the calendar.
    private fun calendarShortcutBannerSetup() {
        // The shortcut banner is added to the same container as the first banner; accepting it
        // goes to the view model.
        binding!!.bannerContainer.addView(
            BannerView(requireContext()).apply {
                setIcon(R.drawable.img_shortcut)
                setMessage(R.string.banner_message_calendar)
                setPositiveButton(R.string.banner_my_menu_button_label) {
                    viewModel.onShortcutBannerAccepted(this)
                }
                setNegativeButton(R.string.banner_close_button_label, BannerDismissAction(this@CalendarFragment, this))
            },
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        )
    }

    /**
     * Created with the fragment, but it reads pagerAdapter only when the mediator calls it, which
     * happens after the adapter is assigned.
     */
    private val tabConfigurationStrategy = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
        tab.text= pagerAdapter.getTitle(position)
    }

    companion object {

        @JvmStatic
        fun newInstance(calendarParams: CalendarParams) = CalendarFragment().apply {
            arguments = calendarParams.toBundle()
        }
    }
}
