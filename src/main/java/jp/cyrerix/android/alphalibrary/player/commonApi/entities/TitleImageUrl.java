/*
 * Holds four image URLs for a title, one for each of sp, PC, TV and tablet, mapped by Gson under
 * those short keys.
 */
package jp.cyrerix.android.alphalibrary.player.commonApi.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TitleImageUrl implements Serializable {

    // sp用作品画像URL
    @SerializedName("sp")
    public String sp;
    // PC用作品画像URL
    @SerializedName("pc")
    public String pc;
    // TV用作品画像URL
    @SerializedName("tv")
    public String tv;
    // Tablet用作品画像URL
    @SerializedName("tablet")
    public String tablet;

    public TitleImageUrl(String sp, String pc, String tv, String tablet) {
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
    public static TitleImageUrl empty() {
        // All four URLs become empty strings, not null, so the empty MovieInfo always carries a
        // usable image object.
        return new TitleImageUrl("", "", "", "");
    }
}
