package jp.co.weltalin.gyao.foundation.network.playback.gyao.type

import com.apollographql.apollo.api.EnumValue

/**
 * Agent kinds sent as GraphQL enum values. safeValueOf compares rawValue, not the constant name,
 * so editing a rawValue changes what matches.
 */
enum class LogicaAgent(override val rawValue: String) : EnumValue {
  /**
   * Android SD APP
   */
  ANDROID_SD_APP("ANDROID_SD_APP"),

  /**
   * Android TV APP
   */
  ANDROID_TV_APP("ANDROID_TV_APP"),

  /**
   * CAST
   */
  CAST("CAST"),

  /**
   * iOS SD APP
   */
  IOS_SD_APP("IOS_SD_APP"),

  /**
   * iOS TV APP
   */
  IOS_TV_APP("IOS_TV_APP"),

  /**
   * PC WEB
   */
  PC_WEB("PC_WEB"),

  /**
   * SD WEB
   */
  SD_WEB("SD_WEB"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * An unmatched string yields UNKNOWN__ and never throws.
     */
    fun safeValueOf(rawValue: String): LogicaAgent {
      return values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
