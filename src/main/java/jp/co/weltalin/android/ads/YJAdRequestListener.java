package jp.co.weltalin.android.ads;

import jp.co.weltalin.android.ads.sharedlib.data.YJAdSdkErrorInfo;

/**
 * 広告読み込み時のコールバックのリスナー
 */
public interface YJAdRequestListener {

	/**
	 * 広告の読み込みが完了した時に呼び出されるコールバックメソッド
	 */
	void onLoaded();

	/**
	 * 広告の読み込み、または表示処理に失敗した時に呼び出されるコールバックメソッド
	 * エラーの詳細については引数（{@code errorInfo}）からエラーコードを取得する
	 *
	 * @param errorInfo エラーのコード／メッセージ
	 */
	void onFailed(YJAdSdkErrorInfo errorInfo);

	/**
	 * 表示可能な広告が存在しない場合に呼び出されるコールバックメソッド
	 */
	void onNotExistAvailableAd();
}
