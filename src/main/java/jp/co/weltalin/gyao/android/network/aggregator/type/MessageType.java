/*
 * Maps the server's message display type strings (banner or dialog) to constants, with $UNKNOWN
 * for anything else.
 */
package jp.co.weltalin.gyao.android.network.aggregator.type;

/**
 * 案内表示のタイプ
 */
public enum MessageType {
  /** バナー表示する案内 */
  BANNER("BANNER"),

  /** ダイアログ表示する案内 */
  DIALOG("DIALOG"),

  /** auto generated constant for unknown enum values */
  $UNKNOWN("$UNKNOWN");

  public final String rawValue;

  MessageType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Compares rawValue exactly, so an unlisted, miscased or null input yields $UNKNOWN rather than
   * an exception.
   */
  public static MessageType safeValueOf(String rawValue) {
    for (MessageType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
