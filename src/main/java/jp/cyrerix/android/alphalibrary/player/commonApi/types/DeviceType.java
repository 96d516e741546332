/*
 * Maps integer device-type codes to constants. There is no UNKNOWN constant, so any unmatched code
 * falls back to SP (1).
 */
package jp.cyrerix.android.alphalibrary.player.commonApi.types;

/** 端末種別 */
public enum DeviceType {
    SP(1),
    TV(2),
    PC(3);

    public final int deviceType;

    DeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public static DeviceType value(int deviceType) {
        for (final DeviceType value : values()) {
            if (value.deviceType == deviceType) {
                return value;
            }
        }
        return SP;
    }
}
