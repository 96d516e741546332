package jp.co.weltalin.android.ads;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import jp.co.weltalin.android.ads.base.BaseBannerView;
import jp.co.weltalin.android.ads.sharedlib.data.YJAdSdkErrorInfo;
import jp.co.weltalin.android.ads.sharedlib.omsdk.YJFriendlyObstruction;
import jp.co.weltalin.android.ads.sharedlib.util.BrowserOpenUtil;

/**
 * バナー広告表示用のView
 *
 */
public class YJAdView extends BaseBannerView {

	/**
	 * コンストラクタ
	 *
	 * @param context コンテキスト
	 * @param adUnitId 広告ユニットID
	 */
	public YJAdView(Context context, String adUnitId) {
		// Every override in this class only forwards to BaseBannerView with its arguments
		// unchanged, so all behavior, defaults and null handling come from the base class.
		super(context, adUnitId);
	}

	/**
	 * コンストラクタ
	 *
	 * @param context コンテキスト
	 * @param attrs 属性
	 * @param adUnitId 広告ユニットID
	 */
	public YJAdView(Context context, AttributeSet attrs, String adUnitId) {
		super(context, attrs, adUnitId);
	}

	/**
	 * コンストラクタ
	 *
	 * @param context コンテキスト
	 * @param attrs 属性
	 * @param defStyle スタイル
	 * @param adUnitId 広告ユニットID
	 */
	public YJAdView(Context context, AttributeSet attrs, int defStyle, String adUnitId) {
		super(context, attrs, defStyle, adUnitId);
	}

	/**
	 * バナーの状態の変更通知のコールバックを設定する
	 *
	 * @param listener YJAdBannerListener
	 */
	@Override
	public void setYJAdBannerListener(YJAdBannerListener listener) {
		// Results of loadAd are reported through this listener, with onAdLoaded on success and
		// onFailedToLoadAd with an error info on failure.
		super.setYJAdBannerListener(listener);
	}

	/** 広告リンクを開くアプリ内ブラウザのIntent（null: 端末のブラウザ） */
	public Intent inAppBrowser = null;
	/** アプリ内ブラウザにURLを渡すExtra名（null: IntentのdataにURLを設定） */
	public String inAppBrowserUrlKey = null;

	/**
	 * 広告リンクを開くアプリ内ブラウザを設定する
	 *
	 * @param intent アプリ内ブラウザのIntent
	 * @param urlKey URLを渡すExtra名
	 */
	public void setInAppBrowser(Intent intent, String urlKey) {
		this.inAppBrowser = intent;
		this.inAppBrowserUrlKey = urlKey;
	}

	/**
	 * 広告読み込みのコールバックを設定する。It stands in for the banner listener: a loaded view gives
	 * onLoaded, a missing ad onNotExistAvailableAd, a failure onFailed, and a click opens the ad's URL
	 * in the in-app browser set by setInAppBrowser, or in the device's browser.
	 *
	 * @param listener YJAdRequestListener
	 */
	public void setYJAdRequestListener(final YJAdRequestListener listener) {
		if (listener == null) {
			setYJAdBannerListener(null);
			return;
		}
		setYJAdBannerListener(new YJAdBannerListener() {
			@Override
			public void onAdLoaded(YJAdView view) {
				if (view == null) {
					listener.onNotExistAvailableAd();
				} else {
					listener.onLoaded();
				}
			}

			@Override
			public void onFailedToLoadAd(YJAdView view, YJAdSdkErrorInfo error) {
				listener.onFailed(error);
			}

			@Override
			public void onAdClicked(YJAdView view, String url) {
				BrowserOpenUtil.openBrowser(getContext(), url, inAppBrowser, inAppBrowserUrlKey);
			}
		});
	}

	/**
	 * バナーの状態の変更通知のコールバックを取得する
	 *
	 * @return YJAdBannerListener
	 */
	@Override
	public YJAdBannerListener getYJAdBannerListener() {
		return super.getYJAdBannerListener();
	}

	/**
	 * 広告ユニットID をセットする
	 *
	 * @param adUnitId 広告ユニットID
	 */
	@Override
	public void setAdUnitId(String adUnitId) {
		super.setAdUnitId(adUnitId);
	}

