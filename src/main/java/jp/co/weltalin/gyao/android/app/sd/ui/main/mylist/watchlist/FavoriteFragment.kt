/*
 * Shows the user's favorites list in a RecyclerView, with a sort-order group, swipe-to-refresh,
 * paging when the list reaches the bottom, a login page, and an edit action mode for deleting
 * selected items. The view binding exists only between onCreateView and onDestroyView. The view
 * model is created in onActivityCreated, so every callback that uses it must come after that. The
 * adapter outlives the view and reports selection and size changes back to the fragment.
 * resumeSubject carries events from onResume, configuration changes and list-size changes, but
 * they reach EventConsumer2 only while the fragment is started.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.watchlist

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.view.ActionMode
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject

import javax.inject.Inject

import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.app.databinding.FragmentFavoriteBinding
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.MyList
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.MyListViewModel
import jp.co.weltalin.gyao.android.app.ui.ad.DisplayAdClickListener
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity
import jp.co.weltalin.gyao.android.app.ui.recyclerview.widget.OnScrollListener
import jp.co.weltalin.gyao.android.core.domain.model.watchlist.SortOrder

import timber.log.Timber

import unnamed.CallbackAdapter
import unnamed.EventConsumer2
import unnamed.FavoriteLoginClickListener
import unnamed.FavoriteMenuObserver
import unnamed.FavoriteScrollHelper
import unnamed.FragmentLiveDataObserver
import unnamed.ObserverDispatcher
import unnamed.SortOrderChangeListener

class FavoriteFragment : Fragment(), MyList {

    companion object {

        fun newInstance(): FavoriteFragment = FavoriteFragment()
    }

    /**
     * Assigned in onActivityCreated; reading it earlier throws because it is lateinit.
     */
    internal lateinit var viewModel: FavoriteViewModel

    /**
     * Non-null only while the edit action mode is shown; onDestroyActionMode and onPause reset it
     * to null.
     */
    internal var actionMode: ActionMode? = null

    /**
     * The !! uses below rely on this being set between onCreateView and onDestroyView.
     */
    internal var binding: FragmentFavoriteBinding? = null

    /**
     * Created once per fragment, so it survives view recreation; onDestroyView detaches it from
     * the RecyclerView and clears its listener.
     */
    internal val adapter = FavoriteAdapter()

    /**
     * Captured in onCreateOptionsMenu so the list-size callback and onPrepareOptionsMenu can
     * toggle it later.
     */
    private var editMenuItem: MenuItem? = null

    /**
     * A PublishSubject does not replay, so emissions made while no subscription is active (before
     * onStart or after onStop) are lost.
     */
    private val resumeSubject = PublishSubject.create<Fragment>()

    private val actionModeCallback = object : ActionMode.Callback {

        // Kept so the previous observer can be removed before another is registered, leaving at
        // most one observer on selectedCount.
        private var selectedCountObserver: Observer<Int>? = null

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            if (item.itemId == R.id.delete) {
                // The selection is read before finish, because onDestroyActionMode clears it.
                viewModel.deleteItems(adapter.selectedPrograms)
                mode.finish()
                return true
            }
            return false
        }

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.delete, menu)
            // The first item of the delete menu starts hidden.
            menu.getItem(0).isVisible = false
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            // Resetting here lets onPause and the next edit tap see that no mode is active.
            actionMode = null

            selectedCountObserver?.run { adapter.selectedCount.removeObserver(this) }
            selectedCountObserver = null

            // Clearing the selection makes the next edit session start empty.
            adapter.clearSelectedItem()
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.setTitle(R.string.edit_mode_title)
            // This can run more than once per mode, so the old observer is removed first.
            selectedCountObserver?.run { adapter.selectedCount.removeObserver(this) }
            selectedCountObserver = FavoriteMenuObserver(menu, mode, this@FavoriteFragment)
                ?.also { adapter.selectedCount.observe(this@FavoriteFragment, it) }
            return true
        }
    }

    @Inject
    internal lateinit var router: Router

    /**
     * Starts as an already-disposed Disposable, so onStop can dispose it without a null check.
     */
    private var subscription: Disposable = Disposable.disposed()

    /**
     * False from onPause until onResume; onPrepareOptionsMenu applies it to the edit item.
     */
    private var optionsMenuVisible = true

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to this fragment, so the same view model is returned after a configuration
        // change.
        viewModel = ViewModelProvider(this)[FavoriteViewModel::class.java]
        viewModel.logger.setLifecycleOwner(this)

        binding!!.orderGroup.setOnCheckedChangeListener(SortOrderChangeListener(this))
        // Restores the radio button for the saved order; any other order leaves both buttons as
        // inflated.
        when (viewModel.sortOrder) {
            SortOrder.FAVORITED -> {
                binding!!.addOrder.isChecked = true
            }
            SortOrder.NEW_EPISODE -> {
                binding!!.lastUpdateOrder.isChecked = true
            }
            else -> {}
        }

        adapter.run {
            listener = { program -> viewModel.selectItem(program) }
            // Edit is enabled only while the list has at least one item, e.g. 0 items disables it.
            changedSizeListener = {
                editMenuItem?.isEnabled = it > 0
                resumeSubject.onNext(this@FavoriteFragment)
            }
            // Both ad clicks and IMark clicks are routed by URL through the injected router.
            displayAdClickListener = object : DisplayAdClickListener {
                override fun onAdClicked(adUrl: String) {
                    router.route(adUrl)
                }

                override fun onIMarkClicked(url: String) {
                    router.route(url)
                }
            }
        }

        binding!!.recyclerView.run {
            setHasFixedSize(true)
            this.adapter = this@FavoriteFragment.adapter
            addOnScrollListener(object : OnScrollListener() {
                // Reaching the bottom asks the view model for the next page.
                override fun onScrollToBottom() {
                    viewModel.fetchNext()
                }
            })
        }

        binding!!.loginPage.run {
            // The login page takes its image and both texts from the WATCH_LIST page type.
            val pageType = MyListViewModel.PageType.WATCH_LIST
            imageView.setImageResource(pageType.resourceId)
            loginViewMainText.text = getString(pageType.messageId)
            loginViewSubText.text = getString(pageType.informationId)
        }

        binding!!.loginPage.login.setOnClickListener(FavoriteLoginClickListener(this))

        binding!!.swipeRefresh.apply {
            setColorSchemeResources(R.color.gyao_pink)
            isEnabled = true
            // SwipeRefreshLayout asks this callback whether the child can still scroll up before
            // it starts a refresh.
            setOnChildScrollUpCallback(FavoriteScrollHelper.yieldFunction)
            setOnRefreshListener(CallbackAdapter(this@FavoriteFragment))
        }

        // Both observers use viewLifecycleOwner, so they stop before binding is set to null.
        viewModel.adList.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 0))

        viewModel.status.observe(viewLifecycleOwner, ObserverDispatcher(this, 0))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens on attach, so router is set before onActivityCreated installs the ad
        // click routes.
        GyaoApplication.appComponent(requireContext()).inject(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        resumeSubject.onNext(this)
        // Only tablets re-read the column count, and the span count is written only when it
        // differs from the current one.
        if (resources.getBoolean(R.bool.isTablet)) {
            val recyclerViewLayoutManager = binding!!.recyclerView.layoutManager as? GridLayoutManager
            recyclerViewLayoutManager?.also {
                val newSpanCount = resources.getInteger(R.integer.number_of_columns)
                if (it.spanCount != newSpanCount) {
                    it.spanCount = newSpanCount
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.edit, menu)
        editMenuItem = menu.findItem(R.id.edit).apply {
            // Initial state only; changedSizeListener updates it as the list size changes.
            isEnabled = adapter.size > 0
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = FragmentFavoriteBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Because the adapter is kept across views, its click listener and edit mode are cleared
        // here.
        adapter.run {
            listener = null
            isEditMode = false
        }
        // Detaching lets the kept adapter drop its link to the destroyed RecyclerView.
        binding?.recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.edit) {
            // The action mode can only be started through a MainActivity; any other host leaves
            // actionMode null.
            val activity = activity as? MainActivity
            actionMode = activity?.startSupportActionMode(actionModeCallback)
            adapter.isEditMode = true
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()

        // Finishing the mode also runs onDestroyActionMode, which clears the selection.
        actionMode?.finish()
        actionMode = null

        optionsMenuVisible = false
        // invalidateOptionsMenu leads to onPrepareOptionsMenu, which hides the edit item while the
        // fragment is paused.
        activity?.invalidateOptionsMenu()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        editMenuItem?.isVisible = optionsMenuVisible
    }

    override fun onResume() {
        super.onResume()
        resumeSubject.onNext(this)

        optionsMenuVisible = true
        activity?.invalidateOptionsMenu()
    }

    override fun onStart() {
        super.onStart()

        // Subscribing on start and disposing on stop limits delivery to the started state.
        subscription = resumeSubject
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(EventConsumer2(this, 3))
    }

    override fun onStop() {
        subscription.dispose()
        super.onStop()
    }

    override fun scrollToTop() {
        // May be called after the view is destroyed, so a missing binding is only logged.
        if (binding != null) {
            binding!!.recyclerView.scrollToPosition(0)
        } else {
            Timber.e("View binding is null.")
        }
    }
}
