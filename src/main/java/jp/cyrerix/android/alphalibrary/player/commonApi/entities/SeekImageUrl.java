package jp.cyrerix.android.alphalibrary.player.commonApi.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Seek-thumbnail URLs, one for each device class, under the JSON keys sp, pc, tv and tablet.
 */
public class SeekImageUrl implements Serializable {
    // sp用サムネイルURL
    @SerializedName("sp")
    public String sp;
    // PC用サムネイルURL
    @SerializedName("pc")
    public String pc;
    // TV用サムネイルURL
    @SerializedName("tv")
    public String tv;
    // Tablet用サムネイルURL
    @SerializedName("tablet")
    public String tablet;

    /**
     * @param sp String sp用サムネイルURL
     * @param pc String PC用サムネイルURL
     * @param tv String TV用サムネイルURL
     * @param tablet String Tablet用サムネイルURL
     */
    public SeekImageUrl(String sp, String pc, String tv, String tablet) {
        this.sp = sp;
        this.pc = pc;
        this.tv = tv;
        this.tablet = tablet;
    }

    /**
     * 空のコンストラクタを生成する
     *
     * @return 空データ
     */
    public static SeekImageUrl empty() {
        // All four URLs are empty, not null, so the seekImageUrl in MovieInfo.empty() can be read
        // field by field.
        return new SeekImageUrl("", "", "", "");
    }
}