	/**
	 * 広告ユニットID を取得する
	 *
	 * @return 広告ユニットID
	 */
	@Override
	public String getAdUnitId() {
		return super.getAdUnitId();
	}

	/**
	 * バケットID、またはSSP オプティマイズのバケットID をセットする
	 *
	 * @param bucketId バケットID
	 */
	@Override
	public void setBucketId(String bucketId) {
		super.setBucketId(bucketId);
	}

	/**
	 * バケットID、またはSSP オプティマイズのバケットID を取得する
	 *
	 * @return バケットID、またはSSP オプティマイズのバケットID
	 */
	@Override
	public String getBucketId() {
		return super.getBucketId();
	}

	/**
	 * アクセストークンをセットする
	 *
	 * @param accessToken アクセストークン
	 */
	@Override
	public void setAccessToken(String accessToken) {
		// The token is kept by the base class until clearAccessToken is called or it is
		// overwritten.
		super.setAccessToken(accessToken);
	}

	/**
	 * アクセストークンを取得する
	 *
	 * @return アクセストークン
	 */
	@Override
	public String getAccessToken() {
		return super.getAccessToken();
	}

	/**
	 * アクセストークンをクリアする
	 */
	@Override
	public void clearAccessToken() {
		super.clearAccessToken();
	}

	/**
	 * 広告リクエストパラメータを追加設定する
	 *
	 * @param key   キー
	 * @param value 値
	 */
	@Override
	public void addAppParameter(String key, String value) {
		// Parameters build up across calls until clearAppParameter removes all of them; the dark
		// mode parameter has its own add and clear pair.
		super.addAppParameter(key, value);
	}

	/**
	 * バナー広告の台紙が不透明かどうかをセットする
	 *
	 * @param opaque true: 台紙を不透明にする false: 台紙を透明にする
	 */
	@Override
	public void setOpaqueBackground(boolean opaque) {
		super.setOpaqueBackground(opaque);
	}

	/**
	 * バナー広告の台紙が不透明かどうかを取得する
	 *
	 * @return true: 台紙が不透明 false: 台紙が透明
	 */
	@Override
	public boolean isOpaqueBackground() {
		return super.isOpaqueBackground();
	}

	/**
	 * 広告リクエストパラメータを全てクリアする
	 */
	@Override
	public void clearAppParameter() {
		super.clearAppParameter();
	}

	/**
	 * ダークモードのリクエストパラメータを設定する
	 *
	 * @param darkMode ダークモードかどうか
	 */
	@Override
	public void addDarkModeParameter(boolean darkMode) {
		super.addDarkModeParameter(darkMode) ;
	}

	/**
	 * ダークモードのリクエストパラメータをクリアする
	 */
	@Override
	public void clearDarkModeParameter() {
		super.clearDarkModeParameter();
	}

	/**
	 * ADSDK の領域（エンドポイント）を取得する
	 *
	 * @return ADSDK の領域（エンドポイント）
	 */
	@Override
	public String getTargetEndPoint() {
		return super.getTargetEndPoint();
	}

	/**
	 * ADSDK の領域（エンドポイント）をセットする。
	 *
	 * @param targetEndPoint ADSDK の領域（エンドポイント）
	 */
	@Override
	public void setTargetEndPoint(String targetEndPoint) {
		// This sets the endpoint that getTargetEndPoint returns. The deprecated entry-point pair
		// below is its older form.
		super.setTargetEndPoint(targetEndPoint);
	}

	/**
	 * ADSDK の領域（エントリーポイント）を取得する
	 */
	@Deprecated
	@Override
	public String getTargetEntryPoint() {
		return super.getTargetEntryPoint();
	}

	/**
	 * ADSDK の領域（エントリーポイント）をセットする。
	 * {@link #setTargetEndPoint(String)}を利用する
	 *
	 * @param targetEntryPoint ADSDK の領域（エントリーポイント）
	 */
	@Override
	@Deprecated
	public void setTargetEntryPoint(String targetEntryPoint) {
		// This is deprecated; setTargetEndPoint is the replacement the doc comment names.
		super.setTargetEntryPoint(targetEntryPoint);
	}

