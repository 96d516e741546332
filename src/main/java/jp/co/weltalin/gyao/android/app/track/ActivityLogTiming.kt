/*
 * Activity-based log timing that always allows sending logs.
 */
package jp.co.weltalin.gyao.android.app.track

class ActivityLogTiming: LogTiming {
    override fun canSendTiming(): Boolean = true
}
