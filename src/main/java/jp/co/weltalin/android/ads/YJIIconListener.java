package jp.co.weltalin.android.ads;

/**
 * This receives the I-icon tap URL; YJCarouselView forwards it to
 * YJCarouselListener.onIiconClicked.
 */
public interface YJIIconListener {
	
	/**
	 * Iアイコンのイベントを受け取るリスナー
	 *
	 * @param iconUrl Iアイコンのターゲット
	 */
	void onIIconClick(String iconUrl);
}
