/*
 * Collects playback metadata through chained setters and turns it into a StreamBeaconTask whose
 * starting beacon parameters depend on the service. buildForGyao, buildForPlayerProvider and
 * buildForYvp each check their required fields first. When one is missing they throw
 * IllegalArgumentException at call time, before any Observable exists; otherwise they assemble a
 * parameter map with MapUtil. All three finish in streamBeaconTaskObservable, which waits for the
 * advertising id info and may add the id before creating the task. A baseUrl left null makes the
 * task use its own default beacon host.
 */
package jp.co.weltalin.gyao.foundation.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.VisibleForTesting;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import io.reactivex.Observable;

import java.util.Map;

import jp.co.weltalin.gyao.foundation.MapUtil;
import jp.co.weltalin.gyao.foundation.ad.AdTracking;
import jp.co.weltalin.gyao.foundation.network.BeaconSender;
import jp.co.weltalin.gyao.foundation.network.BeaconSender_;
import jp.co.weltalin.gyao.foundation.network.Connectivity;
import jp.co.weltalin.gyao.foundation.network.Connectivity_;
import jp.co.weltalin.gyao.foundation.network.UrlUtil;
import jp.co.weltalin.gyao.foundation.value.Video;
import jp.co.weltalin.gyao.foundation.value.VrMeasurement;
import jp.co.weltalin.gyao.foundation.value.YvpVideo;

/**
 * {@link StreamBeaconTask}のビルダークラスです。
 */
public class StreamBeaconTaskBuilder {
    /**
     * Package-private and not final, so code in the same package can replace these collaborators
     * after construction and before building.
     */
    Context context;
    Connectivity connectivity;
    BeaconSender beaconSender;
    private final AdTracking adTracking;

    private Video video;
    private YvpVideo yvpVideo;
    private Map<String, String> tracking;
    private String spaceId;
    private String prop;
    private VrMeasurement vrMeasurement;
    private String uuid;
    private String baseUrl;

    public StreamBeaconTaskBuilder(Context context) {
        // Built tasks receive the application context rather than the one passed in, while the
        // singletons below are looked up with the caller's context.
        this.context = context.getApplicationContext();
        connectivity = Connectivity_.getInstance_(context);
        beaconSender = BeaconSender_.getInstance_(context);
        adTracking = new AdTracking(context);
    }

    /**
     * The Video set here feeds buildForGyao; the YvpVideo overload below feeds buildForYvp.
     */
    public StreamBeaconTaskBuilder video(Video video) {
        this.video = video;
        return this;
    }

    public StreamBeaconTaskBuilder video(YvpVideo yvpVideo) {
        this.yvpVideo = yvpVideo;
        return this;
    }

    public StreamBeaconTaskBuilder tracking(Map<String, String> tracking) {
        this.tracking = tracking;
        return this;
    }

    /**
     * spaceIdを設定します。
     */
    public StreamBeaconTaskBuilder spaceId(String spaceId) {
        this.spaceId = spaceId;
        return this;
    }

    /**
     * PropertyIdを設定します。
     */
    public StreamBeaconTaskBuilder prop(String prop) {
        this.prop = prop;
        return this;
    }

    public StreamBeaconTaskBuilder vrMeasurement(VrMeasurement vrMeasurement) {
        this.vrMeasurement = vrMeasurement;
        return this;
    }

    public StreamBeaconTaskBuilder uuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    /**
     * 接続先ビーコンURLを設定します。
     */
    public StreamBeaconTaskBuilder baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    @VisibleForTesting
    StreamBeaconTask build() {
        // Sets only .prop, as an empty string when prop is null or empty. No advertising id lookup
        // happens, so the task is returned directly.
        Map<String, String> params = MapUtil.create(".prop", TextUtils.isEmpty(prop) ? "" : prop);
        return baseUrl == null
                ? new StreamBeaconTask(context, connectivity, beaconSender, params, uuid)
                : new StreamBeaconTask(context, connectivity, beaconSender, params, uuid, baseUrl);
    }

