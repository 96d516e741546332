/*
 * Shows the rental top screen: a fragment that sets up a list with pull-to-refresh and mirrors the
 * view model's LiveData streams into its views. Content lists are converted into catalog items and
 * given to the adapter, while the loading, refreshing and error streams toggle the loading view,
 * the refresh spinner and the error view. The list is set up in onViewCreated, and the view model
 * and observers follow in onActivityCreated, which runs later, so requireView() is valid there.
 * When the view is destroyed, item holders are disposed and the adapter is detached.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.top

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.feature.CatalogItemConverter
import jp.co.weltalin.gyao.android.app.ui.rental.top.module.RentalItemViewHolder
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId
import jp.co.weltalin.gyao.android.network.GyaoNetworkErrors
import jp.co.weltalin.gyao.android.app.view.ErrorView

// The views of rental_top_fragment, looked up by id.
private val View.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
private val View.loadingView: View get() = findViewById(R.id.loadingView)
private val View.swipeRefreshLayout: SwipeRefreshLayout get() = findViewById(R.id.swipeRefreshLayout)
private val View.errorView: ErrorView get() = findViewById(R.id.errorView)

/**
 * Items stack vertically with spacing from SpaceItemDecoration, and setHasFixedSize assumes that
 * adapter changes never resize the RecyclerView itself.
 */
private fun RecyclerView.setup(adapter: RentalTopAdapter) {
    setHasFixedSize(true)
    layoutManager = LinearLayoutManager(context)
    addItemDecoration(SpaceItemDecoration.create(context))
    this.adapter = adapter
}

private fun SwipeRefreshLayout.setup(onRefresh: () -> Unit) {
    setColorSchemeResources(R.color.gyao_pink)
    isEnabled = true
    // SwipeRefreshLayout starts a pull only when this callback returns false, which here means the
    // first list item is fully visible.
    setOnChildScrollUpCallback { _, child -> isScrollUpChild(child) }
    setOnRefreshListener { onRefresh.invoke() }
}

// Anything other than a RecyclerView with a LinearLayoutManager counts as able to scroll up.
private fun isScrollUpChild(child: View?): Boolean {
    if (child !is RecyclerView) {
        return true
    }

    val layoutManager = child.layoutManager

    return if (layoutManager !is LinearLayoutManager) {
        true
    } else {
        !isCurrentPositionTop(layoutManager)
    }
}

/**
 * findFirstCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no item is
 * fully visible, for example with an empty list, so that case counts as not at the top and blocks
 * the pull.
 */
private fun isCurrentPositionTop(layoutManager: LinearLayoutManager): Boolean {
    val currentPosition = layoutManager.findFirstCompletelyVisibleItemPosition()

    return currentPosition == 0
}

class RentalTopFragment : Fragment() {
    private lateinit var viewModel: RentalTopViewModel
    /**
     * The adapter is created once per fragment instance, so it outlives view recreation and is
     * attached again in initRecyclerView.
     */
    private var adapter = RentalTopAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.rental_top_fragment, container, false)

    /**
     * initViewModel must run first, because every observer below reads viewModel.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initViewModel()
        initContentsObserver()
        initLoadingObserver()
        initSwipeRefreshObserver()
        initErrorObserver()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecyclerView()
    }

    /**
     * Each adapter position is checked, and every RentalItemViewHolder the RecyclerView still
     * holds is disposed. Positions without a holder give null and are skipped.
     */
    override fun onDestroyView() {
        (0 until adapter.itemCount)
            .forEach {
                (requireView().recyclerView.findViewHolderForAdapterPosition(it) as? RentalItemViewHolder)?.dispose()
            }
        // This detaches the fragment-held adapter from the dying RecyclerView, and the next view
        // reattaches it in setup.
        requireView().recyclerView.adapter = null

        super.onDestroyView()
    }

    private fun initViewModel() {
        // The view model is scoped to this fragment through the Factory, so its init fetch runs
        // once per scope rather than once per view.
        viewModel = ViewModelProviders.of(this, RentalTopViewModel.Factory(activity!!.application)).get(RentalTopViewModel::class.java)
    }

    private fun initContentsObserver() {
        // Every emission replaces the adapter contents, including the empty lists sent when
        // loading starts or after an error.
        viewModel.onUpdateContents.observe(this, Observer { list ->
            adapter.setList(
                CatalogItemConverter(
                    GyaoApplication.appComponent(requireContext()).authManager(),
                    false,
                    GenreId.ALL
                ).convert(list, true, 0)
            )
        })
    }

    private fun initLoadingObserver() {
        viewModel.onLoading.observe(this, Observer {
            requireView().loadingView.visibility = if (it) View.VISIBLE else View.GONE
        })
    }

    private fun initSwipeRefreshObserver() {
        // A pull calls refresh, and the spinner is then driven only by onRefreshing.
        requireView().swipeRefreshLayout.setup {
            viewModel.refresh()
        }

        viewModel.onRefreshing.observe(this, Observer {
            requireView().swipeRefreshLayout.isRefreshing = it
        })
    }

    private fun initErrorObserver() {
        viewModel.onError.observe(this, Observer {
            // updateStatus writes the error on every change, so a null value hides the view again
            // once a new load starts or succeeds.
            requireView().errorView.visibility = if (it != null) View.VISIBLE else View.GONE

            if (it != null) {
                requireView().errorView.bind(GyaoNetworkErrors.from(it))
            }
        })
    }

    private fun initRecyclerView() {
        requireView().recyclerView.setup(adapter)
    }

    companion object {
        fun newInstance() = RentalTopFragment()
    }
}
