/*
 * Serves two callback roles that read the same fields as different types: as an Action1 they are a
 * CastPlayerController and a PlayerView, and as a PushListener they are a SingleEmitter and a Set,
 * so each instance works only in the role that matches its fields.
 */
package unnamed

import io.reactivex.rxjava3.core.SingleEmitter

import jp.co.weltalin.gyao.foundation.cast.player.CastPlayerController
import jp.co.weltalin.gyao.foundation.player.PlayerView
import jp.co.weltalin.pushpf.util.PushException
import jp.co.weltalin.pushpf.util.PushListener

import rx.functions.Action1

class PushResponseHandler(val first: Any?, val second: Any?) : PushListener, Action1<Any?> {
    override fun call(obj: Any?) {
        val castPlayerController = first as CastPlayerController
        (second as PlayerView).let { playerView ->
            (obj as PlayerView).setPlayer(castPlayerController)
            castPlayerController.viewGroup.addView(playerView)
        }
    }

    override fun onResponse(pushException: PushException?) {
        @Suppress("UNCHECKED_CAST")
        val singleEmitter = first as SingleEmitter<Any?>
        val set = second as Set<*>
        // A non-null exception fails the Single; otherwise it succeeds with the set.
        if (pushException != null) {
            singleEmitter.onError(pushException)
        } else {
            singleEmitter.onSuccess(set)
        }
    }
}
