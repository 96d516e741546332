package jp.co.weltalin.gyao.foundation.network.playback.gyao.type

import com.apollographql.apollo.api.EnumValue

/**
 * 端末種別
 */
enum class Device(override val rawValue: String) : EnumValue {
  /**
   * PC
   */
  PC("PC"),

  /**
   * スマホ
   */
  PHONE("PHONE"),

  /**
   * タブレット
   */
  TABLET("TABLET"),

  /**
   * TV
   */
  TV("TV"),

  /**
   * 不明な値
   */
  UNKNOWN("UNKNOWN"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * UNKNOWN is a value the server can send, while UNKNOWN__ is only returned here when no
     * rawValue matches.
     */
    fun safeValueOf(rawValue: String): Device {
      return values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
