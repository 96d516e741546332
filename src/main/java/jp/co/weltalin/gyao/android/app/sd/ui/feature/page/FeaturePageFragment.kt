/*
 * Shows one feature genre's catalog in a 12-span grid with pull-to-refresh, ad rows and an
 * auto-scrolling carousel jumbotron. A view model, scoped to the parent fragment and keyed by the
 * genre id, publishes status objects. The observer uses them to toggle the progress and error
 * views and to swap in a fresh adapter whenever a non-empty list arrives. Fetching is triggered
 * from onStart or from setUserVisibleHint when the page becomes visible. The carousel auto-scroll
 * is started and stopped alongside visibility and onStop. onAttach must run first, because it
 * injects the router and sets isTablet, which onActivityCreated passes to the view model factory
 * and converter.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.feature.page

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import jp.co.weltalin.android.ads.YJOmsdk
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.app.sd.ui.feature.CatalogItem
import jp.co.weltalin.gyao.android.app.sd.ui.feature.CatalogItemConverter
import jp.co.weltalin.gyao.android.app.sd.ui.feature.page.viewholder.CarouselJumbotronViewHolder
import jp.co.weltalin.gyao.android.app.sd.ui.feature.pickups.PickupItem
import jp.co.weltalin.gyao.android.core.domain.model.feature.FeatureGenre
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId
import jp.co.weltalin.gyao.android.network.GyaoNetworkErrors

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import jp.co.weltalin.gyao.android.app.view.ErrorView

class FeaturePageFragment : Fragment() {
    companion object {
        private const val ARGS_GENRE_ID = "genre_id"

        @JvmStatic
        fun newInstance(genre: FeatureGenre): FeaturePageFragment {
            return FeaturePageFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARGS_GENRE_ID, genre.id)
                }
            }
        }
    }

    /**
     * Read lazily on first use; requires the arguments set by newInstance, otherwise the non-null
     * assertion throws.
     */
    private val genreId: GenreId by lazy { arguments!!.getParcelable<GenreId>(ARGS_GENRE_ID) }

    internal var adapter: FeatureAdapter? = null
    /**
     * Holds the ads last bound so that onDestroyView can finish their measurement.
     */
    internal var adList: List<YJNativeAdData> = listOf()

    private var isTablet = false

    @Inject
    internal lateinit var router: Router

    private var viewModel: FeaturePageViewModel? = null

    /**
     * Twelve divides by both 2 and 3, so a half span is 6 columns and a third is 4.
     */
    private val SPAN_SIZE_FULL = 12
    private val SPAN_SIZE_ONE_THIRD = SPAN_SIZE_FULL / 3
    private val SPAN_SIZE_ONE_HALF = SPAN_SIZE_FULL / 2

    /**
     * Each access looks the view up again; requireView throws outside the span from onViewCreated
     * to onDestroyView.
     */
    private val recyclerView get() = requireView().findViewById<RecyclerView>(R.id.recyclerView)
    private val swipeRefresh get() = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
    private val progressBar get() = requireView().findViewById<View>(R.id.progressBar)
    private val errorView get() = requireView().findViewById<ErrorView>(R.id.errorView)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must be set here, before onActivityCreated builds the view model factory and converter
        // with it.
        isTablet = context!!.resources.getBoolean(R.bool.isTablet)
        GyaoApplication.appComponent(context).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_feature_page, container, false)
    }

    override fun onDestroyView() {
        // Detaches the click lambda, which captures this fragment's view model and router, before
        // the view goes away.
        adapter?.clickListener = null
        YJOmsdk.finishMeasurement(adList)
        super.onDestroyView()
    }

    fun onAdDestroy() {
        adapter?.onAdDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = null
        recyclerView.layoutManager = object : GridLayoutManager(context, SPAN_SIZE_FULL) {
            override fun supportsPredictiveItemAnimations(): Boolean = false
        }.apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Orientation is read on every call, so spans follow rotation. Tablet landscape
                // gives TEXT items 4 columns (three per row), any other case 6 (two per row);
                // other types take the full 12. An unknown view type throws.
                override fun getSpanSize(position: Int): Int {
                    val adapter = recyclerView.adapter!!
                    val viewType = adapter.getItemViewType(position)
                    val type = CatalogItem.Type.ordinalOf(viewType)
                            ?: throw IllegalArgumentException("invalid viewType : ${viewType}")
                    val isLandscape = context!!.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                    return when (type) {
                        CatalogItem.Type.TEXT -> {
                            if (isTablet) {
                                if (isLandscape) SPAN_SIZE_ONE_THIRD else SPAN_SIZE_ONE_HALF
                            } else {
                                SPAN_SIZE_ONE_HALF
                            }
                        }
                        else -> SPAN_SIZE_FULL
                    }
                }
            }
        }

        swipeRefresh.setColorSchemeResources(R.color.gyao_pink)
        swipeRefresh.isEnabled = true
        swipeRefresh.setOnChildScrollUpCallback(FeaturePageChildScrollUpCallback)
        swipeRefresh.setOnRefreshListener {
            // Clears the adapter before refetching. The observer ignores statuses with an empty
            // list, so the adapter is replaced only once new items arrive.
            adapter?.setList(listOf())
            adapter?.setAdList(listOf())
            adapter?.setAdBanner(null)
            viewModel?.fetch(genreId)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Span sizes depend on orientation, so the adapter is asked to re-lay out after a
        // rotation.
        adapter?.notifyLayoutChanged()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the parent fragment under genreId.value, so each genre page gets its own
        // instance and keeps it across this fragment's view recreation.
        val viewModel = ViewModelProviders.of(parentFragment!!, FeaturePageViewModel.Factory(genreId, activity!!.application, isTablet))[genreId.value, FeaturePageViewModel::class.java]
        viewModel.logger.setLifecycleOwner(this)
        val authManager = GyaoApplication.appComponent(requireContext()).authManager()
        val converter = CatalogItemConverter(authManager, isTablet, genreId)

        viewModel.status.observe(viewLifecycleOwner, Observer<FeaturePageViewModel.Status> {
            it ?: return@Observer

            // During a swipe refresh, the swipe spinner stands in for the progress bar.
            progressBar.visibility = if (it.isLoading && !swipeRefresh.isRefreshing) View.VISIBLE else View.GONE
            if (!it.isLoading && swipeRefresh.isRefreshing) {
                swipeRefresh.isRefreshing = false
            }

            // The error view appears only after loading has finished with an error.
            errorView.visibility = if (!it.isLoading && it.error != null) View.VISIBLE else View.GONE
            it.error?.let {
                errorView.bind(GyaoNetworkErrors.from(it))
            }

            // An empty list leaves the current adapter in place; the indicators above have already
            // been updated.
            if (it.list.isEmpty()) {
                return@Observer
            }

            adList = it.adList
            // A new adapter is built for every non-empty status; the converter receives the
            // jumbotron flag and the number of ads.
            adapter = FeatureAdapter(context!!).apply {
                setList(converter.convert(it.list, it.isEnableJumbotronCarousel, it.adList.size))
                setAdList(it.adList)
                setAdBanner(it.adView)
                clickListener = {
                    viewModel.sendItemClickLog(it)
                    val listPickups = it.listPickups
                    if (listPickups != null) {
                        // Items carrying pickups open the pickups screen with converted items; any
                        // other item routes by its URL.
                        val pickups = PickupItem.Companion.convertCatalogToPickup(listPickups)
                        router.onNextPickups(it.url, pickups)
                    } else {
                        router.route(it.url)
                    }
                }
                clickAdListener = { url ->
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        router.route(url)
                    } else {
                        router.openExternal(url)
                    }
                }
            }
            recyclerView.adapter = adapter
        })
        this.viewModel = viewModel
    }

    override fun onStart() {
        super.onStart()

        // Hidden pages skip this step and fetch later, when setUserVisibleHint reports them
        // visible.
        if (userVisibleHint) {
            viewModel?.fetchFirst(genreId)
            startAutoScrollOfCarouselJumbotron()
        }
    }

    override fun onStop() {
        super.onStop()
        stopAutoScrollOfCarouselJumbotron()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        val oldIsVisibleToUser = userVisibleHint
        super.setUserVisibleHint(isVisibleToUser)

        // Before STARTED, only the hint is stored; onStart then performs the fetch.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }

        // setUserVisibleHint が onStart より先に呼ばれることがある.
        if (!oldIsVisibleToUser && isVisibleToUser) {
            // Only the hidden-to-visible transition fetches and sends page-view logs.
            viewModel?.fetchFirst(genreId)
            viewModel?.sendPageViewLog()
            viewModel?.sendPageViewRepro()
            startAutoScrollOfCarouselJumbotron()
        } else {
            // Every other case, including a repeated true, stops the auto-scroll.
            stopAutoScrollOfCarouselJumbotron()
        }
    }

    fun scrollToTop() {
        // Without a view, the recyclerView getter would throw, so the call returns early.
        view ?: return
        recyclerView?.smoothScrollToPosition(0)
    }

    private fun startAutoScrollOfCarouselJumbotron() {
        // Only the ALL genre has carousel jumbotrons to drive.
        if (genreId != GenreId.ALL) {
            return
        }
        val recyclerView = recyclerView
        recyclerView.forEachCarouselJumbotronViewHolder {
            it.subscribe()
        }
    }

    private fun stopAutoScrollOfCarouselJumbotron() {
        if (genreId != GenreId.ALL) {
            return
        }
        val recyclerView = recyclerView
        recyclerView.forEachCarouselJumbotronViewHolder {
            it.dispose()
        }
    }

    private fun RecyclerView.forEachCarouselJumbotronViewHolder(block: (CarouselJumbotronViewHolder) -> Unit) {
        // Covers only the holders currently attached as children; holders bound later are not
        // subscribed here.
        for (i in 0 until childCount) {
            val viewHolder = getChildViewHolder(getChildAt(i))
            if (viewHolder is CarouselJumbotronViewHolder) block(viewHolder)
        }
    }
}
