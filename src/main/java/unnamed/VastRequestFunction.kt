/*
 * Turns a video ad URL into a Single that fetches the URL with the VAST client's HTTP client and
 * parses the XML body into a Vast.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Single
import jp.co.weltalin.gyao.foundation.XmlUtil
import jp.co.weltalin.gyao.foundation.ad.YJVastClient
import jp.co.weltalin.gyao.foundation.value.Vast

class VastRequestFunction(internal val vastClient: YJVastClient) : Function<String, Single<Vast>> {
    override fun apply(videoAdUrl: String): Single<Vast> {
        val requestUrl = videoAdUrl
        // Each failure is forwarded to the client's errorSubject.
        val request = vastClient.httpClient.get(
            requestUrl,
            Vast.empty(),
            { xml -> Vast.from(XmlUtil.getDocument(xml), false) },
            { vastClient.errorSubject.onNext(it) }
        )
        return request
    }
}
