package jp.co.weltalin.android.voice.ui.internal;

import androidx.annotation.NonNull;

/**
 * Voice screen event callback interface for settings open/close and recognize start/end.
 */
public interface InternalVoiceScreenEventListener {

    /**
     * 設定画面オープン通知
     */
    void onSettingsOpen();

    /**
     * 設定画面クローズ通知
     *
     * @param settings ユーザー設定
     */
    void onSettingsClose(@NonNull final UserSettings settings);

    /**
     * 音声認識開始通知
     */
    void onRecognizeStart();

    /**
     * 音声認識終了通知
     *
     * <p>
     * 結果が受信できなかった場合も通知されます。
     * </p>
     */
    void onRecognizeEnd();
}
