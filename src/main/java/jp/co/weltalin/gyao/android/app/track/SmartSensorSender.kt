/*
 * Declares the tracking calls a SmartSensor sender offers: page parameters, page views, clicks,
 * named events and impressions of link lists.
 */
package jp.co.weltalin.gyao.android.app.track

import jp.co.weltalin.gyao.android.core.domain.model.track.PageUlt
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt

interface SmartSensorSender {
    fun sendPageParameter(pageUlt: PageUlt)

    fun sendPageView(accessToken: String?)

    fun sendClick(linkUlt: LinkUlt)

    fun sendEvent(event: String, parameter: Map<String, String>)

    fun sendImpression(list: List<LinkUlt>)
}
