/*
 * Shows the purchased store rentals with a login view, pull-to-refresh and a grid layout on
 * tablets. onCreateView creates the binding. onActivityCreated, which needs that binding, wires
 * the view model, adapter clicks, layout and status observation. Reloads run on pull-to-refresh
 * and on every resume or configuration change, but only between onStart and onStop, where a
 * subscription to resumeSubject calls reload. onDestroyView drops the binding, so later view
 * access goes through null checks.
 */
package jp.co.weltalin.gyao.android.app.ui.purchased

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.databinding.PurchasedCommodityFragmentBinding
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.MyList
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.MyListViewModel
import jp.co.weltalin.gyao.android.core.domain.model.rental.history.RentalHistoryItem
import timber.log.Timber
import unnamed.DispatchingObserver2

class RentalItemFragment : Fragment(), MyList {

    companion object {
        fun newInstance() = RentalItemFragment()
    }

    /**
     * A PublishSubject keeps nothing, so emissions made outside the onStart to onStop subscription
     * are lost rather than replayed.
     */
    private val resumeSubject: PublishSubject<Fragment> = PublishSubject.create()
    internal val adapter = RentalItemAdapter()
    internal var binding: PurchasedCommodityFragmentBinding? = null
    /**
     * Starts as an empty Disposable, so onStop can dispose it without a null check.
     */
    private var subscription: Disposable = Disposable.empty()
    /**
     * Set in onActivityCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: RentalItemViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PurchasedCommodityFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoping to this fragment keeps the same view model across configuration changes.
        viewModel = ViewModelProvider(this).get(RentalItemViewModel::class.java)
        viewModel.logger.setLifecycleOwner(this)

        adapter.listener = object : RentalItemAdapter.ListAdapterListener {
            override fun onRentalHistoryItemClicked(rentalHistoryItem: RentalHistoryItem) {
                viewModel.moveToRentalHistoryItem(rentalHistoryItem)
            }

            override fun onRentalHistoryNoticeClicked() {
                viewModel.moveToStoreRentalHistory()
            }
        }

        // ログイン導線
        MyListViewModel.PageType.PURCHASED_STORE.let {
            // Image and texts come from the resource ids of the PURCHASED_STORE page type.
            binding!!.loginPage.imageView.setImageResource(it.resourceId)
            binding!!.loginPage.loginViewMainText.setText(getString(it.messageId))
            binding!!.loginPage.loginViewSubText.setText(getString(it.informationId))
        }
        binding!!.loginPage.login.setOnClickListener {
            viewModel.tryLogin()
        }

        binding!!.recyclerView.setHasFixedSize(true)
        binding!!.recyclerView.adapter = adapter
        // With no animator, diff updates from the adapter apply at once, without change
        // animations.
        binding!!.recyclerView.itemAnimator = null

        // The span lookup is set only on tablets and only when the layout file supplies a
        // GridLayoutManager. It reads spanCount on each call, so a later column change still gives
        // header and notice full width.
        if (resources.getBoolean(R.bool.isTablet)) {
            // タブレット時
            binding!!.recyclerView.layoutManager?.let { lm ->
                (lm as? GridLayoutManager)?.run {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return adapter.getSpanSize(position, spanCount)
                        }
                    }
                }
            }
        }

        binding!!.swipeRefreshLayout.run {
            setColorSchemeResources(R.color.gyao_pink)
            isEnabled = true
            // Refresh can start only when the list cannot scroll further up, that is, when it is
            // at the top; a null child allows it.
            setOnChildScrollUpCallback { _, child -> child?.canScrollVertically(-1) ?: false }
            setOnRefreshListener {
                viewModel.reload()
            }
        }

        viewModel.run {
            logger.setLifecycleOwner(this@RentalItemFragment)
            // Tied to the view lifecycle, so status updates stop once the view is destroyed.
            status.observe(viewLifecycleOwner, DispatchingObserver2(this@RentalItemFragment, 4))
        }
    }

    /**
     * After a configuration change on a tablet, the grid takes its column count from
     * number_of_columns and then requests a reload.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (resources.getBoolean(R.bool.isTablet)) {
            binding!!.recyclerView.layoutManager?.let { lm ->
                (lm as? GridLayoutManager)?.run {
                    val newSpanCount =
                        resources.getInteger(R.integer.number_of_columns)
                    if (spanCount != newSpanCount) {
                        // Set only when the value differs, so an unchanged count leaves the layout
                        // alone.
                        spanCount = newSpanCount
                    }
                }
            }
        }
        // Reaches reload only while the onStart subscription is active.
        resumeSubject.onNext(this)
    }

    override fun onResume() {
        super.onResume()
        // onResume follows onStart, so this emission always finds a subscriber and triggers a
        // reload.
        resumeSubject.onNext(this)
    }

    override fun onStart() {
        super.onStart()
        // Lifecycle callbacks emit on the main thread, so reload runs there too.
        subscription = resumeSubject
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe { viewModel.reload() }
    }

    override fun onStop() {
        // Disposed before super.onStop, so resumes and configuration changes while stopped cause
        // no reload.
        subscription.dispose()
        super.onStop()
    }

    /**
     * The adapter is a field that outlives the view; detaching it and its listener keeps it from
     * holding the destroyed RecyclerView and the view model callbacks.
     */
    override fun onDestroyView() {
        adapter.listener = null
        binding?.recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun scrollToTop() {
        // Once the view is gone, only an error is logged.
        binding?.recyclerView?.run { scrollToPosition(0) } ?: Timber.e("View binding is null.")
    }
}
