/*
 * Shows one genre's paged list of arrivals videos. newInstance stores the genre id in the
 * arguments. onActivityCreated reads it, gets that genre's ArrivalsPageViewModel from the parent
 * fragment, and wires three things: item clicks to click logging and the router, bottom scrolling
 * to fetchNext, and the view model's status stream to a PageStatusConsumer. onCreateView must run
 * first, because onActivityCreated dereferences binding with !!. onDestroyView undoes the view
 * wiring, while the parent-held view model keeps its loaded list.
 */
package jp.co.weltalin.gyao.android.app.ui.arrivals

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import io.reactivex.rxjava3.disposables.Disposable
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.app.databinding.FragmentArrivalsPageBinding
import jp.co.weltalin.gyao.android.app.ui.recyclerview.widget.ItemDivider
import jp.co.weltalin.gyao.android.app.ui.recyclerview.widget.OnScrollListener
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId
import javax.inject.Inject
import unnamed.PageStatusConsumer

class ArrivalsPageFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through !!, so touching
     * it outside that window throws.
     */
    internal var binding: FragmentArrivalsPageBinding? = null

    private var statusSubscription: Disposable = Disposable.disposed()

    @Inject
    internal lateinit var router: Router

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills router by injection, before any item click can call router.onNextPlayer.
        GyaoApplication.appComponent(context).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentArrivalsPageBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The !! throws when the fragment was built without newInstance, since the argument is
        // then missing.
        val genreId = requireArguments().getParcelable<GenreId>(ARGS_GENRE_ID)!!
        // One view model per genre, scoped to the parent fragment
        val vm = ViewModelProvider(
            requireParentFragment(),
            ArrivalsPageViewModel.Factory(requireActivity().application, genreId)
        ).get(genreId.toString(), ArrivalsPageViewModel::class.java)
        vm.logger.setLifecycleOwner(this)
        binding!!.run {
            val adapter = ArrivalsAdapter()
            adapter.listener = 
                object : ArrivalsAdapter.ArrivalsItemClickListener {
                    override fun onClicked(video: ArrivalsVideo) {
                        // The click is logged before navigating, with the same video passed to
                        // both.
                        vm.sendClickLog(video)
                        router.onNextPlayer(video.videoUniId)
                    }
                }
            recyclerView.setHasFixedSize(true)
            if (!resources.getBoolean(R.bool.isTablet)) {
                recyclerView.addItemDecoration(ItemDivider(requireContext()))
            }
            recyclerView.adapter = adapter
            recyclerView.addOnScrollListener(
                object : OnScrollListener() {
                    override fun onScrollToBottom() {
                        // fetchNext does nothing while no next page path is held, and it clears
                        // that path when a page starts loading, so repeated bottom events during a
                        // load start no extra requests.
                        vm.fetchNext()
                    }
                }
            )
            // The status source is a BehaviorSubject, so a recreated view first receives the
            // latest Status, including pages already loaded.
            statusSubscription = vm.getStatus().subscribe(
                PageStatusConsumer(
                    this@ArrivalsPageFragment,
                    adapter,
                    0
                )
            )
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // On tablets the column count is reread from resources after a configuration change such
        // as a rotation, and applied only when the list uses a GridLayoutManager and the count
        // differs.
        if (resources.getBoolean(R.bool.isTablet)) {
            val manager =
                binding!!.recyclerView.layoutManager as? GridLayoutManager
            if (manager != null) {
                val spanCount = resources.getInteger(R.integer.number_of_columns)
                if (manager.spanCount != spanCount) {
                    manager.spanCount = spanCount
                }
            }
        }
    }

    override fun onDestroyView() {
        binding!!.recyclerView.adapter = null
        // Stops Status events from reaching the adapter once the view is gone; the view model
        // lives on in the parent fragment.
        statusSubscription.dispose()
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val ARGS_GENRE_ID = "genre_id"

        /**
         * Stores the genre id under the same key that onActivityCreated reads back.
         */
        fun newInstance(genreId: GenreId): ArrivalsPageFragment {
            val fragment = ArrivalsPageFragment()
            val bundle = Bundle()
            bundle.putParcelable(ARGS_GENRE_ID, genreId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
