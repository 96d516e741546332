/*
 * Maps the server's subtitle and dubbing type strings to constants; DUBBING_SUBTITLE marks both
 * being present, NONE marks neither, and $UNKNOWN is for unlisted strings.
 */
package jp.co.weltalin.gyao.android.network.aggregator.type;

/**
 * 動画の字幕・吹替種別
 */
public enum VmSubtitleDubType {
  /** 吹替 */
  DUBBING("DUBBING"),

  /** 吹替と字幕両方あり */
  DUBBING_SUBTITLE("DUBBING_SUBTITLE"),

  /** なし */
  NONE("NONE"),

  /** 字幕 */
  SUBTITLE("SUBTITLE"),

  /** auto generated constant for unknown enum values */
  $UNKNOWN("$UNKNOWN");

  public final String rawValue;

  VmSubtitleDubType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Scans values() and compares rawValue exactly, so an unlisted, miscased or null input gives
   * $UNKNOWN instead of an exception.
   */
  public static VmSubtitleDubType safeValueOf(String rawValue) {
    for (VmSubtitleDubType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
