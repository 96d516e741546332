/*
 * Turns the PAL nonce loader's asynchronous task into a Single that emits the loaded NonceManager
 * or the load failure. PalVastClient.nonceLoader must be set before subscribing; otherwise the
 * non-null assertion throws inside subscribe.
 */
package unnamed

import com.google.ads.interactivemedia.pal.NonceManager
import com.google.ads.interactivemedia.pal.NonceRequest
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import jp.co.weltalin.gyao.foundation.ad.PalVastClient

class NonceManagerSingle(
    private val nonceRequest: NonceRequest
) : SingleOnSubscribe<NonceManager> {

    override fun subscribe(emitter: SingleEmitter<NonceManager>) {
        PalVastClient.nonceLoader!!
            .loadNonceManager(nonceRequest)
            .addOnSuccessListener { emitter.onSuccess(it) }
            .addOnFailureListener { emitter.onError(it) }
    }
}
