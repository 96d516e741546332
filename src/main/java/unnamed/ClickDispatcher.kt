package unnamed

import android.view.MenuItem
import androidx.arch.core.util.Function
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.internal.common.Utils
import io.reactivex.rxjava3.functions.BiPredicate
import java.util.Locale
import java.util.Objects
import jp.co.weltalin.android.voice.ui.VoiceScreen
import jp.co.weltalin.android.voice.ui.VoiceScreen2
import jp.co.weltalin.android.voice.ui.internal.UserSettings
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.history.HistoryFragment
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.schedule.ComingSoonFragment
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity
import jp.co.weltalin.gyao.android.app.view.bottomnav.BottomNavigationItem
import jp.co.weltalin.gyao.android.network.ApiFacade
import jp.co.weltalin.gyao.foundation.player.PlayerView
import jp.co.weltalin.gyao.foundation.player.SimplePlayerController
import rx.functions.Action1

/**
 * One object serving many single-method interfaces. Each method casts target to its own type, so
 * only the method matching the object it was built with works. The others throw
 * ClassCastException.
 */
class ClickDispatcher(private val target: Any) : Function<Any?, Any?>, VoiceScreen2.SettingsDismissListener,
        BottomNavigationView.OnNavigationItemSelectedListener, Action1<Any?>,
        SynchronizationGuard.CriticalSection<Any?>, Continuation<Any?, Any?>, SwipeRefreshLayout.OnRefreshListener,
        TabLayoutMediator.TabConfigurationStrategy, BiPredicate<Any?, Any?> {
    /**
     * Builds fresh UserSettings from the screen's activity each time settings close.
     */
    override fun onDismiss() {
        with(target as VoiceScreen) {
            internalEventListener.onSettingsClose(UserSettings(activity))
        }
    }

    /**
     * o must be a SupportSQLiteDatabase and target a Locale. The return value is always null.
     */
    override fun apply(o: Any?): Any? {
        (o as SupportSQLiteDatabase).setLocale(target as Locale)
        return null
    }

    /**
     * Runs as the guard's critical section; null is returned because no result is needed.
     */
    override fun execute(): Any? {
        (target as Uploader).i.resetClientMetrics()
        return null
    }

    /**
     * Tab titles come from the pager adapter at the same position.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = with(target as ComingSoonFragment) {
            pagerAdapter.getTitle(position)
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        with(target as MainActivity) {
            BottomNavigationItem.of(item.itemId)
                .performClickedAction(router, this, viewModel.eventTracker)
        }
        // Returning true shows the tapped item as selected.
        return true
    }

    override fun onRefresh() {
        with(target as HistoryFragment) {
            viewModel.reload()
        }
    }

    /**
     * Each argument is passed with a name string after it. u is passed twice, once non-null and
     * once nullable.
     */
    override fun test(t: Any?, u: Any?): Boolean = with(target as ApiFacade) {
        ReportUtils.isRetryable(
            this@with,
            "this$0",
            t as Int,
            "errorCount",
            u as Throwable,
            "t",
            u as Throwable?
        )
    }

    override fun then(task: Task<Any?>): Any? {
        val completionSource = target as TaskCompletionSource<Any?>
        val exec = Utils.a
        // trySet leaves an already completed source unchanged instead of throwing.
        if (task.isSuccessful) {
            completionSource.trySetResult(task.result)
        } else {
            // requireNonNull throws NullPointerException when an unsuccessful task carries no
            // exception.
            completionSource.trySetException(Objects.requireNonNull(task.exception))
        }
        return null
    }

    /**
     * t must be a PlayerView.
     */
    override fun call(t: Any?) {
        (target as SimplePlayerController).setPlayerView((t as PlayerView))
    }
}
