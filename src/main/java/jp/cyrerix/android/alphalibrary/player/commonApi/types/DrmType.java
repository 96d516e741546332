/*
 * Maps integer DRM-scheme codes to constants. value() returns UNKNOWN (-1) when no constant
 * matches, for example for 0 or 8.
 */
package jp.cyrerix.android.alphalibrary.player.commonApi.types;

public enum DrmType {
    UNKNOWN(-1),
    Justice(1),
    HLS(2),
    WidevineClassic(3),
    PlayReady(4),
    WidevineModular(5),
    FairPlay2(6),
    HDS(7);

    public final int drmType;

    DrmType(int drmType) {
        this.drmType = drmType;
    }

    public static DrmType value(int drmType) {
        for (final DrmType value : values()) {
            if (value.drmType == drmType) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
