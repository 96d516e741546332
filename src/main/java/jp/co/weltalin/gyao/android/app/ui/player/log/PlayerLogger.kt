/*
 * Sends analytics for the player screen through several trackers. Button, banner, list and quality
 * events go to EventTracker as a name plus string map, and Adjust gets show-player tokens. Page
 * views go to PageTrackerFactory, and each one replaces the pageTracker that impression and click
 * methods rely on, so those calls do nothing, or log an error, until a page view has been sent.
 * pageUlt and pageLogData keep the last stored arguments so the no-arg overloads can resend them.
 */
package jp.co.weltalin.gyao.android.app.ui.player.log

import jp.co.weltalin.gyao.android.app.track.EventTracker
import jp.co.weltalin.gyao.android.app.track.GyaoAdjust
import jp.co.weltalin.gyao.android.app.track.GyaoAdjustEventToken
import jp.co.weltalin.gyao.android.app.track.IRPageView
import jp.co.weltalin.gyao.android.app.track.PageTracker
import jp.co.weltalin.gyao.android.app.track.PageTrackerFactory
import jp.co.weltalin.gyao.android.app.track.YahooAnalyticsLogger
import jp.co.weltalin.gyao.android.app.ui.player.promotion.PlayerPromotion
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.core.domain.model.program.relation.Relations
import jp.co.weltalin.gyao.android.core.domain.model.status.StreamingAvailability
import jp.co.weltalin.gyao.android.core.domain.model.track.AnalyticsScreenName
import jp.co.weltalin.gyao.android.core.domain.model.track.PageUlt
import jp.co.weltalin.gyao.android.core.domain.model.track.VideoUserActionData
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.url.WebUrl
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoQuality
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoQualityLine
import timber.log.Timber

