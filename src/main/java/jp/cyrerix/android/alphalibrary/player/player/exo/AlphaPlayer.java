/*
 * Wraps one ExoPlayer instance for a single movie, building DRM, track selection and a media
 * source from a MovieInfoForPlayer. initializePlayer drives the flow: createPlayer builds the
 * player and stores the DRM session manager, then createMediaSource reads that manager, so the
 * player must exist before the source is made. releasePlayer saves play state and position into
 * fields that the next initializePlayer uses to seek and resume. The bandwidth meter and cookie
 * manager are static, so every instance shares them, and the constructors may install that cookie
 * manager as the process-wide default CookieHandler.
 */
package jp.cyrerix.android.alphalibrary.player.player.exo;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.util.Util;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.UUID;
import java.util.regex.Pattern;

import jp.cyrerix.android.alphalibrary.player.commonApi.types.DrmType;
import jp.cyrerix.android.alphalibrary.player.util.L;

public class AlphaPlayer {

    /**
     * Static, so bandwidth estimates from one instance's transfers carry over to later players;
     * createPlayer hands it to the player builder, and data sources built with a transfer listener
     * report to it.
     */
    public static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

    public static final CookieManager cookieManager = new CookieManager();

    static {
        // Cookies are accepted only when their domain matches the server that sent the response.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public Context context;

    public SurfaceView surfaceView;
    public MovieInfoForPlayer movieInfo;
    public Handler handler;
    public Player.EventListener eventListener;
    public DataSource.Factory dataSourceFactory;
    public SimpleExoPlayer player;
    public DefaultTrackSelector trackSelector;
    public EventLogger eventLogger;
    /** Built with the player; ExoPlayer 2.14 hands DRM to the media source rather than the renderers. */
    public DrmSessionManager drmSessionManager;
    /**
     * Set by onActivityPause so the next initializePlayer builds a new media source and prepares
     * again; cleared right after prepare.
     */
    public boolean needsPrepare;

    /**
     * Both survive releasePlayer and are reapplied by the next initializePlayer; resumePosition
     * stays C.TIME_UNSET when there is nothing to resume.
     */
    public boolean playWhenReady;
    public long resumePosition;

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public long getResumePosition() {
        return resumePosition;
    }

    /**
     * Starts from the movie's saved position only when shouldResumePlayback is set; otherwise
     * resumePosition is C.TIME_UNSET and playback starts at the beginning. The default cookie
     * handler is installed only if none exists yet.
     */
    public AlphaPlayer(@NonNull Context context, @NonNull Handler handler,
                       @NonNull SurfaceView surfaceView,
                       @NonNull MovieInfoForPlayer movieInfo,
                       Player.EventListener eventListener) {
        this.context = context;
        this.handler = handler;
        this.surfaceView = surfaceView;
        this.movieInfo = movieInfo;
        this.eventListener = eventListener;

        playWhenReady = true;
        resumePosition = C.TIME_UNSET;
        if (movieInfo.shouldResumePlayback) {
            resumePosition = movieInfo.resumeMs;
        }
        dataSourceFactory = createDataSourceFactory(true);

        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(cookieManager);
            L.d("Setup DEFAULT_COOKIE_MANAGER.");
        }
    }

    /**
     * Leaves surfaceView and eventListener null, so no surface is attached to the player; unlike
     * the other constructor, this one replaces any other default cookie handler with the shared
     * cookieManager.
     */
    public AlphaPlayer(@NonNull Context context, @NonNull Handler handler, @NonNull MovieInfoForPlayer movieInfo) {
        this.context = context;
        this.handler = handler;
        this.movieInfo = movieInfo;

        playWhenReady = true;
        resumePosition = C.TIME_UNSET;
        if (movieInfo.shouldResumePlayback) {
            resumePosition = movieInfo.resumeMs;
        }
        dataSourceFactory = createDataSourceFactory(true);

        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
    }

    /**
     * With true, transfers through the returned factory are reported to the shared bandwidthMeter
     * and feed the adaptive bitrate choice; false keeps them out of the estimate.
     */
    public final DataSource.Factory createDataSourceFactory(boolean setTransferListener) {
        return DemoDataSourceFactory.buildDataSourceFactory(context,
                setTransferListener ? bandwidthMeter : null);
    }

