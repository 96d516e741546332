/*
 * Singleton client for the news video API. After injection it points the shared JSON HTTP client
 * at the news base URL. setAppId stores "appid" in queryParams, which buildVideoPath merges with
 * per-call extras. getVideo issues the GET and maps the response through NewsVideoMapper.
 * toNewsVideoResponse parses a String body into a NewsVideo while keeping the headers.
 */
package jp.co.weltalin.gyao.foundation.network;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import jp.co.weltalin.gyao.foundation.JsonUtil;
import jp.co.weltalin.gyao.foundation.MapUtil;
import jp.co.weltalin.gyao.foundation.value.HttpResponse;
import jp.co.weltalin.gyao.foundation.value.NewsVideo;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.res.StringRes;

import rx.Observable;

import unnamed.NewsVideoMapper;

@EBean(scope = EBean.Scope.Singleton)
public class NewsClient {

    @Bean
    JsonHttpClient httpClient;

    @StringRes
    String baseUrl;

    private Map queryParams = new HashMap();

    /**
     * Runs only after httpClient and baseUrl are both set; NewsClient_.injectFields calls it last
     * for that reason.
     */
    @AfterInject
    void applyBaseUrl() {
        httpClient.setBaseUrl(baseUrl);
    }

    public void setAppId(String appId) {
        // Only paths built after this call include appid; calling again overwrites the earlier
        // value.
        queryParams.put("appid", appId);
    }

    public String buildVideoPath(String videoId, Map extraParams) {
        // Uri.encode escapes the id, so characters such as "/" or "?" stay inside one path
        // segment.
        String path = "v1/glair/newsvideo/" + Uri.encode(videoId);

        return UrlUtil.path(path, MapUtil.merge(queryParams, extraParams));
    }

    public Observable getVideo(String videoId) {
        return httpClient.get(videoId).map(NewsVideoMapper.getInstance());
    }

    private static HttpResponse convertNewsVideo(HttpResponse httpResponse) {
        // The body must be a String; any other body type fails the cast with ClassCastException.
        return new HttpResponse(httpResponse.getHeader(), NewsVideo.from(JsonUtil.toJSONObject((String)httpResponse.getBody())));
    }

    public static HttpResponse toNewsVideoResponse(HttpResponse httpResponse) {
        return convertNewsVideo(httpResponse);
    }

}
