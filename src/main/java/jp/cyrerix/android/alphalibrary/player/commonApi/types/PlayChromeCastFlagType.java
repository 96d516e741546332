/*
 * Pairs each ChromeCast flag with a string form and an integer form. Only the boolean and the
 * integer can be turned back into a constant. value(int) returns UNKNOWN for any value other than
 * 0 or 1, and no lookup by string exists.
 */
package jp.cyrerix.android.alphalibrary.player.commonApi.types;

/** ChromeCast再生フラグ */
public enum PlayChromeCastFlagType {
    UNKNOWN("unknown", -1),
    DISABLE("false", 0),  // ChromeCast再生しない
    ENABLE("true", 1);    // ChromeCast再生する

    public final String playChromeCastFlagString;
    public final int playChromeCastFlagValue;

    PlayChromeCastFlagType(String playChromeCastFlagString, int playChromeCastFlagValue) {
        this.playChromeCastFlagString = playChromeCastFlagString;
        this.playChromeCastFlagValue = playChromeCastFlagValue;
    }

    public static PlayChromeCastFlagType value(boolean isEnabled) {
        return isEnabled ? ENABLE : DISABLE;
    }

    public static PlayChromeCastFlagType value(int playChromeCastFlagValue) {
        for (final PlayChromeCastFlagType value : values()) {
            if (value.playChromeCastFlagValue == playChromeCastFlagValue) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
