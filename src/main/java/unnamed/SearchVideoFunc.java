/*
 * RxJava 1 function that maps a request path to the DAM client's video list call, so a stream of
 * paths can be flat-mapped into responses. Instances come only from create.
 */
package unnamed;

import java.util.List;

import jp.co.weltalin.gyao.foundation.network.DamClient;
import jp.co.weltalin.gyao.foundation.value.HttpResponse;
import jp.co.weltalin.gyao.foundation.value.Video;

import rx.Observable;
import rx.functions.Func1;

// Fetches one page of videos matching a search for the system search suggestions.
public final class SearchVideoFunc implements Func1<String, Observable<HttpResponse<List<Video>>>> {
    private final DamClient damClient;

    private SearchVideoFunc(DamClient damClient) {
        this.damClient = damClient;
    }

    public static SearchVideoFunc create(DamClient damClient) {
        return new SearchVideoFunc(damClient);
    }

    @Override
    public Observable<HttpResponse<List<Video>>> call(String path) {
        // The string goes through unchanged as the path; no encoding or validation happens here.
        return damClient.getVideoList(path);
    }
}
