/*
 * Takes a Player, adds its video view centred in the player view's video container, and hands the
 * player to the playback control when one exists.
 */
package unnamed

import android.widget.RelativeLayout
import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.foundation.player.Player
import jp.co.weltalin.gyao.foundation.player.PlayerView

/**
 * プレイヤーの映像ビューを中央に配置し、再生コントロールにプレイヤーを設定する
 */
class PlayerAttachConsumer<T>(val playerView: PlayerView) : Consumer<Any> {
    override fun accept(t: Any) {
        // A non-Player event throws ClassCastException here.
        t as Player
        // The layout uses wrap-content width and full parent height, so the video fills the height
        // and is centred horizontally.
        RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        ).apply {
            addRule(RelativeLayout.CENTER_IN_PARENT)
        }.run {
            playerView.video.addView(t.videoView, this)
        }
        // The safe call skips this step when playbackControl is null.
        playerView.playbackControl?.setPlayer(t)
    }
}