    public Observable<StreamBeaconTask> buildForGyao() {
        // Requires video and spaceId; prop and vrMeasurement are optional and add keys only when
        // present.
        if (video != null && spaceId != null) {
            Map<String, String> spaceIdParams = MapUtil.create(".sp", spaceId);
            Map<String, String> vrParams = spaceIdParams;
            // With a measurement the map gains .vr_uuid and .vr_paid next to .sp; without one,
            // only .sp is carried forward.
            if (vrMeasurement != null) {
                vrParams = MapUtil.merge(MapUtil.create(".vr_uuid", vrMeasurement.getUuid(), ".vr_paid", vrMeasurement.getPanelId()), spaceIdParams);
            }

            Map<String, String> propParams = vrParams;
            if (prop != null) {
                propParams = MapUtil.merge(MapUtil.create(".prop", prop), vrParams);
            }

            // Combines the Video's stream beacon map with the collected keys. For example, spaceId
            // S and prop P give a task carrying .sp=S and .prop=P alongside the video's own
            // entries.
            return streamBeaconTaskObservable(MapUtil.merge(video.getStreamBeacon(), propParams));
        } else {
            throw new IllegalArgumentException();
        }
    }

    public Observable<StreamBeaconTask> buildForPlayerProvider() {
        // Requires prop and tracking. Unlike buildForGyao, a measurement adds only .vr_uuid here,
        // with no panel id.
        if (prop != null && tracking != null) {
            Map<String, String> propParams = MapUtil.create(".prop", prop);
            Map<String, String> baseParams = MapUtil.merge(tracking, propParams);
            Map<String, String> params;
            if (vrMeasurement != null) {
                Map<String, String> vrParams = MapUtil.create(".vr_uuid", vrMeasurement.getUuid());
                params = MapUtil.merge(baseParams, vrParams);
            } else {
                params = baseParams;
            }

            return streamBeaconTaskObservable(params);
        } else {
            throw new IllegalArgumentException("set property id and Tracking in sailer response before calling this method.");
        }
    }


    public Observable<StreamBeaconTask> buildForYvp() {
        if (yvpVideo != null && spaceId != null && prop != null) {
            // Adds a fixed .dev value plus .sp and .prop to the key-value pairs parsed from the
            // query string of the YvpVideo beacon URL.
            Map<String, String> params = MapUtil.create(".dev", "and", ".sp", spaceId, ".prop", prop);
            return streamBeaconTaskObservable(MapUtil.merge(UrlUtil.queryMap(yvpVideo.getBeaconUrl()), params));
        } else {
            throw new IllegalArgumentException();
        }
    }

    private Observable<StreamBeaconTask> streamBeaconTaskObservable(Map<String, String> params) {
        // zip pairs the parameter map with the advertising id info, so at most one task is
        // emitted, and only once that info arrives. An error from the advertising id source
        // reaches the subscriber instead of a task.
        return Observable.zip(
                        Observable.just(params),
                        adTracking.getAdvertisingIdInfo("").toObservable(),
                        Pair::create
                )
                .map(pair -> {
                    Map<String, String> beaconParams = pair.first;
                    AdvertisingIdClient.Info info = pair.second;

                    // The advertising id is added as .ifa only when limit ad tracking is off;
                    // otherwise the beacon carries no advertising id.
                    if (!info.isLimitAdTrackingEnabled()) {
                        beaconParams = MapUtil.merge(MapUtil.create(".ifa", info.getId()), beaconParams);
                    }

                    // Makes the same choice between the default and a custom base URL as build.
                    return baseUrl == null
                            ? new StreamBeaconTask(context, connectivity, beaconSender, beaconParams, uuid)
                            : new StreamBeaconTask(context, connectivity, beaconSender, beaconParams, uuid, baseUrl);
                });
    }
}
