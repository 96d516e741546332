package unnamed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayoutMediator
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.schedule.ComingSoonFragment
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.schedule.ComingSoonViewModel
import jp.co.weltalin.gyao.android.network.GyaoNetworkErrors

/**
 * Shows the coming-soon types of [fragment]: a progress bar while loading, one tab a type once
 * loaded, or the error with a reload button. A fresh screen ([savedInstanceState] null) opens on
 * the tab of the id it was started with.
 */
class ResponseObserver(
    private val fragment: ComingSoonFragment,
    private val savedInstanceState: Bundle?
) : Observer<ComingSoonViewModel.Response> {
    override fun onChanged(response: ComingSoonViewModel.Response?) {
        val binding = fragment.binding ?: return
        response ?: return
        binding.progressBar.visibility =
            if (response.state == ComingSoonViewModel.State.LOADING) View.VISIBLE else View.GONE
        binding.errorView.visibility =
            if (response.state == ComingSoonViewModel.State.ERROR) View.VISIBLE else View.GONE
        when (response.state) {
            ComingSoonViewModel.State.SUCCESS -> {
                val types = response.data.orEmpty()
                fragment.pagerAdapter.setList(types)
                if (binding.viewPager.adapter == null) {
                    binding.viewPager.adapter = fragment.pagerAdapter
                    TabLayoutMediator(binding.tabLayout, binding.viewPager, fragment.tabConfigurationStrategy).attach()
                }
                if (savedInstanceState == null) {
                    val index = types.indexOfFirst { it.id == fragment.params.comingSoonId }
                    if (index >= 0) binding.viewPager.setCurrentItem(index, false)
                }
            }
            ComingSoonViewModel.State.ERROR -> binding.errorView.bind(
                GyaoNetworkErrors.from(response.error!!)
            ) { fragment.viewModel.loadComingSoonIds() }
            ComingSoonViewModel.State.LOADING -> Unit
        }
    }
}
