/*
 * Predicate that keeps a pair only when its ad's time is at most maxTime.
 */
package jp.co.weltalin.gyao.foundation.player

import jp.co.weltalin.gyao.foundation.value.AdSet

class AdTimeFilter(
        private val maxTime: Int
) : (Pair<*, AdSet.Ad>) -> Boolean {

    override fun invoke(entry: Pair<*, AdSet.Ad>): Boolean {
        return entry.second.time <= maxTime
    }
}
