package jp.co.weltalin.android.ads.sharedlib.util;

/**
 * 値がnullでないことが保証されている項目のデフォルト値
 *
 * <ul>
 * <li>「String型の項目を要素に持つ場合、参照時に{@code NullPointerException}を避けるため、
 * 空文字を利用してnull参照を回避している。
 * </ul>
 */
public final class DefaultValue {

    /**
     * デフォルト値として null のかわりに使う String 値
     */
    public static final String STRING = "";

    /**
     * デフォルト値として null のかわりに使う int 値
     */
    public static final int INT = 0;

    /**
     * デフォルト値として null のかわりに使う double 値
     */
    public static final double DOUBLE = 0.0d;

    /**
     * デフォルト値として null のかわりに使う long 値
     */
    public static final long LONG = 0;

    /**
     * デフォルト値として null のかわりに使う float 値
     */
    public static final float FLOAT = 0.0f;
}
