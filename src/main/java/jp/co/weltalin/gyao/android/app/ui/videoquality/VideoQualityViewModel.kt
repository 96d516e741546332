/*
 * Backs the video quality screen. It reads and writes the quality for each connection line through
 * a repository taken from the application component, and it owns the CommonLogger that the
 * activity binds to its lifecycle. The init block pulls the repository and every logger dependency
 * from the component when the view model is created. videoQualityOf hands out the repository's
 * LiveData unchanged, so both the current values and later updates come from the repository.
 */
package jp.co.weltalin.gyao.android.app.ui.videoquality

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.track.CommonLogger
import jp.co.weltalin.gyao.android.app.videoquality.VideoQualityRepository
import jp.co.weltalin.gyao.android.core.domain.model.track.AnalyticsScreenName
import jp.co.weltalin.gyao.android.core.domain.model.track.PageParameter
import jp.co.weltalin.gyao.android.core.domain.model.track.PageUlt
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoQuality
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoQualityLine

class VideoQualityViewModel(app: Application) : AndroidViewModel(app) {
    private val repository: VideoQualityRepository
    internal val logger: CommonLogger

    init {
        val component = GyaoApplication.appComponent(app)
        val pageTrackerFactory = component.pageTrackerFactory()
        repository = component.videoQualityRepository()
        // The logger uses a default CommonLogger.Config. Its lifecycle owner is supplied later by
        // the activity.
        logger = CommonLogger(
            component.pageTrackerFactory(),
            component.eventTracker(),
            CommonLogger.Config(),
            component.irPageView(),
            component.yahooAnalyticsLogger()
        )
    }

    fun videoQualityOf(line: VideoQualityLine): LiveData<VideoQuality> {
        return repository.videoQualityOf(line)
    }

    /**
     * This is a synchronous read of the LiveData value. It is null until the repository's LiveData
     * holds something, and in that case AUTO is returned.
     */
    fun currentVideoQualityOf(line: VideoQualityLine): VideoQuality {
        return videoQualityOf(line).value ?: VideoQuality.AUTO
    }

    /**
     * No state is kept here. The screen's rows change only through the repository's LiveData.
     */
    fun updateVideoQuality(line: VideoQualityLine, videoQuality: VideoQuality) {
        repository.update(line, videoQuality)
    }

    /**
     * The page data passed here uses conttype "vdqlty", which separates this screen's page data
     * from the dialog's "vdqlty_dtl". Both are tagged with the SETTINGS screen name.
     */
    fun sendPageViewLog() {
        logger.setPageParameter(
            PageParameter(
                PageUlt(
                    mapOf(
                        "pagetype" to "configuration",
                        "conttype" to "vdqlty",
                        )
                )
            ),
            AnalyticsScreenName.SETTINGS
        )
    }

    fun sendClickLog(line: VideoQualityLine) {
    }

    companion object {
        private val MOBILE_LINK_ULT = LinkUlt("st", "mbl", "0", emptyMap())
        private val WIFI_LINK_ULT = LinkUlt("st", "wifi", "0", emptyMap())
    }
}
