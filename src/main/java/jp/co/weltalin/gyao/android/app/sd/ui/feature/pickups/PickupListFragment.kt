/*
 * Shows a grid of pickup items that arrive through the fragment arguments, and keeps a loading
 * indicator and an error view in step with the view model's state. onAttach injects the router and
 * gets the view model, onCreateView finds the progress stub, and onActivityCreated reads the
 * params, builds the click-handling adapter, lays out the grid, observes the view model and asks
 * it to publish the argument list. Each Response is routed to one of three render methods. onStart
 * logs the page view and screen name and sets the title on a MainActivity host, and onStop calls
 * showHome on that host.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.feature.pickups

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity
import jp.co.weltalin.gyao.android.app.view.ErrorView
import jp.co.weltalin.gyao.android.network.GyaoNetworkErrors

class PickupListFragment : Fragment() {
    private lateinit var params: PickupParams
    private lateinit var viewModel: PickupListViewModel

    /**
     * Only its visibility is changed; making a ViewStub visible the first time inflates its
     * layout.
     */
    private var progressBar: ViewStub? = null

    private var adapter: PickupListAdapter? = null

    /**
     * Read once in onAttach; setLayout combines it with the orientation read on each span query.
     */
    private var isTablet: Boolean = false

    @Inject
    internal lateinit var router: Router

    override fun onAttach(context: Context) {
        super.onAttach(context)
        GyaoApplication.appComponent(context).inject(this)

        this.isTablet = GyaoApplication.get(context).isTablet

        // The view model is scoped to the host activity, so it outlives this fragment's view and
        // is shared with any fragment of the same activity that asks for PickupListViewModel.
        val fragmentActivity = activity!!
        val factory = PickupListViewModel.Factory(fragmentActivity.application)
        viewModel = ViewModelProviders.of(fragmentActivity, factory)[PickupListViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.pickup_list_fragment, container, false)
        progressBar = view.findViewById(R.id.progressBar)
        return view
    }

    /**
     * Rebuilding the layout manager forces the grid to lay out again with spans for the new
     * orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setLayout()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // instance() writes these arguments; a fragment created any other way has none and fails
        // here.
        params = PickupParams.fromBundle(arguments!!)

        // A click is logged through the view model before the router opens the item's URL.
        adapter = object : PickupListAdapter() {
            override fun onItemClicked(item: PickupItem) {
                viewModel.sendItemClickLog(item)
                router.route(item.url)
            }
        }

        setLayout()

        viewModel.response().observe(this, Observer { response ->
            handleResponse(response!!)
        })

        // When the arguments carry no list, nothing is fetched and the grid stays empty.
        params.pickups?.let { viewModel.fetch(it) }

        // The error view starts hidden; only an ERROR response with a non-null Throwable shows it.
        view!!.findViewById<ErrorView>(R.id.errorView).visibility = View.GONE
    }

    private fun setLayout() {
        // The grid has 6 columns. A landscape tablet gives each item 2 spans (3 per row), a
        // portrait phone 6 spans (1 per row), and any other case 3 spans (2 per row).
        view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(context, 6).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val isLandscape = GyaoApplication.get(requireContext()).isLandscape
                    val isWide = isLandscape && isTablet
                    val isStandard = !isLandscape && !isTablet
                    return when {
                        isWide -> 2
                        isStandard -> 6
                        else -> 3
                    }
                }
            }
        }

        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun onStart() {
        super.onStart()
        viewModel.sendPageViewLog()
        activity?.apply {
            // Logs the display of the current Fragment
            val screenName = this@PickupListFragment.javaClass.simpleName
            FirebaseAnalytics.getInstance(this).setCurrentScreen(this, screenName, screenName)
            // The title and home changes apply only when the host is a MainActivity.
            if (this is MainActivity) {
                showTitle(this@PickupListFragment.params.title)
                hideHome(false)
            }
        }
    }

    private fun handleResponse(response: PickupListViewModel.Response) {
        when (response.state) {
            PickupListViewModel.State.LOADING -> renderLoadingState()
            PickupListViewModel.State.SUCCESS -> renderDataState(response.data)
            PickupListViewModel.State.ERROR -> renderErrorState(response.error)
            else -> {
                // no-op
            }
        }
    }

    /**
     * A null error only hides the progress stub; the error view keeps its current visibility.
     */
    private fun renderErrorState(e: Throwable?) {
        progressBar?.visibility = View.GONE
        if (e != null) {
            view!!.findViewById<ErrorView>(R.id.errorView).apply {
                bind(GyaoNetworkErrors.from(e))
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Null data changes nothing, so the progress stub stays as it was.
     */
    private fun renderDataState(data: List<PickupItem>?) {
        if (data != null) {
            adapter?.setList(data)
            progressBar?.visibility = View.GONE
        }
    }

    private fun renderLoadingState() {
        progressBar?.visibility = View.VISIBLE
        view!!.findViewById<ErrorView>(R.id.errorView).visibility = View.GONE
    }

    /**
     * Pairs with onStart, which called hideHome(false).
     */
    override fun onStop() {
        super.onStop()
        (activity as MainActivity).apply {
            showHome()
        }
    }

    companion object {
        @JvmStatic
        fun instance(params: PickupParams): Fragment {
            return PickupListFragment().apply {
                arguments = params.toBundle()
            }
        }
    }
}
