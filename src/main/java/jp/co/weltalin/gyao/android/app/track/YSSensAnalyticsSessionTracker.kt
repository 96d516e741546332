package jp.co.weltalin.gyao.android.app.track

import android.app.Application

/**
 * The app-wide session tracker that AppLifecycle starts and stops with the process's foreground
 * state.
 */
class YSSensAnalyticsSessionTracker(app: Application) : SessionTracker() {
    init {
        rootContext = app
    }
}
