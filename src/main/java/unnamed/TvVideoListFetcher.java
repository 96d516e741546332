/*
 * Adapts DamClient's arrivals call to an RxJava 1 Func1, so a list data source can request a page
 * by its path and get back the HTTP response holding that page's videos. The constructor is
 * private, so other classes get instances only through create.
 */
package unnamed;

import java.util.List;

import jp.co.weltalin.gyao.foundation.network.DamClient;
import jp.co.weltalin.gyao.foundation.value.HttpResponse;
import jp.co.weltalin.gyao.foundation.value.Video;

import rx.Observable;
import rx.functions.Func1;

// Fetches one page of the TV arrivals row for its list data source.
public final class TvVideoListFetcher implements Func1<String, Observable<HttpResponse<List<Video>>>> {
    private final DamClient damClient;

    private TvVideoListFetcher(DamClient damClient) {
        this.damClient = damClient;
    }

    public static TvVideoListFetcher create(DamClient damClient) {
        return new TvVideoListFetcher(damClient);
    }

    @Override
    public Observable<HttpResponse<List<Video>>> call(String path) {
        return damClient.getArrivalsVideoList(path);
    }
}
