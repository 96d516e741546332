/*
 * Stateless BiFunction that folds a child Vast into the accumulated Vast through Vast.merge, which
 * suits reduce-style Rx steps.
 */
package jp.co.weltalin.gyao.foundation.ad

import io.reactivex.rxjava3.functions.BiFunction
import jp.co.weltalin.gyao.foundation.value.Vast

/**
 * ラムダ置き換えのための関数クラス
 */
object VastMergeFunction : BiFunction<Vast, Vast, Vast> {
	override fun apply(mergedVast: Vast, child: Vast): Vast {
		return Vast.merge(mergedVast, child)
	}
}
