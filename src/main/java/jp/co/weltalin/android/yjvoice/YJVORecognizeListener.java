package jp.co.weltalin.android.yjvoice;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

/**
 * YJVoiceクラスから発行されるイベントのコールバックインターフェース<br>
 */
public interface YJVORecognizeListener {
    /**
     * 非同期処理の状態を通知する<br>
     *
     * @param state 状態を表す値
     */
    @MainThread
    void onRecognizeState(@NonNull YJVO_STATE state);

    /**
     * 音声の入力状態を通知する<br>
     *
     * @param level 入力音量レベル
     */
    @WorkerThread
    void onVolumeChanged(short level);

    /**
     * 開始した音声認識で録音を開始したことを通知する<br>
     */
    @WorkerThread
    void onRecordingStart();

    /**
     * 開始した音声認識の結果を通知する<br>
     *
     * @param error  エラーコード
     * @param result 音声認識結果 ({@link YJVORecognizeResult} を参照)
     */
    @MainThread
    void onRecognizeResult(int error, @NonNull YJVORecognizeResult result);
}
