/*
 * Passes a millisecond value once it reaches the ad's skip offset; the offset itself also passes.
 */
package unnamed

import io.reactivex.rxjava3.functions.Predicate
import jp.co.weltalin.gyao.foundation.value.Vast

class SkipOffsetPredicate(private val ad: Vast.Ad) : Predicate<Int> {

    override fun test(it: Int): Boolean {
        return it >= ad.skipOffsetMillis
    }
}
