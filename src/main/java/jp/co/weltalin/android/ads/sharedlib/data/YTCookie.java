package jp.co.weltalin.android.ads.sharedlib.data;

/**
 * Y!とTのCookie内容を表現するデータを格納するクラス
 */
public class YTCookie {

    public String yCookieValue = null ;  // Y!Cookie格納領域
    public String tCookieValue = null ;  // T!Cookie格納領域

    /**
     * コンストラクタ
     */
    public YTCookie() {
    }

    /**
     * コンストラクタ
     *
     * @param yCookie
     * @param tCookie
     */
    public YTCookie(String yCookie, String tCookie) {
        setYTCookieValue(yCookie, tCookie);
    }

    /**
     * Y!ｔCookieの存在チェック
     *
     * @return Y!ｔCookieの存在確認
     */
    public boolean exist() {

        // Both values must be non-null for this to return true; an empty string still counts as
        // present.
        if ((yCookieValue != null) && (tCookieValue != null)) {
            return true ;
        }

        return false ;
    }

    /**
     * Y!Cookieを取得する
     *
     * @return Y!Cookie
     */
    public String getYCookieValue() {
        return yCookieValue ;
    }

    /**
     * T!Cookieを取得する
     *
     * @return T!Cookie
     */
    public String getTCookieValue() {
        return tCookieValue ;
    }

    /**
     * Y!CookieとT!Cookieをセットする
     *
     * @param yCookie Y!Cookie名
     * @param tCookie T!Cookie名
     */
    public void setYTCookieValue(String yCookie, String tCookie) {
        // Values are stored as given, null included, so exist() reflects exactly what was last
        // passed here or to the constructor.
        yCookieValue = yCookie ;
        tCookieValue = tCookie ;
    }

}
