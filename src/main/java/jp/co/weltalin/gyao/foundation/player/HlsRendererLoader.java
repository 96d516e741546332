/*
 * Fetches the HLS playlist for the media URL and leaves it to ManifestLoadCallback to turn the
 * result into what the subscriber receives. The callback reads this loader's state through the
 * static accessors. The fetch starts only when the observable from load is subscribed, and results
 * arrive on the looper of the handler created in the constructor. cancel only raises a flag that
 * the callback can read through isCancelled.
 */
package jp.co.weltalin.gyao.foundation.player;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.hls.HlsPlaylist;
import com.google.android.exoplayer.hls.HlsPlaylistParser;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;
import com.google.android.exoplayer.util.ManifestFetcher;

import jp.co.weltalin.gyao.foundation.value.Media;

import rx.Observable;
import rx.Subscriber;

import unnamed.ManifestLoadCallback;

public class HlsRendererLoader implements RendererLoader {
    private final Media media;
    private final Context context;
    private final String userAgent;
    private final AudioCapabilities audioCapabilities;
    private final Handler handler;
    private final ExoPlayerComponentNotifier notifier;

    /**
     * Set only by cancel and read through isCancelled.
     */
    private boolean cancelled;

    // Accessors used by ManifestLoadCallback.
    public static boolean isCancelled(HlsRendererLoader loader) {
        return loader.cancelled;
    }

    public static Context getContext(HlsRendererLoader loader) {
        return loader.context;
    }

    public static String getUserAgent(HlsRendererLoader loader) {
        return loader.userAgent;
    }

    public static Media getMedia(HlsRendererLoader loader) {
        return loader.media;
    }

    public static Handler getHandler(HlsRendererLoader loader) {
        return loader.handler;
    }

    public static ExoPlayerComponentNotifier getNotifier(HlsRendererLoader loader) {
        return loader.notifier;
    }

    public static AudioCapabilities getAudioCapabilities(HlsRendererLoader loader) {
        return loader.audioCapabilities;
    }

    HlsRendererLoader(Media media, Context context, String userAgent, AudioCapabilities audioCapabilities, ExoPlayerComponentNotifier notifier) {
        this.media = media;
        this.context = context;
        this.userAgent = userAgent;
        this.audioCapabilities = audioCapabilities;
        // Binds to the constructing thread's Looper, which becomes the thread the playlist
        // callback runs on.
        this.handler = new Handler();
        this.notifier = notifier;
    }

    @Override
    public Observable load() {
        HlsPlaylistParser parser = new HlsPlaylistParser();
        // Each load call creates its own fetcher, so every call fetches the playlist separately.
        ManifestFetcher<HlsPlaylist> manifestFetcher = new ManifestFetcher<HlsPlaylist>(media.getUrl(), new DefaultUriDataSource(context, userAgent), parser);

        //noinspection unchecked
        return Observable.create(subscriber -> loadManifest(manifestFetcher, subscriber));
    }

    private void loadManifest(ManifestFetcher<HlsPlaylist> manifestFetcher, Subscriber subscriber) {
        // singleLoad performs one fetch and reports to the callback on the given looper; the
        // subscriber is passed along so the callback decides what is emitted.
        manifestFetcher.singleLoad(handler.getLooper(), new ManifestLoadCallback(this, subscriber));
    }

    @Override
    public void cancel() {
        cancelled = true;
    }
}
