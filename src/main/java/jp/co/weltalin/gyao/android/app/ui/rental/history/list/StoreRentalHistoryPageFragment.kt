/*
 * Shows one page of rental history as a list. The page type comes from the fragment arguments and
 * decides which history the view model loads. The adapter sends item taps and "more" requests back
 * to the view model, and notice taps open a web screen. The binding lives only between
 * onCreateView and onDestroyView. onActivityCreated runs after the view is inflated, so it can set
 * up the adapter and the recycler view there. Instances should come from newInstance so the page
 * type argument is present.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.history.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.databinding.FragmentRentalHistoryListBinding
import jp.co.weltalin.gyao.android.app.sd.ui.web.WebActivity
import jp.co.weltalin.gyao.android.app.ui.extensions.createDividerItemDecoration
import jp.co.weltalin.gyao.android.app.ui.rental.history.HistoryPageType
import jp.co.weltalin.gyao.android.app.ui.web.WebParams
import unnamed.FragmentUiObserver

class StoreRentalHistoryPageFragment : Fragment() {

    /**
     * Lazy, so the arguments are read only on first use; requireArguments throws if the fragment
     * was built without newInstance.
     */
    private val pageType by lazy {
        requireArguments().getSerializable(PAGE_TYPE) as HistoryPageType
    }

    /**
     * Nullable because onDestroyView clears it, so code that uses it must run while the view
     * exists.
     */
    internal var binding: FragmentRentalHistoryListBinding? = null
    lateinit var rentalHistoryListAdapter: StoreRentalHistoryListAdapter
    lateinit var viewModel: StoreRentalHistoryPageViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        rentalHistoryListAdapter = StoreRentalHistoryListAdapter(pageType)

        val factory = GyaoApplication.viewModelFactory(requireContext())

        viewModel = ViewModelProvider(this, factory)[StoreRentalHistoryPageViewModel::class.java]
        // fetchFirst returns early when items are already held or a load is running, so recreating
        // the view while the view model survives does not refetch.
        viewModel.fetchFirst(pageType)

        // Tied to the view lifecycle, so the observer is removed when the view is destroyed.
        viewModel.rentalHistory.observe(viewLifecycleOwner, FragmentUiObserver(this, 4))

        rentalHistoryListAdapter.listener = { rentalHistoryItem ->
            viewModel.selectRentalHistory(rentalHistoryItem)
        }

        // The view model ignores this request while a load is running or when no further page is
        // known.
        rentalHistoryListAdapter.moreListener = {
            viewModel.fetchNext(pageType)
        }

        rentalHistoryListAdapter.noticeListener = {
            startActivity(
                WebActivity.createIntent(
                    context = requireContext(),
                    webParams = WebParams(WEB_HISTORY_URL)
                )
            )
        }

        binding!!.recyclerView.addItemDecoration(createDividerItemDecoration(requireContext()))
        binding!!.recyclerView.setHasFixedSize(true)
        binding!!.recyclerView.adapter = rentalHistoryListAdapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentRentalHistoryListBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        // Drops the item listener, which captures the view model, when the view goes away.
        rentalHistoryListAdapter.listener = null
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val PAGE_TYPE = "pageType"
        private const val WEB_HISTORY_URL = "https://wallet.example/history"

        /**
         * Stores the page type under PAGE_TYPE so pageType can read it back after the fragment is
         * recreated.
         */
        fun newInstance(historyPageType: HistoryPageType) =
            StoreRentalHistoryPageFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(PAGE_TYPE, historyPageType)
                }
            }
    }
}
