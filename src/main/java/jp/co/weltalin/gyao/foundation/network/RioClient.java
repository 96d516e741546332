/*
 * Singleton client for the video metadata API. Every request carries fixed default query
 * parameters plus "appid" once setAppId has stored it. getVideo adds a device_type chosen by the
 * tablet flag and the video id, and builds a "getVideo" path. It issues the GET and maps the
 * response through RioVideoMapper. The static helpers parse a String body and take the first
 * element of ResultSet.Result as the video.
 */
package jp.co.weltalin.gyao.foundation.network;

import java.util.Map;

import jp.co.weltalin.gyao.foundation.JsonUtil;
import jp.co.weltalin.gyao.foundation.MapUtil;
import jp.co.weltalin.gyao.foundation.value.HttpResponse;
import jp.co.weltalin.gyao.foundation.value.RioVideo;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.res.StringRes;
import org.json.JSONObject;

import rx.Observable;

import unnamed.RioVideoMapper;

@EBean(scope = EBean.Scope.Singleton)
public class RioClient {

    @Bean
    JsonHttpClient httpClient;

    @StringRes
    String baseUrl;

    /**
     * Defaults to false, so the non-tablet device_type is sent until setTablet(true) is called.
     */
    boolean tablet;

    /**
     * Mutable map shared by all requests; setAppId adds to it permanently.
     */
    private Map defaultParams = MapUtil.create(
            "delivery_type", "2,6",
            "premiumgyao_limited_contents_flag", "1",
            "service_id", "gy",
            "output", "json"
    );

    public void setTablet(boolean tablet) {
        this.tablet = tablet;
    }

    @AfterInject
    void applyBaseUrl() {
        httpClient.setBaseUrl(baseUrl);
    }

    public void setAppId(String appId) {
        defaultParams.put("appid", appId);
    }

    public Observable getVideo(String videoId) {
        Map extraParams = MapUtil.create(
                "device_type", tablet ? "2222" : "2211",
                "video_uni_id", videoId
        );

        // The per-call map holds only device_type and video_uni_id, so it never shares a key with
        // the defaults unless the defaults gain one.
        String path = UrlUtil.path("getVideo", MapUtil.merge(defaultParams, extraParams));

        return httpClient.get(path).map(RioVideoMapper.getInstance());
    }

    private static RioVideo convertRioVideo(HttpResponse httpResponse) {
        return RioVideo.from(parseSingleResult(JsonUtil.toJSONObject((String)httpResponse.getBody())));
    }

    /**
     * Takes {"ResultSet": {"Result": [first, ...]}} and returns first; any later results are
     * ignored.
     */
    public static JSONObject parseSingleResult(JSONObject resultSet) {
        return JsonUtil.getJSONObject(JsonUtil.getJSONArray(JsonUtil.getJSONObject(resultSet, "ResultSet"), "Result"), 0);
    }

    public static RioVideo toRioVideo(HttpResponse httpResponse) {
        return convertRioVideo(httpResponse);
    }

}
