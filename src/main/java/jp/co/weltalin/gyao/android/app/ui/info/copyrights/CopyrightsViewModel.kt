package jp.co.weltalin.gyao.android.app.ui.info.copyrights

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.track.CommonLogger
import jp.co.weltalin.gyao.android.core.domain.model.track.AnalyticsScreenName
import jp.co.weltalin.gyao.android.core.domain.model.track.PageParameter

class CopyrightsViewModel(app: Application) : AndroidViewModel(app) {

    internal val logger: CommonLogger
    init {
        val appComponent = GyaoApplication.appComponent(app)
        logger = CommonLogger(
            appComponent.pageTrackerFactory(),
            appComponent.eventTracker(),
            CommonLogger.Config("copyrights"),
            appComponent.irPageView(),
            appComponent.yahooAnalyticsLogger()
        )
        // The constructor runs inside ViewModelProvider.get, so the page parameter (null value,
        // INFORMATION screen) is set before the activity calls setLifecycleOwner.
        logger.setPageParameter(PageParameter(null), AnalyticsScreenName.INFORMATION)
    }
}
