/*
 * Updates cast state by kind: kind 10 takes cast media info into a cast player, kind 11 installs a
 * newly built player controller into a castable controller, and any other kind does nothing.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.foundation.cast.GyaoMediaInfo
import jp.co.weltalin.gyao.foundation.cast.player.CastPlayer
import jp.co.weltalin.gyao.foundation.cast.player.CastablePlayerController
import jp.co.weltalin.gyao.foundation.player.Player
import jp.co.weltalin.gyao.foundation.player.PlayerController

/**
 * The foundation's cases of TaggedConsumer (same kind numbers), kept apart so that the player core
 * compiles without the app screens that the other cases name.
 */
class FoundationTaggedConsumer(
    val target: Any?,
    val kind: Int
) : Consumer<Any> {
    override fun accept(obj: Any) {
        when (kind) {
            10 -> {
                (target as CastPlayer).let { castPlayer ->
                    val mediaInfo = obj as GyaoMediaInfo
                    castPlayer.duration.onNext(mediaInfo.streamDuration.toInt())
                    // Only a paused player is marked prepared; a pending auto-play is cleared
                    // before the start so that it runs once.
                    if (castPlayer.status.value == Player.Status.PAUSED) {
                        castPlayer.prepared.onNext(true)
                        if (castPlayer.autoPlayPending) {
                            castPlayer.autoPlayPending = false
                            castPlayer.start()
                        }
                    }
                }
                return
            }
            11 -> {
                (target as CastablePlayerController).let { castablePlayerController ->
                    val playerController = obj as PlayerController
                    castablePlayerController.containerView.removeAllViews()
                    castablePlayerController.containerView.addView(playerController.view)
                    // The old error subscription is disposed before being replaced, so errors of
                    // the replaced controller stop reaching the error subject, while the new
                    // subscription forwards this controller's errors unchanged.
                    castablePlayerController.connectionSubscription.dispose()
                    castablePlayerController.connectionSubscription =
                        playerController.error().subscribe(
                            FoundationSubjectForwarder(castablePlayerController.errorSubject, 8)
                        )
                    if (castablePlayerController.pendingStart) {
                        castablePlayerController.pendingStart = false
                        playerController.start()
                    }
                    // Subscribers hear of the new controller last, once its view, error forwarding
                    // and any pending start are in place.
                    castablePlayerController.controllerSubject.onNext(playerController)
                }
                return
            }
        }
    }
}
