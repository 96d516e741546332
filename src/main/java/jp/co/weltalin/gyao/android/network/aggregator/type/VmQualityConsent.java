package jp.co.weltalin.gyao.android.network.aggregator.type;

/**
 * agreed quality for purchases
 */
public enum VmQualityConsent {
  /** 購入時に4Kを同意したことを表す */
  Q_4K("Q_4K"),

  /** 購入時にHDを同意したことを表す */
  Q_HD("Q_HD"),

  /** 購入時にSDを同意したことを表す */
  Q_SD("Q_SD"),

  /** 不明 */
  UNKNOWN("UNKNOWN"),

  /** auto generated constant for unknown enum values */
  $UNKNOWN("$UNKNOWN");

  /**
   * UNKNOWN and $UNKNOWN are distinct constants: the string "UNKNOWN" is a real server value.
   */
  public final String rawValue;

  VmQualityConsent(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * "UNKNOWN" resolves to UNKNOWN; only other unmatched strings, or null, fall back to $UNKNOWN.
   */
  public static VmQualityConsent safeValueOf(String rawValue) {
    for (VmQualityConsent enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
