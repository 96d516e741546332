package jp.co.weltalin.gyao.foundation.network.playback.gyao.type

import com.apollographql.apollo.api.EnumValue

/**
 * 広告を挿入する場所
 */
enum class AdLocation(override val rawValue: String) : EnumValue {
  /**
   * 中盤
   */
  MIDROLL("MIDROLL"),

  /**
   * 終盤
   */
  POSTROLL("POSTROLL"),

  /**
   * 冒頭
   */
  PREROLL("PREROLL"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Matches rawValue exactly and case-sensitively. A location name this enum lacks yields
     * UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): AdLocation {
      return values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
