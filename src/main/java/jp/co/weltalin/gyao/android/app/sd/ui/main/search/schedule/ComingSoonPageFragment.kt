/*
 * Shows the coming-soon items for one tab, chosen by the id in its arguments. After dependencies
 * are injected in onActivityCreated, it gets a view model held by the parent fragment and keyed by
 * that id. It then wires a ScheduleAdapter whose callbacks log clicks, open the player, toggle
 * favorites or route to a URI for the watch action. Subscriptions to the view model's status and
 * favorite streams go into one CompositeDisposable, which is cleared when the view is destroyed.
 * onStop dismisses any snackbar still showing.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.search.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import jp.co.weltalin.gyao.android.app.FavoriteSnackbar
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.app.databinding.FragmentComingSoonPageBinding
import jp.co.weltalin.gyao.android.app.sd.common.Uri
import jp.co.weltalin.gyao.android.app.ui.extensions.createDividerItemDecoration
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity
import jp.co.weltalin.gyao.android.core.domain.model.search.ComingSoonId
import jp.co.weltalin.gyao.android.core.domain.model.search.ComingSoonItem
import kotlin.jvm.JvmStatic
import unnamed.StatusObserver
import unnamed.TaggedConsumer
import javax.inject.Inject

class ComingSoonPageFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(params: ComingSoonParams) = ComingSoonPageFragment().apply {
            arguments = params.toBundle()
        }
    }

    /**
     * These fields are filled by the inject call in onActivityCreated and must not be read before
     * it.
     */
    @Inject
    internal lateinit var authManager: AuthManager

    @Inject
    internal lateinit var router: Router

    @Inject
    internal lateinit var watchFeedback: FavoriteSnackbar

    /**
     * clear() in onDestroyView disposes the subscriptions but keeps the container usable, so a
     * recreated view can add new ones.
     */
    val disposables = CompositeDisposable()

    var snackbar: Snackbar? = null
    internal var binding: FragmentComingSoonPageBinding? = null
    val comingSoonId: ComingSoonId get() = comingSoonIdLazy.value
    /**
     * Read once, on first access; when the params carry no id the page uses ComingSoonId.ALL, and
     * requireArguments throws if no arguments were set.
     */
    private val comingSoonIdLazy = lazy {
        ComingSoonParams
                .fromBundle(requireArguments())
                .comingSoonId ?: ComingSoonId.ALL
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentComingSoonPageBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        binding = null
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection must come first, because the adapter below takes authManager and its callbacks
        // use router and watchFeedback.
        GyaoApplication.appComponent(requireContext()).inject(this)
        // The factory passes the application and this tab's id into the view model it creates.
        val factory = ComingSoonPageViewModel.Factory(requireActivity().application, comingSoonId)
        // One ViewModel per tab, held by the parent fragment and keyed by the coming-soon id
        val viewModel = ViewModelProvider(requireParentFragment(), factory).get(comingSoonId.toString(), ComingSoonPageViewModel::class.java)
        // Ties the view model's logger to this fragment's lifecycle.
        viewModel.logger.setLifecycleOwner(this@ComingSoonPageFragment)

        val adapter = object : ScheduleAdapter(authManager) {
            override fun onItemClicked(item: ComingSoonItem) {
                super.onItemClicked(item)
                // The click is logged before navigating to the player for the item's program.
                viewModel.sendClickLog(item)
                router.onNextPlayer(item.programUniId, null)
            }

            override fun onWatchButtonClicked(item: ComingSoonItem) {
                super.onWatchButtonClicked(item)
                // The item's isWatch flag picks the call: true deletes the favorite, false adds
                // it.
                if (item.isWatch) {
                    viewModel.deleteFavorite(item)
                } else {
                    viewModel.putFavorite(item)
                }
            }

            override fun onLoginButtonClicked(item: ComingSoonItem) {
                super.onLoginButtonClicked(item)
                // The closed state is set only once, when it is not set already.
                if (!watchFeedback.isFavoriteSnackbarClosed) {
                    watchFeedback.favoriteSnackbarClosed()
                }
                // The routed URI carries both the item's program id value and this tab's id value.
                router.route(Uri.AppScheme.searchScheduleWithWatchAction(item.programUniId.value(), comingSoonId.value))
            }
        }

        binding!!.recyclerView.adapter = adapter

        // The observer gets this fragment and the adapter; the disposable is kept so onDestroyView
        // can end it.
        disposables.add(viewModel.status.subscribe(StatusObserver(this, adapter)))

        // Work is subscribed on the io scheduler and results are delivered on the main thread
        // before they reach the consumer.
        disposables.add(
                viewModel.favoriteSubject.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(TaggedConsumer(this, 2))
        )
    }

    override fun onStart() {
        super.onStart()
        (activity as MainActivity).apply {
            showTitle(getString(R.string.search_schedule))
            hideHome(false)
        }
    }

    override fun onStop() {
        super.onStop()
        // Dismisses only a snackbar that is still visible, then clears the field so a later stop
        // does not reuse it.
        snackbar?.let {
            if (it.isShown) {
                it.dismiss()
            }
        }
        snackbar = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view gets its own RecyclerView from a fresh binding, so the divider is not
        // added twice to one list.
        if (activity != null) {
            binding!!.recyclerView.addItemDecoration(requireContext().createDividerItemDecoration())
        }
    }
}
