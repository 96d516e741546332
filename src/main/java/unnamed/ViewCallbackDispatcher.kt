/*
 * Bundles three callback roles in one object: a future resolver driven by a service connection
 * holder's state, a retry predicate for two network facades, and a tab-title strategy for two
 * pager fragments.
 */
package unnamed

import androidx.browser.trusted.TrustedWebActivityServiceConnection
import androidx.concurrent.futures.CallbackToFutureAdapter

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import io.reactivex.rxjava3.functions.BiPredicate

import jp.co.weltalin.gyao.android.app.ui.calendar.CalendarFragment
import jp.co.weltalin.gyao.android.app.ui.ranking.RankingFragment
import jp.co.weltalin.gyao.android.network.ApiFacade
import jp.co.weltalin.gyao.android.network.ApolloClientFacade


/**
 * `id` picks the branch in test and onConfigureTab, and `target` must be the type that branch
 * casts to, or a ClassCastException follows. attachCompleter does not read `id`.
 */
class ViewCallbackDispatcher(private val target: Any, private val id: Int): CallbackToFutureAdapter.Resolver<TrustedWebActivityServiceConnection>, BiPredicate<Any?, Any?>, TabLayoutMediator.TabConfigurationStrategy {
    /**
     * State 0 queues the completer in pendingCompleters. State 1 completes it with the held
     * service, or throws if none is held. States 2 and 3 throw, and any other value throws as
     * invalid. The returned string only labels the future.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<TrustedWebActivityServiceConnection>): Any? {
        val holder: ServiceConnectionHolder = target as ServiceConnectionHolder
        holder.apply {
            when (state) {
                1 -> {
                    val service = service ?: throw IllegalStateException("ConnectionHolder state is incorrect.")
                    completer.set(service)
                }
                0 -> pendingCompleters.add(completer)
                2 -> throw IllegalStateException("Service has been disconnected.")
                3 -> throw error
                else -> throw IllegalStateException("Connection state is invalid")
            }
            return "ConnectionHolder, state = $state"
        }
    }

    /**
     * Both values are cast to nullable types, so a null count or throwable is passed on as is. The
     * throwable is also passed twice alongside the name strings.
     */
    override fun test(t1: Any?, t2: Any?): Boolean {
        return when (id) {
            3 -> {
                val facade: ApiFacade = target as ApiFacade
                val errorCount = t1 as Int?
                val t = t2 as Throwable?
                ReportUtils.isRetryable(facade, "this\$0", errorCount, "errorCount", t, "t", t)
            }
            else -> {
                val facade: ApolloClientFacade = target as ApolloClientFacade
                val times = t1 as Int?
                val throwable = t2 as Throwable?
                SharedHelpers.shouldRetry(facade, "this\$0", times, "times", throwable, "throwable", throwable)
            }
        }
    }

    /**
     * With id 1, the title comes from the calendar pager adapter. Any other id reads the rank page
     * name at position, which throws if position is past the end of rankPages.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (id) {
            1 -> {
                val calendarFragment: CalendarFragment = target as CalendarFragment
                tab.text = calendarFragment.pagerAdapter.getTitle(position)
            }
            else -> {
                val rankingFragment: RankingFragment = target as RankingFragment
                tab.text = rankingFragment.pagerAdapter.rankPages[position].name
            }
        }
    }
}
