package jp.co.weltalin.android.voice.ui;

/**
 * 録音データの送信先の切り替えスイッチ
 */
public enum VoiceRoute {
    /**
     * マイク経由の音声を送信するモード *
     */
    MICROPHONE,
    /**
     * データ経由の音声を送信するモード *
     */
    DATA
}
