/*
 * Sends playback milestone events for one video through ReproLogger. onTime sums tick intervals
 * into watchedTime and classifies that sum against the duration as a Status. It logs only when
 * that Status differs from the last one logged. Which events go out depends on PlayerType and on
 * the genre sets.
 */
package jp.co.weltalin.gyao.android.app.ui.player.task

import io.reactivex.rxjava3.core.Observable

import jp.co.weltalin.gyao.android.app.track.ReproLogger
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreSets
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import jp.co.weltalin.gyao.foundation.player.Player
import jp.co.weltalin.gyao.foundation.player.PlayerTask

/**
 * プレイヤータスク
 */
class PlayerLogTask(
    private val type: PlayerType,
    videoUniId: VideoUniId,
    programUniId: ProgramUniId?,
    private val genreSets: GenreSets?
) : PlayerTask {

    private var watchedTime: Int = 0
    private val logParams: Map<String, String>
    private val reproLogger = ReproLogger()
    /**
     * This is the last milestone logged. It starts at UNDONE, so the first tick, with watchedTime
     * 0, always logs DONE_PLAY.
     */
    private var status = Status.UNDONE

    init {
        logParams = if (programUniId != null) {
            mapOf(
                "コンテンツID" to videoUniId.value(),
                "タイトルID" to programUniId.value()
            )
        } else {
            mapOf("コンテンツID" to videoUniId.value())
        }
    }

    override fun start() {}

    override fun stop() {}

    override fun onCompleted() {
        // Only watchedTime is reset, so the next tick classifies as DONE_PLAY and logs it again
        // unless status is already DONE_PLAY.
        watchedTime = 0
    }

    override fun onTime(info: Player.Info, intervalSec: Int) {
        val duration = info.durationMillis / 1000
        // For a 600-second video, 0 gives DONE_PLAY, under 60 gives UNDONE, under 540 gives
        // DONE_STREAM and anything higher gives DONE_STREAM_90. With duration 0, any nonzero
        // watchedTime gives DONE_STREAM_90.
        val status = when {
            watchedTime == 0 -> Status.DONE_PLAY
            watchedTime < duration * 0.1 -> Status.UNDONE
            watchedTime < duration * 0.9 -> Status.DONE_STREAM
            else -> Status.DONE_STREAM_90
        }

        // UNDONE falls to else, so status is never set back to it and nothing is logged. TIMELINE
        // logs only its fixed short-video event for DONE_PLAY plus the 90% event. MAIN logs each
        // milestone and, for DONE_PLAY and DONE_STREAM, one variant per genre.
        if (this.status != status) {
            when (status) {
                Status.DONE_PLAY -> {
                    this.status = status
                    when (type) {
                        PlayerType.TIMELINE -> {
                            reproLogger.sendLog("【完了】コンテンツ再生_ショート映像", null)
                        }
                        PlayerType.MAIN -> {
                            reproLogger.sendLog(status.log, logParams)
                            genreSets?.forEach {
                                reproLogger.sendLog("${status.log}_${it.genre.name}", logParams)
                            }
                        }
                    }
                }
                Status.DONE_STREAM -> {
                    this.status = status
                    if (type == PlayerType.MAIN) {
                        reproLogger.sendLog(status.log, logParams)
                        genreSets?.forEach {
                            reproLogger.sendLog("${status.log}_${it.genre.name}", logParams)
                        }
                    }
                }
                Status.DONE_STREAM_90 -> {
                    this.status = status
                    reproLogger.sendLog(status.log, logParams)
                }
                else -> {}
            }
        }
        watchedTime += intervalSec
    }

    override fun error(): Observable<PlayerTask.PlayerTaskException> {
        return Observable.never()
    }

    enum class PlayerType {
        MAIN, TIMELINE
    }

}