    public final DrmSessionManager createDrmSessionManager(UUID uuid, String licenseUrl,
                                                                                String[] keyRequestPropertiesArray)
            throws UnsupportedDrmException {
        // Both values are required; this IllegalArgumentException is what createPlayer catches in
        // order to return null.
        if (uuid == null || licenseUrl == null) {
            throw new IllegalArgumentException("Invalid DRM parameters.");
        }

        // License requests go through an HTTP factory with no bandwidth meter, and true makes
        // licenseUrl take precedence over any URL carried in the key request.
        HttpMediaDrmCallback drmCallback = new HttpMediaDrmCallback(licenseUrl, true,
                (HttpDataSource.Factory)DemoDataSourceFactory.buildHttpDataSourceFactory(context, null));

        return new DefaultDrmSessionManager(uuid, FrameworkMediaDrm.newInstance(uuid), drmCallback, null);
    }

    public MediaSource createMediaSource() {
        int uriCount = 1;

        // The container type is picked from the text after the last dot of the final path segment:
        // master.m3u8 yields HLS, index.mpd yields DASH, and video.mp4 falls to TYPE_OTHER.
        String fileName = Uri.parse(movieInfo.movieUri).getLastPathSegment();
        String[] fileNameSplit = fileName.split(Pattern.quote("."));
        String extension = "." + fileNameSplit[fileNameSplit.length - 1];
        String[] extensions = new String[]{extension};
        Uri[] uris = new Uri[]{Uri.parse(movieInfo.movieUri)};

        MediaSource[] mediaSources = new MediaSource[uriCount];
        for (int i = 0; i < uriCount; i++) {
            Uri uri = uris[i];
            String extension_s = extensions[i];
            int type = TextUtils.isEmpty(extension_s) ? Util.inferContentType(uri)
                    : Util.inferContentType("." + extension_s);
            L.d("type: " + type);

            // Each branch passes the drmSessionManager stored by createPlayer, so this must run
            // after createPlayer; any other type, such as SmoothStreaming, ends in an
            // IllegalStateException.
            switch (type) {
                case C.TYPE_DASH:
                    // The manifest loads through a factory without the bandwidth listener, while
                    // segment chunks use dataSourceFactory and count toward the estimate.
                    mediaSources[i] = new DashMediaSource.Factory(
                            new DefaultDashChunkSource.Factory(dataSourceFactory),
                            createDataSourceFactory(false))
                            .setDrmSessionManager(drmSessionManager)
                            .createMediaSource(MediaItem.fromUri(uri));
                    break;
                case C.TYPE_OTHER:
                    mediaSources[i] = new ProgressiveMediaSource.Factory(dataSourceFactory)
                            .setDrmSessionManager(drmSessionManager).createMediaSource(MediaItem.fromUri(uri));
                    break;
                case C.TYPE_HLS:
                    mediaSources[i] = new HlsMediaSource.Factory(dataSourceFactory)
                            .setDrmSessionManager(drmSessionManager).createMediaSource(MediaItem.fromUri(uri));
                    break;
                default: {
                    throw new IllegalStateException("Unsupported type: " + type);
                }
            }
        }
        // Only one URI is handled, so the single source built is the result.
        return mediaSources[0];
    }

