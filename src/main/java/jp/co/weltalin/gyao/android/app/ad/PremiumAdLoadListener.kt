/*
 * Turns ad SDK callbacks into one RxJava Single outcome that carries a single ad. It fails with
 * YJAdException when loading fails or no ad exists.
 */
package jp.co.weltalin.gyao.android.app.ad

import io.reactivex.rxjava3.core.SingleEmitter
import jp.co.weltalin.android.ads.YJAdRequestListener
import jp.co.weltalin.android.ads.YJNativeAdClient
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.android.ads.sharedlib.data.YJAdSdkErrorInfo

class PremiumAdLoadListener(private val client: YJNativeAdClient, private val emitter: SingleEmitter<YJNativeAdData>) : YJAdRequestListener {
    override fun onFailed(errorInfo: YJAdSdkErrorInfo) {
        emitter.onError(YJAdException.from(errorInfo))
    }

    override fun onLoaded() {
        // Only the first ad is emitted, and a missing or null next ad both end in
        // NO_RIGHT_POSITION_AD.
        if (client.hasNext()) {
            client.next()?.let {
                emitter.onSuccess(it)
            } ?: emitter.onError(YJAdException(YJAdException.Type.NO_RIGHT_POSITION_AD))
        } else {
            emitter.onError(YJAdException(YJAdException.Type.NO_RIGHT_POSITION_AD))
        }
    }

    override fun onNotExistAvailableAd() {
        emitter.onError(YJAdException(YJAdException.Type.AVAILABLE_AD_NOT_EXIST))
    }
}
