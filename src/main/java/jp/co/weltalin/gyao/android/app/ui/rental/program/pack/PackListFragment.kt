/*
 * Displays the packs of the current rental program. onActivityCreated gets its own
 * PackListViewModel and the activity-scoped ProgramPageViewModel, links the two and observes the
 * parent's rentalProgram. On each Success it loads subscription packs and represented packs into
 * the adapter and sends impressions for both. Loading and Error are ignored. The binding exists
 * from onCreateView until onDestroyView, and onActivityCreated depends on it being set.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.program.pack

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.databinding.FragmentPackListBinding
import jp.co.weltalin.gyao.android.app.ui.extensions.createDividerItemDecoration
import jp.co.weltalin.gyao.android.app.ui.rental.program.model.ProgramPageViewModel
import jp.co.weltalin.gyao.android.core.domain.model.Status

class PackListFragment : Fragment() {
    companion object {
        fun newInstance(): PackListFragment = PackListFragment()
    }

    private var binding: FragmentPackListBinding? = null

    lateinit var viewModel: PackListViewModel

    lateinit var packAdapter: PackAdapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val viewModelFactory = GyaoApplication.viewModelFactory(requireContext())
        viewModel = ViewModelProvider(this, viewModelFactory)[PackListViewModel::class.java]

        // It is scoped to the activity, so every requester that uses the same activity receives
        // this instance and its loaded program.
        val parentViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[ProgramPageViewModel::class.java]

        // This has to run before the observer is registered, because the impression methods send
        // nothing while their parent reference is null.
        viewModel.setProgramPageViewModel(parentViewModel)
        packAdapter = PackAdapter { viewModel.selectPack(it) }

        // The observer is tied to viewLifecycleOwner, so it is removed in onDestroyView. If the
        // parent already holds a Success, that value is delivered again once the view starts.
        parentViewModel.rentalProgram.observe(viewLifecycleOwner, Observer {
            if (it is Status.Success) {
                val subscriptionPacks = it.data.program.subscriptionPacks
                val rentalPacks = it.data.program.representedPacks

                // Each setter keeps the other kind of pack, so the calling order does not change
                // the final list. Each call still rebinds every row.
                packAdapter.setSubscriptionPackList(subscriptionPacks)
                packAdapter.setRentalPackList(rentalPacks)

                viewModel.sendGyaoStoreBuyPackLinkParameter(rentalPacks)
                viewModel.sendGyaoStoreSubscriptionPackLinkParameter(subscriptionPacks)
            }
        })

        // onCreateView runs before onActivityCreated, so the binding is set here.
        binding!!.apply {
            recyclerView.addItemDecoration(
                requireContext().createDividerItemDecoration()
            )
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = packAdapter
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPackListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Dropping the binding means the fragment no longer holds the views after they are
        // destroyed.
        binding = null

        super.onDestroyView()
    }
}
