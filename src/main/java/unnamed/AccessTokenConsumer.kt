/*
 * Shared RxJava consumer whose mode picks the action: mode 0 stores a received String as the
 * VastClient access token, and any other mode logs a Throwable with Timber.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.foundation.ad.VastClient
import timber.log.Timber

class AccessTokenConsumer(private val mode: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        when (mode) {
            0 -> VastClient.getInstance().setAccessToken(t as String)
            else -> Timber.e(t as Throwable)
        }
    }

    companion object {
        /**
         * Wrong-typed values fail with ClassCastException at the casts in accept.
         */
        val accessTokenHandler = AccessTokenConsumer(0)
        val errorLogger = AccessTokenConsumer(1)
    }
}
