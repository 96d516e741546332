/*
 * Looks up one video's metadata through the Brightcove catalog and emits it wrapped in an Info
 * that carries the video and a chosen HTTPS stream URL. init must set the account id and policy
 * key before getInfo is subscribed, because each subscription builds a new Catalog from those
 * fields.
 */
package jp.co.weltalin.gyao.foundation.player;

import com.brightcove.player.edge.Catalog;
import com.brightcove.player.edge.VideoListener;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventEmitterImpl;
import com.brightcove.player.media.DeliveryType;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.SourceCollection;
import com.brightcove.player.model.Video;

import java.util.Map;

import lombok.Value;

import org.androidannotations.annotations.EBean;

import rx.Observable;
import rx.Subscriber;

@EBean
public class BrightcoveInfoLoader {
    private String accountId;
    private String policyKey;

    public void init(String accountId, String policyKey) {
        this.accountId = accountId;
        this.policyKey = policyKey;
    }

    /**
     * Nothing runs until subscription, and each subscription performs a separate catalog lookup.
     * The raw Observable emits a single Info.
     */
    public Observable getInfo(String videoId) {
        return Observable.create(subscriber -> findVideoById(videoId, subscriber));
    }

    private void findVideoById(String videoId, Subscriber subscriber) {
        // A fresh emitter and catalog are made per lookup, so no state is shared between calls.
        EventEmitter emitter = new EventEmitterImpl();
        Catalog catalog = new Catalog(emitter, accountId, policyKey);
        catalog.findVideoByID(videoId, new VideoListener() {
            @Override
            public void onVideo(Video video) {
                // A found video yields exactly one Info followed by completion.
                subscriber.onNext(new Info(video));
                subscriber.onCompleted();
            }

            @Override
            public void onError(String error) {
                // The catalog's error text is wrapped so subscribers receive it as a Throwable.
                subscriber.onError(new RuntimeException(error));
            }
        });
    }

    @Value
    public static class Info {
        private final Video video;
        private final String url;

        public Info(Video video) {
            this.video = video;
            // url is null when no HTTPS source is found, so callers must check it.
            this.url = findHttpsUrl(video);
        }

        // Prefers DASH over HLS and returns the first HTTPS source, or null
        private String findHttpsUrl(Video video) {
            Map<DeliveryType, SourceCollection> sourceCollections = video.getSourceCollections();
            SourceCollection sourceCollection = sourceCollections.get(DeliveryType.DASH);
            if (sourceCollection == null) {
                sourceCollection = sourceCollections.get(DeliveryType.HLS);
            }
            // HLS is consulted only when no DASH collection exists; a DASH collection with only
            // http: sources returns null without falling back to HLS.
            if (sourceCollection != null) {
                for (Source source : sourceCollection.getSources()) {
                    if (source.getUrl().startsWith("https:")) {
                        return source.getUrl();
                    }
                }
            }
            return null;
        }
    }
}
