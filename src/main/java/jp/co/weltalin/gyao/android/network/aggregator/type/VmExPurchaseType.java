/*
 * Maps purchase type strings (rental or subscription) to constants; PurchaseTransactionFilter
 * sends them to the server through rawValue().
 */
package jp.co.weltalin.gyao.android.network.aggregator.type;

/**
 * 購入種別
 */
public enum VmExPurchaseType {
  /** 動画のレンタル */
  RENTAL("RENTAL"),

  /** 月額定額サービス */
  SUBSCRIPTION("SUBSCRIPTION"),

  /** auto generated constant for unknown enum values */
  $UNKNOWN("$UNKNOWN");

  public final String rawValue;

  VmExPurchaseType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Compares rawValue exactly, so an unlisted, miscased or null input yields $UNKNOWN rather than
   * an exception.
   */
  public static VmExPurchaseType safeValueOf(String rawValue) {
    for (VmExPurchaseType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
