/*
 * Calls a notification service through a JsonHttpClient that it owns. build*Path merges the shared
 * parameters (appid, st) into a query path, and get* sends that path and reads result.status from
 * the JSON reply. Any status other than "200" becomes an error on the Observable. The base URL is
 * set after injection and can be switched with initForQa.
 */
package jp.co.weltalin.gyao.foundation.network;

import java.util.HashMap;
import java.util.Map;

import jp.co.weltalin.gyao.foundation.JsonUtil;
import jp.co.weltalin.gyao.foundation.MapUtil;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.res.StringRes;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

@EBean(scope = EBean.Scope.Singleton)
public class NotificationClient
{
    @Bean
    JsonHttpClient jsonClient;

    @StringRes
    String notificationBaseUrl;

    @StringRes
    String notificationBaseUrlForQa;

    /**
     * These are merged into every path the build methods produce, so call setAppId and
     * setServiceType before building paths.
     */
    private Map<String, String> parameters = new HashMap<>();

    @AfterInject
    void initJsonClient()
    {
        // This must run after jsonClient is assigned, because it calls setBaseUrl on it.
        this.jsonClient.setBaseUrl(notificationBaseUrl);
    }

    /**
     * This changes the URL for this instance only, since each client has its own JsonHttpClient.
     */
    public void initForQa()
    {
        this.notificationBaseUrl = this.notificationBaseUrlForQa;
        initJsonClient();
    }

    // ----- Parameters -----
    public void setAppId(String appId)
    {
        parameters.put("appid", appId);
    }

    public void setServiceType(String serviceType)
    {
        parameters.put("st", serviceType);
    }

    public String buildRegisterDeviceTokenPath(Map<String, String> params)
    {
        return UrlUtil.path(
                "registerDeviceToken",
                MapUtil.merge(
                        this.parameters,
                        params
                )
        );
    }

    /**
     * A failure in the HTTP call or in parsing the JSON ends the Observable with that error before
     * the status check runs.
     */
    public Observable<String> getRegisterDeviceToken(String path)
    {
        return this.jsonClient.get(path)
                .map((response) -> parseNotificationJsonArray(JsonUtil.toJSONObject(response.getBody())))
                .map(throwIfStatusError);
    }

    public String buildSetOptionPath(Map<String, String> params)
    {
        return UrlUtil.path(
                "setOption",
                MapUtil.merge(
                        this.parameters,
                        params
                )
        );
    }

    public Observable<String> getSetOption(String path)
    {
        return this.jsonClient.get(path)
                .map((response) -> parseNotificationJsonArray(JsonUtil.toJSONObject(response.getBody())))
                .map(throwIfStatusError);
    }

    // ----- Helper -----
    private static String parseNotificationJsonArray(JSONObject json)
    {
        // optString returns "" when status is missing, and "" then fails the "200" check.
        return JsonUtil.getJSONObject(json, "result")
                .optString("status");
    }

    /**
     * The checked exception is wrapped so it can be thrown from inside map. Subscribers get a
     * RuntimeException whose cause is a NotificationClientException with the status as its
     * message; for example, a status of "500" gives the message "500".
     */
    private static Func1<String, String> throwIfStatusError = status -> {
        if(status.equals("200") == false) {
            throw new RuntimeException(
                    new NotificationClientException(status)
            );
        }
        return status;
    };

    public static class NotificationClientException extends Exception
    {
        public NotificationClientException(String message)
        {
            super(message);
        }
    }
}
