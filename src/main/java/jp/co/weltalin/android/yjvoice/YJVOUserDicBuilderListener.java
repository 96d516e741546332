package jp.co.weltalin.android.yjvoice;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

/**
 * ユーザ辞書ビルダーのコールバックIF
 */
public interface YJVOUserDicBuilderListener {
    /**
     * ユーザ辞書ビルダーの状態をアプリに通知するコールバック <br>
     *
     * @param state ユーザ辞書ビルダーの状態
     */
    @WorkerThread
    void onUserDicState(@NonNull YJVO_USERDIC_STATE state);
}
