package jp.co.weltalin.android.voice.ui;

/**
 * 音声認識操作に対するコールバックリスナ
 */
public interface RecognizerEventListener {

	/**
	 * 認識を実行した場合に呼ばれるメソッド。
	 */
	void onRecognizeStart();

	/**
	 * 認識エラーになった場合に呼ばれるメソッド。
	 */
	void onRecognizeError();

	/**
	 * 認識動作が完了した場合に呼ばれるメソッド。
	 */
	void onRecognizeFinish();

	/**
	 * 結果なしで終了した場合に呼ばれるメソッド。
	 */
	void onNotRecognized();

	/**
	 * 認識がキャンセルされた場合に呼ばれるメソッド。
	 */
	void onRecognizeCancel();

}
