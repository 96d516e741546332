/*
 * Maps the media-player flag in both directions. value(boolean) gives ENABLE (1) or DISABLE (0).
 * value(int) also returns UNKNOWN (-1) for any code outside 0 and 1, for example 2.
 */
package jp.cyrerix.android.alphalibrary.player.commonApi.types;

/** メディアプレイヤー起動有無 */
public enum MediaPlayerFlagType {
    UNKNOWN(-1),
    DISABLE(0),             // メディアプレイヤー無し
    ENABLE(1);              // メディアプレイヤー有り


    public final int mediaPlayerFlag;

    MediaPlayerFlagType(int mediaPlayerFlag) {
        this.mediaPlayerFlag = mediaPlayerFlag;
    }

    public static MediaPlayerFlagType value(int mediaPlayerFlag) {
        for (final MediaPlayerFlagType value : values()) {
            if (value.mediaPlayerFlag == mediaPlayerFlag) {
                return value;
            }
        }
        return UNKNOWN;
    }

    public static MediaPlayerFlagType value(boolean hasMediaPlayer) {
        return hasMediaPlayer ? ENABLE : DISABLE;
    }
}