    /**
     * 可変ビットレート
     */
    public  SimpleExoPlayer createPlayer() {

        // The shared bandwidth meter reaches the adaptive selection through the player.
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(context, videoTrackSelectionFactory);
        DefaultDrmSessionManager drmSessionManager = null;

        try {
            UUID drmSchemeUuid;
            // PlayReady and WidevineModular map to their scheme UUIDs; null or any other DrmType
            // leaves the UUID null.
            if (movieInfo.drmType != null) {
                switch (movieInfo.drmType) {
                    case PlayReady:
                        drmSchemeUuid = C.PLAYREADY_UUID;
                        break;
                    case WidevineModular:
                        drmSchemeUuid = C.WIDEVINE_UUID;
                        break;
                    default:
                        drmSchemeUuid = null;
                        break;
                }
            } else {
                drmSchemeUuid = null;
            }
            // A missing DRM scheme or license URL makes this throw, so no player is created
            drmSessionManager = (DefaultDrmSessionManager) createDrmSessionManager(drmSchemeUuid,  movieInfo.licenseUrl, null);
            // With a stored key set ID, the session plays using keys already held offline instead
            // of requesting a new license.
            if (movieInfo.offlineLicenseKeySetId != null) {
                drmSessionManager.setMode(DefaultDrmSessionManager.MODE_PLAYBACK, movieInfo.offlineLicenseKeySetId);
            }

            @DefaultRenderersFactory.ExtensionRendererMode int extensionRendererMode = DemoDataSourceFactory.useExtensionRenderers()
                    ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF;
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context, extensionRendererMode);
            // Kept on the instance so that createMediaSource can pass it to the media source
            // factories.
            this.drmSessionManager = drmSessionManager;

            player = new SimpleExoPlayer.Builder(context, renderersFactory)
                    .setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build();
            eventLogger = new EventLogger(trackSelector);

            // One analytics listener receives the player, audio, video and metadata events.
            player.addAnalyticsListener(eventLogger);
        } catch (UnsupportedDrmException e1) {
            L.e("UnsupportedDrmException Occurred.");
            // The DRM failure reaches the listener as a renderer playback error before null is
            // returned.
            ExoPlaybackException ex = ExoPlaybackException.createForRenderer(e1);
            eventListener.onPlayerError(ex);
            return null;
        } catch (IllegalArgumentException e2) {
            // A missing scheme or license URL returns null without notifying eventListener, unlike
            // the unsupported-DRM case.
            return null;
        }
        return player;
    }

    public void initializePlayer() {
        L.i("initializePlayer, " + movieInfo.movieUri);
        boolean needNewPlayer = player == null;

        if (needNewPlayer) {
            player = createPlayer();

            // createPlayer returns null when DRM setup fails, so nothing is prepared and player
            // stays null for a later call.
            if (player == null) {
                L.e("ExoPlayer create failed.");
                return;
            }
            player.addListener(eventListener);
            player.setVideoSurfaceView(surfaceView);
            player.setPlayWhenReady(playWhenReady);
        }
        if (needNewPlayer || needsPrepare) {
            MediaSource mediaSource = createMediaSource();
            // Only a positive position is resumed, because C.TIME_UNSET is negative and 0 is the
            // start. With resumePosition 90000 the player seeks to 90 s and prepare keeps that
            // position; with 0 or unset, prepare resets to the default start.
            boolean haveResumePosition = resumePosition > 0;
            if (haveResumePosition) {
                player.seekTo(resumePosition);
            }
            player.prepare(mediaSource, !haveResumePosition, false);
            needsPrepare = false;
        }
    }

    /**
     * 動画プレイヤーを再生準備に移行する準備
     */
    public void onActivityPause() {
        // Releasing records the position and play state first, so the next initializePlayer
        // resumes from the point where the activity paused.
        releasePlayer();
        needsPrepare = true;
    }

    /**
     * playerを開放する
     */
    public void releasePlayer() {
        if (player != null) {
            playWhenReady = player.getPlayWhenReady();
            // A non-seekable window saves C.TIME_UNSET so nothing is resumed; a negative current
            // position is raised to 0.
            resumePosition = player.isCurrentWindowSeekable()
                    ? Math.max(0, player.getCurrentPosition()) : C.TIME_UNSET;
            player.release();
            player = null;
            // The track selector and logger belong to the released player, so createPlayer
            // rebuilds them.
            trackSelector = null;
            eventLogger = null;
        }
    }

    /**
     * シークする。
     */
    public void seekTo(long ms) {
        if (player != null) {
            // Clamps into the range 0 to duration: with a duration of 60000, 75000 becomes 60000
            // and -500 becomes 0.
            if (ms > player.getDuration()) {
                ms = player.getDuration();
            }
            if (ms < 0) {
                ms = 0;
            }
            player.seekTo(ms);
        }
    }

    /**
     * 次のプレイヤー生成時に再開したい再生状態を入れる
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        // Kept in the field so it outlives a release and is applied when initializePlayer builds
        // the next player.
        this.playWhenReady = playWhenReady;
        if (player != null) {
            player.setPlayWhenReady(playWhenReady);
        }
    }

    /**
     * Swaps in a new movie and always builds a fresh player; it releases without saving state, so
     * playWhenReady and resumePosition keep their earlier values rather than being taken from the
     * new movieInfo.
     */
    public void initializePlayer(MovieInfoForPlayer movieInfo) {
        this.movieInfo = movieInfo;
        if(player != null){
            player.release();
            player = null;
        }
        initializePlayer();
    }

}
