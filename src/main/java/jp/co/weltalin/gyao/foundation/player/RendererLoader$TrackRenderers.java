/*
 * Holds a fixed pair of video and audio track renderers, which renderer loaders emit as a single
 * item. The no-argument constructor fills both slots with DummyTrackRenderer, so a usable renderer
 * object exists where there is no real track. equals and hashCode cover both slots through the
 * renderers' own equals and hashCode, and allow null in either slot.
 */
package jp.co.weltalin.gyao.foundation.player;

import com.google.android.exoplayer.DummyTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;

public final class RendererLoader$TrackRenderers {
    private final TrackRenderer videoTrackRenderer;
    private final TrackRenderer audioTrackRenderer;

    public RendererLoader$TrackRenderers(TrackRenderer videoTrackRenderer, TrackRenderer audioTrackRenderer) {
        this.videoTrackRenderer = videoTrackRenderer;
        this.audioTrackRenderer = audioTrackRenderer;
    }

    public RendererLoader$TrackRenderers() {
        this.videoTrackRenderer = new DummyTrackRenderer();
        this.audioTrackRenderer = new DummyTrackRenderer();
    }

    public TrackRenderer getVideoTrackRenderer() {
        return videoTrackRenderer;
    }

    public TrackRenderer getAudioTrackRenderer() {
        return audioTrackRenderer;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RendererLoader$TrackRenderers)) {
            return false;
        }
        RendererLoader$TrackRenderers other = (RendererLoader$TrackRenderers) o;
        TrackRenderer thisVideo = getVideoTrackRenderer();
        TrackRenderer otherVideo = other.getVideoTrackRenderer();
        // Two nulls match, while one null against a renderer does not; the audio check below
        // follows the same rule.
        if (thisVideo == null ? otherVideo != null : !thisVideo.equals(otherVideo)) {
            return false;
        }
        TrackRenderer thisAudio = getAudioTrackRenderer();
        TrackRenderer otherAudio = other.getAudioTrackRenderer();
        if (thisAudio == null ? otherAudio != null : !thisAudio.equals(otherAudio)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: hashes 7 and 3 give (1*59+7)*59+3 = 66*59+3 = 3897; two null slots give 59*59 =
        // 3481.
        final int prime = 59;
        int result = 1;
        TrackRenderer video = getVideoTrackRenderer();
        result = result * prime + (video == null ? 0 : video.hashCode());
        TrackRenderer audio = getAudioTrackRenderer();
        result = result * prime + (audio == null ? 0 : audio.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "RendererLoader.TrackRenderers(videoTrackRenderer=" + getVideoTrackRenderer()
                + ", audioTrackRenderer=" + getAudioTrackRenderer() + ")";
    }
}
