package jp.co.weltalin.gyao.android.network.aggregator.type;

/**
 * 購入におけるデバイス情報
 */
public enum VmDevice {
  /** AIRPLAY */
  AIRPLAY("AIRPLAY"),

  /** ANDROIDTV */
  ANDROIDTV("ANDROIDTV"),

  /** APPLETV */
  APPLETV("APPLETV"),

  /** CC */
  CC("CC"),

  /** FIRETV */
  FIRETV("FIRETV"),

  /** PC */
  PC("PC"),

  /** PS4 */
  PS4("PS4"),

  /** PSVITA */
  PSVITA("PSVITA"),

  /** SMT */
  SMT("SMT"),

  /** auto generated constant for unknown enum values */
  $UNKNOWN("$UNKNOWN");

  public final String rawValue;

  VmDevice(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Any device string not listed, or null, maps to $UNKNOWN. Each call scans a fresh copy of
   * values().
   */
  public static VmDevice safeValueOf(String rawValue) {
    for (VmDevice enumValue : values()) {
      // The comparison is exact, so "pc" does not match PC.
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
