package unnamed;

import jp.co.weltalin.gyao.foundation.network.NewsClient;
import jp.co.weltalin.gyao.foundation.value.HttpResponse;

import rx.functions.Func1;

// Parses the body of a news video response, keeping its headers.
public final class NewsVideoMapper implements Func1<HttpResponse, HttpResponse> {
    private static final NewsVideoMapper INSTANCE = new NewsVideoMapper();

    public static NewsVideoMapper getInstance() {
        return INSTANCE;
    }

    @Override
    public HttpResponse call(HttpResponse response) {
        return NewsClient.toNewsVideoResponse(response);
    }
}
