package jp.co.weltalin.android.ads.factory;

import android.content.Context;
import android.view.View;

import jp.co.weltalin.android.ads.data.AdAssetData;
import jp.co.weltalin.android.ads.sharedlib.util.YJAdSdkLog;

public final class AdViewFactory {

	/**
	 * WebView 生成処理
	 * @param context コンテキスト
	 * @param adViewData 広告表示のためのデータ
	 * @param adType 生成したい広告の種類
	 * @param withBackground WebView の背景指定（false の場合は背景を透明にする）
	 * @param listener イベント通知のリスナ
	 * @return WebView
	 * @see AdAssetData
	 */
    public static View createView(final Context context,
								  final AdAssetData adViewData,
								  final String adType,
								  final boolean withBackground,
								  final AdEventListener listener) {
		
		// This check runs before adType is used, so null data returns null even when adType is
		// also null.
		if (adViewData == null) {
			YJAdSdkLog.warn("AdViewData is null");
			return null;
		}

        // adType is dereferenced here, so a null adType throws NullPointerException. Only the
        // exact value "ydn_banner" builds a view.
        if (adType.equals("ydn_banner")) {
			return new AdWebViewBuilder(context, adViewData, withBackground, listener).buildView();
        } else {
            YJAdSdkLog.warn("Invalid AdType : " + adType);
        }
		return null;
	}
}
