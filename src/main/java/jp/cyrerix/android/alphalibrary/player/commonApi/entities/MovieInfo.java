/*
 * Carries everything needed to play one story: ids, titles, category, URLs, image sets, timing
 * strings, screen size, DRM keys and two playback flags, all as Gson-mapped public fields.
 * Enum-typed constructor arguments and setters are stored as their int codes, and the getters
 * convert those ints back into DrmType, MediaPlayerFlagType or PlayChromeCastFlagType through each
 * type's value() lookup. Timing values stay strings; getSuspendTime() is the only one parsed into
 * a number. empty() gives a fully populated default in which nested objects come from their own
 * empty() methods.
 */
package jp.cyrerix.android.alphalibrary.player.commonApi.entities;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jp.cyrerix.android.alphalibrary.player.commonApi.types.DrmType;
import jp.cyrerix.android.alphalibrary.player.commonApi.types.MediaPlayerFlagType;
import jp.cyrerix.android.alphalibrary.player.commonApi.types.PlayChromeCastFlagType;

public class MovieInfo implements Serializable {

    @SerializedName("fullStoryId")
    public String fullStoryId;
    @SerializedName("titleName")
    public String titleName;
    @SerializedName("storyName")
    public String storyName;
    @SerializedName("category")
    public Category category;
    @SerializedName("playUrl")
    public String playUrl;
    @SerializedName("titleImageUrl")
    public TitleImageUrl titleImageUrl;
    @SerializedName("seekImageUrl")
    public SeekImageUrl seekImageUrl;
    @SerializedName("playTime")
    public String playTime;
    @SerializedName("suspendTime")
    public String suspendTime;
    @SerializedName("seekCorrectTime")
    public String seekCorrectTime;
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;
    /**
     * Kept as the DrmType int code so JSON carries a number; use getDrmType() or setDrmType() to
     * work with the enum.
     */
    @SerializedName("drmType")
    public int drmType;
    /**
     * The Java name is reGrantKey, but the JSON key is "regrantKey" with a lowercase g, so mapping
     * depends on this annotation.
     */
    @SerializedName("regrantKey")
    public String reGrantKey;
    @SerializedName("suspendKey")
    public String suspendKey;
    @SerializedName("licenseKey")
    public String licenseKey;
    @SerializedName("drmAuthTicket")
    public String drmAuthTicket;
    @SerializedName("pssh")
    public String pssh;
    @SerializedName("licenseUrl")
    public String licenseUrl;
    /**
     * Int code of a PlayChromeCastFlagType; read it through getPlayChromeCastFlag(). No setter
     * exists, so only the constructor or direct assignment changes it.
     */
    @SerializedName("playChromeCastFlag")
    public int playChromeCastFlag;
    /**
     * Int code of a MediaPlayerFlagType; setMediaPlayerFlag() writes it from a boolean and
     * getMediaPlayerFlag() reads it back as the enum.
     */
    @SerializedName("mediaPlayerFlag")
    public int mediaPlayerFlag;

