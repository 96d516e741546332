/*
 * Declares the callbacks for the screen lifecycle, button taps, the back key and the end of the
 * processing animation; ScreenEventAdapter supplies empty versions so an implementer need not
 * write all ten.
 */
package jp.co.weltalin.android.voice.ui;

public interface ScreenEventListener {

	/**
	 * RecognizerScreenが表示された際に呼ばれるメソッド。
	 */
	void onShow();

	/**
	 * RecognizerScreenが終了された際に呼ばれるメソッド。
	 */
	void onDismiss();

	/**
	 * 閉じるボタンがタップされた際に呼ばれるメソッド。
	 */
	void onCloseClick();

	/**
	 * 設定ボタンがタップされた際に呼ばれるメソッド。
	 */
	void onSettingsClick();

	/**
	 * 再開ボタンが押下された際に呼ばれるメソッド。
	 */
	void onRestartClick();

	/**
	 * キャンセルボタンが押下された際に呼ばれるメソッド。
	 */
	void onCancelClick();

	/**
	 * ヘルプボタンが押下された際に呼ばれるメソッド。
	 */
	void onHelpClick();

	/**
	 * RecognizerScreen表示時にデバイスの戻るボタンが押下された際に呼ばれるメソッド。
	 */
	void onBackPress();

	/**
	 * キーボードボタンがタップされた際に呼ばれるメソッド。
	 */
	void onKeyboardClick();

	/**
	 * 音声認識処理中画面でのアニメーションが終わった時に呼ばれるメソッド
	 */
	void onProcessingAnimationEnd();
}
