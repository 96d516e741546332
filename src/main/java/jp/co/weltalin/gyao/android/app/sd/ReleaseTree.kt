/*
 * Forwards only ERROR-priority Timber messages to SmartBeat, plus any attached throwable as a
 * handled exception; other priorities and all tags are dropped.
 */
package jp.co.weltalin.gyao.android.app.sd

import android.app.Application
import android.util.Log

import com.smrtbeat.SmartBeat

import timber.log.Timber

class ReleaseTree(private val app: Application) : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority == Log.ERROR) {
            SmartBeat.log(message)
            t?.let { SmartBeat.logHandledException(app, it) }
        }
    }
}
