/*
 * Wraps a single native ad request in an RxJava Single. On subscribe it configures a new client
 * with the token and optional app parameters, then starts loading. NativeAdLoadListener receives
 * the client's callbacks and emitter, and is what completes the Single.
 */
package unnamed

import android.content.Context
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import jp.co.weltalin.android.ads.YJNativeAdClient
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.ad.NativeAdLoadListener

class NativeAdSubscriber(
    private val context: Context,
    private val adUnitId: String,
    private val accessToken: String,
    private val appParameters: Map<String, String>?
) : SingleOnSubscribe<List<YJNativeAdData>> {
    override fun subscribe(emitter: SingleEmitter<List<YJNativeAdData>>) {
        val client = YJNativeAdClient(context, adUnitId)
        // An empty token clears any stored token instead of sending an empty one.
        if (accessToken.isEmpty()) {
            client.clearAccessToken()
        } else {
            client.setAccessToken(accessToken)
        }
        // A null map adds no parameters.
        appParameters?.forEach {
            client.addAppParameter(it.key, it.value)
        }
        // The listener is registered before loadAd so that no load result is missed.
        client.setYJAdRequestListener(NativeAdLoadListener(client, emitter))
        client.loadAd()
    }
}
