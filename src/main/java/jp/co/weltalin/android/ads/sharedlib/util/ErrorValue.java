package jp.co.weltalin.android.ads.sharedlib.util;

/**
 * 値がnullとなることが許容されている項目の、参照時に項目が設定されていないことを表す値。
 *
 * <ul>
 * <li>「double型，float型，int型，long型を要素に持つ場合、設定値の範囲の判定のために、
 * 「-1」を利用して未設定かどうか判定している。
 * </ul>
 */
public final class ErrorValue {

    /**
     * 値がnullとなることが許容されている項目の、参照時に項目が設定されていないことを表す値。
     */
    public static final String STRING = null;

    /**
     * 値がnullとなることが許容されている項目の、参照時に項目が設定されていないことを表す値。
     */
    public static final int INT = -1;

    /**
     * 値がnullとなることが許容されている項目の、参照時に項目が設定されていないことを表す値。
     */
    public static final double DOUBLE = -1.0d;

    /**
     * 値がnullとなることが許容されている項目の、参照時に項目が設定されていないことを表す値。
     */
    public static final long LONG = -1;

    /**
     * 値がnullとなることが許容されている項目の、参照時に項目が設定されていないことを表す値。
     */
    public static final float FLOAT = -1.0f;
}
