/*
 * Builds an ExoPlayer video renderer and audio renderer that read the media URL through one shared
 * extractor sample source, and hands them out together as one TrackRenderers item. Every component
 * is created eagerly inside load. The returned observable only emits that item to a subscriber and
 * then completes, both synchronously. Renderer events go to the notifier through the handler,
 * which is tied to the thread that constructed the loader.
 */
package jp.co.weltalin.gyao.foundation.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecSelector;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.extractor.ExtractorSampleSource;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;

import jp.co.weltalin.gyao.foundation.value.Media;

import rx.Observable;
import rx.Subscriber;

public class ExtractorRendererLoader implements RendererLoader {
    private final Handler handler;
    private final Media media;
    private final Context context;
    private final String userAgent;
    private final AudioCapabilities audioCapabilities;
    private final ExoPlayerComponentNotifier notifier;

    public ExtractorRendererLoader(Media media, Context context, String userAgent, AudioCapabilities audioCapabilities, ExoPlayerComponentNotifier notifier) {
        // new Handler() binds to the calling thread's Looper, so the constructor must run on a
        // thread that has one.
        this.handler = new Handler();
        this.media = media;
        this.context = context;
        this.userAgent = userAgent;
        this.audioCapabilities = audioCapabilities;
        this.notifier = notifier;
    }

    @Override
    public Observable load() {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        DefaultUriDataSource dataSource = new DefaultUriDataSource(context, bandwidthMeter, userAgent);

        // Buffers are allocated in 65536-byte segments, and the sample source may request 256 of
        // them: 256 * 65536 = 16,777,216 bytes in total.
        DefaultAllocator allocator = new DefaultAllocator(65536);
        ExtractorSampleSource sampleSource = new ExtractorSampleSource(Uri.parse(media.getUrl()), dataSource, allocator, 256 * 65536);

        // Both renderers take the same sample source, so they read their tracks from one download
        // of the URL.
        MediaCodecVideoTrackRenderer videoTrackRenderer =
                new MediaCodecVideoTrackRenderer(context, sampleSource, MediaCodecSelector.DEFAULT, MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT, 5000, handler, notifier, -1);

        // Audio is played on the music stream and reports to the same handler and notifier as
        // video.
        MediaCodecAudioTrackRenderer audioTrackRenderer =
                new MediaCodecAudioTrackRenderer(sampleSource, MediaCodecSelector.DEFAULT, null, true, handler, notifier, audioCapabilities, AudioManager.STREAM_MUSIC);

        // Each subscriber receives the renderer instances created in this load call, not new ones.
        return Observable.create(subscriber -> emitRenderers(videoTrackRenderer, audioTrackRenderer, subscriber));
    }

    @Override
    public void cancel() {

    }

    private static void emitRenderers(MediaCodecVideoTrackRenderer videoTrackRenderer, MediaCodecAudioTrackRenderer audioTrackRenderer, Subscriber subscriber) {
        subscriber.onNext(new RendererLoader$TrackRenderers(videoTrackRenderer, audioTrackRenderer));
        subscriber.onCompleted();
    }
}
