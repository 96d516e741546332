/*
 * Sends named events through a GyaoCustomLogger.Sender and adds the install date and the stored
 * Adjust attribution values to every event.
 */
package jp.co.weltalin.gyao.android.app.track

import android.app.Application
import javax.inject.Inject
import jp.co.weltalin.gyao.android.app.statistics.LaunchStatusChecker

open class EventTracker @Inject constructor(
  app: Application,
  private val launchStatusChecker: LaunchStatusChecker,
  private val adjust: GyaoAdjust
) {
  /**
   * Created lazily on the first event, then reused.
   */
  private val senderLazy = lazy { GyaoCustomLogger.Sender(app) }

  // The old screens' bean (EventTracker_) sets these.
  @JvmField var trackingId: String? = null
  @JvmField var rootContext: android.content.Context? = null

  fun event(event: String, parameter: Map<String, String>) {
    val addAllParameter = mutableMapOf(
      "insdate" to launchStatusChecker.initialLaunchDate,
      "adj_tkn" to adjust.trackerToken,
      "adj_nm" to adjust.trackerName,
      "adj_nw" to adjust.network,
      "adj_cmp" to adjust.campaign,
      "adj_grp" to adjust.adGroup,
      "adj_crt" to adjust.creative,
      "adj_lbl" to adjust.clickLabel,
      "adj_id" to adjust.adId
    )

    // With map plus, the right side wins on a key clash, so a caller's "insdate" or "adj_*" key is
    // replaced by the value added here.
    val finalParams = parameter + addAllParameter

    senderLazy.value.sendEvent(event, HashMap(finalParams))
  }
}
