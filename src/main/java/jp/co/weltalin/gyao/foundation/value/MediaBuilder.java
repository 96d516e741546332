/*
 * Collects video, ad and playback settings through chained setters and turns them into a Media in
 * one of three ways. buildForGyao and buildForGyaoPlayerProvider first resolve an AdSet with
 * getAdSet, either from a VMAP request made with the advertising ID and device kind or straight
 * from the in-stream ad. They then load the Brightcove video and join both into a Media emitted on
 * an RxJava 1 Observable. buildForYvp builds at once, picking a high- or low-rate URL by
 * connection speed. Fields persist across calls, so setters must run before the build method.
 */
package jp.co.weltalin.gyao.foundation.value;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import hu.akarnokd.rxjava3.bridge.RxJavaBridge;

import io.reactivex.BackpressureStrategy;


import java.util.Collections;
import java.util.List;

import jp.co.weltalin.gyao.foundation.ad.AdSetConverter;
import jp.co.weltalin.gyao.foundation.ad.AdvertisingId;
import jp.co.weltalin.gyao.foundation.ad.VmapClient;
import jp.co.weltalin.gyao.foundation.network.Connectivity;
import jp.co.weltalin.gyao.foundation.player.BrightcoveVideoLoader;
import jp.co.weltalin.gyao.foundation.player.model.Device;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import rx.Observable;

/**
 * Marked as an AndroidAnnotations bean so context and connectivity are filled in by the generated
 * MediaBuilder_ rather than by a constructor.
 */
@EBean
public class MediaBuilder {

    /**
     * Used both for the advertising ID lookup and for the package manager query in device().
     */
    @RootContext
    Context context;
    private String id;
    private String title;
    @Nullable
    private List<Image> imageList;
    private InStreamAd inStreamAd;
    private String serviceId;
    private Video video;
    private YvpVideo yvpVideo;
    @Nullable
    private VrMeasurement vrMeasurement;
    private String adSpaceId;
    @Nullable
    private String brightcoveAppId;
    @Nullable
    private String brightcovePolicyKey;
    private String deliveryId;
    private String guid;
    /**
     * -1 means unset; mediaMaxBitrate turns any negative value into Media.BITRATE_NO_LIMIT before
     * it reaches a Media.
     */
    private int maxBitrate = -1;
    /**
     * Defaults to 30 * 1000 = 30000 ms and is passed unchanged into every Media this builder
     * makes.
     */
    private int bufferingWatermarkMillis = 30 * 1000;

    /**
     * buildForGyaoPlayerProvider creates a loader only when this is null, so a loader set here is
     * used as is, and once created it is reused on later calls even if the app id or policy key
     * change.
     */
    @VisibleForTesting
    public BrightcoveVideoLoader videoLoader;
    /**
     * When left null, getAdSet fills it with VmapClient.Companion.getInstance() the first time a
     * VMAP ad set is requested, and keeps it.
     */
    private VmapClient vmapClient;
    /**
     * Only buildForGyaoPlayerProvider passes this into Media; the other two build methods always
     * pass false.
     */
    private boolean skipPreRoll;

    @Bean
    Connectivity connectivity;

    public MediaBuilder id(String id) {
        this.id = id;
        return this;
    }

    public MediaBuilder title(String title) {
        this.title = title;
        return this;
    }

    public MediaBuilder imageList(List<Image> imageList) {
        this.imageList = imageList;
        return this;
    }

    public MediaBuilder inStreamAd(InStreamAd inStreamAd) {
        this.inStreamAd = inStreamAd;
        return this;
    }

    public MediaBuilder serviceId(String serviceId) {
        this.serviceId = serviceId;
        return this;
    }

    /**
     * Read only by buildForGyao, which takes the id, title, images, in-stream ad and external
     * playback flag from this object instead of from the separate setters.
     */
    public MediaBuilder video(Video video) {
        this.video = video;
        return this;
    }

