package jp.co.weltalin.android.voice.ui;

import androidx.annotation.NonNull;

/**
 * RecognizerScreenのユーザアクションに対する振る舞いを定義するコールバックインタフェース
 */
public interface RecognizerActionListener {

	/**
	 * ユーザが認識に対するヒントワードを選択した際にコールされる
	 *
	 * @param screen 音声認識画面インスタンス
	 * @param hint ヒント文字列
	 * @return リスナでイベントハンドリングした場合はtrue
	 */
	boolean onHintSelect(@NonNull VoiceScreen screen, @NonNull String hint);

	/**
	 * ユーザが発話認識結果を選択した際にコールされる
	 *
	 * @param screen 音声認識画面インスタンス
	 * @param text 認識結果文字列
	 * @return リスナでイベントハンドリングした場合はtrue
	 */
	boolean onRecognize(@NonNull VoiceScreen screen, @NonNull String text);

	/**
	 * ユーザが入力切り替えボタン(キーボードアイコン)を押した際にコールされる
	 *
	 * @param screen 音声認識画面インスタンス
	 * @return リスナでイベントハンドリングした場合はtrue
	 */
	boolean onRequestTextInput(@NonNull VoiceScreen screen);

	/**
	 * ユーザが認識キャンセルの操作をした際にコールされる
	 *
	 * @param screen 音声認識画面インスタンス
	 * @return リスナでイベントハンドリングした場合はtrue
	 */
	boolean onClose(@NonNull VoiceScreen screen);

}
