/*
 * An RxJava Consumer whose integer kind selects both the expected type of target and how each
 * emitted value is handled. Kind 3 hands a fragment to the main activity's bottom navigation, 5
 * publishes an error status, 4 hides keyword suggestions, 2 resets and reloads history, and 0
 * loads app messages. A target or value that does not match its kind throws ClassCastException,
 * and any other kind, such as 1, does nothing.
 */
package unnamed

import android.view.View
import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.history.HistoryViewModel
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.watchlist.FavoriteFragment
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.KeywordSearchFragment
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.schedule.ComingSoonPageViewModel
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity
import timber.log.Timber
import androidx.fragment.app.Fragment

class EventConsumer2(
    val target: Any?,
    val kind: Int
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            3 -> {
                target as FavoriteFragment
                val fragment = value as Fragment
                ((target.activity as? MainActivity)

                    ?: return)
                    .triggerBottomNavigation(fragment)
            }
            5 -> {
                target as ComingSoonPageViewModel
                val t = value as Throwable
                Timber.e(t)
                // Loading is set to false with the error and an empty list, so subscribers see
                // loading end with no items.
                target.statusSubject.onNext(ComingSoonPageViewModel.Status(
                    isLoading = false,
                    error = t,
                    list = listOf()
                ))
            }
            4 -> {
                target as KeywordSearchFragment
                // binding!! throws NullPointerException when binding is null; the emitted value is
                // ignored.
                target.binding!!.suggestionRecyclerView.visibility = View.GONE
                target.binding!!.suggestionRecyclerView.background = target.resources.getDrawable(R.color.transparent, null)
            }
            2 -> {
                target as HistoryViewModel
                // The logger is cleared and the page parameter fetched before reload, which runs
                // last; the value is ignored.
                target.logger.clear()
                target.fetchPageParameter()
                target.reload()
            }
            0 -> {
                target as GyaoApplication
                target.appMessageManager.load()
            }
        }
    }
}
