/*
 * Maps integer network-condition codes to constants. Any code that is not listed, for example 0,
 * gives UNKNOWN (-1).
 */
package jp.cyrerix.android.alphalibrary.player.commonApi.types;

/** ネットワーク条件 */
public enum ConnType {
    UNKNOWN(-1),
    WiFi(1),
    WiMAX(2),
    LTEor3G(3),
    LAN(4);

    public final int connType;

    ConnType(int connType) {
        this.connType = connType;
    }

    public static ConnType value(int connType) {
        for (final ConnType value : values()) {
            if (value.connType == connType) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
