/*
 * Builds cast-related analytics events and sends them through the application's EventTracker. Each
 * method fixes the event name, either "castAction" or "castError", and builds its own small
 * parameter map.
 */
package jp.co.weltalin.gyao.android.app.track

import android.content.Context
import jp.co.weltalin.gyao.android.app.GyaoApplication

class CastLogger(context: Context) {
  companion object {}

  enum class Scene {
    MAIN,
    PLAYER,
  }

  /**
   * Fetched once from the app component at construction, so every event from this instance goes
   * through the same tracker.
   */
  private val eventTracker = GyaoApplication.appComponent(context).eventTracker()

  fun sendDeviceDetectedEvent() {
    val params = mapOf(
      "act" to "detect"
    )
    eventTracker.event("castAction", params)
  }

  fun sendReceiverConnectedEvent() {
    val params = mapOf(
      "act" to "connect"
    )
    eventTracker.event("castAction", params)
  }

  /**
   * The connection flag becomes "1" or "0", and the view is the enum constant's name; for example,
   * PLAYER while connected gives cnnctd=1, view=PLAYER.
   */
  fun sendDialogDisplayedEvent(scene: Scene, connected: Boolean) {
    val params = mapOf(
      "act" to "tapIcon",
      "cnnctd" to if (connected) "1" else "0",
      "view" to scene.name
    )
    eventTracker.event("castAction", params)
  }

  fun sendUnavailableMediaCastedEvent(mediaId: String) {
    val params = mapOf(
      "type" to "unavailable",
      "videoId" to mediaId
    )
    eventTracker.event("castError", params)
  }

  fun sendLaunchFromNotificationEvent(mediaId: String) {
    val params = mapOf(
      "act" to "toPlayer",
      "videoId" to mediaId
    )
    eventTracker.event("castAction", params)
  }
}
