package jp.co.weltalin.android.ads.sharedlib.omsdk;

/**
 * Enum that represents the obstruction type.
 */
public enum YJFriendlyObstructionType {
    /**
     * The trailing comma after OTHER is allowed by Java and adds no constant.
     */
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER,
}
