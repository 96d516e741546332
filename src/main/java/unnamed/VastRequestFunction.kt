package unnamed

import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.foundation.ad.YJVastClient
import jp.co.weltalin.gyao.foundation.value.Vast

class VastRequestFunction(private val vastClient: YJVastClient) : Function<String, Any?> {
    override fun apply(videoAdUrl: String): Any {
        val requestUrl = videoAdUrl
        // The URL is used unchanged. Vast.empty() is passed alongside it, and parsing and errors
        // go to helpers that receive this function.
        val request = vastClient.httpClient.get<Vast>(
            requestUrl,
            Vast.empty(),
            VastStringParser(this),
            ExceptionForwarder(this)
        )
        return request
    }
}
