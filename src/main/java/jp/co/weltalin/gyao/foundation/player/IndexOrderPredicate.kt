/*
 * Passes a two-entry position list only when the new position (second entry) is strictly later
 * than the previous one (first entry).
 */
package jp.co.weltalin.gyao.foundation.player

import io.reactivex.rxjava3.functions.Predicate

/**
 * 新しい再生位置が前回の再生位置より進んでいる場合のみ通します。
 */
internal object IndexOrderPredicate: Predicate<List<Int>> {
    override fun test(t: List<Int>): Boolean {
        val (prevPlayPosition, newPlayPosition) = t
        return prevPlayPosition < newPlayPosition
    }
}
