/*
 * Maps the server's service type strings (ad-supported AVOD or sales-based TVOD) to constants,
 * with $UNKNOWN for unlisted strings.
 */
package jp.co.weltalin.gyao.android.network.aggregator.type;

/**
 * サービスの種類を表す型
 */
public enum ServiceType {
  /** 広告運用 */
  AVOD("AVOD"),

  /** 販売運用 */
  TVOD("TVOD"),

  /** auto generated constant for unknown enum values */
  $UNKNOWN("$UNKNOWN");

  public final String rawValue;

  ServiceType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * An exact, case-sensitive match over values(); no match or null input returns $UNKNOWN.
   */
  public static ServiceType safeValueOf(String rawValue) {
    for (ServiceType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
