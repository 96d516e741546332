/*
 * Maps integer download-status codes, 1 to 7, to constants. value() searches linearly and returns
 * UNKNOWN (-1) for any other code, so value(7) gives ERROR and value(8) gives UNKNOWN.
 */
package jp.cyrerix.android.alphalibrary.player.commonApi.types;

/** DL のステータス種別 */
public enum DownloadActionType {
    UNKNOWN(-1),
    START(1),             // 開始
    DONE(2),              // 完了
    MANUAL_DELETE(3),     // 削除
    AUTO_DELETE(4),       // 自動削除
    STOP(5),              // 停止
    CANCEL(6),            // キャンセル
    ERROR(7);             // エラー

    public final int downloadAction;

    DownloadActionType(int downloadAction) {
        this.downloadAction = downloadAction;
    }

    public static DownloadActionType value(int downloadAction) {
        for (final DownloadActionType value : values()) {
            if (value.downloadAction == downloadAction) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
