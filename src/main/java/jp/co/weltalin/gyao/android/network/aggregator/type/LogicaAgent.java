/*
 * Lists the client agent kinds as constants, each carrying in rawValue the exact string exchanged
 * with the server, which matches its name, plus $UNKNOWN for unlisted strings.
 */
package jp.co.weltalin.gyao.android.network.aggregator.type;

/**
 * LogicaAgent
 */
public enum LogicaAgent {
  /** Android(スマートデバイス)用アプリ */
  ANDROID_SD_APP("ANDROID_SD_APP"),

  /** Android(TV)用アプリ */
  ANDROID_TV_APP("ANDROID_TV_APP"),

  /** キャスト端末 */
  CAST("CAST"),

  /** iOS(スマートデバイス)用アプリ */
  IOS_SD_APP("IOS_SD_APP"),

  /** iOS(TV)用アプリ */
  IOS_TV_APP("IOS_TV_APP"),

  /** PC用WEB */
  PC_WEB("PC_WEB"),

  /** スマートデバイス用WEB */
  SD_WEB("SD_WEB"),

  /** auto generated constant for unknown enum values */
  $UNKNOWN("$UNKNOWN");

  public final String rawValue;

  LogicaAgent(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * The match is a case-sensitive linear scan: "android_sd_app" or a null input falls through to
   * $UNKNOWN, not ANDROID_SD_APP.
   */
  public static LogicaAgent safeValueOf(String rawValue) {
    for (LogicaAgent enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
