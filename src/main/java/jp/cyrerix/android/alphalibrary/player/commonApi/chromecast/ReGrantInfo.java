/*
 * Holds a play URL, full story id and DRM auth ticket as public mutable strings; empty() builds
 * one with all three set to empty strings rather than null.
 */
package jp.cyrerix.android.alphalibrary.player.commonApi.chromecast;

public class ReGrantInfo {

    public String playUrl;
    public String fullStoryId;
    public String drmAuthTicket;

    public ReGrantInfo(String playUrl, String fullStoryId, String drmAuthTicket) {
        this.playUrl = playUrl;
        this.fullStoryId = fullStoryId;
        this.drmAuthTicket = drmAuthTicket;
    }

    /**
     * 空のコンストラクタを生成する
     *
     * @return 空データ
     */
    public static ReGrantInfo empty() {
        return new ReGrantInfo("", "", "");
    }
}
