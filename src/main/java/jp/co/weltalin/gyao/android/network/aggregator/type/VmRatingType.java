/*
 * Maps the server's age rating strings (G, PG12, R15, R18) to constants, with $UNKNOWN for any
 * rating not listed.
 */
package jp.co.weltalin.gyao.android.network.aggregator.type;

/**
 * 年齢制限基準
 */
public enum VmRatingType {
  /** G */
  G("G"),

  /** PG12 */
  PG12("PG12"),

  /** R15 */
  R15("R15"),

  /** R18 */
  R18("R18"),

  /** auto generated constant for unknown enum values */
  $UNKNOWN("$UNKNOWN");

  public final String rawValue;

  VmRatingType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Case-sensitive scan: "pg12" or null returns $UNKNOWN, while "PG12" returns PG12.
   */
  public static VmRatingType safeValueOf(String rawValue) {
    for (VmRatingType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
