package unnamed;

import java.util.HashMap;

import jp.co.weltalin.gyao.foundation.player.RankingBeaconTaskBuilder;
import jp.co.weltalin.gyao.foundation.value.Video;

/**
 * Parameters of the ranking beacon, taken from the builder's video and device when it builds.
 */
public final class BeaconParamsMap extends HashMap<String, String> {
    public BeaconParamsMap(RankingBeaconTaskBuilder builder) {
        Video video = RankingBeaconTaskBuilder.getVideo(builder);
        put("service_id", video.getServiceId());
        put("video_id", video.getId());
        put("device", builder.isTablet ? "tablet" : "phone");
    }
}
