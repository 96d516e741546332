/*
 * Maps the server's user category strings (existing or new user) to constants, with $UNKNOWN for
 * any string not listed.
 */
package jp.co.weltalin.gyao.android.network.aggregator.type;

/**
 * 案内カテゴリに該当するユーザの種別
 */
public enum MessageUserType {
  /** 既存ユーザー */
  EXISTING("EXISTING"),

  /** 新規ユーザー */
  NEW("NEW"),

  /** auto generated constant for unknown enum values */
  $UNKNOWN("$UNKNOWN");

  public final String rawValue;

  MessageUserType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Compares rawValue exactly, so an unlisted, miscased or null input yields $UNKNOWN rather than
   * an exception.
   */
  public static MessageUserType safeValueOf(String rawValue) {
    for (MessageUserType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
