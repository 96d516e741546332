/*
 * Maps the server's pack type strings (bulk, catch-up, free, multiple, single, subscription and
 * trailer) to constants; each rawValue equals its constant name, and $UNKNOWN absorbs any other
 * string.
 */
package jp.co.weltalin.gyao.android.network.aggregator.type;

/**
 * パック種別
 */
public enum VmExPackType {
  /** バルク */
  BULK("BULK"),

  /** キャッチアップ */
  CATCHUP("CATCHUP"),

  /** フリー */
  FREE("FREE"),

  /** 複数話パック */
  MULTIPLE("MULTIPLE"),

  /** 単話パック */
  SINGLE("SINGLE"),

  /** サブスクリプション */
  SUBSCRIPTION("SUBSCRIPTION"),

  /** トレイラー */
  TRAILER("TRAILER"),

  /** auto generated constant for unknown enum values */
  $UNKNOWN("$UNKNOWN");

  public final String rawValue;

  VmExPackType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Scans every constant in declaration order and compares rawValue exactly, so "Single" or null
   * returns $UNKNOWN instead of throwing.
   */
  public static VmExPackType safeValueOf(String rawValue) {
    for (VmExPackType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
