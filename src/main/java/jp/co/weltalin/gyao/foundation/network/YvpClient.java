/*
 * Builds request paths for a video API and fetches either a list or a single video as JSON,
 * converting them to YvpVideo values and keeping the response headers. Parameters set once, such
 * as appid, are merged into every built path. The JSON client's base URL is set after injection
 * and can be switched to the QA URL. Callers build a path first and pass it to getVideoList or
 * getVideo, which both read the ResultSet.Result array.
 */
package jp.co.weltalin.gyao.foundation.network;

import android.net.Uri;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.gyao.foundation.JsonUtil;
import jp.co.weltalin.gyao.foundation.MapUtil;
import jp.co.weltalin.gyao.foundation.security.Crypto;
import jp.co.weltalin.gyao.foundation.value.HttpResponse;
import jp.co.weltalin.gyao.foundation.value.YvpVideo;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.res.StringRes;
import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;

@EBean(scope = EBean.Scope.Singleton)
public class YvpClient {

    @Bean
    JsonHttpClient jsonClient;

    @StringRes
    String yvpBaseUrl;

    @StringRes
    String yvpBaseUrlForQa;

    /**
     * Parameters shared by every built path; setAppId overwrites any earlier appid.
     */
    private Map<String, String> parameters = new HashMap<>();

    @AfterInject
    void initJsonClient() {
        jsonClient.setBaseUrl(yvpBaseUrl);
    }

    /**
     * Overwrites the stored base URL on the singleton, so it cannot switch back to production
     * without reinjection.
     */
    public void initForQa() {
        yvpBaseUrl = yvpBaseUrlForQa;
        initJsonClient();
    }

    public void setAppId(String appId) {
        parameters.put("appid", appId);
    }

    public String buildVideoListPath(Map<String, String> urlParameters) {
        return UrlUtil.path("v1/contents",
                MapUtil.merge(parameters, urlParameters));
    }

    public Observable<HttpResponse<List<YvpVideo>>> getVideoList(String url) {
        return jsonClient.get(url)
                .map(resp -> (new HttpResponse<>(resp.getHeader(),
                        YvpVideo.from(parseVideoJsonArray(JsonUtil.toJSONObject(resp.getBody()))))));
    }

    public String buildVideoPath(String videoId,
                                 String domain, String spaceId,
                                 boolean byDeviceId,
                                 Map<String, String> urlParameters) {
        if (domain == null || spaceId == null) {
            throw new IllegalArgumentException("Both domain and spaceId must not be null.");
        }
        // ak is listed as an empty placeholder and overwritten after the merge, so its final value
        // is always the lowercase MD5 hex of spaceId + "_" + domain; for example, spaceId "s1" and
        // domain "d" hash the string "s1_d".
        Map<String, String> uriParameters =
                MapUtil.create("domain", domain,
                        "space_id", spaceId,
                        "ak", "",
                        "device_type", byDeviceId ? "2222" : "2212");
        uriParameters = MapUtil.merge(parameters, uriParameters);
        uriParameters.put("ak", Crypto.stringToMd5Hash(spaceId + "_" + domain).toLowerCase());

        // The video id is URI-encoded into the path segment, and caller parameters are merged in
        // last.
        return UrlUtil.path("v1/content/" + Uri.encode(videoId),
                MapUtil.merge(uriParameters, urlParameters));
    }

    public Observable<HttpResponse<YvpVideo>> getVideo(String url) {
        return jsonClient.get(url)
                .map(resp -> {
                    // Only the first element of the Result array is used; any further entries are
                    // ignored.
                    JSONObject video = JsonUtil.getJSONObject(
                            parseVideoJsonArray(JsonUtil.toJSONObject(resp.getBody())),
                            0);
                    return new HttpResponse<>(resp.getHeader(), YvpVideo.from(video));
                });
    }

    /**
     * Expects a body shaped like {"ResultSet":{"Result":[...]}}.
     */
    private static JSONArray parseVideoJsonArray(JSONObject result) {
        return JsonUtil.getJSONArray(JsonUtil.getJSONObject(result, "ResultSet"), "Result");
    }

}
