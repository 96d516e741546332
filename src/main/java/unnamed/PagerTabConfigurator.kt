package unnamed

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import jp.co.weltalin.gyao.android.app.ui.rental.program.adapter.ProgramPageAdapter

/**
 * kind 4: each tab of the store title page is labelled with its page's title.
 */
internal class PagerTabConfigurator(
    private val adapter: ProgramPageAdapter,
    private val kind: Int
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            4 -> tab.text = adapter.getTitleAt(position)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