    /**
     * Overloads video() but fills a separate field read only by buildForYvp, so a Video and a
     * YvpVideo can both be set without replacing each other.
     */
    public MediaBuilder video(YvpVideo yvpVideo) {
        this.yvpVideo = yvpVideo;
        return this;
    }

    public MediaBuilder vrMeasurement(@Nullable VrMeasurement vrMeasurement) {
        this.vrMeasurement = vrMeasurement;
        return this;
    }

    public MediaBuilder adSpaceId(String adSpaceId) {
        this.adSpaceId = adSpaceId;
        return this;
    }

    public MediaBuilder brightcoveAppId(@Nullable String brightcoveAppId) {
        this.brightcoveAppId = brightcoveAppId;
        return this;
    }

    public MediaBuilder brightcovePolicyKey(@Nullable String brightcovePolicyKey) {
        this.brightcovePolicyKey = brightcovePolicyKey;
        return this;
    }

    public MediaBuilder deliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
        return this;
    }

    public MediaBuilder guid(String guid) {
        this.guid = guid;
        return this;
    }

    public MediaBuilder maxBitrate(int maxBitrate) {
        this.maxBitrate = maxBitrate;
        return this;
    }

    public MediaBuilder bufferingWatermarkMillis(int bufferingWatermarkMillis) {
        this.bufferingWatermarkMillis = bufferingWatermarkMillis;
        return this;
    }

    public MediaBuilder vmapClient(VmapClient vmapClient) {
        this.vmapClient = vmapClient;
        return this;
    }

    public MediaBuilder skipPreRoll(boolean skipPreRoll) {
        this.skipPreRoll = skipPreRoll;
        return this;
    }

    /**
     * Set inputs before calling this method.
     *
     * @return Observable emitting the built Media.
     */
    public Observable<Media> buildForGyao() {
        // Checked when the method is called, so a missing Video throws here before any Observable
        // is returned.
        if (video == null) {
            throw new IllegalStateException("Set the Video before calling this method, buildForGyao().");
        }

        // The ad request uses the Video's own id and in-stream ad; only vrMeasurement comes from
        // the builder's setter.
        return getAdSet(video.getVideoId(), video.getInStreamAd(), vrMeasurement)
                .flatMap(
                        (AdSet adSet) -> {
                            // Thrown inside flatMap, so missing ids reach the subscriber as
                            // onError after the ad set has resolved, not as an exception from
                            // buildForGyao; TextUtils.isEmpty treats both null and "" as missing.
                            if (TextUtils.isEmpty(video.getVideoId()) || TextUtils.isEmpty(brightcoveAppId) || TextUtils.isEmpty(brightcovePolicyKey)) {
                                throw new IllegalStateException("Necessary video properties not exist.");
                            }
                            // A new loader is made on each call here, unlike
                            // buildForGyaoPlayerProvider, which caches its loader in the field.
                            final BrightcoveVideoLoader videoLoader = new BrightcoveVideoLoader(brightcoveAppId, brightcovePolicyKey);
                            // The loader's RxJava 3 Single is stepped down through RxJava 2 to
                            // RxJava 1 so it can be chained onto the RxJava 1 ad set stream.
                            return RxJavaInterop.toV1Single(RxJavaBridge.toV2Single(videoLoader.getVideo(video.getVideoId())))
                                    .toObservable()
                                    .map(brightcoveVideo -> new Media(
                                            video.getId(),
                                            video.getTitle(),
                                            video.getImageList(),
                                            null,
                                            brightcoveVideo.getUrl(),
                                            brightcoveVideo,
                                            adSet,
                                            video.externalPlaybackPermission(),
                                            mediaMaxBitrate(),
                                            bufferingWatermarkMillis,
                                            false)
                                    );
                        }
                );
    }

    Observable<AdSet> getAdSet(String videoId, InStreamAd inStreamAd, VrMeasurement vrMeasurement) {
        // inStreamAd must not be null, because hasVmap is called on it directly.
        if (inStreamAd.hasVmap()) {
            // The advertising ID stream is converted from RxJava 3 to 2 to 1; the last step needs
            // a backpressure strategy, and LATEST keeps only the newest item when the subscriber
            // lags.
            return RxJavaInterop.toV1Observable(RxJavaBridge.toV2Observable(new AdvertisingId(context).getInfo()
                    .flatMap((AdvertisingId.Info idInfo) -> {
                        // Runs inside the lambda, so the default client is fetched only once the
                        // advertising ID info has arrived.
                        if (vmapClient == null) {
                            vmapClient = VmapClient.Companion.getInstance();
                        }
                        Vmap vmap = inStreamAd.getVmap();
                        return vmapClient.getAdSet(vmap.getUrl(), vmap.getSiteId(), vmap.isForcePlayback(), idInfo, device(), videoId, null, null, null, "");
                    }).toObservable()), BackpressureStrategy.LATEST);
        } else {
            // Without VMAP the ad set is converted directly and emitted as a single item, with no
            // advertising ID lookup or network request.
            return Observable.just(AdSetConverter.adSetFromInStreamAd(inStreamAd));
        }
    }

    public Observable<Media> buildForGyaoPlayerProvider() {
        // All five strings must be non-empty; title, imageList and inStreamAd are not checked
        // here, though getAdSet still needs inStreamAd to be non-null.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(serviceId) || TextUtils.isEmpty(deliveryId) || TextUtils.isEmpty(brightcoveAppId) || TextUtils.isEmpty(brightcovePolicyKey)) {
            throw new IllegalArgumentException("required parameters are missing.");
        }

        if (videoLoader == null) {
            videoLoader = new BrightcoveVideoLoader(brightcoveAppId, brightcovePolicyKey);
        }

        // The builder's id keys the ad request, while deliveryId is the id passed to the
        // Brightcove loader.
        return getAdSet(id, inStreamAd, vrMeasurement)
                .flatMap(
                        (AdSet adSet) -> RxJavaInterop.toV1Single(RxJavaBridge.toV2Single(videoLoader.getVideo(deliveryId)))
                                .toObservable()
                                .map(brightcoveVideo -> new Media(
                                        id,
                                        title,
                                        imageList,
                                        null,
                                        brightcoveVideo.getUrl(),
                                        brightcoveVideo,
                                        adSet,
                                        false,
                                        mediaMaxBitrate(),
                                        bufferingWatermarkMillis,
                                        skipPreRoll)
                                )
                );
    }

    /**
     * Set inputs before calling this method.
     *
     * @return the built Media.
     */
    public Media buildForYvp() {
        if (yvpVideo == null) {
            throw new IllegalStateException("Set the YvpVideo before calling this method, buildForYvp().");
        }

        // Connection speed is read once, at build time, so the chosen URL does not follow later
        // network changes.
        String contentUrl = connectivity.isFastConnection() ? yvpVideo.maxRateVideoUrl() : yvpVideo.minRateVideoUrl();
        // The ad set is converted directly from the YvpVideo's in-stream ad, with no VMAP request,
        // which is why this method can return a Media synchronously.
        return new Media(
                yvpVideo.getId(),
                yvpVideo.getTitle(),
                Collections.singletonList(yvpVideo.getImage()),
                null,
                contentUrl,
                null,
                AdSetConverter.adSetFromInStreamAd(yvpVideo.getInStreamAd()),
                false,
                mediaMaxBitrate(),
                bufferingWatermarkMillis,
                false);
    }

    /** The VMAP request names the kind of device: a TV (leanback) or a phone. */
    private Device device() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK) ? Device.TV_ANDROID : Device.PHONE;
    }

    /** Media has no limit at Int.MAX_VALUE, where this builder's unset -1 means none. */
    private int mediaMaxBitrate() {
        // Only negatives map to no limit: -1 gives Media.BITRATE_NO_LIMIT, while 0 or 800 are
        // passed through unchanged.
        return maxBitrate < 0 ? Media.BITRATE_NO_LIMIT : maxBitrate;
    }
}
