/*
 * Shows a sub-genre's program list in a RecyclerView, linking a SubGenreViewModel built for the
 * sub-genre id to a SubGenreAdapter and sending clicks through the injected Router. Dependencies
 * are injected in onAttach, before the later lifecycle steps use them. onActivityCreated builds
 * the view model, adapter, scroll paging and observers on the binding made in onCreateView.
 * onDestroyView drops the adapter listener, the binding and the Rx subscriptions. onStart and
 * onStop switch the host MainActivity's title and home state and show or dismiss the favorite
 * snackbar.
 */
package jp.co.weltalin.gyao.android.app.ui.search.genre.sub

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject
import jp.co.weltalin.gyao.android.app.FavoriteSnackbar
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.app.databinding.FragmentSubGenreBinding
import jp.co.weltalin.gyao.android.app.ui.ad.DisplayAdClickListener
import jp.co.weltalin.gyao.android.app.ui.auth.LoginParams
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity
import jp.co.weltalin.gyao.android.app.ui.recyclerview.widget.ItemDivider
import jp.co.weltalin.gyao.android.app.ui.recyclerview.widget.OnScrollListener
import unnamed.FragmentObserver

class SubGenreFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(subGenreParams: SubGenreParams) = SubGenreFragment().apply {
            arguments = subGenreParams.toBundle()
        }
    }

    /**
     * Read lazily from the arguments that newInstance sets; requireArguments throws if the
     * fragment was created without them.
     */
    private val params: SubGenreParams by lazy(LazyThreadSafetyMode.NONE) {
        SubGenreParams.fromBundle(requireArguments())
    }

    /**
     * Holds the favoriteAction subscription; onDestroyView calls clear rather than dispose, so the
     * same container can take a new subscription when a new view is created.
     */
    private val disposables = CompositeDisposable()

    @Inject
    internal lateinit var authManager: AuthManager
    @Inject
    internal lateinit var favoriteSnackbar: FavoriteSnackbar
    @Inject
    internal lateinit var router: Router

    /**
     * Non-null only between onCreateView and onDestroyView; the !! accesses below rely on running
     * inside that window.
     */
    internal var binding: FragmentSubGenreBinding? = null

    internal lateinit var adapter: SubGenreAdapter
    internal lateinit var viewModel: SubGenreViewModel

    internal var snackbar: Snackbar? = null
    internal var mainActivity: MainActivity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        GyaoApplication.appComponent(context).inject(this)
        // Null when the host is not a MainActivity, and then the safe calls in onStart and onStop
        // do nothing.
        mainActivity = context as? MainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSubGenreBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, with the factory passing the sub-genre id from params, so each
        // fragment's view model works on its own sub-genre.
        viewModel = ViewModelProvider(
            this,
            SubGenreViewModel.Factory(requireActivity().application, params.subGenreId)
        )[SubGenreViewModel::class.java]
        viewModel.logger.setLifecycleOwner(this)

        adapter = SubGenreAdapter(authManager)
        adapter.listener = object : SubGenreAdapter.SubGenreAdapterListener {
            // The return value says whether a favorite change was requested: true after an add or
            // delete for a logged-in user, false when the user is sent to login instead; the click
            // log is sent either way.
            override fun onFavoriteClicked(program: SubGenreProgram): Boolean {
                viewModel.sendWatchClickLog(program)

                if (authManager.isLogin()) {
                    // A program with watch set is removed from favorites, and any other program is
                    // added.
                    if (program.watch) {
                        viewModel.deleteFavorite(program, program.programUniId)
                    } else {
                        viewModel.addFavorite(program, program.programUniId)
                    }
                } else {
                    router.onNextLogin(
                        null,
                        LoginParams.Method.PROMOTION,
                        LoginParams.Trigger.SUBGENRE_FAVORITE
                    )
                    return false
                }
                return true
            }

            override fun onItemClicked(program: SubGenreProgram) {
                router.onNextPlayer(program.programUniId, null)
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
        binding!!.recyclerView.setHasFixedSize(true)
        binding!!.recyclerView.addItemDecoration(ItemDivider(requireContext()))
        binding!!.recyclerView.adapter = adapter
        // Paging: each time the list reaches the bottom, the view model is asked for the next
        // page.
        binding!!.recyclerView.addOnScrollListener(object : OnScrollListener() {
            override fun onScrollToBottom() {
                viewModel.fetchNext()
            }
        })

        // Ads are passed on only when at least one arrived. Otherwise the adapter keeps what it
        // already has.
        viewModel.adList.observe(viewLifecycleOwner, Observer { ads ->
            if (ads.isNotEmpty()) {
                adapter.setAdList(ads)
            }
        })
        viewModel.status.observe(viewLifecycleOwner, FragmentObserver(this, 1))
        // Only an ADD action shows the snackbar; the subscription lives in disposables, so it ends
        // with the view.
        viewModel.favoriteAction
            .subscribe { action ->
                if (action == SubGenreViewModel.FavoriteAction.ADD) {
                    favoriteSnackbar.makeIfNeeded(FavoriteSnackbar.Kind.NOTIFICATION, requireView(), null)?.show()
                }
            }
            .addTo(disposables)
    }

    override fun onDestroyView() {
        // The listener object captures this fragment's viewModel and router, so it is dropped
        // together with the view.
        adapter.listener = null
        binding = null
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDetach() {
        mainActivity = null
        super.onDetach()
    }

    override fun onStart() {
        super.onStart()

        val title = params.title
        if (title.isNullOrEmpty()) {
            mainActivity?.hideHome(true)
        } else {
            mainActivity?.showTitle(title)
            mainActivity?.hideHome(false)
        }

        // view is checked because requireView would throw without one. The snackbar is stored only
        // when makeIfNeeded returns one, so onStop can dismiss it.
        view?.let {
            val snackbar =
                favoriteSnackbar.makeIfNeeded(FavoriteSnackbar.Kind.NOTIFICATION, requireView(), null)
            snackbar?.let { shown ->
                shown.show()
                this.snackbar = shown
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // Undoes the hideHome call that onStart made.
        mainActivity?.showHome()

        // Only the snackbar stored in onStart is dismissed here; the one shown for a favorite ADD
        // is not tracked.
        snackbar?.let {
            if (it.isShown) {
                it.dismiss()
            }
        }
    }
}
