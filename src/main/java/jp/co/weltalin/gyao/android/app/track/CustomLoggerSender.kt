/*
 * Contract for sending clicks, impressions, page parameters and named events to the custom log,
 * plus updateEICookie.
 */
package jp.co.weltalin.gyao.android.app.track

import jp.co.weltalin.gyao.android.core.domain.model.track.PageUlt
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt

interface CustomLoggerSender {
  fun sendClick(linkUlt: LinkUlt)

  fun sendEvent(event: String, parameter: Map<String, String>)

  fun sendImpression(linkUltList: List<LinkUlt>)

  fun sendPageParameter(pageUlt: PageUlt)

  fun updateEICookie()
}
