package jp.co.weltalin.customlogpv;

/**
 * Told when a page-view response brought a B-cookie that was saved for sharing.
 */
public interface YJPvSharedBCookieListener {

    /**
     * @param timestamp when it was saved, in milliseconds since the epoch
     */
    void sharedBCookieSaved(String bCookie, long timestamp);
}
