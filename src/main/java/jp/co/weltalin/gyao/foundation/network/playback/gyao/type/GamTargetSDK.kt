package jp.co.weltalin.gyao.foundation.network.playback.gyao.type

import com.apollographql.apollo.api.EnumValue

/**
 * GAMで取得する広告を制限する（SDK別フラグ）
 */
enum class GamTargetSDK(override val rawValue: String) : EnumValue {
  /**
   * IMA専用
   */
  IMA("IMA"),

  /**
   * PAL専用
   */
  PAL("PAL"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Exact, case-sensitive match: "ima" finds no constant and yields UNKNOWN__ instead of IMA.
     */
    fun safeValueOf(rawValue: String): GamTargetSDK {
      return values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
