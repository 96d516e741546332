/*
 * Empties the player view's video container, then detaches the player's video view from any parent
 * it still has, since an Android view can have only one parent.
 */
package unnamed

import android.view.ViewGroup
import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.foundation.player.Player
import jp.co.weltalin.gyao.foundation.player.PlayerView

/**
 * 新しいプレイヤーを配置する前に、前のプレイヤーの映像ビューを外す
 */
class PlayerSetupConsumer(val playerView: PlayerView) : Consumer<Any> {
    override fun accept(t: Any) {
        t as Player
        playerView.video.removeAllViews()
        (t.videoView.parent as? ViewGroup)?.removeView(t.videoView)
    }
}
