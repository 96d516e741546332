/*
 * Shows one program's paged episode list. The arguments carry the title id and a support flag. In
 * onActivityCreated the fragment links its own EpisodeListViewModel to the activity-scoped
 * ProgramPageViewModel, builds the adapter over the view model's EpisodeListData, and observes the
 * program and paging LiveData with the view's lifecycle. Scrolling to the bottom asks for the next
 * page, using the current item count as the offset. The binding exists only between onCreateView
 * and onDestroyView.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.program.episode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration

import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.databinding.FragmentEpisodeListBinding
import jp.co.weltalin.gyao.android.app.ui.recyclerview.widget.OnScrollListener
import jp.co.weltalin.gyao.android.app.ui.rental.program.model.ProgramPageViewModel
import jp.co.weltalin.gyao.android.core.domain.model.union.FullTitleId

import unnamed.EpisodeListStatusObserver
import unnamed.EpisodeVideoPagingObserver

class EpisodeListFragment : Fragment() {

    private var binding: FragmentEpisodeListBinding? = null
    internal lateinit var viewModel: EpisodeListViewModel
    internal lateinit var episodeAdapter: EpisodeAdapter

    /**
     * Read lazily from the arguments that newInstance sets, and the !! throws if the fragment was
     * built without them.
     */
    private val fullTitleId: FullTitleId by lazy { requireArguments().getParcelable(ARGS_FULL_TITLE_ID)!! }

    private val isSupport: Boolean by lazy { requireArguments().getBoolean(ARGS_IS_SUPPORT) }

    companion object {
        private const val ARGS_FULL_TITLE_ID = "full_title_id"
        private const val ARGS_IS_SUPPORT = "is_support"

        @JvmStatic
        fun newInstance(fullTitleId: FullTitleId, isSupport: Boolean): EpisodeListFragment {
            return EpisodeListFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARGS_FULL_TITLE_ID, fullTitleId)
                    putBoolean(ARGS_IS_SUPPORT, isSupport)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentEpisodeListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val viewModelFactory = GyaoApplication.viewModelFactory(requireContext())
        viewModel = ViewModelProvider(this, viewModelFactory).get(EpisodeListViewModel::class.java)

        // Scoped to the activity, so every caller using this activity and factory gets the same
        // instance.
        val programPageViewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(ProgramPageViewModel::class.java)
        // Must be assigned before any impression or click can be sent, because the view model
        // skips those calls while this is null.
        viewModel.programPageViewModel = programPageViewModel

        // The adapter reads the view model's list directly, so data set on the view model is what
        // the rows show.
        episodeAdapter = EpisodeAdapter(viewModel.episodeListData, isSupport) {
            viewModel.selectEpisode(it)
        }

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // observers never touch a binding that is null.
        programPageViewModel.rentalProgram.observe(
            viewLifecycleOwner,
            EpisodeListStatusObserver(this)
        )

        viewModel.episodeVideoPaging.observe(
            viewLifecycleOwner,
            EpisodeVideoPagingObserver(this, 1)
        )

        binding!!.recyclerView.apply {
            setHasFixedSize(true)
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            adapter = episodeAdapter
            addOnScrollListener(object : OnScrollListener(){
                override fun onScrollToBottom() {
                    // The offset is the number of rows already loaded. For example, after two
                    // pages of 20 the next request starts at 40.
                    viewModel.getEpisodeVideoPaging(fullTitleId, episodeAdapter.itemCount)
                }
            })
        }
    }

    override fun onDestroyView() {
        // Cleared so the fragment does not keep the destroyed view hierarchy reachable, which is
        // also why the binding is nullable.
        binding = null
        super.onDestroyView()
    }
}
