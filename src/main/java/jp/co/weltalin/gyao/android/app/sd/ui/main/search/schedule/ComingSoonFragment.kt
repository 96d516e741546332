/*
 * Hosts the coming-soon schedule screen and starts loading its tab ids as soon as it attaches. The
 * binding exists only between onCreateView and onDestroyView, and onActivityCreated relies on it
 * with non-null assertions. onActivityCreated reads the params, hides the error view, styles the
 * tabs and hands the view model's response to a ResponseObserver built from this fragment and the
 * saved state. onStart and onStop update the title and home state of the MainActivity host.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.search.schedule

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayoutMediator
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.databinding.ComingSoonFragmentBinding
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity
import unnamed.ClickDispatcher
import unnamed.ResponseObserver
import kotlin.jvm.JvmStatic

class ComingSoonFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(params: ComingSoonParams) = ComingSoonFragment().apply {
            arguments = params.toBundle()
        }
    }

    lateinit var pagerAdapter: ComingSoonPagerAdapter
    lateinit var viewModel: ComingSoonViewModel
    lateinit var params: ComingSoonParams

    val tabConfigurationStrategy: TabLayoutMediator.TabConfigurationStrategy = ClickDispatcher(this)
    /**
     * Null outside the view lifecycle, so any later use must happen while the view exists.
     */
    var binding: ComingSoonFragmentBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        pagerAdapter = ComingSoonPagerAdapter(this)
        viewModel = ViewModelProvider(this).get(ComingSoonViewModel::class.java)
        // Loading starts before any view exists; its result is only consumed once
        // onActivityCreated observes response().
        viewModel.loadComingSoonIds()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComingSoonFragmentBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy, so the binding does not outlive its
        // views.
        binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        params = ComingSoonParams.fromBundle(requireArguments())
        binding!!.errorView.visibility = View.GONE
        binding!!.tabLayout.setTabTextColors(ContextCompat.getColorStateList(requireContext(), R.color.tab_state_text))
        // Tied to viewLifecycleOwner, so delivery stops when the view is destroyed and resumes for
        // a new view.
        viewModel.response().observe(viewLifecycleOwner, ResponseObserver(this, savedInstanceState))
    }

    override fun onStart() {
        super.onStart()
        (activity as? MainActivity)?.apply {
            showTitle(getString(R.string.search_schedule))
            hideHome(false)
        }
    }

    /**
     * Shows home again on stop, undoing the hideHome(false) made in onStart.
     */
    override fun onStop() {
        super.onStop()
        (activity as MainActivity).showHome()
    }
}
