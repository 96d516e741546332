/*
 * Rx mapping step that pairs every emitted Vast with the constructor's NonceManager in a
 * PalVastWrapper, so all emissions share one manager.
 */
package jp.co.weltalin.gyao.foundation.ad

import com.google.ads.interactivemedia.pal.NonceManager
import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.foundation.value.Vast

/**
 * ラムダ置き換えのための関数クラス
 */
class PalVastWrapperMapper(private val nonceManager: NonceManager) : Function<Vast, VastContainer.PalVastWrapper> {
	override fun apply(vast: Vast) = VastContainer.PalVastWrapper(vast, nonceManager)
}
