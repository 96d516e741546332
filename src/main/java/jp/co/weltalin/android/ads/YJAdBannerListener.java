package jp.co.weltalin.android.ads;

import jp.co.weltalin.android.ads.sharedlib.data.YJAdSdkErrorInfo;

/**
 * バナーの状態の変更通知のコールバックインターフェース
 */
public interface YJAdBannerListener {

	/**
	 * 広告が正常に読み込まれ、広告を表示処理が実行された時に呼び出されるコールバックメソッド
	 *
	 * @param view 対象のバナー
	 */
	void onAdLoaded(YJAdView view);

	/**
	 * 広告の読み込み、または表示処理に失敗した時に呼び出されるコールバックメソッド
	 * エラーの詳細については引数（{@code error}）からエラーコードを取得する
	 *
	 * @param view 対象のバナー
	 * @param error エラーのコード／メッセージ
	 */
	void onFailedToLoadAd(YJAdView view, YJAdSdkErrorInfo error);

	/**
	 * 広告のランディングURLへ遷移する際に呼び出されるコールバックメソッド
	 *
	 * @param view 対象のバナー
	 * @param url ランディングURL
	 */
	void onAdClicked(YJAdView view, String url);

}
