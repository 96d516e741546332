/*
 * Holds one recognition result: a type tag plus an untyped payload, which getNbestResult returns
 * as YJVONbestResult only when the payload is that class, and as null otherwise.
 */
package jp.co.weltalin.android.yjvoice;

import androidx.annotation.Nullable;

/**
 * 音声認識結果のデータクラス定義
 */
public class YJVORecognizeResult {
    public YJVO_TYPE type;

    /**
     * Deprecated.
     *
     * @see #getNbestResult()
     */
    @Deprecated
    public Object result;

    /**
     * N-best形式の音声認識結果を取得する
     *
     * @return YJVONbestResult、該当しない場合はnull
     */
    @Nullable
    public YJVONbestResult getNbestResult() {
        if (result instanceof YJVONbestResult) {
            return (YJVONbestResult) result;
        }
        return null;
    }
}
