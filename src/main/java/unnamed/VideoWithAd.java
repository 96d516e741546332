package unnamed;

import jp.co.weltalin.gyao.foundation.value.Video;

// A video to play together with the ad space of the player page.
public final class VideoWithAd {
    private final Video video;
    private final String spaceId;

    public VideoWithAd(Video video, String spaceId) {
        this.video = video;
        this.spaceId = spaceId;
    }

    public Video video() {
        return video;
    }

    public String spaceId() {
        return spaceId;
    }
}
