package jp.co.weltalin.gyao.android.app.track

import jp.co.weltalin.gyao.android.core.domain.model.track.PageUlt
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import android.content.Context
import jp.co.weltalin.gyao.foundation.yconnect.YConnectManager

/**
 * Tracks one page view: the page parameters are sent by pageView, and the impressions and clicks
 * of the page's links go through the same sender afterwards.
 */
open class PageTracker(
    private val sender: CustomLoggerSender,
    val pageUlt: PageUlt?
) {
    /**
     * A null page ult sends nothing.
     */
    fun pageView() {
        pageUlt?.let { sender.sendPageParameter(it) }
    }

    fun impression(linkUltList: List<LinkUlt>) {
        if (linkUltList.isNotEmpty()) {
            sender.sendImpression(linkUltList)
        }
    }

    fun click(linkUlt: LinkUlt) {
        sender.sendClick(linkUlt)
    }

    // The old screens' bean (PageTracker_) sets these.
    @JvmField var yConnectManager: YConnectManager? = null
    @JvmField var rootContext: Context? = null

    /** The old screens' page view: their page's ULT parameters with the ad space id. */
    @JvmOverloads
    fun pageView(spaceId: String, pageUlt: jp.co.weltalin.gyao.foundation.value.PageUlt? = null) =
        pageParameter(spaceId, pageUlt)

    fun pageParameter(spaceId: String, pageUlt: jp.co.weltalin.gyao.foundation.value.PageUlt?) {
        sender.sendPageParameter(PageUlt(pageUlt?.parameters.orEmpty() + ("spaceid" to spaceId)))
    }

    fun impression(linkUltList: Collection<jp.co.weltalin.gyao.foundation.value.LinkUlt>) =
        impression(linkUltList.map { LinkUlt.create(it.parameters) })

    fun click(linkUlt: jp.co.weltalin.gyao.foundation.value.LinkUlt) = click(LinkUlt.create(linkUlt.parameters))
}
