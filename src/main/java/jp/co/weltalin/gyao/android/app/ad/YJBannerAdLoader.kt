/*
 * Wraps one banner ad request in an RxJava Single. load builds a YJAdView, applies or clears the
 * access token and, on older Android versions, gives the view an in-app browser intent for
 * WebActivity. It then attaches a listener and starts loading, so the Single succeeds with the
 * view or fails with a YJAdException.
 */
package jp.co.weltalin.gyao.android.app.ad

import android.content.Context
import android.os.Build

import io.reactivex.Single

import jp.co.weltalin.android.ads.YJAdRequestListener
import jp.co.weltalin.android.ads.YJAdView
import jp.co.weltalin.android.ads.sharedlib.data.YJAdSdkErrorInfo
import jp.co.weltalin.gyao.android.app.sd.ui.web.WebActivity
import jp.co.weltalin.gyao.android.app.ui.web.WebParams

object YJBannerAdLoader {

    /**
     * Emits a [YJAdException] when no ad is available or the request fails.
     */
    fun load(context: Context, adUnitId: String, accessToken: String): Single<YJAdView> = Single.create { emitter ->
        val view = YJAdView(context, adUnitId)
        // An empty token clears any token on the view instead of setting an empty one.
        if (accessToken.isEmpty()) {
            view.clearAccessToken()
        } else {
            view.setAccessToken(accessToken)
        }
        // The browser intent is set only below Android 9 (P); from P on this call is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            view.setInAppBrowser(WebActivity.createIntent(context, WebParams(null)), "url")
        }
        view.setYJAdRequestListener(object : YJAdRequestListener {
            override fun onLoaded() {
                emitter.onSuccess(view)
            }

            override fun onNotExistAvailableAd() {
                emitter.onError(YJAdException(YJAdException.Type.AVAILABLE_AD_NOT_EXIST))
            }

            override fun onFailed(errorInfo: YJAdSdkErrorInfo) {
                emitter.onError(YJAdException.from(errorInfo))
            }
        })
        // Called last, so the token, browser and listener are all set before the request starts.
        view.loadAd()
    }
}
