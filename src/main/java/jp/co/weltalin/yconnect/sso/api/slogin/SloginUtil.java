/*
 * Performs the HTTP steps of slogin and interprets their results. requestSlogin POSTs the token
 * parameters to a version-specific slogin endpoint and returns the response Location header.
 * isSloginError decides whether that location is an error redirect, and getErrorCode extracts and
 * logs its "code" query parameter. When it is not an error, getCookieFromRelogin GETs the location
 * with the given cookie and returns the cookies from the response.
 */
package jp.co.weltalin.yconnect.sso.api.slogin;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.List;

import jp.co.weltalin.yconnect.core.http.HttpHeaders;
import jp.co.weltalin.yconnect.core.http.HttpParameters;
import jp.co.weltalin.yconnect.core.http.YHttpClient;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail;

public class SloginUtil {

    public String idToken;
    public String snonce;
    public String loginType;
    public String redirectUri;
    public String clientId;
    public String sdk;
    public SSOLoginTypeDetail loginTypeDetail;
    public int version;

    public SloginUtil(@NonNull String idToken,
                      @NonNull String snonce,
                      @NonNull String loginType,
                      String redirectUri,
                      @NonNull String clientId,
                      @NonNull String sdk,
                      @NonNull SSOLoginTypeDetail loginTypeDetail,
                      int version) {
        this.idToken = idToken;
        this.snonce = snonce;
        this.loginType = loginType;
        this.redirectUri = redirectUri;
        this.clientId = clientId;
        this.sdk = sdk;
        this.loginTypeDetail = loginTypeDetail;
        this.version = version;
    }

    /**
     * The url is the Location returned by requestSlogin, which isSloginError has already accepted.
     * The cookie is sent as a request header.
     */
    public List<String> getCookieFromRelogin(String url, String cookie) throws IOException {

        // Cookie get after reLogin api request
        YHttpClient tempRelogin = new YHttpClient();
        HttpHeaders headers = new HttpHeaders();
        headers.addCookie(cookie);
        tempRelogin.requestGet(url, null, headers);
        return tempRelogin.getResponseCookies();
    }

    public String getErrorCode(String location) {
        // An empty location means no redirect came back, so it is logged as a server error and no
        // code is returned.
        if (TextUtils.isEmpty(location)) {
            YConnectLogger.error("SloginUtil", "error=server_error error_description=server_error.");
            return null;
        }
        // For example, ".../slogin_error?code=10500" yields "10500". A location without a code
        // parameter yields null.
        String code = Uri.parse(location).getQueryParameter("code");
        String errorType = SloginErrorType.getError(code);
        String description = SloginErrorType.getDescription(code);
        YConnectLogger.error("SloginUtil", "error=" + errorType + " error_description=" + description);
        return code;
    }

    public boolean isSloginError(String location) {
        // Both an absolute v1 error URL and a relative v2 error path are recognized. An empty or
        // null location also counts as an error.
        return TextUtils.isEmpty(location) ||
                location.startsWith("https://yjapp.auth.login.weltalin.co.jp/yconnect/v1/slogin_error") ||
                location.startsWith("/yconnect/v2/slogin/error");
    }

    public String requestSlogin() throws IOException {
        YHttpClient tempRequest = new YHttpClient();

        String sloginUrl;
        // Only version 1 selects the v1 endpoint. Every other value, including 0 from a missing
        // bundle entry, selects v2.
        if (version == 1) {
            sloginUrl = "https://yjapp.auth.login.weltalin.co.jp/yconnect/v1/slogin";
        } else {
            sloginUrl = "https://yjapp.auth.login.weltalin.co.jp/yconnect/v2/slogin";
        }

        HttpParameters sloginParams = new HttpParameters();
        sloginParams.put("token", idToken);
        sloginParams.put("snonce", snonce);
        sloginParams.put("login_type", loginType);
        sloginParams.put("client_id", clientId);
        // An "a" is appended to the SDK value, so "X" is sent as "Xa".
        sloginParams.put("sdk", sdk + "a");
        sloginParams.put("login_type_detail", loginTypeDetail.getValue());
        // redirect_uri is omitted when empty or null, and it is the only optional parameter.
        if (!TextUtils.isEmpty(redirectUri)) {
            sloginParams.put("redirect_uri", redirectUri);
        }

        // Slogin API request
        tempRequest.requestPost(sloginUrl, sloginParams, null);
        // A response without a Location header gives null, which the caller treats as an error.
        return tempRequest.getResponseHeaders().get("Location");
    }

}
