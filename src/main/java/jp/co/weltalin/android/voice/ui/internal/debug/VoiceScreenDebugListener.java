package jp.co.weltalin.android.voice.ui.internal.debug;

import androidx.annotation.Nullable;

import jp.co.weltalin.android.yjvoice.YJVORecognizeResult;

/**
 * 音声認識結果をモニターするListener
 */
public interface VoiceScreenDebugListener {
    /**
     * 音声認識結果通知
     *
     * @param errorCode エラーコード
     * @param result    音声認識結果(nullの場合あり)
     */
    void onRecognizeResult(int errorCode, @Nullable YJVORecognizeResult result);
}
