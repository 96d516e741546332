/*
 * Creates the analytics logger for the info screen once per view model. It wires trackers from the
 * application component into CommonLogger under the config "info" and sets the INFORMATION screen
 * name. InfoActivity reads logger and binds it to its lifecycle.
 */
package jp.co.weltalin.gyao.android.app.ui.info

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import javax.inject.Inject
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.track.CommonLogger
import jp.co.weltalin.gyao.android.core.domain.model.track.AnalyticsScreenName
import jp.co.weltalin.gyao.android.core.domain.model.track.PageParameter

internal class InfoViewModel @Inject constructor(app: Application) : AndroidViewModel(app) {

    internal val logger: CommonLogger

    init {
        // Trackers come from the application component reached through app, not through
        // constructor parameters.
        val component = GyaoApplication.appComponent(app)
        logger = CommonLogger(
            component.pageTrackerFactory(),
            component.eventTracker(),
            CommonLogger.Config("info"),
            component.irPageView(),
            component.yahooAnalyticsLogger()
        )
        // Set during init, so the page parameter and screen name are in place before InfoActivity
        // calls setLifecycleOwner.
        logger.setPageParameter(
            PageParameter(null),
            AnalyticsScreenName.INFORMATION
        )
    }
}
