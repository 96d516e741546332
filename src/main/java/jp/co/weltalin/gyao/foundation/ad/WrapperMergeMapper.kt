/*
 * Goes one level deeper in wrapper resolution by handing each Vast back to the outer
 * mergeWrappedVast with the same fetch function and a depth that is one lower.
 */
package jp.co.weltalin.gyao.foundation.ad

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.foundation.value.Vast

/**
 * ラムダ置き換えのための関数クラス
 */
class WrapperMergeMapper(private val wrapperContext: AdTagFetcher) : Function<Vast, Single<Vast>> {
	override fun apply(vast: Vast) = wrapperContext.outer.mergeWrappedVast(vast, wrapperContext.fetch, wrapperContext.depth - 1)
}
