/*
 * Adapts one target object to six callback interfaces: voice-settings dismissal, a database
 * function, an Rx action, a task continuation, pull-to-refresh and tab setup. Each callback casts
 * the target to the one type it needs. An instance therefore works only through the callback that
 * matches the object it was built with, and any other callback throws ClassCastException.
 */
package unnamed

import androidx.arch.core.util.Function
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.util.Locale
import jp.co.weltalin.android.voice.ui.VoiceScreen
import jp.co.weltalin.android.voice.ui.VoiceScreenView
import jp.co.weltalin.android.voice.ui.internal.UserSettings
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.history.HistoryFragment
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.schedule.ComingSoonFragment
import jp.co.weltalin.gyao.foundation.player.PlayerView
import jp.co.weltalin.gyao.foundation.player.SimplePlayerController
import rx.functions.Action1

class ClickDispatcher(private val target: Any) : Function<Any, Any?>, VoiceScreenView.SettingsDismissListener,
        Action1<Any?>, Continuation<Any?, Any?>, SwipeRefreshLayout.OnRefreshListener,
        TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Reads the settings from the voice screen's activity and reports them to the screen's
     * internal listener as the settings close.
     */
    override fun onDismiss() {
        with(target as VoiceScreen) {
            internalEventListener.onSettingsClose(UserSettings(activity))
        }
    }

    /**
     * Applies the target locale to the database passed in. The returned null carries no value.
     */
    override fun apply(o: Any): Any? {
        (o as SupportSQLiteDatabase).setLocale(target as Locale)
        return null
    }

    /**
     * Each tab takes the title that the pager adapter gives for the same position.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = with(target as ComingSoonFragment) {
            pagerAdapter.getTitle(position)
        }
    }

    override fun onRefresh() {
        with(target as HistoryFragment) {
            viewModel.reload()
        }
    }

    /**
     * Copies the outcome of the finished task into the target completion source. The try-set calls
     * leave an already completed source unchanged instead of throwing.
     */
    override fun then(task: Task<Any?>): Any? {
        val completionSource = target as TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            completionSource.trySetResult(task.result)
        } else {
            completionSource.trySetException(task.exception!!)
        }
        return null
    }

    /**
     * Gives the emitted player view to the controller held as the target.
     */
    override fun call(t: Any?) {
        (target as SimplePlayerController).setPlayerView((t as PlayerView))
    }
}
