/*
 * Runs Vast.appendWrapperBeacon on each child Vast, always using the one wrapper ad given at
 * construction.
 */
package jp.co.weltalin.gyao.foundation.ad

import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.foundation.value.Vast

/**
 * ラムダ置き換えのための関数クラス
 */
class WrapperBeaconAppender(private val ad: Vast.Ad) : Function<Vast, Vast> {
	override fun apply(child: Vast) = Vast.appendWrapperBeacon(child, ad)
}
