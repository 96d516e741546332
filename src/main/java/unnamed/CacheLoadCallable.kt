/*
 * Loads the record for the key from the cache's next level when called. It returns null when no
 * next cache is set, and otherwise whatever loadRecord returns.
 */
package unnamed

import com.apollographql.apollo.cache.CacheHeaders
import com.apollographql.apollo.cache.normalized.lru.LruNormalizedCache
import java.util.concurrent.Callable

class CacheLoadCallable(private val cache: LruNormalizedCache, private val key: String, private val cacheHeaders: CacheHeaders) : Callable<Any?> {
    override fun call(): Any? {
        val nextCache = cache.nextCache
        return nextCache?.loadRecord(key, cacheHeaders)
    }
}
