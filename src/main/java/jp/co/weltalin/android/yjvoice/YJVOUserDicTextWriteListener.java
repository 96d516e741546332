package jp.co.weltalin.android.yjvoice;

import androidx.annotation.WorkerThread;

/**
 * テキストファイル書き込み完了通知リスナーインターフェース.
 */
public interface YJVOUserDicTextWriteListener {
    /**
     * 書き込み成功通知.
     */
    @WorkerThread
    void onUserDicTextWriteSuccess();
   
    /**
     * 書き込み失敗通知.
     *
     * @param status 処理結果ステータス.
     */
    @WorkerThread
    void onUserDicTextWriteFailure(final int status);
}
