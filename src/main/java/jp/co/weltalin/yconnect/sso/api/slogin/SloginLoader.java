/*
 * Performs the slogin flow in the background. It POSTs the ID token to the slogin endpoint, then
 * follows the returned Location with a GET that carries the stored cookie. It saves the response
 * cookies and reports the outcome as a string. The result is SUCCESS, a server error code, or null
 * when there is no code, a network error occurs or no cookies are returned.
 */
package jp.co.weltalin.yconnect.sso.api.slogin;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import java.io.IOException;
import java.util.List;

import jp.co.weltalin.yconnect.core.util.StringUtil;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.data.util.CookieUtil;
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail;

@SuppressLint("SetJavaScriptEnabled")
public class SloginLoader extends AsyncTaskLoader<String> {

    public Context context;
    public String idToken;
    public String snonce;
    public String loginType;
    public String redirectUri;
    public String clientId;
    public String sdk;
    public SSOLoginTypeDetail loginTypeDetail;
    public int version;
    public String yahooCookie;
    public static final String SUCCESS = "success";

    public SloginLoader(
            Context context,
            String idToken,
            String snonce,
            String loginType,
            String redirectUri,
            String clientId,
            String sdk,
            SSOLoginTypeDetail loginTypeDetail,
            int version) {
        super(context);
        this.context = context;
        this.idToken = idToken;
        this.snonce = snonce;
        this.loginType = loginType;
        this.redirectUri = redirectUri;
        this.clientId = clientId;
        this.sdk = sdk;
        this.loginTypeDetail = loginTypeDetail;
        this.version = version;
        // The cookie is read when the loader is constructed, not when the background load runs.
        this.yahooCookie = CookieUtil.getYahooCookie(context);
    }

    @Override
    public void onStartLoading() {
        // There is no guard here, so each start of this loader runs the whole request sequence
        // again.
        forceLoad();
    }

    @Override
    public String loadInBackground() {
        YConnectLogger.debug("SloginLoader", "Request slogin and reLogin.");
        SloginUtil sloginUtil = new SloginUtil(idToken, snonce, loginType, redirectUri, clientId, sdk, loginTypeDetail, version);

        // Slogin API request
        String location = null;
        // An IOException leaves location null, which isSloginError treats as an error and
        // getErrorCode turns into a null result.
        try {
            location = sloginUtil.requestSlogin();
        } catch (IOException e) {
            // do nothing
        }
        if (sloginUtil.isSloginError(location)) {
            return sloginUtil.getErrorCode(location);
        }

        // Cookie get after reLogin api request
        List<String> cookies = null;
        try {
            cookies = sloginUtil.getCookieFromRelogin(location, yahooCookie);
        } catch (IOException e) {
            return null;
        }
        // A null or empty cookie list counts as failure and gives a null result with no error
        // code.
        if (StringUtil.isEmptyList(cookies)) {
            return null;
        }

        // The cookies are stored before SUCCESS is returned, so the success callback sees them
        // already saved.
        CookieUtil.setYahooRawCookie(context, cookies);
        return SUCCESS;
    }
}
