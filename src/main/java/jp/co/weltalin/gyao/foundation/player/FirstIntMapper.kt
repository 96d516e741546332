/*
 * Maps a pair to its first element's Int value; a non-Number first element throws.
 */
package jp.co.weltalin.gyao.foundation.player

object FirstIntMapper : (Pair<*, *>) -> Int {

    override fun invoke(entry: Pair<*,*>): Int {
        return (entry.first as Number).toInt()
    }
}
