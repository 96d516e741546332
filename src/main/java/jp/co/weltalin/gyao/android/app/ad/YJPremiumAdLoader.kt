/*
 * Requests one premium ad as a cold Single. Each subscription creates its own client, and
 * PremiumAdLoadListener settles the emitter with the first ad or an error.
 */
package jp.co.weltalin.gyao.android.app.ad

import android.content.Context
import io.reactivex.rxjava3.core.Single
import jp.co.weltalin.android.ads.YJNativeAdClient
import jp.co.weltalin.android.ads.data.YJNativeAdData

object YJPremiumAdLoader {
    fun load(context: Context, adUnitId: String, accessToken: String): Single<YJNativeAdData> =
        Single.create { emitter ->
            val adClient = YJNativeAdClient(context, adUnitId)
            adClient.setAccessToken(accessToken)
            adClient.setAdRequestListener(PremiumAdLoadListener(adClient, emitter))
            adClient.loadAd()
        }
}
