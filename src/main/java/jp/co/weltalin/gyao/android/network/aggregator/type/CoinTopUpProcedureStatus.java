/*
 * Maps the server's coin top-up procedure status strings to constants; $UNKNOWN takes any string
 * this client does not list.
 */
package jp.co.weltalin.gyao.android.network.aggregator.type;

/**
 * 購入手続きの状態
 */
public enum CoinTopUpProcedureStatus {
  /** 購入完了 */
  COMPLETED("COMPLETED"),

  /** 購入失敗 */
  FAILED("FAILED"),

  /** 手続き開始 */
  STARTED("STARTED"),

  /** auto generated constant for unknown enum values */
  $UNKNOWN("$UNKNOWN");

  public final String rawValue;

  CoinTopUpProcedureStatus(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Scans values() and compares rawValue exactly, so "completed" (lower case) or null returns
   * $UNKNOWN instead of throwing as valueOf would.
   */
  public static CoinTopUpProcedureStatus safeValueOf(String rawValue) {
    for (CoinTopUpProcedureStatus enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
