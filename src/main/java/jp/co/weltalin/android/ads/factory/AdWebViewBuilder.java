/*
 * Builds a WebView for one ad from AdAssetData, but only when the asset's image URL field is
 * exactly "isad". buildView creates the view, attaches the client from createWebViewClient, sizes
 * it through createLayoutParams and loads HTML built by Controller.injectOmsdkJs from the alt text
 * and caption. The client passes page-finished and link events to the optional listener, blocks
 * every navigation and cancels on SSL errors. The fields are public and are read when buildView
 * runs.
 */
package jp.co.weltalin.android.ads.factory;

import android.content.Context;
import android.graphics.Color;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import jp.co.weltalin.android.ads.data.AdAssetData;
import jp.co.weltalin.android.ads.sharedlib.adcomponent.AdSdkWebView;
import jp.co.weltalin.android.ads.sharedlib.omsdk.Controller;
import jp.co.weltalin.android.ads.sharedlib.util.DeviceInfo;
import jp.co.weltalin.android.ads.sharedlib.util.YJAdSdkLog;

public class AdWebViewBuilder {

	public Context context;
	public AdAssetData adViewData;
	public boolean withBackground;
	public AdEventListener listener;

	/**
	 * @param context コンテキスト
	 * @param adViewData 広告情報のデータ保持オブジェクト
	 * @param withBackground WebView の背景指定（false の場合は背景を透明にする）
	 * @param listener WebViewイベントに対するリスナ
	 * @see AdAssetData
	 */
	public AdWebViewBuilder(final Context context,
					 final AdAssetData adViewData,
					 final boolean withBackground,
                     final AdEventListener listener) {
		this.context = context;
		this.adViewData = adViewData;
		this.withBackground = withBackground;
		this.listener = listener;
	}
	
	public View buildView() {
		// データのチェック（なければ表示しない）
		if (adViewData != null && isAdStatus(adViewData.getImageUrl())) {

			final WebView adWebView;
			try {
				// A NullPointerException while constructing the view is logged and returned as
				// null, the same result as a rejected ad.
				adWebView = new AdSdkWebView(context);

			} catch (NullPointerException e) {
				YJAdSdkLog.warn("Failed to create AD View");
				return null;
			}
			
			adWebView.setWebViewClient(createWebViewClient());
			adWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			adWebView.setVerticalScrollbarOverlay(true);
			adWebView.setLayoutParams(createLayoutParams(context, adViewData.getWidth(), adViewData.getHeight()));
			
			if (!withBackground) {
				adWebView.setBackgroundColor(Color.TRANSPARENT);
			}

			final String omsdkAdResponse = Controller.injectOmsdkJs(adViewData.getAltText(), adViewData.getCaption());
			// The HTML string is loaded directly as UTF-8 text/html, with no base URL and no
			// history URL.
			adWebView.loadDataWithBaseURL(null, omsdkAdResponse, "text/html", "utf-8", null);
			
			return adWebView;
		}
		return null;
	}

	public final WebViewClient createWebViewClient() {
		return new WebViewClient() {

			@Override
			public void onPageFinished(final WebView view, final String url) {
				super.onPageFinished(view, url);

                if (listener != null) {
                    listener.onPageLoaded();
                }
			}

			@Override
			public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
				YJAdSdkLog.error("Error occurred at WebView : " + error.toString());
				// Cancelling stops the load on any certificate error instead of proceeding.
				handler.cancel();
			}

			@Override
			public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // Each URL load is reported to the listener, if one is set. Returning true keeps
                // the WebView from navigating, so the listener alone decides what a click does.
                if (listener != null) {
                    listener.onUrlClicked(url);
                }

                // リンク先に対しては遷移しない
				return true;
			}
		};
	}

	/**
	 * WebView で広告の表示処理が行えるかどうかの判定
	 * @return 広告の表示が行える場合は true , 行えない場合は false
	 */
	public final boolean isAdStatus(final String imageUrl) {
		YJAdSdkLog.debug("AD status is : " + ((imageUrl == null) ? "null" : imageUrl));
		// The match is exact and case-sensitive: null, "ISAD" or a real URL all return false, and
		// buildView then returns null.
		final String isAdData = "isad";
		return isAdData.equals(imageUrl);
	}
	
	/**
	 * WebView 描画用のレイアウトオブジェクト取得
	 * @param context コンテキスト
	 * @param width WebView の幅
	 * @param height WebView の高さ
	 * @return FrameLayout の LayoutParams
	 */
	public final FrameLayout.LayoutParams createLayoutParams(final Context context, final int width, final int height) {
		
		double layoutHeight;
		double layoutWidth;
				
		// Sizes are given in dp and multiplied by the density. A negative height falls back to 50
		// dp, for example 100 px at density 2.0. A negative width becomes -1, the value of
		// MATCH_PARENT, and zero counts as valid.
		layoutHeight = (isValidSize(height)) ? (double) height * DeviceInfo.getDensity(context) : DeviceInfo.getDensity(context) * 50.0;
		layoutWidth = (isValidSize(width)) ? (double) width * DeviceInfo.getDensity(context) : -1.0;
		
		// The int cast truncates: a height of 25 at density 1.5 gives 37.5, which becomes 37
		// pixels.
		return new FrameLayout.LayoutParams((int) layoutWidth, (int) layoutHeight);
	}

	/**
	 * 画像サイズの整合性チェック（値が 0 以上かどうか）
	 * @param size 調べたい値
	 * @return 値に問題ない場合 true , 問題ある場合 false
	 */
	public final boolean isValidSize(final int size) {
		return (size >= 0);
	}
}
