/*
 * Gives every VideoRendererEventListener callback an empty default, so subclasses override only
 * what they need. The VideoSize callback is unpacked into a four-argument onVideoSizeChanged, so
 * subclasses can read the width, height, unapplied rotation and pixel ratio directly.
 */
package jp.co.weltalin.gyao.foundation.player

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.exoplayer2.video.VideoSize

open class VideoRendererDefaultEventListener : VideoRendererEventListener {
    override fun onDroppedFrames(count: Int, elapsedMs: Long) {
    }

    override fun onRenderedFirstFrame(output: Any, renderTimeMs: Long) {
    }

    /**
     * A subclass that overrides this VideoSize version without calling super stops the
     * four-argument hook from running.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        onVideoSizeChanged(videoSize.width, videoSize.height, videoSize.unappliedRotationDegrees, videoSize.pixelWidthHeightRatio)
    }

    open fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
    }

    override fun onVideoInputFormatChanged(inputFormat: Format) {
    }

    override fun onVideoDisabled(counters: DecoderCounters) {
    }

    override fun onVideoEnabled(counters: DecoderCounters) {
    }

    override fun onVideoDecoderInitialized(decoderName: String, initializedTimestampMs: Long, initializationDurationMs: Long) {
    }
}
