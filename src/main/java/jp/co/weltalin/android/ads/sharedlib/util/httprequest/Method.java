package jp.co.weltalin.android.ads.sharedlib.util.httprequest;

/**
 * Httpメソッド名のConst
 *
 */
public final class Method {

    /**
     * 未定義
     */
    public static final int UNKNOWN = 0;

    /**
     * GET
     */
    public static final int GET = 1;

    /**
     * POST
     */
    public static final int POST = 2;
}
