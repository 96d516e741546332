package jp.co.weltalin.android.ads.data;

/**
 * 広告サイズ情報のデータオブジェクトクラス
 *
 *
 */
public class AdSizeInfo {

	/**
	 * trackingId starts as null and both sizes start at -1. The setters store values unchecked, so
	 * negative sizes can still be set.
	 */
	public String trackingId = null;
	public int width = -1;
	public int height = -1;

	/**
	 * トラッキングIDを指定する
	 * @param trackingId トラッキングID
	 */
	public void setTrackingId(final String trackingId) {
		this.trackingId = trackingId;
	}

	/**
	 * 指定したトラッキングIDを取得する
	 * @return トラッキングID
	 */
	public String getTrackingId() {
		return trackingId;
	}

	/**
	 * 広告幅を取得する
	 * @return 広告幅
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * 広告の高さを取得する
	 * @return 広告の高さ
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * 広告の幅を設定する
	 * @param width 広告の幅
	 */
	public void setWidth(final int width) {
		this.width = width;
	}


	/**
	 * 広告の高さを設定する
	 * @param height 広告の高さ
	 */
	public void setHeight(final int height) {
		this.height = height;
	}

}
