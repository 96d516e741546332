package jp.co.weltalin.android.ads;

import jp.co.weltalin.android.ads.sharedlib.data.YJAdSdkErrorInfo;

/**
 * CarouselViewのイベントコールバックの受信リスナー
 */
public interface YJCarouselListener {

	/**
	 * AD読み込みが正常に完了したら呼び出される
	 *
	 * @param carouselView　CarouselView
	 */
	void onLoaded(YJCarouselView carouselView);

	/**
	 * AD読み込みが準備段階、または読み込みの途中で失敗した場合に呼び出される
	 *
	 * @param errorInfo 失敗の理由
	 */
	void onFailed(YJCarouselView carouselView, YJAdSdkErrorInfo errorInfo);

	/**
	 * CarouselView内のAD要素がタップされた場合に呼び出される
	 *
	 * @param index タップされた要素のインデックス
	 * @param body 要素に記載されたテキスト
	 */
	void onCellClicked(YJCarouselView carouselView, int index, String body);

	/**
	 * IアイコンがタップされたらIアイコンのURLを返却する
	 * @param url　IアイコンのURL
	 */
	void onIiconClicked(YJCarouselView carouselView, String url);

}
