/*
 * Wraps a native ad request in a cold Single. Each subscription builds a new client, applies the
 * token and any extra parameters, and lets NativeAdLoadListener settle the emitter.
 */
package jp.co.weltalin.gyao.android.app.ad

import android.content.Context
import androidx.annotation.MainThread
import io.reactivex.rxjava3.core.Single
import jp.co.weltalin.android.ads.YJNativeAdClient
import jp.co.weltalin.android.ads.data.YJNativeAdData

object YJNativeAdLoader {
    /** Indexes of the feature modules that a native ad follows. */
    val FEATURE_NATIVE_AD_POSITION = listOf(2, 5, 8)

    @MainThread
    fun load(context: Context, adUnitId: String, accessToken: String, addParams: Map<String, String>? = null): Single<List<YJNativeAdData>> =
        Single.create { emitter ->
            val adClient = YJNativeAdClient(context, adUnitId)
            adClient.setAccessToken(accessToken)
            // A null map leaves the client's parameters untouched.
            addParams?.let { adClient.setAddParams(it) }
            // The listener is set before loadAd so its callbacks reach this emitter.
            adClient.setAdRequestListener(NativeAdLoadListener(adClient, emitter))
            adClient.loadAd()
        }
}
