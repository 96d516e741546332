package jp.co.weltalin.android.ads.beacon;

/**
 * ビーコン送信完了通知リスナ
 *
 */
public interface BeaconListener {

	/**
	 * 送信完了通知リスナ
	 */
	public void onSent();

	/**
	 * 送信失敗通知リスナ
	 */
	public void onError();
}