class PlayerLogger(
    private val eventTracker: EventTracker,
    private val pageTrackerFactory: PageTrackerFactory,
    private val adjust: GyaoAdjust,
    private val irPageView: IRPageView,
    private val yahooAnalyticsLogger: YahooAnalyticsLogger
) {

    companion object {}

    enum class Page(val value: String) {
        GYAO("gyao"),
        RENTAL("rental")
    }

    /**
     * value is sent as the "frm" parameter by the favorite, share and quality events.
     */
    enum class From(val value: String) {
        PLAYER("plyr"),
        INFO("vdinfo"),
        PROMOTION_PLAYER("plyr_prom_top"),
        PROMOTION_INFO("plyr_prom_bottom"),
        RELATION("plyr_relation")
    }

    enum class CastCardAction(val value: String) {
        SHOW("show"),
        OPEN("open"),
        DELETE("delete")
    }

    enum class ListType(val listType: String) {
        EPISODE("episode"),
        RECOMMEND("recommend")
    }

    /**
     * Replaced on every page-view call and null until the first one. While null, impressions are
     * dropped silently and clicks log an error.
     */
    private var pageTracker: PageTracker? = null

    /**
     * Stored by the three-arg sendPageView and read only by the no-arg sendPageView.
     * sendRentalPageView(pageUlt) does not update it.
     */
    private var pageUlt: PageUlt? = null

    /**
     * Stored by the two-arg sendUserActionAndAnalyticsViewLog; the no-arg overload resends it and
     * does nothing while it is null.
     */
    private var pageLogData: PlayerPageLogData? = null

    data class PlayerPageLogData(
        val analyticsScreenName: AnalyticsScreenName,
        val videoUserActionData: VideoUserActionData
    )

    /**
     * "act" is "add" when isFavorite is true and "del" otherwise. isLogin is not sent.
     */
    fun sendToggleWatchEvent(
        programUniId: ProgramUniId,
        isFavorite: Boolean,
        from: From,
        isLogin: Boolean
    ) {
        eventTracker.event(
            "fvact", mapOf(
                "id" to programUniId.value(),
                "act" to if (isFavorite) "add" else "del",
                "frm" to from.value
            )
        )
    }

    fun sendShareEvent(id: String, page: Page, from: From) {
        eventTracker.event(
            "vdShare", mapOf(
                "id" to id,
                "act" to "open",
                "page" to page.value,
                "frm" to from.value
            )
        )
    }

    fun sendNextProgramEvent(action: String) {
        eventTracker.event("playNextTitle", mapOf("act" to action))
    }

    /**
     * The "list" key is added only when pos is given; otherwise the map has just "type" and "act".
     */
    fun sendPlayerVideoListEvent(type: ListType, value: String, pos: String? = null) {
        eventTracker.event(
            "plyr_prg_list", if (pos == null) {
                mapOf(
                    "type" to type.listType,
                    "act" to value
                )
            } else {
                mapOf(
                    "type" to type.listType,
                    "act" to value,
                    "list" to pos
                )
            }
        )
    }

    fun sendPlayerZubatokuBannerEvent(action: String, contentUrl: WebUrl) {
        eventTracker.event("zbtk_banner", mapOf("act" to action, "url" to contentUrl.value))
    }

    fun sendPlayerCommerceBannerEvent(action: String, programUniId: ProgramUniId) {
        eventTracker.event(
            "plyr_banner", mapOf(
                "act" to action,
                "prgrmId" to programUniId.value()
            )
        )
    }

    /**
     * Maps the enums to the strings sent, e.g. VERY_LOW becomes "lowest". With WIFI, HIGH, RENTAL
     * and no from, the map is network=wifi, quality=high, page=rental, and "frm" is added only
     * when from is not null.
     */
    fun sendVideoQualityEvent(
        eventName: String,
        line: VideoQualityLine,
        quality: VideoQuality,
        page: Page,
        from: From? = null
    ) {
        val network = when (line) {
            VideoQualityLine.WIFI -> "wifi"
            VideoQualityLine.MOBILE -> "mobile"
        }
        val qualityText = when (quality) {
            VideoQuality.AUTO -> "auto"
            VideoQuality.VERY_LOW -> "lowest"
            VideoQuality.LOW -> "low"
            VideoQuality.MIDDLE -> "mid"
            VideoQuality.HIGH -> "high"
        }
        val param = mutableMapOf(
            "network" to network,
            "quality" to qualityText,
            "page" to page.value
        ).apply {
            if (from != null) {
                this["frm"] = from.value
            }
        }
        eventTracker.event(eventName, param)
    }

    /**
     * Tracks two Adjust tokens on every call, the plain show-player event and its unique variant.
     */
    fun sendAdjustShowPlayerEvent() {
        adjust.trackEvent(GyaoAdjustEventToken.SHOW_PLAYER)
        adjust.trackEvent(GyaoAdjustEventToken.SHOW_PLAYER_UNIQUE)
    }

    fun sendCastCardEvent(action: CastCardAction) {
        eventTracker.event(
            "CastDlg", mapOf(
                "act" to action.value
            )
        )
    }

    /**
     * Builds the impression list with PlayerUltFactory. The list is built and sent only when a
     * page view has already created pageTracker.
     */
    fun sendImpression(isLogin: Boolean, videoSize: Int, relations: Relations, promotion: PlayerPromotion) {
        pageTracker?.impression(
            PlayerUltFactory.createForImpression(isLogin, videoSize, relations, promotion)
        )
    }

    fun sendImpression(list: List<LinkUlt>) {
        pageTracker?.impression(list)
    }

    /**
     * The tracker is checked before ult, so a missing tracker is logged even for a null ult, while
     * a null ult with a tracker present is ignored silently.
     */
    fun sendClickLog(ult: LinkUlt?) {
        val tracker = pageTracker
        if (tracker == null) {
            Timber.e(Exception("failed to send click log"))
            return
        }
        if (ult != null) {
            tracker.click(ult)
        }
    }

    /**
     * Replaces pageTracker but does not store pageUlt, so the no-arg sendRentalPageView cannot
     * resend this value.
     */
    fun sendRentalPageView(pageUlt: PageUlt) {
        pageTracker = pageTrackerFactory.pageView(pageUlt)
    }

    /**
     * Resends the pageUlt stored by the three-arg sendPageView, if any.
     */
    fun sendRentalPageView() {
        sendPageView()
    }

    fun sendPageView(
        pageUlt: PageUlt?,
        isPlayable: Boolean,
        streamingAvailability: StreamingAvailability
    ) {
        // Playability wins over availability: a playable video gives "play" whatever its
        // availability. A non-playable one gives "cmsn" when streaming is NOT_YET and "promo"
        // otherwise.
        val uiid = when {
            isPlayable -> "play"
            streamingAvailability == StreamingAvailability.NOT_YET -> "cmsn"
            else -> "promo"
        }
        // Kept so the no-arg sendPageView can resend it. It is null when pageUlt is null, which
        // turns that resend into a no-op.
        this.pageUlt = pageUlt?.put("uiid", uiid)
        pageTracker = pageTrackerFactory.pageView(pageUlt)
    }

    /**
     * Creates a new pageTracker from the stored value and leaves the existing tracker in place
     * when nothing is stored.
     */
    fun sendPageView() {
        pageUlt?.let {
            pageTracker = pageTrackerFactory.pageView(it)
        }
    }

    fun sendUserActionAndAnalyticsViewLog(
        screenName: AnalyticsScreenName,
        videoUserActionData: VideoUserActionData
    ) {
        pageLogData = PlayerPageLogData(screenName, videoUserActionData)
        sendStoredPageView()
    }

    fun sendUserActionAndAnalyticsViewLog() {
        sendStoredPageView()
    }

    /**
     * Sends both the IR page view and the screen view from the same stored data, and nothing until
     * the two-arg log call has run once.
     */
    private fun sendStoredPageView() {
        pageLogData?.apply {
            irPageView.sendPageView(analyticsScreenName, videoUserActionData)
            yahooAnalyticsLogger.sendScreenView(analyticsScreenName)
        }
    }
}
