/*
 * Adapts AdUrlReplacer.deleteReplacementStrings into an RxJava mapping function for URL strings.
 */
package jp.co.weltalin.gyao.foundation.ad

import io.reactivex.rxjava3.functions.Function

object ReplacementStringRemover : Function<String, String> {
    override fun apply(url: String): String = AdUrlReplacer.deleteReplacementStrings(url)
}
