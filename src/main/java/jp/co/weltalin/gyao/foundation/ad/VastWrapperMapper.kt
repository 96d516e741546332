/*
 * Wraps a merged Vast as a VastContainer.VastWrapper, for use as an RxJava map step.
 */
package jp.co.weltalin.gyao.foundation.ad

import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.foundation.value.Vast

object VastWrapperMapper : Function<Vast, VastContainer> {
    override fun apply(vast: Vast): VastContainer = VastContainer.VastWrapper(vast)
}
