/*
 * Turns ad SDK callbacks into one RxJava Single outcome. A successful load yields every ad the
 * client holds, and a failed load or a missing ad yields a YJAdException.
 */
package jp.co.weltalin.gyao.android.app.ad

import io.reactivex.rxjava3.core.SingleEmitter
import jp.co.weltalin.android.ads.YJAdRequestListener
import jp.co.weltalin.android.ads.YJNativeAdClient
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.android.ads.sharedlib.data.YJAdSdkErrorInfo

class NativeAdLoadListener(private val client: YJNativeAdClient, private val emitter: SingleEmitter<List<YJNativeAdData>>) : YJAdRequestListener {
    override fun onFailed(errorInfo: YJAdSdkErrorInfo) {
        emitter.onError(YJAdException.from(errorInfo))
    }

    override fun onLoaded() {
        val nativeAds = mutableListOf<YJNativeAdData>()
        // Drains the client's remaining ads in order, so a load that returns none emits an empty
        // list.
        while (client.hasNext()) {
            client.next().let {
                nativeAds.add(it)
            }
        }
        emitter.onSuccess(nativeAds)
    }

    override fun onNotExistAvailableAd() {
        emitter.onError(YJAdException(YJAdException.Type.AVAILABLE_AD_NOT_EXIST))
    }
}
