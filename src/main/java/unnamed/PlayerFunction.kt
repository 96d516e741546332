/*
 * A single RxJava mapping function whose behaviour depends on kind. With 0 it wraps a string map
 * in a PageParameter, with 1 it reads the ad error from an ad-insertion controller, and with any
 * other value it returns true.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

import jp.co.weltalin.gyao.android.core.domain.model.track.PageParameter
import jp.co.weltalin.gyao.android.core.domain.model.track.PageUlt
import jp.co.weltalin.gyao.foundation.player.AdInsertionPlayerController

class PlayerFunction(val kind: Int) : Function<Any, Any> {

    /**
     * Shared instances, one per kind, exposed as static fields to Java callers.
     */
    companion object {
        @JvmField
        val pageParameterMapper = PlayerFunction(0)

        @JvmField
        val adErrorMapper = PlayerFunction(1)

        @JvmField
        val playerStatusMapper = PlayerFunction(2)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(arg: Any): Any {
        return when (kind) {
            0 -> {
                PageParameter(PageUlt(arg as Map<String, String>))
            }

            1 -> {
                (arg as AdInsertionPlayerController).adError()
            }
            else -> {
                true
            }
        }
    }
}
