/*
 * Holds transient audio focus on the music stream, requested only while music is already playing.
 * requestFocus asks AudioManager without a listener and records whether focus was granted;
 * abandonFocus releases it only when that flag says it is held. Both methods synchronize on the
 * instance, so the flag and the AudioManager call change together.
 */
package unnamed;

import android.media.AudioManager;

import androidx.annotation.NonNull;

/**
 * 音声フォーカス管理を行うクラス
 */
public class AudioFocusController2 implements AudioFocusController {
    /**
     * 音声フォーカスの獲得状態を保持
     */
    public boolean isFocusGranted = false;

    /**
     * AudioManagerクラス
     */
    @NonNull
    public final AudioManager audioManager;

    /**
     * コンストラクタ
     *
     * @param audioManager AudioManagerクラス
     */
    public AudioFocusController2(@NonNull final AudioManager audioManager) {
        // The same AudioManager is used for every request and release.
        this.audioManager = audioManager;
    }

    /**
     * 音声フォーカス解放処理
     */
    @Override
    public synchronized void abandonFocus() {

        // 未取得の場合は何もしない
        if (!isFocusGranted) {
            return;
        }

        // フォーカスを解放する
        audioManager.abandonAudioFocus(null);
        // Reset so that the next requestFocus can ask again.
        isFocusGranted = false;
    }

    /**
     * 音声フォーカス取得処理
     */
    @Override
    public synchronized void requestFocus() {

        // 再生処理中以外またはフォーカス取得済みの場合は何もしない
        if (!audioManager.isMusicActive() || isFocusGranted) {
            return;
        }

        // フォーカスを取得する
        isFocusGranted = (audioManager.requestAudioFocus(null,
                                                         AudioManager.STREAM_MUSIC,
                                                         AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                          == AudioManager.AUDIOFOCUS_REQUEST_GRANTED);


    }
}
