/*
 * Toggles the player's playback controls when a finger lifts. The toggle is skipped if
 * stateChanged was set during the gesture or if the bottom sheet is expanded. stateChanged is a
 * shared mutable flag that this listener clears on every ACTION_UP.
 */
package unnamed

import android.view.MotionEvent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import jp.co.weltalin.gyao.android.app.ui.player.view.MainPlayerView
import kotlin.jvm.internal.Ref

class PlayerTouchListener(
    val stateChanged : Ref.BooleanRef,
    val behavior : BottomSheetBehavior<*>,
    val playerView: MainPlayerView<*>
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            if (!stateChanged.element && behavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                // The display timeout is turned off first. It stays off after hiding and is turned
                // back on only when showing, so shown controls hide automatically again.
                playerView.playbackControl.disableDisplayTimeout()
                if (playerView.playbackControl.isVisibleControl) {
                    playerView.playbackControl.hideControl()
                } else {
                    playerView.playbackControl.enableDisplayTimeout()
                    playerView.playbackControl.showControl()
                }
            }
            // The flag is cleared even when the toggle was skipped, so the next gesture starts
            // fresh.
            stateChanged.element = false
        }

        // 1.返り値がfalseの場合、下位のonTouchEventが呼び出される
        // 2.返り値がtrueの場合、そこで処理が終了するので当然、下位のonTouchEventは呼び出されない
        return false
    }
}
