package jp.co.weltalin.gyao.android.app.track

import jp.co.weltalin.gyao.android.app.statistics.LaunchStatusChecker
import jp.co.weltalin.gyao.android.core.domain.model.track.PageParameter
import jp.co.weltalin.gyao.android.core.domain.model.track.PageUlt
import jp.co.weltalin.gyao.android.core.domain.model.track.SpaceId

/**
 * Builds a PageTracker for each page view, each with a new sender.
 */
class PageTrackerFactory(
    private val launchStatusChecker: LaunchStatusChecker,
    private val adjust: GyaoAdjust,
    private val senderFactory: CustomLoggerSenderFactory
) {
    /**
     * siteCatalyst adds the install date and the Adjust attribution to the page parameters, as
     * EventTracker does for events. isHit sends the page view at once. An irPageView is sent along
     * with it.
     */
    fun create(
        screen: PageParameter,
        siteCatalyst: Boolean = false,
        isHit: Boolean = false,
        irPageView: IRPageView? = null
    ): PageTracker {
        val pageUlt = if (siteCatalyst) screen.pageUlt?.putAll(attribution()) else screen.pageUlt
        return PageTracker(senderFactory.create(), pageUlt).also {
            if (isHit) {
                it.pageView()
                irPageView?.sendPageView()
            }
        }
    }

    fun pageView(pageParameter: PageParameter): PageTracker =
        create(screen = pageParameter, siteCatalyst = true, isHit = true)

    fun pageView(pageUlt: PageUlt?): PageTracker = pageView(PageParameter(pageUlt))

    fun pageView(spaceId: SpaceId, pageUlt: PageUlt?): PageTracker =
        pageView(pageUlt?.put("spaceid", spaceId.value))

    private fun attribution(): Map<String, String> = mapOf(
        "insdate" to launchStatusChecker.initialLaunchDate,
        "adj_tkn" to adjust.trackerToken,
        "adj_nw" to adjust.network,
        "adj_cmp" to adjust.campaign
    )
}
