/*
 * Fetches notices off the main thread and caches them. It also records the highest notice id the
 * user has read in SharedPreferences. getShowNotices works only from that cache, so it returns an
 * empty list until getNoticesForJson's request succeeds. Unread checks compare ids: a notice
 * counts as unread when its id exceeds the stored last-read id.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.notice

import android.content.Context
import android.content.SharedPreferences
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.track.EventTracker
import jp.co.weltalin.gyao.android.core.domain.model.notice.Notice
import jp.co.weltalin.gyao.foundation.MapUtil
import org.threeten.bp.OffsetDateTime
import timber.log.Timber

class NoticeManager(val eventTracker: EventTracker, val pref: SharedPreferences) {
    /**
     * Replaced on the main thread by the success callback in getNoticesForJson; a failed request
     * leaves the earlier list in place.
     */
    private var notices = emptyList<Notice>()

    companion object {
        const val PREF_LAST_READ = "pref_last_read"
        const val PREF_NOTICE = "pref_notice"
    }

    fun getNoticesForJson(context: Context) {
        GyaoApplication.appComponent(context).networkRepository().notices
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { notices = it },
                { e -> Timber.e(e, "can not get notice list.") }
            )
    }

    fun getLatestId(notices: List<Notice>): Int {
        // An empty list yields 0, which matches the default last-read id, so having no notices
        // never reports anything unread.
        return notices.map { it.id }.max() ?: 0
    }

    fun loadLastReadId(): Int {
        return pref.getInt(PREF_LAST_READ, 0)
    }

    fun saveLastReadId(lastReadId: Int) {
        pref.edit().putInt(PREF_LAST_READ, lastReadId).apply()
    }

    fun isUnreadNotices(notices: List<Notice>): Boolean {
        val lastReadId = loadLastReadId()
        val unreadNotices = getLatestId(notices)

        // Example: ids [3, 7] with stored id 5 gives 7 > 5, so true.
        return unreadNotices > lastReadId
    }

    fun isUnreadNotice(lastReadId: Int, notice: Notice): Boolean {
        return lastReadId < notice.id
    }


    fun getShowNotices(): List<Notice> {
        return sortDescendNotice(getVisibleNotices(notices))
    }

    fun sendNoticeEventLog(action: String) {
        eventTracker.event("NotifBell", MapUtil.create("act", action))
    }

    private fun getVisibleNotices(notices: List<Notice>): List<Notice> {
        val visibleNotices = notices.toMutableList()
        val now = OffsetDateTime.now()
        // A notice stays visible at its exact start or end instant, since only strictly earlier or
        // later times are removed.
        visibleNotices.removeAll {
            now.isBefore(it.startDate) || now.isAfter(it.endDate)
        }
        return visibleNotices
    }

    private fun sortDescendNotice(notices: List<Notice>): List<Notice> {
        val descNotice = notices.toMutableList()
        if (descNotice.size > 1) {
            descNotice.sortByDescending { it.startDate }
        }
        return descNotice
    }
}
