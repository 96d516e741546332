/*
 * Passes each Surface emitted by a stream to the given player as its video output, replacing
 * whichever surface it used before.
 */
package jp.co.weltalin.gyao.foundation.player

import android.view.Surface

import com.google.android.exoplayer2.SimpleExoPlayer

import io.reactivex.rxjava3.functions.Consumer

internal class SurfaceConsumer(private val player: SimpleExoPlayer) : Consumer<Surface> {
    override fun accept(value: Surface) {
        player.setVideoSurface(value)
    }
}
