/*
 * Implemented by ActivityLogTiming, which always allows sending, and by FragmentLogTiming, which
 * checks visibility.
 */
package jp.co.weltalin.gyao.android.app.track

interface LogTiming {
    /**
     * ログを送信できるタイミングかどうかを返す
     */
    fun canSendTiming(): Boolean

}
