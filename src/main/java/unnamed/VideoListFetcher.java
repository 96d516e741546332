/*
 * Adapts DamClient to an RxJava 1 Func1, so a list source can map a page path to the request
 * observable for that page; call only forwards the path to getArrivalsVideoList and adds no
 * caching, retry or error handling of its own.
 */
package unnamed;

import java.util.List;

import jp.co.weltalin.gyao.foundation.network.DamClient;
import jp.co.weltalin.gyao.foundation.value.HttpResponse;
import jp.co.weltalin.gyao.foundation.value.Video;

import rx.Observable;
import rx.functions.Func1;

// Fetches one page of an arrivals video list for a list data source.
public final class VideoListFetcher implements Func1<String, Observable<HttpResponse<List<Video>>>> {
    private final DamClient damClient;

    private VideoListFetcher(DamClient damClient) {
        this.damClient = damClient;
    }

    public static VideoListFetcher create(DamClient damClient) {
        return new VideoListFetcher(damClient);
    }

    @Override
    public Observable<HttpResponse<List<Video>>> call(String path) {
        return damClient.getArrivalsVideoList(path);
    }
}
