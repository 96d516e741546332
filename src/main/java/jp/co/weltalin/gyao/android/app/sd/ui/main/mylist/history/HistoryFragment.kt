/*
 * Shows the viewing history in a list mixed with display ads, with an edit mode for deleting
 * entries. onActivityCreated wires the adapter, swipe refresh, overlay ad and LiveData observers
 * to HistoryViewModel, and clicks and scroll-to-bottom go back to the view model. The edit menu
 * item starts a support action mode whose delete action sends the selected videos to the view
 * model; ending that mode resets the adapter and status bar. A PublishSubject pushes this fragment
 * to a main-thread subscription that exists only between onStart and onStop, fed on resume,
 * configuration change and adapter size change.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.history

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
import androidx.core.content.ContextCompat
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
import jp.co.weltalin.gyao.android.app.databinding.FragmentHistoryBinding
import jp.co.weltalin.gyao.android.app.sd.ui.SystemUiUtil
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.MyList
import jp.co.weltalin.gyao.android.app.ui.ad.DisplayAdClickListener
import jp.co.weltalin.gyao.android.app.ui.ad.OverlayAdViewHandler
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity
import jp.co.weltalin.gyao.android.app.ui.recyclerview.widget.OnScrollListener
import timber.log.Timber
import unnamed.AnticipateScrollHelper
import unnamed.ActionConsumer2
import unnamed.ClickDispatcher
import unnamed.DialogClickListener2
import unnamed.ChangeObserver
import unnamed.DispatchingObserver
import unnamed.EditModeObserver
import unnamed.VideoQualityClickListener
import unnamed.ViewObserver

class HistoryFragment : Fragment(), MyList {
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! below throws if
     * reached outside that window.
     */
    internal var _binding: FragmentHistoryBinding? = null
    private var binding: FragmentHistoryBinding?
        get() = _binding
        set(value) { _binding = value }

    /**
     * Set when the edit item starts an action mode and cleared by onDestroyActionMode and onPause.
     */
    internal var actionMode: ActionMode? = null
    /**
     * Kept from onCreateOptionsMenu so size changes and onPrepareOptionsMenu can update the edit
     * item without a menu reference.
     */
    private var editMenuItem: MenuItem? = null
    lateinit var overlayAdViewHandler: OverlayAdViewHandler

    @Inject
    internal lateinit var router: Router

    internal lateinit var viewModel: HistoryViewModel
    /**
     * Created with the fragment, so it outlives each view; onDestroyView detaches it from the
     * RecyclerView.
     */
    internal val adapter = HistoryAdapter()

    /**
     * A PublishSubject does not replay, so emissions made while no subscription exists, before
     * onStart or after onStop, are dropped.
     */
    private val fragmentSubject: PublishSubject<Fragment> = PublishSubject.create()
    private var disposable: Disposable = Disposable.empty()
    /**
     * False while paused; onPrepareOptionsMenu copies it to the edit item's visibility.
     */
    private var menuVisible: Boolean = true

    private val actionModeCallback = object : ActionMode.Callback {
        // Held so a repeated onPrepareActionMode removes the previous observer before adding one,
        // and onDestroyActionMode removes the last one.
        private var selectedCountObserver: Observer<Int>? = null

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean =
            when (item.itemId) {
                R.id.delete -> {
                    // Read before mode.finish(), whose onDestroyActionMode calls
                    // adapter.initDeleteList().
                    val videos = adapter.getSelectedVideos()
                    viewModel.deleteItems(videos)
                    mode.finish()
                    true
                }
                else -> false
            }

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            SystemUiUtil.changeStatusBarColor(
                    activity?.window,
                    ContextCompat.getColor(requireContext(), R.color.grey600)
            )

            mode.menuInflater.inflate(R.menu.delete, menu)
            // The first inflated item starts hidden; nothing in this callback makes it visible.
            menu.getItem(0).isVisible = false
            return true
        }

        // Undoes edit mode whichever way the mode ends, including the delete action and onPause.
        override fun onDestroyActionMode(mode: ActionMode) {
            actionMode = null
            selectedCountObserver?.let { adapter.getSelectedCount().removeObserver(it) }
            selectedCountObserver = null
            adapter.isEditMode = false
            binding!!.deleteAll.visibility = View.GONE
            adapter.initDeleteList()

            // Restores the colour replaced by grey600 in onCreateActionMode.
            SystemUiUtil.changeStatusBarColor(
                    activity?.window,
                    ContextCompat.getColor(requireContext(), R.color.gyao_dark_grey)
            )
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.setTitle(R.string.edit_mode_title)
            // onPrepareActionMode can run several times per mode, so without this removal
            // observers would pile up on getSelectedCount().
            selectedCountObserver?.let { adapter.getSelectedCount().removeObserver(it) }
            selectedCountObserver = EditModeObserver(menu, mode, this@HistoryFragment)
            adapter.getSelectedCount().observe(this@HistoryFragment, selectedCountObserver!!)
            return true
        }
    }

    companion object {
        fun newInstance(): HistoryFragment {
            return HistoryFragment()
        }
    }

    /**
     * Runs after onCreateView, so binding is already set for the wiring below.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // ViewModelProvider(this) scopes the view model to this fragment, not to the activity.
        viewModel = ViewModelProvider(this).get(HistoryViewModel::class.java)
        viewModel.logger.setLifecycleOwner(this)

        adapter.listener = { video ->
            viewModel.selectItem(video)
        }
        // A size of 0 disables the edit item and any positive size enables it; each change also
        // emits to fragmentSubject.
        adapter.changedSizeListener = {
            editMenuItem?.isEnabled = it > 0
            fragmentSubject.onNext(this)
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
        binding!!.recyclerView.adapter = adapter
        // Reaching the bottom asks the view model for the next page.
        binding!!.recyclerView.addOnScrollListener(object : OnScrollListener() {
            override fun onScrollToBottom() {
                viewModel.fetchNext()
            }
        })

        binding!!.emptyView.login.setOnClickListener(DialogClickListener2(this, 0))

        // SwipeRefresh
        binding!!.swipeRefresh.setColorSchemeResources(R.color.gyao_pink)
        binding!!.swipeRefresh.isEnabled = true
        // Swipe refresh asks this callback whether the child can still scroll up before starting a
        // refresh.
        binding!!.swipeRefresh.setOnChildScrollUpCallback(
                AnticipateScrollHelper.childScrollUpCallback
        )
        binding!!.swipeRefresh.setOnRefreshListener(ClickDispatcher(this))

        // オーバーレイ広告
        overlayAdViewHandler = OverlayAdViewHandler(
                requireContext(),
                viewLifecycleOwner,
                (activity as MainActivity).overlayAdView(),
                object : DisplayAdClickListener {
                    // Overlay ad clicks go through viewModel.route, while list ad clicks above
                    // call router directly.
                    override fun onAdClicked(adUrl: String) {
                        viewModel.route(adUrl)
                    }

                    override fun onIMarkClicked(url: String) {
                        viewModel.route(url)
                    }
                }
        )

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed even
        // though the fragment lives on.
        viewModel.overlayAd.observe(viewLifecycleOwner, DispatchingObserver(this, 0))

        // 履歴+広告
        viewModel.adList.observe(viewLifecycleOwner, ViewObserver(this, 1))
        viewModel.status.observe(viewLifecycleOwner, ChangeObserver(this, 0))

        // deleteAll is made visible only when edit mode starts and hidden again when it ends.
        binding!!.deleteAll.setOnClickListener(VideoQualityClickListener(this, 1))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injecting here gives router a value before onActivityCreated's ad listeners can use it.
        GyaoApplication.appComponent(requireContext()).inject(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        fragmentSubject.onNext(this)
        // Tabletの場合のみ、グリッドレイアウトのspanCountを変更する
        val isTablet = resources.getBoolean(R.bool.isTablet)
        if (isTablet) {
            // as? yields null for a non-grid layout manager, skipping the update.
            val layoutManager = binding!!.recyclerView.layoutManager as? GridLayoutManager
            if (layoutManager != null) {
                val spanCount = resources.getInteger(R.integer.number_of_columns)
                // Set only on change, e.g. 2 columns in portrait becoming 3 in landscape.
                if (layoutManager.spanCount != spanCount) {
                    layoutManager.spanCount = spanCount
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu and onPrepareOptionsMenu are not invoked.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.edit, menu)
        menu.findItem(R.id.edit).let {
            // Initial enabled state comes from the current size; changedSizeListener updates it
            // afterwards.
            it.isEnabled = adapter.getSize() > 0
            editMenuItem = it
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val binding = FragmentHistoryBinding.inflate(inflater, container, false)

        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter is a fragment field, so its listener, edit mode and RecyclerView link are
        // cleared before the binding is dropped.
        adapter.listener = null
        adapter.isEditMode = false
        binding!!.recyclerView.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            when (item.itemId) {
                R.id.edit -> {
                    // actionMode stays null when the activity is not a MainActivity, while the
                    // adapter still enters edit mode.
                    actionMode = (activity as? MainActivity)?.startSupportActionMode(actionModeCallback)
                    adapter.isEditMode = true
                    binding!!.deleteAll.visibility = View.VISIBLE
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }

    override fun onPause() {
        super.onPause()
        // Finishing runs onDestroyActionMode, so edit mode never survives leaving the screen.
        actionMode?.finish()
        actionMode = null
        menuVisible = false
        // Triggers onPrepareOptionsMenu, which hides the edit item while menuVisible is false.
        activity?.invalidateOptionsMenu()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        editMenuItem?.isVisible = menuVisible
    }

    override fun onResume() {
        super.onResume()
        // Emits after onStart has subscribed, so this emission reaches the subscriber.
        fragmentSubject.onNext(this)
        menuVisible = true
        activity?.invalidateOptionsMenu()
    }

    override fun onStart() {
        super.onStart()
        // A new subscription is made on every start and disposed in onStop.
        disposable = fragmentSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ActionConsumer2(this, 0))
    }

    override fun onStop() {
        disposable.dispose()
        super.onStop()
    }

    override fun scrollToTop() {
        // MyList callers may ask for this when no view exists; then it only logs.
        if (binding != null) {
            binding!!.recyclerView.smoothScrollToPosition(0)
            return
        }

        Timber.e("View binding is null.")
    }
}
