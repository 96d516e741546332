package jp.co.weltalin.gyao.android.app.track

import jp.co.weltalin.gyao.android.core.domain.model.track.PageUlt
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt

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
}
