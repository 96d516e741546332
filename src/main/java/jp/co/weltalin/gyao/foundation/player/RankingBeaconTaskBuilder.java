/*
 * Fluent builder that collects a Video and produces a RankingBeaconTask. The task's parameters
 * come from a BeaconParamsMap built over this builder. isTablet and beaconSender are injected
 * fields, and video must be set before building.
 */
package jp.co.weltalin.gyao.foundation.player;

import jp.co.weltalin.gyao.foundation.network.BeaconSender;
import jp.co.weltalin.gyao.foundation.value.Video;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.res.BooleanRes;

import unnamed.BeaconParamsMap;

@EBean
public class RankingBeaconTaskBuilder {
    @BooleanRes
    public boolean isTablet;

    @Bean
    BeaconSender beaconSender;

    private Video video;

    // Read by BeaconParamsMap.
    public static Video getVideo(RankingBeaconTaskBuilder builder) {
        return builder.video;
    }

    public RankingBeaconTaskBuilder video(Video video) {
        this.video = video;
        return this;
    }

    public RankingBeaconTask buildForGyao() {
        // Fails fast with no video, because BeaconParamsMap reads it through getVideo.
        if (video == null) {
            throw new IllegalArgumentException();
        }

        // The map receives the builder itself rather than its values.
        BeaconParamsMap beaconParams = new BeaconParamsMap(this);
        return new RankingBeaconTask(beaconSender, beaconParams);
    }
}
