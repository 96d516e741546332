/*
 * Maps the server's registration token type strings (APNS or FCM) to constants, with $UNKNOWN for
 * anything else.
 */
package jp.co.weltalin.gyao.android.network.aggregator.type;

/**
 * 登録トークンのタイプ
 */
public enum RegistrationTokenType {
  /** APNS */
  APNS("APNS"),

  /** FCM */
  FCM("FCM"),

  /** auto generated constant for unknown enum values */
  $UNKNOWN("$UNKNOWN");

  public final String rawValue;

  RegistrationTokenType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Compares rawValue exactly, so "fcm" or null returns $UNKNOWN; $UNKNOWN is never returned as
   * null.
   */
  public static RegistrationTokenType safeValueOf(String rawValue) {
    for (RegistrationTokenType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
