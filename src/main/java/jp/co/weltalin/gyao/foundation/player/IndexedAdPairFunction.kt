/*
 * Pairs an index with its ad, for use with mapIndexed over an ad list.
 */
package jp.co.weltalin.gyao.foundation.player

import jp.co.weltalin.gyao.foundation.value.AdSet

internal object IndexedAdPairFunction: (Int, AdSet.Ad) -> Pair<Int, AdSet.Ad> {
    override fun invoke(index: Int, ad: AdSet.Ad): Pair<Int, AdSet.Ad> {
        return Pair(index, ad)
    }
}
