package jp.co.weltalin.android.yjvoice;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

/**
 * テキストファイル読み込み完了通知リスナーインターフェース.
 */
public interface YJVOUserDicTextReadListener {
    /**
     * 読み込み成功通知.
     *
     * @param userDic ユーザー辞書データ
     */
    @WorkerThread
    void onUserDicTextReadSuccess(@NonNull final YJVOUserDicData userDic);
  
    /**
     * 読み込み失敗通知.
     *
     * @param status 処理結果ステータス.
     */
    @WorkerThread
    void onUserDicTextReadFailure(final int status);
}
