/*
 * Sends the player screen's analytics: most methods turn enum and flag arguments into fixed string
 * parameters and post one tracker event, and some also call the Repro logger or AppsFlyer. Page
 * tracking keeps state: sendPageView with arguments builds and stores the page parameter and the
 * tracker it returns, the no-argument sendPageView re-sends that stored parameter, and
 * sendImpression and sendClickLog act through the stored tracker, so they need a page view first.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player.log

import jp.co.weltalin.gyao.android.app.sd.ui.player.PlayerPromotion
import jp.co.weltalin.gyao.android.app.track.AppsFlyer
import jp.co.weltalin.gyao.android.app.track.EventTracker
import jp.co.weltalin.gyao.android.app.track.PageTracker
import jp.co.weltalin.gyao.android.app.track.PageTrackerFactory
import jp.co.weltalin.gyao.android.app.track.ReproLogger
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.core.domain.model.program.relation.Relations
import jp.co.weltalin.gyao.android.core.domain.model.status.StreamingAvailability
import jp.co.weltalin.gyao.android.core.domain.model.track.PageParameter
import jp.co.weltalin.gyao.android.core.domain.model.track.PageUlt
import jp.co.weltalin.gyao.android.core.domain.model.track.SpaceId
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoQuality
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoQualityLine
import timber.log.Timber

class PlayerLogger(
    private val eventTracker: EventTracker,
    private val pageTrackerFactory: PageTrackerFactory,
    private val appsFlyer: AppsFlyer,
) {

    /**
     * Both stay null until the argument-taking sendPageView runs; each later page view replaces
     * the tracker.
     */
    private var pageParameter: PageParameter? = null
    private var pageTracker: PageTracker? = null

    fun sendVideoQualityEvent(
        eventName: String,
        line: VideoQualityLine,
        quality: VideoQuality,
        from: From? = null,
    ) {
        val network = when (line) {
            VideoQualityLine.MOBILE -> "mobile"
            VideoQualityLine.WIFI -> "wifi"
        }

        val videoQuality = when (quality) {
            VideoQuality.AUTO -> "auto"
            VideoQuality.VERY_LOW -> "lowest"
            VideoQuality.LOW -> "low"
            VideoQuality.MIDDLE -> "mid"
            VideoQuality.HIGH -> "high"
        }

        // The "frm" key is added only when from is given, e.g. WIFI, HIGH and PLAYER give
        // network=wifi, quality=high, frm=plyr.
        eventTracker.event(
            eventName,
            from?.run {
                mapOf(
                    "network" to network,
                    "quality" to videoQuality,
                    "frm" to value
                )
            } ?: mapOf("network" to network, "quality" to videoQuality)
        )
    }

    /**
     * Each share tap sends a Repro log and a vdShare event whose act is always open.
     */
    fun sendShareEvent(id: String, from: From) {
        val reproLogger = ReproLogger()
        reproLogger.sendLog("【タップ】シェア", null)

        eventTracker.event(
            "vdShare",
            mapOf(
                "id" to id,
                "act" to "open",
                "frm" to from.value
            )
        )
    }

    fun sendToggleWatchEvent(programUniId: ProgramUniId, isFavorite: Boolean, from: From, isLogin: Boolean) {
        eventTracker.event(
            "fvact",
            mapOf(
                "id" to programUniId.value(),
                "act" to when (isFavorite) {
                    true -> "add"
                    false -> "del"
                },
                "frm" to from.value
            )
        )
        // The Repro watch-list log is sent only when a logged-in user adds; removals and guests
        // get just the fvact event.
        if (isFavorite && isLogin) {
            addWatchListEventLog()
        }
    }

    fun sendCastCardEvent(action: CastCardAction) {
        eventTracker.event(
            "CastDlg",
            mapOf("act" to action.value),
        )
    }

    fun sendZoomEventLog(isFullscreen: Boolean, isScaleButton: Boolean) {
        eventTracker.event(
            "plyr_zom",
            mapOf(
                "act" to when (isFullscreen) {
                    // act gives the new state (in when entering fullscreen), frm tells whether a
                    // button or a rotation caused it, and plyr is always normal.
                    true -> "in"
                    else -> "out"
                },
                "frm" to when (isScaleButton) {
                    true -> "button"
                    else -> "rotation"
                },
                "plyr" to "normal"
            )
        )
    }

    fun sendPlayerVideoListEvent(value: String, pos: String? = null) {
        // The "list" key is sent only when a position is given.
        eventTracker.event(
            "plyr_prg_list",
            pos?.run { mapOf("act" to value, "list" to pos) } ?: mapOf("act" to value)
        )
    }

    fun sendPlayerCommerceBannerEvent(action: String, programUniId: ProgramUniId) {
        eventTracker.event(
            "plyr_banner",
            mapOf(
                "act" to action,
                "prgrmId" to programUniId.value()
            )
        )
    }

    private fun addWatchListEventLog() {
        val reproLogger = ReproLogger()
        reproLogger.addWatchListEventLog()
    }

    fun sendPageView(
        spaceId: SpaceId,
        pageUlt: PageUlt?,
        isTablet: Boolean,
        isPlayable: Boolean,
        streamingAvailability: StreamingAvailability,
    ) {
        // Playable pages get play; otherwise NOT_YET availability gets cmsn and every other
        // availability gets promo.
        val uiid = when (isPlayable) {
            true -> "play"
            else -> when (streamingAvailability) {
                StreamingAvailability.NOT_YET -> "cmsn"
                else -> "promo"
            }
        }

        // With a null pageUlt the parameter wraps null, yet it is still stored and a page view is
        // still sent.
        val param = pageUlt
            ?.put("uiid", uiid)
            ?.put("opttype", if (isTablet) "tablet" else "smartphone")

        pageParameter = PageParameter(
            param
        )
        pageTracker = pageTrackerFactory.pageView(pageParameter!!)
    }

    fun sendEventRepro(eventName: String) {
        ReproLogger().sendLog(eventName, null)
    }

    /**
     * Re-sends the last page parameter and refreshes the tracker; before any argument-taking call
     * it does nothing.
     */
    fun sendPageView() {
        pageParameter
            ?.run { pageTracker = pageTrackerFactory.pageView(this) }
    }

    fun sendImpression(
        isLogin: Boolean,
        videoSize: Int,
        relations: Relations,
        promotion: PlayerPromotion,
    ) {
        // Without a stored tracker the impression is skipped without any log.
        pageTracker?.run {
            impression(PlayerUltFactory.createForImpression(isLogin, videoSize, relations, promotion))
        }
    }

    fun sendClickLog(ult: LinkUlt?) {
        pageTracker?.run {
            ult?.let {
                click(it)
            }
            // Returning Unit keeps run non-null, so the error below fires only when no tracker
            // exists, not when ult is null.
            Unit
        } ?: Timber.e(Exception("failed to send click log"))
    }

    fun sendAppsFlyerEvent(id: String) {
        // The content type is always product, and the id is passed on as given.
        appsFlyer.trackEvent(
            "showPlayer",
            mapOf(
                "af_content_id" to id,
                "af_content_type" to "product"
            )
        )
    }

    /**
     * value is what goes into the "frm" parameter.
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
        DELETE("delete"),
    }
}
