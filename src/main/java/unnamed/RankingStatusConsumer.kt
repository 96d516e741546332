/*
 * Applies each ranking status to the fragment's views. If there is no error, it rebuilds the genre
 * pager and its tabs from the list. On a first start it also pages to the requested genre.
 */
package unnamed

import android.os.Bundle

import com.google.android.material.tabs.TabLayoutMediator

import io.reactivex.rxjava3.functions.Consumer

import jp.co.weltalin.gyao.android.app.ui.ranking.RankingFragment
import jp.co.weltalin.gyao.android.app.ui.ranking.RankingViewModel
import jp.co.weltalin.gyao.android.network.GyaoNetworkErrors

class RankingStatusConsumer(
    val fragment: RankingFragment,
    val savedInstanceState: Bundle?
) : Consumer<RankingViewModel.Status> {

    override fun accept(t: RankingViewModel.Status) {
        val loading = t.isLoading
        val error = t.error
        val list = t.list
        // 0 and 8 are View.VISIBLE and View.GONE, so the error view shows only once loading has
        // finished with an error.
        fragment.binding!!.errorView.visibility = if ((error != null) && !loading) 0 else 8
        if (error == null) {
            val period = fragment.params.period
            fragment.pagerAdapter = RankingFragment.GenrePagerAdapter(fragment, list, period)
            fragment.binding!!.viewPager.adapter = fragment.pagerAdapter
            TabLayoutMediator(
                fragment.binding!!.tabLayout,
                fragment.binding!!.viewPager,
                fragment.tabConfigurationStrategy
            )
                .attach()
            // When state was saved, this block is skipped and the pager's current page is left as
            // it is.
            if (savedInstanceState == null) {
                val iterator = list.iterator()
                var i = 0
                // Linear search for the requested genre. For example, ids [a, b, c] with genreId b
                // give i = 1, and no match gives i = -1.
                while (true) {
                    if (!iterator.hasNext()) {
                        i = -1
                        break
                    }
                    val id = iterator.next().id
                    if (id == fragment.params.genreId) break
                    ++i
                }

                // A missing genre (-1) falls back to the first page.
                val idx = i.coerceAtLeast(0)
                fragment.binding!!.viewPager.setCurrentItem(idx, false)
            }
        } else {
            // Only the error view is updated here; the pager and tabs keep whatever they last
            // showed.
            fragment.binding!!.errorView.bind(GyaoNetworkErrors.from(error))
        }
    }
}