    /**
     * @param fullStoryId String 本編ID
     * @param titleName String 作品名
     * @param storyName String 本編名
     * @param category Category カテゴリ
     * @param playUrl String 再生用プレイリスト
     * @param titleImageUrl TitleImageUrl 作品画像URL
     * @param seekImageUrl SeekImageUrl シーク用サムネイルURL
     * @param playTime String 再生時間
     * @param suspendTime String 中断時間
     * @param seekCorrectTime String シーク補正時間
     * @param width Int 再生画面の幅
     * @param height Int 再生画面の高さ
     * @param drmType drmタイプ
     * @param reGrantKey String ライセンス再発行に必要なキー
     * @param suspendKey String 中断・再開情報を保存する際に必要となるデータ
     * @param licenseKey String ライセンスの復号化に使用するキー
     * @param drmAuthTicket String DRM認証チケット
     * @param pssh String PSSH
     * @param licenseUrl String ライセンスURL
     * @param playChromeCastFlag PlayChromeCastFlagType ChromeCast再生できるか否か
     * @param mediaPlayerFlag MediaPlayerFlagType MediaPlayer再生を行うか否か
     */
    public MovieInfo(
        String fullStoryId,
        String titleName,
        String storyName,
        Category category,
        String playUrl,
        TitleImageUrl titleImageUrl,
        SeekImageUrl seekImageUrl,
        String playTime,
        String suspendTime,
        String seekCorrectTime,
        int width,
        int height,
        DrmType drmType,
        String reGrantKey,
        String suspendKey,
        String licenseKey,
        String drmAuthTicket,
        String pssh,
        String licenseUrl,
        PlayChromeCastFlagType playChromeCastFlag,
        MediaPlayerFlagType mediaPlayerFlag
    ) {
        this.fullStoryId = fullStoryId;
        this.titleName = titleName;
        this.storyName = storyName;
        this.category = category;
        this.playUrl = playUrl;
        this.titleImageUrl = titleImageUrl;
        this.seekImageUrl = seekImageUrl;
        this.playTime = playTime;
        this.suspendTime = suspendTime;
        this.seekCorrectTime = seekCorrectTime;
        this.width = width;
        this.height = height;
        // Each enum argument is reduced to its int code here and below; passing null for any of
        // the three enum parameters throws NullPointerException.
        this.drmType = drmType.drmType;
        this.reGrantKey = reGrantKey;
        this.suspendKey = suspendKey;
        this.licenseKey = licenseKey;
        this.drmAuthTicket = drmAuthTicket;
        this.pssh = pssh;
        this.licenseUrl = licenseUrl;
        this.playChromeCastFlag = playChromeCastFlag.playChromeCastFlagValue;
        this.mediaPlayerFlag = mediaPlayerFlag.mediaPlayerFlag;
    }

    /**
     * 空のコンストラクタを生成する
     *
     * @return 空データ
     */
    public static MovieInfo empty() {
        // Strings become empty, width and height 0, and every enum UNKNOWN, so the nested category
        // and image objects are non-null.
        return new MovieInfo("", "", "", Category.empty(), "", TitleImageUrl.empty(), SeekImageUrl.empty(), "", "", "", 0, 0, DrmType.UNKNOWN, "", "", "", "", "", "", PlayChromeCastFlagType.UNKNOWN, MediaPlayerFlagType.UNKNOWN);
    }

    /**
     * DRMタイプを設定する
     *
     * @param drm DRMタイプ
     */
    public void setDrmType(DrmType drm) {
        this.drmType = drm.drmType;
    }

    /**
     * MediaPlayer使用フラグを設定する
     *
     * @param mediaPlayer MediaPlayerを使用するか
     */
    public void setMediaPlayerFlag(boolean mediaPlayer) {
        // Maps the boolean to a MediaPlayerFlagType through value() and stores that type's int
        // code, so the field only receives codes that value() can return.
        this.mediaPlayerFlag = MediaPlayerFlagType.value(mediaPlayer).mediaPlayerFlag;
    }

    /**
     * DRMタイプを取得する
     *
     * @return DRMタイプ
     */
    public DrmType getDrmType() {
        // Converts the stored int back through DrmType.value(); what an unmatched code yields
        // depends on that method.
        return DrmType.value(drmType);
    }

    /**
     * MediaPlayerによる再生を行うか
     *
     * @return フラグ
     */
    public MediaPlayerFlagType getMediaPlayerFlag() {
        return MediaPlayerFlagType.value(mediaPlayerFlag);
    }

    /**
     * ChromeCastによる再生を行うか
     *
     * @return フラグ
     */
    public PlayChromeCastFlagType getPlayChromeCastFlag() {
        return PlayChromeCastFlagType.value(playChromeCastFlag);
    }

    /**
     * 中断位置時間を取得する
     */
    public long getSuspendTime() {
        // Defaults to 0 so null, empty or unparsable text all yield 0 instead of an exception.
        long time = 0;
        try {
            // TextUtils.isEmpty covers both null and "", which would otherwise make Long.valueOf
            // throw NumberFormatException.
            if (!TextUtils.isEmpty(suspendTime)) {
                // Parses whole decimal numbers only: "1500" gives 1500 and "-3" gives -3, while
                // "12.5", " 15" or "abc" throw and drop to the catch.
                time = Long.valueOf(suspendTime);
            }
        } catch (NumberFormatException e) {
            // Any text Long.valueOf rejects, including values outside the long range, ends up as 0
            // here.
            time = 0;
        }
        return time;
    }

}
