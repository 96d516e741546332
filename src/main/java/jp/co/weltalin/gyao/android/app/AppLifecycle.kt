/*
 * Reacts to lifecycle start and stop events by switching session tracking, cast handling and app
 * messages on and off, and by clearing any pending restart history and notification. The
 * force-update check is skipped on the first start and run on each later one, tracked by an
 * in-memory flag.
 */
package jp.co.weltalin.gyao.android.app

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import jp.co.weltalin.android.forceupdate.ForceUpdate
import jp.co.weltalin.android.forceupdate.vo.UpdateInfo
import jp.co.weltalin.gyao.android.app.cast.CastManager
import jp.co.weltalin.gyao.android.app.history.RestartHistoryStore
import jp.co.weltalin.gyao.android.app.history.RestartNotification
import jp.co.weltalin.gyao.android.app.message.AppMessageManager
import jp.co.weltalin.gyao.android.app.track.SessionTracker

/**
 * アプリのライフサイクルをハンドリングします。
 */
class AppLifecycle(
    val application: Application,
    private val castManager: CastManager,
    private val sessionTracker: SessionTracker,
    private val appMessageManager: AppMessageManager
) : LifecycleObserver {

    /**
     * Lives only as long as this instance; the first ON_START sets it false, and each later
     * ON_START triggers the fetch.
     */
    private var firstStart = true

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        sessionTracker.start()
        castManager.activate()
        // 再起動処理を阻止する
        RestartHistoryStore(application).setRestartHistory(null)
        RestartNotification(application).cancelRestartNotification()

        if (firstStart) {
            firstStart = false
        } else {
            // アプリの再訪時のみ更新チェック
            ForceUpdate.getInstance().fetch(null as UpdateInfo.CustomChecker?)
        }
        appMessageManager.load()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        castManager.deactivate()
        // Checked after deactivate, so it reflects the state deactivate leaves; only then is a
        // restart notification posted.
        if (castManager.isDisconnected()) {
            RestartNotification(application).sendRestartNotification()
        }
        RestartHistoryStore(application).setRestartHistory(null)
        sessionTracker.stop()
        appMessageManager.onStop()
    }
}