	/**
	 * WebView を再開させる
	 */
	@Override
	@Deprecated
	public void resume() {
		// resume and pause are deprecated. Automatic un-pausing on return to the foreground is
		// controlled by setNeedWebViewResumeTimers instead.
		super.resume();
	}

	/**
	 * WebView の表示を一時停止する
	 */
	@Override
	@Deprecated
	public void pause() {
		super.pause();
	}

	/**
	 * Viewを解放する
	 * 不要になったタイミングで呼び出すこと
	 */
	@Override
	public void destroy() {
		// Call this once the view is no longer needed, as the doc comment requires.
		super.destroy();
	}

	/**
	 * デバッグモードを有効化する
	 *
	 * @param debug true の場合、デバックログを出力する
	 */
	@Override
	public void setDebug(boolean debug) {
		super.setDebug(debug);
	}

	/**
	 * デバッグモードが設定されているかを確認する
	 *
	 * @return true の場合、デバッグモードが有効である
	 */
	@Override
	public boolean isDebug() {
		return super.isDebug();
	}

	/**
	 * This has no doc comment. It passes the url through and returns whatever boolean the base
	 * class decides.
	 */
	@Override
	public boolean genericError(String url) {
		return super.genericError(url);
	}

	/**
	 * アプリがフォアグランドに復帰した場合に、WebView のポーズを解除するかどうかを取得する
	 *
	 * @return true の場合、ポーズを解除する
	 */
	@Override
	public boolean getNeedWebViewResumeTimers() {
		return super.getNeedWebViewResumeTimers();
	}

	/**
	 * アプリがフォアグランドに復帰した場合に、WebView のポーズを解除するかどうかを設定する。
	 *
	 * @param needWebViewResumeTimers true の場合、アプリがフォアグランドに復帰した場合にポーズを解除する
	 */
	@Override
	public void setNeedWebViewResumeTimers(boolean needWebViewResumeTimers) {
		super.setNeedWebViewResumeTimers(needWebViewResumeTimers);
	}

	/**
	 * 広告をロードする。
	 */
	@Override
	public void loadAd() {
		// The ad unit ID and any parameters should be set before this call, because the request is
		// made with the values held at that moment.
		super.loadAd();
	}

	/**
	 * WebView のマージンを指定する
	 *
	 * @param leftMargin 左のマージン
	 * @param topMargin 上のマージン
	 * @param rightMargin 右のマージン
	 * @param bottomMargin 下のマージン
	 */
	@Deprecated
	@Override
	public void setWindowEdgeInsets(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
		super.setWindowEdgeInsets(leftMargin, topMargin, rightMargin, bottomMargin);
	}

	/**
	 * Open Measurement計測を開始する
	 */
	@Override
	public boolean startMeasurement(YJFriendlyObstruction... friendlyObstructions) {
		// The varargs may be empty. The boolean result comes from the base class and tells the
		// caller whether measurement started.
		return super.startMeasurement(friendlyObstructions);
	}

	/**
	 * Open Measurement計測を終了する
	 */
	@Override
	public boolean finishMeasurement() {
		return super.finishMeasurement();
	}

	/**
	 * ViewabilityFriendlyObstructions を追加する
	 * @param friendlyObstructions 追加するFriendlyObstruction
	 */
	@Override
	public boolean addFriendlyObstructions(YJFriendlyObstruction... friendlyObstructions) {
		// Obstructions are added as YJFriendlyObstruction but removed by their plain View, as
		// removeFriendlyObstructions shows.
		return super.addFriendlyObstructions(friendlyObstructions);
	}

	/**
	 * ViewabilityFriendlyObstructions を削除する
	 * @param friendlyViews 削除するView
	 */
	@Override
	public boolean removeFriendlyObstructions(View... friendlyViews) {
		return super.removeFriendlyObstructions(friendlyViews);
	}

	/**
	 * ViewabilityFriendlyObstructions を全て削除する
	 */
	@Override
	public boolean removeAllFriendlyObstructions() {
		return super.removeAllFriendlyObstructions();
	}

	/**
	 * Open Measurement計測を一時停止する
	 */
	@Override
	public boolean pauseMeasurement() {
		// This is separate from finishMeasurement. Whether measurement can continue after a pause
		// is decided by the base class.
		return super.pauseMeasurement();
	}

}
