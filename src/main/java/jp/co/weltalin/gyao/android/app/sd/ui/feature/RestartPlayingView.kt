/*
 * Shows a card for resuming the last locally stored video, with its title, expiry text and watch
 * progress, a close button and a tap that reopens the player. bind fills every field from a
 * LocalHistory and sets up the listeners, relying on the child views that init inflates. Closing
 * clears the stored history and hides the card.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.feature

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.history.LocalHistory
import jp.co.weltalin.gyao.android.app.history.LocalHistoryStore
import jp.co.weltalin.gyao.android.app.track.EventTracker
import jp.co.weltalin.gyao.android.app.ui.extensions.formatWithoutDaysOfWeek
import jp.co.weltalin.gyao.android.app.ui.player.PlayerActivity
import jp.co.weltalin.gyao.android.app.ui.player.GyaoPlayerParams
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeParseException

class RestartPlayingView @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Fallback expiry text, used when the history has no expiry or when formatting it throws.
         */
        private var EXPIRE_DATE_UNKNOWN = "配信期限 未定"
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.restart_playing_view, this)
    }

    fun bind(
            localHistory: LocalHistory?,
            eventTracker: EventTracker,
            isTimelineActive: Boolean
    ) {
        // With no history there is nothing to resume, so the card is hidden and no listeners or
        // events are set up.
        if (localHistory == null) {
            visibility = GONE
            return
        }
        val title = findViewById<TextView>(R.id.titleTextView)
        title.text = localHistory.title
        // 配信期限が過ぎていない場合のみ、画面に表示します
        val now = OffsetDateTime.now()
        val expireDate = localHistory.expireDate
        expireDate.value?.apply {
            if (isBefore(now)) {
                // 配信期限が過ぎている場合はViewを非表示にして終了します
                visibility = GONE
                // This return leaves bind itself, so an expired entry gets no listeners and logs
                // no show event.
                return
            }
            try {
                findViewById<TextView>(R.id.expireDate).text = expireDate.formatWithoutDaysOfWeek(context, now)
            } catch (e: DateTimeParseException) {
                findViewById<TextView>(R.id.expireDate).text = EXPIRE_DATE_UNKNOWN
            }
        } ?: run {
            findViewById<TextView>(R.id.expireDate).text = EXPIRE_DATE_UNKNOWN
        }
        // 動画の総視聴時間が現在の視聴時間より長い場合のみ、画面に表示します
        if (localHistory.totalSec > localHistory.elapsedSec) {
            // 視聴時間を表示します
            findViewById<ProgressBar>(R.id.currentPositionBar).apply {
                // max is set before progress because ProgressBar clamps progress to the current
                // max; when elapsed is not below total, the bar keeps its layout values.
                max = localHistory.totalSec
                progress = localHistory.elapsedSec
            }
        }
        findViewById<ImageButton>(R.id.closeButton).setOnClickListener {
            // 再生履歴情報を削除します
            LocalHistoryStore(context).localHistory = null
            // 画面から消します
            visibility = GONE
            eventTracker.event(event = "HstyRply",  parameter = mapOf("act" to "close"))
        }

        findViewById<ConstraintLayout>(R.id.restartButton).setOnTouchListener {
            _, _ ->
            // trueを返すと内部イベントが捕まってしまう
            false
        }
        // Tapping anywhere on the card reopens the player at the stored elapsed second and logs an
        // open event.
        setOnClickListener {
            context.startActivity(
                    PlayerActivity.createIntent(
                            context,
                            GyaoPlayerParams.fromVideoUniId(
                                    localHistory.videoUniId,
                                    localHistory.elapsedSec)))
            eventTracker.event(event = "HstyRply", parameter = mapOf("act" to "open"))
        }
        // タイムラインがアクティブでない場合のみ表示します
        visibility = if (!isTimelineActive) VISIBLE else GONE
        // The show event is logged whenever bind gets this far, even when an active timeline keeps
        // the card hidden.
        eventTracker.event(event = "HstyRply", parameter = mapOf("act" to "show"))
    }
}
