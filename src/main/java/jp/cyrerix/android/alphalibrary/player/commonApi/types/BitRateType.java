/*
 * Maps the API's integer bit-rate codes to named constants. value() searches linearly and falls
 * back to UNKNOWN, so value(5) gives Rate2560k, while an unlisted code such as 9 gives UNKNOWN
 * (-1).
 */
package jp.cyrerix.android.alphalibrary.player.commonApi.types;

/** 帯域タイプ */
public enum BitRateType {
    UNKNOWN(-1),
    AdaptiveBitRate(0),
    Rate192k(1),
    Rate384k(2),
    Rate768k(3),
    Rate1920k(4),
    Rate2560k(5),
    Rate4096k(6),
    Rate8192k(7),
    RateH540(101),
    RateH720(102),
    RateH1080(103),
    RateASD(201),
    RateAHD(202),
    RateAFD(203),
    RateHHD(301),
    RateHFHD(302);

    public final int bitRate;

    BitRateType(int bitRate) {
        this.bitRate = bitRate;
    }

    public static BitRateType value(int bitRate) {
        for (final BitRateType value : values()) {
            if (value.bitRate == bitRate) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
