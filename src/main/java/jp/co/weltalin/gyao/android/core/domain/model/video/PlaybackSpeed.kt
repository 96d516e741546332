/*
 * Lists the selectable playback rates with their log codes. find needs an exact Float match and
 * falls back to NORMAL otherwise, so 1.25F yields NORMAL.
 */
package jp.co.weltalin.gyao.android.core.domain.model.video

enum class PlaybackSpeed(val speed: Float, val logValue: String) {
  ZERO_POINT_SEVEN(speed = 0.7F, logValue = "spd07"),
  NORMAL(speed = 1.0F, logValue = "spd10"),
  ONE_POINT_THREE(speed = 1.3F, logValue = "spd13"),
  ONE_POINT_FIVE(speed = 1.5F, logValue = "spd15"),
  ONE_POINT_SEVEN(speed = 1.7F, logValue = "spd17"),
  TWO_POINT_ZERO(speed = 2.0F, logValue = "spd20");

  companion object {
    fun find(speed: Float): PlaybackSpeed {
      return values().find { it.speed == speed } ?: NORMAL
    }
  }
}
