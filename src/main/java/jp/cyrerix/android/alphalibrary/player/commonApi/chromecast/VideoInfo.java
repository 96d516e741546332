/*
 * Pairs an int user id with a MovieInfo; empty() yields user id 0 and MovieInfo.empty(), so even
 * the empty instance has a non-null movieInfo.
 */
package jp.cyrerix.android.alphalibrary.player.commonApi.chromecast;

import jp.cyrerix.android.alphalibrary.player.commonApi.entities.MovieInfo;

public class VideoInfo {
    public int userId;
    public MovieInfo movieInfo;

    public VideoInfo(int userId, MovieInfo movieInfo) {
        this.userId = userId;
        this.movieInfo = movieInfo;
    }

    /**
     * 空のコンストラクタを生成する
     *
     * @return 空データ
     */
    public static VideoInfo empty() {
        return new VideoInfo(0, MovieInfo.empty());
    }
}
