/*
 * Extends ExoPlayer so that, on first access, its video view is wrapped in a FrameLayout together
 * with the controller's IMA container view, and that frame is stored as the controller's ad
 * container.
 */
package jp.co.weltalin.gyao.foundation.player

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import jp.co.weltalin.gyao.foundation.value.Media

internal class AdExoPlayer(
    private val factory: ImaPlayerController.PlayerCreator,
    media: Media,
    context: Context,
    videoMedia: Media,
    info: Player.Info,
    playWhenReady: Boolean
) : ExoPlayer(context, videoMedia, info, playWhenReady) {
    // Wraps the player's own video view together with the IMA container view
    private val videoViewLazy = lazy {
        val frameLayout = FrameLayout(factory.controller.context)
        // Using super.videoView avoids recursing into this override.
        frameLayout.addView(super.videoView)
        frameLayout.addView(factory.controller.containerView)
        factory.controller.adContainer = frameLayout

        factory.controller.adContainer!!
    }

    override val videoView: View
        get() = videoViewLazy.value
}
