/*
 * Shows one tab of the rental history. The page type in the arguments picks either the rental list
 * or the subscription list from the activity-scoped RentalHistoryViewModel, and each Success
 * status replaces the adapter's rows. Row taps go to a fragment-scoped RentalHistoryPageViewModel.
 * The adapter lives as long as the fragment rather than its view, so onDestroyView clears its
 * listener.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.history.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.extensions.createDividerItemDecoration
import jp.co.weltalin.gyao.android.app.ui.recyclerview.widget.OnScrollListener
import jp.co.weltalin.gyao.android.app.ui.rental.history.HistoryPageType
import jp.co.weltalin.gyao.android.app.ui.rental.history.RentalHistoryViewModel
import jp.co.weltalin.gyao.android.core.domain.model.Status

class RentalHistoryPageFragment : Fragment() {

    companion object {
        private const val PAGE_TYPE = "pageType"

        /**
         * The page type is stored as Serializable in the arguments, so it comes back when the
         * fragment is recreated.
         */
        fun newInstance(historyPageType: HistoryPageType): RentalHistoryPageFragment = RentalHistoryPageFragment().apply {
            arguments = Bundle().apply { putSerializable(PAGE_TYPE, historyPageType) }
        }
    }

    private lateinit var viewModel: RentalHistoryPageViewModel

    /**
     * Created with the fragment, so it survives view re-creation; the observer below fills it
     * again.
     */
    private val rentalHistoryListAdapter = RentalHistoryListAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_rental_history_list, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so each page gets its own instance.
        viewModel = ViewModelProviders.of(this, GyaoApplication.viewModelFactory(requireContext()))[RentalHistoryPageViewModel::class.java]
        // Scoped to the activity, so the list of this page's type comes from the view model shared
        // with the hosting screen and is not loaded by this page.
        val pageViewModel = ViewModelProviders.of(requireActivity(), GyaoApplication.viewModelFactory(requireContext()))[RentalHistoryViewModel::class.java]
        // requireArguments throws if no arguments were set, and the cast fails if the key is
        // missing, so pages must be built with newInstance.
        val historyList = when (requireArguments().getSerializable(PAGE_TYPE) as HistoryPageType) {
            HistoryPageType.HISTORY_SINGLE_PACK -> pageViewModel.rentalList
            HistoryPageType.EPISODE_MONTHLY -> pageViewModel.subscriptionList
        }

        // viewLifecycleOwner stops updates once the view is gone and avoids stacking observers
        // when the view is recreated.
        historyList.observe(viewLifecycleOwner, Observer {
            // Only Success changes the rows; Error and Loading leave the last list shown.
            when (it) {
                is Status.Success -> {
                    rentalHistoryListAdapter.setList(it.data)
                }
                is Status.Error -> {}
                is Status.Loading -> {}
            }
        })

        rentalHistoryListAdapter.listener = { viewModel.selectRentalHistory(it) }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            addItemDecoration(createDividerItemDecoration(requireContext()))
            // Tells RecyclerView that its own size doesn't depend on the adapter's content, so
            // data changes don't trigger a layout of the RecyclerView itself.
            setHasFixedSize(true)
            adapter = rentalHistoryListAdapter
            addOnScrollListener(object : OnScrollListener() {
                override fun onScrollToBottom() {}
            })
        }
    }

    override fun onDestroyView() {
        // Drops the lambda that captures this fragment's view model, because the adapter outlives
        // the view.
        rentalHistoryListAdapter.listener = null
        super.onDestroyView()
    }
}
