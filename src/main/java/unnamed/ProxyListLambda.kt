/*
 * Lists the proxies to try for a URL: an explicit proxy alone, otherwise the address's proxy
 * selector's choice as an immutable list. Proxy.NO_PROXY is the fallback when the URI has no host
 * or the selector returns null or empty.
 */
package unnamed

import java.net.Proxy
import okhttp3.HttpUrl
import okhttp3.internal.connection.RouteSelector
import okhttp3.internal.immutableListOf
import okhttp3.internal.toImmutableList

class ProxyListLambda(
    val routeSelector: RouteSelector,
    val proxy: Proxy?,
    val url: HttpUrl
) : () -> List<Proxy> {
    override fun invoke(): List<Proxy> {
        if (proxy != null) return listOf(proxy)

        val proxiesOrNull = url.toUri().let { uri ->
            if (uri.host == null) return immutableListOf<Proxy>(Proxy.NO_PROXY)
            routeSelector.address.proxySelector.select(uri)
        }
        if (proxiesOrNull.isNullOrEmpty()) return immutableListOf<Proxy>(Proxy.NO_PROXY)
        return proxiesOrNull.toImmutableList()
    }
}
