/*
 * Asks a stream service for a token for a video and checks that token while the video plays,
 * through a JsonHttpClient that it owns. Every request except end merges the shared parameters
 * (output=json and appid) into a query path. The JSON reply is read into a Token or a Status. init
 * must run after injection to set the base URL; initForQa and initForTest switch the URL and run
 * init again.
 */
package jp.co.weltalin.gyao.foundation.network;

import java.util.HashMap;
import java.util.Map;

import jp.co.weltalin.gyao.foundation.JsonUtil;
import jp.co.weltalin.gyao.foundation.MapUtil;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.res.StringRes;
import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;

@EBean(scope = EBean.Scope.Singleton)
public class StreamCheckClient
{
    @Bean
    JsonHttpClient jsonClient;

    @StringRes
    String strmBaseUrl;

    @StringRes
    String strmBaseUrlForTest;

    @StringRes
    String strmBaseUrlForQa;

    /**
     * This map holds output=json and the appid that getToken and check send; end does not send it.
     */
    private Map<String, String> parameters = new HashMap<>();

    @AfterInject
    void init()
    {
        this.jsonClient.setBaseUrl(strmBaseUrl);
        // put overwrites the existing value, so running init again from initForQa or initForTest
        // keeps any appid that was already set.
        this.parameters.put("output","json");
    }

    public void initForQa()
    {
        this.strmBaseUrl = this.strmBaseUrlForQa;
        init();
    }

    public void initForTest()
    {
        this.strmBaseUrl = this.strmBaseUrlForTest;
        init();
    }

    public void setAppId(String appId)
    {
        parameters.put("appid", appId);
    }

    public Observable<Token> getToken(String guid, String serviceId, String videoUniId)
    {
        // Empty strings are passed for the device id and the device name.
        return getToken(guid, serviceId, videoUniId, "", "");
    }

    public Observable<Token> getToken(String guid, String serviceId, String videoUniId, String deviceId, String deviceName)
    {
        Map<String, String> params = MapUtil.create(new String[]{
            "guid", guid,
            "service_id", serviceId,
            "video_uni_id", videoUniId,
            "device_id", deviceId,
            "device_name", deviceName
        });
        String path = UrlUtil.path(
            "getStreamToken",
            MapUtil.merge(
                this.parameters,
                params
            )
        );
        // If Token.from throws on an unexpected body, the error reaches the subscriber through
        // map.
        return this.jsonClient.get(path)
            .map((response) -> Token.from(JsonUtil.toJSONObject(response.getBody())));
    }

    public Observable<Status> check(String token)
    {
        Map<String, String> params = MapUtil.create(new String[]{"token", token});
        String path = UrlUtil.path(
            "checkStreamToken",
            MapUtil.merge(
                this.parameters,
                params
            )
        );
        return this.jsonClient.get(path)
            .map((response) -> Status.from(JsonUtil.toJSONObject(response.getBody())));
    }

    // FIXME: 200 OK 以外の時のエラーレスポンスで Exception させるようにする
    public void end(String token)
    {
        // The shared parameters are not merged here, so only token and end=1 are sent. Both
        // subscribe callbacks are empty, so the reply and any error are dropped.
        Map<String, String> params = MapUtil.create(new String[]{"token", token, "end", "1"});
        String path = UrlUtil.path("checkStreamToken", params);
        // subscribe しないとリクエストが送信されない
        this.jsonClient.get(path).subscribe(response -> {}, error -> {});
    }

    @ToString
    @AllArgsConstructor
    @EqualsAndHashCode
    @Getter
    public final static class Token
    {
        private final String token;
        private final int sessionInterval;

        /**
         * パース失敗しない前提
         */
        public static Token from(JSONObject json)
        {
            JSONObject resultSetObject = JsonUtil.getJSONObject(json, "ResultSet");

            // optInt gives 0 when SessionInterval is missing or not a number. The token comes from
            // the first element of Result.
            int sessionInterval = resultSetObject.optInt("SessionInterval", 0);
            JSONArray resultArray = JsonUtil.getJSONArray(resultSetObject, "Result");
            String token = JsonUtil.getJSONObject(resultArray, 0).optString("Token");

            return new Token(token, sessionInterval);
        }
    }

    @ToString
    @AllArgsConstructor
    @EqualsAndHashCode
    @Getter
    public final static class Status
    {
        public static final int SUCCESS = 0;
        public static final int FAILED = 1;
        public static final int EXPIRED = 2;
        public static final int ERROR = 3;

        private final int status;

        /**
         * パース失敗しない前提
         */
        public static Status from(JSONObject json)
        {
            JSONObject resultSetObject = JsonUtil.getJSONObject(json, "ResultSet");
            JSONArray resultArray = JsonUtil.getJSONArray(resultSetObject, "Result");

            JSONObject resultObject = JsonUtil.getJSONObject(resultArray, 0);

            int status;
            // Status 1 gives SUCCESS. Otherwise DetailCode 401001 gives FAILED, 401002 gives
            // EXPIRED, and any other code, including a missing one read as 0, gives ERROR.
            if (resultObject.optInt("Status", 0) == 1)
            {
                status = SUCCESS;
            }
            else
            {
                int detailCode = resultObject.optInt("DetailCode", 0);
                if (detailCode == 401001)
                {
                    status = FAILED;
                }
                else if (detailCode == 401002)
                {
                    status = EXPIRED;
                }
                else
                {
                    status = ERROR;
                }
            }

            return new Status(status);
        }
    }
}
