/*
 * setUserStatus replaces the stored dimension map as a whole, and sendScreenView and screen each
 * turn it into a new CustomParameter through customParameter; screen also adds the page type. A
 * status set earlier stays attached to every view until the next setUserStatus, even across
 * screens. When the SDK gives no logger, every send does nothing.
 */
package jp.co.weltalin.gyao.android.app.track

import android.app.Application
import jp.co.weltalin.android.yas.yaplugin.CustomParameter
import jp.co.weltalin.android.yas.yaplugin.Logger
import jp.co.weltalin.android.yas.yaplugin.YahooAnalytics
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.core.domain.model.track.AnalyticsScreenName
import jp.co.weltalin.gyao.android.core.domain.model.track.PageParameter
import jp.co.weltalin.gyao.android.core.domain.model.track.VideoUserActionData

/**
 * Sends screen views to Yahoo Analytics under the app's tracking id. The user status set by
 * setUserStatus goes with every later screen view as custom dimensions.
 */
class YahooAnalyticsLogger(app: Application) {

    /**
     * Null when the SDK gives no logger; the ?. calls below then skip both setting the screen name
     * and logging the view.
     */
    private val logger: Logger? = YahooAnalytics.getInstance(app).newLogger(app.getString(R.string.tracking_id))

    private var userStatus: Map<Int, String> = emptyMap()

    fun sendScreenView(screenName: AnalyticsScreenName) {
        logger?.setScreenName(screenName.screenName)
        logger?.logScreenView(customParameter(null))
    }

    fun setUserStatus(
        pageParameter: PageParameter,
        videoUserActionData: VideoUserActionData?,
        screenName: AnalyticsScreenName
    ) {
        val status = mutableMapOf<Int, String>()
        // The login dimension is set only when the page ult has a status entry; otherwise it is
        // left out rather than sent empty.
        pageParameter.pageUlt?.map?.get("status")?.let { status[DIMENSION_LOGIN_STATUS] = it }
        videoUserActionData?.let {
            status[DIMENSION_CONTENT_ID] = it.contentId
            status[DIMENSION_ID_TYPE] = it.idType.value
        }
        status[DIMENSION_SCREEN] = screenName.screenName
        // Replaced, not merged: a dimension missing from this call, such as the content id when
        // videoUserActionData is null, is dropped from later views.
        userStatus = status
    }

    /**
     * A null screen name sends nothing.
     */
    fun screen(
        pageParameter: PageParameter,
        videoUserActionData: VideoUserActionData?,
        screenName: AnalyticsScreenName?
    ) {
        screenName ?: return
        logger?.setScreenName(screenName.screenName)
        // The page type is read on each call and never stored, so it goes only with this one view.
        logger?.logScreenView(customParameter(pageParameter.pageUlt?.map?.get("pagetype")))
    }

    private fun customParameter(pageType: String?): CustomParameter {
        val builder = CustomParameter.Builder()
        // Each stored entry becomes one custom dimension keyed by its number; for example a status
        // entry and a screen name set dimensions 1 and 4.
        userStatus.forEach { (type, value) -> builder.setCustomDimension(type, value) }
        pageType?.let { builder.setCustomDimension(DIMENSION_PAGE_TYPE, it) }
        return builder.build()
    }

    companion object {
        private const val DIMENSION_LOGIN_STATUS = 1
        private const val DIMENSION_CONTENT_ID = 2
        private const val DIMENSION_ID_TYPE = 3
        private const val DIMENSION_SCREEN = 4
        private const val DIMENSION_PAGE_TYPE = 5
    }
}
