/*
 * Serializable description of one movie to play, holding its URI, DRM type and license URL, an
 * optional offline key set ID and a resume position, which AlphaPlayer reads when it builds the
 * player and the media source.
 */
package jp.cyrerix.android.alphalibrary.player.player.exo;

import java.io.Serializable;

import jp.cyrerix.android.alphalibrary.player.commonApi.types.DrmType;

public class MovieInfoForPlayer implements Serializable {

    public final String movieUri;
    public final String licenseUrl;
    /**
     * When non-null, createPlayer puts the DRM manager in playback mode with these stored keys.
     */
    public final byte[] offlineLicenseKeySetId;
    public final long resumeMs;
    public final DrmType drmType;
    /**
     * resumeMs is used as the start position only while this is true; the five-argument
     * constructor sets it to true.
     */
    public boolean shouldResumePlayback = true;

    public MovieInfoForPlayer(String movieUri, String licenseUrl, byte[] offlineLicenseKeySetId,
                              long resumeMs, DrmType drmType) {
        this(movieUri, licenseUrl, offlineLicenseKeySetId, resumeMs, drmType, true);
    }

    public MovieInfoForPlayer(String movieUri, String licenseUrl, byte[] offlineLicenseKeySetId,
                              long resumeMs, DrmType drmType, boolean shouldResumePlayback) {
        this.movieUri = movieUri;
        this.licenseUrl = licenseUrl;
        this.offlineLicenseKeySetId = offlineLicenseKeySetId;
        this.resumeMs = resumeMs;
        this.drmType = drmType;
        this.shouldResumePlayback = shouldResumePlayback;
    }
}
