/*
 * Shows one page of a ranking list and forwards the user's taps to a view model and the router.
 * newInstance stores the genre and period in the arguments, onAttach injects the dependencies, and
 * onActivityCreated reads the arguments back, gets the view model from the parent fragment and
 * wires the adapter's callbacks. That method then subscribes to the watch results and the page
 * status. The binding exists only between onCreateView and onDestroyView, and onActivityCreated
 * runs after onCreateView, so its binding!! calls find a view. onDestroyView detaches the adapter,
 * drops every subscription and dismisses any snackbar, while the view model keeps its loaded list
 * for the next view.
 */
package jp.co.weltalin.gyao.android.app.ui.ranking

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import jp.co.weltalin.gyao.android.app.FavoriteSnackbar
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.app.databinding.FragmentRankingPageBinding
import jp.co.weltalin.gyao.android.app.ui.auth.LoginParams
import jp.co.weltalin.gyao.android.app.ui.ranking.RankingPageViewModel.WatchAction
import jp.co.weltalin.gyao.android.app.ui.recyclerview.widget.ItemDivider
import jp.co.weltalin.gyao.android.app.ui.recyclerview.widget.OnScrollListener
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId
import jp.co.weltalin.gyao.android.core.domain.model.ranking.Period
import unnamed.PageStatusConsumer

class RankingPageFragment : Fragment() {

    companion object {
        private const val GENRE_ID_KEY = "genre_id"

        private const val PERIOD_KEY = "period"

        @JvmStatic
        fun newInstance(genreId: GenreId, period: Period): RankingPageFragment {
            val fragment = RankingPageFragment()

            val bundle = Bundle()
            bundle.putParcelable(GENRE_ID_KEY, genreId)
            bundle.putParcelable(PERIOD_KEY, period)
            fragment.arguments = bundle

            return fragment
        }
    }

    @Inject internal lateinit var router: Router
    @Inject internal lateinit var authManager: AuthManager
    @Inject internal lateinit var watchFeedback: FavoriteSnackbar

    /**
     * Non-null only from onCreateView until onDestroyView; every binding!! in this class depends
     * on that window.
     */
    internal var binding: FragmentRankingPageBinding? = null
    /**
     * Kept so that onDestroyView can dismiss a snackbar that is still showing.
     */
    internal var snackbar: Snackbar? = null

    /**
     * onDestroyView clears this container rather than disposing it, so it can take new
     * subscriptions when the view is created again.
     */
    private val disposables = CompositeDisposable()

    /**
     * Injection has to finish before onActivityCreated, which uses authManager and router.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        GyaoApplication.appComponent(context).inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val genreId = requireArguments().getParcelable<GenreId>(GENRE_ID_KEY)!!
        val period = requireArguments().getParcelable<Period>(PERIOD_KEY)!!

        // The factory is used only when no model exists yet for the key; otherwise the existing
        // model is returned with its list already loaded.
        val factory = RankingPageViewModel.Factory(
                requireActivity().application, genreId, period
        )
        // Keyed by genre so that each page of the parent keeps its own view model
        val model = ViewModelProvider(requireParentFragment(), factory)
                .get<RankingPageViewModel>(genreId.value, RankingPageViewModel::class.java)

        // Called each time a view is created, with the current fragment as the owner.
        model.logger.setLifecycleOwner(this)

        val adapter = RankingAdapter(authManager).apply {
            listener = object : RankingAdapter.RankingItemClickListener {
                override fun onClicked(program: Program) {
                    // The click is logged before the player opens.
                    model.sendClickLog(program)
                    router.onNextPlayer(program.programUniId, null)
                }
                override fun onWatchButtonClicked(program: Program) {
                    // The choice follows the program's current mark, which putWatch or deleteWatch
                    // updates once the request succeeds.
                    if (program.isWatch.value) {
                        model.deleteWatch(program)
                    } else {
                        model.putWatch(program)
                    }
                }
                override fun onLoginButtonClicked(program: Program) {
                    model.watchLogin()
                    router.onNextLogin(
                            null,
                            LoginParams.Method.PROMOTION,
                            LoginParams.Trigger.RANKING_WATCH
                    )
                }
            }
        }

        // Watch results arrive on the main thread and only PUT shows feedback; the subscription is
        // cleared in onDestroyView, so binding is set whenever a result is handled.
        disposables.add(
                model.watchSubject.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {  when(it) {
                            WatchAction.PUT -> {
                                // The snackbar's action opens the favorites list.
                                snackbar = watchFeedback.makeIfNeeded(FavoriteSnackbar.Kind.DONE, binding!!.root) {
                                    router.onNextFavorite(null)
                                }
                                // makeIfNeeded can return null, which is why show is called
                                // through ?.
                                snackbar?.show()
                            }
                            // The feedback has no snackbar for a removal.
                            WatchAction.DELETE -> {}
                            // Login navigation already happens in onLoginButtonClicked, so this
                            // event needs no handling here.
                            WatchAction.LOGIN -> {}
                        }
                       }
        )

        binding!!.recyclerView.apply {
            setHasFixedSize(true)
            setAdapter(adapter)
            // Dividers are added only on non-tablet layouts.
            if (!resources.getBoolean(R.bool.isTablet)) {
                addItemDecoration(ItemDivider(requireContext()))
            }
            addOnScrollListener(object : OnScrollListener(20) {
                override fun onScrollToBottom() {
                    // fetchNext does nothing unless a next path is pending, so repeated bottom
                    // events send no duplicate requests.
                    model.fetchNext()
                }
            })
        }

        // status replays its latest value, so a recreated view gets the list that is already
        // loaded at once, without a new fetch.
        disposables.add(model.status.subscribe(PageStatusConsumer(this, adapter, 2)))

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only a tablet's GridLayoutManager is adjusted, and its span count changes only when it
        // differs from the resource for the new configuration.
        if (resources.getBoolean(R.bool.isTablet)) {
            val manager = binding!!.recyclerView.layoutManager as? GridLayoutManager
            manager?.let {
                val columnCount = resources.getInteger(R.integer.number_of_columns)
                if (it.spanCount != columnCount) {
                    it.spanCount = columnCount
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentRankingPageBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    /**
     * The adapter is detached and the subscriptions cleared before the view goes, so no callback
     * reaches the old binding.
     */
    override fun onDestroyView() {
        binding!!.recyclerView.apply {
            setAdapter(null)
        }
        binding = null

        disposables.clear()
        snackbar?.dismiss()

        super.onDestroyView()
    }
}
