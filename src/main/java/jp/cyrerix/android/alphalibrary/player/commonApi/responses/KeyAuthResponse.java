/*
 * Holds the reply to a key-auth call: a Status, a numeric user ID, movie information, beacon
 * information and an ErrorInfo, each read from the JSON key of the same name. Gson fills the
 * nested MovieInfo and BeaconInfo objects from their own keys, and all five values are public for
 * direct reading.
 */
package jp.cyrerix.android.alphalibrary.player.commonApi.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jp.cyrerix.android.alphalibrary.player.beacon.BeaconInfo;
import jp.cyrerix.android.alphalibrary.player.commonApi.entities.ErrorInfo;
import jp.cyrerix.android.alphalibrary.player.commonApi.entities.MovieInfo;
import jp.cyrerix.android.alphalibrary.player.commonApi.entities.Status;

public class KeyAuthResponse implements Serializable {
    /**
     * コンストラクタ
     */
    public KeyAuthResponse(Status status, int userId, MovieInfo movieInfo,
                           BeaconInfo beaconInfo, ErrorInfo errorInfo) {
        this.status = status;
        this.userId = userId;
        this.movieInfo = movieInfo;
        this.beaconInfo = beaconInfo;
        this.errorInfo = errorInfo;
    }

    @SerializedName("status")       public Status status;          // Status
    /**
     * Kept as an int, so a missing userId key leaves 0; the same key is an int in
     * DownloadUrlResponse too, but a String in KeyIssueRequest.
     */
    @SerializedName("userId")       public int userId;             // ユーザーid
    @SerializedName("movieInfo")    public MovieInfo movieInfo;    // 動画(再生ファイル)情報
    @SerializedName("beaconInfo")   public BeaconInfo beaconInfo;  // ビーコン情報
    @SerializedName("errorInfo")    public ErrorInfo errorInfo;    // エラー情報
}
