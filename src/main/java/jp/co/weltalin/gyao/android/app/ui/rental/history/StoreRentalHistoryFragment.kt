/*
 * Shows the rental history screen: a login prompt while signed out, and one tab per history type
 * while signed in. The view model is created in onActivityCreated, after the binding exists. Its
 * login LiveData and an immediate isLogin check both drive showLoginState. The pager adapter and
 * TabLayoutMediator are built on the first signed-in call for each view. The activity's title and
 * home state are set in onStart and restored in onStop.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.tabs.TabLayoutMediator

import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.databinding.FragmentStoreRentalHistoryBinding
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity

class StoreRentalHistoryFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance(): StoreRentalHistoryFragment {
            return StoreRentalHistoryFragment()
        }
    }

    private var _binding: FragmentStoreRentalHistoryBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    internal lateinit var viewModel: StoreRentalHistoryViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStoreRentalHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val factory = GyaoApplication.viewModelFactory(requireContext())
        viewModel = ViewModelProvider(this, factory).get(StoreRentalHistoryViewModel::class.java)
        // Tied to viewLifecycleOwner, so updates stop once the view and its binding are gone.
        viewModel.login.observe(
            viewLifecycleOwner,
            { showLoginState(it) }
        )
        viewModel.logger.setLifecycleOwner(this)
        // login starts with no value, so the current state is applied now instead of waiting for
        // the first change.
        showLoginState(viewModel.isLogin())

        binding.loginButton.setOnClickListener { viewModel.login() }
    }

    internal fun showLoginState(login: Boolean) {
        if (login) {
            binding.login.visibility = View.GONE
            binding.tabLayout.visibility = View.VISIBLE
            binding.viewPager.visibility = View.VISIBLE
            // Returns early so this view gets no second adapter or mediator. A recreated view has
            // a new ViewPager with no adapter, so setup runs again there.
            if (binding.viewPager.adapter != null) return

            val context = requireContext()
            val adapter = StoreRentalHistoryPageAdapter(context, this)
            binding.viewPager.adapter = adapter
            val tabLayoutMediator = TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager,
                { tab, position -> tab.text = adapter.getTitleAt(position) }
            )
            // Tab labels come from the same adapter's getTitleAt, so tab order matches page order.
            tabLayoutMediator.attach()
        } else {
            binding.login.visibility = View.VISIBLE
            binding.tabLayout.visibility = View.GONE
            binding.viewPager.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        (activity as? MainActivity)?.showTitle(getString(R.string.other_rental_history))
        (activity as? MainActivity)?.hideHome(false)
    }

    override fun onStop() {
        super.onStop()
        (activity as? MainActivity)?.showHome()
    }

    override fun onDestroyView() {
        // Cleared so the fragment keeps no view references while it has no view.
        _binding = null
        super.onDestroyView()
    }
}
