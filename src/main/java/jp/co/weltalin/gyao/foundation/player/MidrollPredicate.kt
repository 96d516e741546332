/*
 * Keeps only indexed ads whose location equals the exact, case-sensitive string "midroll".
 */
package jp.co.weltalin.gyao.foundation.player

import jp.co.weltalin.gyao.foundation.value.AdSet

internal object MidrollPredicate: (Pair<Int, AdSet.Ad>) -> Boolean {
    override fun invoke(pair: Pair<Int, AdSet.Ad>): Boolean {
        return pair.second.location == "midroll"
    }

}
