/*
 * Implements the deferred deep link operations in two styles that share one Context and one
 * ExecutorService given at construction. The browser variants build a redirector URL with a query
 * string and hand it to the browser. The direct variants build an API URL and submit a request
 * task to the executor. Each task gets a listener whose onRequest adds the advertising ID before
 * the call. For fetches, the listener also turns the response into a no-match result, an error, or
 * a validated deep link. If the app's ApproachDeferredListener accepts that link, the listener
 * starts the matching activity.
 */
package jp.co.weltalin.approach.accessor;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import jp.co.weltalin.approach.Approach;
import jp.co.weltalin.approach.ApproachConfiguration;
import jp.co.weltalin.approach.ApproachDeferredListener;
import jp.co.weltalin.approach.ApproachLogger;
import jp.co.weltalin.approach.exception.ApproachException;
import jp.co.weltalin.approach.request.DeferredFetchAPIAsyncTask;
import jp.co.weltalin.approach.request.DeferredRegisterAPIAsyncTask;
import jp.co.weltalin.approach.request.HttpResponse;
import jp.co.weltalin.approach.util.IntentUtil;
import jp.co.weltalin.approach.util.URLUtil;

import org.json.JSONObject;

public class DeferredDataAccessor extends BaseDeferredDataAccessor{

    /**
     * Context.
     */
    public Context context = null;

    /**
     * Executor.
     */
    public ExecutorService executor = null;

    public DeferredDataAccessor(Context context, ExecutorService executor){
        this.context = context;
        this.executor = executor;
    }

    /**
     * Fetch deeplink from server with builtin-browser.
     * @param fallback fallback url
     * @param appIdentifier matching identifier
     * @param expire timeout term
     */
    @Override
    public void fetchDeferredDeepLinkWithBrowser(String fallback, String appIdentifier, Integer expire){
        // An empty store URL is passed so both browser fetch overloads share one code path.
        this.fetchDeferredDeepLinkWithBrowser(fallback, appIdentifier, expire, "");
    }

    /**
     * Fetch deeplink from server with builtin-browser.
     * @param fallback fallback url
     * @param appIdentifier matching identifier
     * @param expire timeout term
     * @param storeUrl dst of browser.
     */
    @Override
    public void fetchDeferredDeepLinkWithBrowser(String fallback, String appIdentifier, Integer expire, String storeUrl){
        String url = this.getRedirectorUrl("/rd/get_deferred");
        Map<String, String> params = new HashMap<>();
        params.put("fallback", fallback);
        params.put("app_identifier", appIdentifier);
        // expire must not be null, because toString() is called on it directly.
        params.put("expire", expire.toString());
        String query = URLUtil.buildQuery(params);
        final String signedUrl = url + "?" + query;
        IntentUtil.openInBrowser(Uri.parse(signedUrl), this.context, storeUrl);
    }

    /**
     * Register Deeplink with builtin-browser.
     */
    @Override
    public void registerDeferredDeepLinkWithBrowser(String deeplink, String appIdentifier, String storeURL){
        String url = this.getRedirectorUrl("/rd/reg_deferred");

        Map<String, String> params = new HashMap<>();
        params.put("store_url", storeURL);
        params.put("app_identifier", appIdentifier);
        params.put("deeplink", deeplink);

        String query = URLUtil.buildQuery(params);
        final String signedUrl = url + "?" + query;
        // Unlike the fetch variant, no store URL is passed to the browser helper; the store URL
        // only travels as the store_url query parameter.
        IntentUtil.openInBrowser(Uri.parse(signedUrl), this.context);
    }

    /**
     * Register deeplink directly to server.
     * @param deeplink Destination deeplink
     * @param appIdentifier Deeplink match key.
     */
    @Override
    public void registerDeferredDeepLink(String deeplink, String appIdentifier) {
        String url = this.getAPIUrl("/v1/deferred");
        ApproachConfiguration config = Approach.getConfig();
        // The app ID is concatenated onto the URL unencoded. The deeplink and app_identifier stay
        // in the params map that the task receives.
        url += "?appid=" + config.getAppID();
        Map<String, String> params = new HashMap<>();
        params.put("deeplink", deeplink);
        params.put("app_identifier", appIdentifier);
        // The task is built here but only runs once it is submitted to the executor.
        DeferredRegisterAPIAsyncTask task = this.createDeferredRegisterAPIAsyncTask(url, params);
        Log.d("DeferredDataAccesssor", url);
        executor.submit(task);
    }

    /**
     * Fetch deeplink directly from server.
     * @param appIdentifier Deeplink match key.
     * @param expire Timeout term.
     */
    @Override
    public void fetchDeferredDeepLink(String appIdentifier, Integer expire, @Nullable String dlToken, ApproachDeferredListener listener) {
        ApproachConfiguration config = Approach.getConfig();
        Map<String, String> params = new HashMap<String, String>();
        params.put("app_identifier", appIdentifier);
        params.put("expire", expire.toString());
        String url = "";
        // Without a token, the plain /v1/deferred endpoint is used and the app ID goes into the
        // parameters. With a token, /v1/deferredAuth is used and the token goes to the task
        // instead of an app ID.
        if (dlToken == null) {
            url = this.getAPIUrl("/v1/deferred");
            params.put("appid", config.getAppID());
        } else {
            url = this.getAPIUrl("/v1/deferredAuth");
        }

        DeferredFetchAPIAsyncTask task = this.createDeferredFetchAPIAsyncTask(url, params, dlToken, listener);

        this.executor.submit(task);
    }

    /**
     * Callbacks between the request tasks and this accessor. onRequest can add parameters before
     * the request and report whether the request should go ahead.
     */
    public interface DeferredAPIDataAccessorListener {
        void onSuccess(HttpResponse response);

        void onError(Exception e);

        /**
         * This method called before call API.
         * @return check result.
         */
        boolean onRequest(Map<String, String> params);
    }

    /**
     * Create deferred API AsyncTask.
     * @return AsyncTask instance
     */
    public DeferredFetchAPIAsyncTask createDeferredFetchAPIAsyncTask(
            String url,
            Map<String, String> params,
            String dlToken,
            ApproachDeferredListener listener) {
        return new DeferredFetchAPIAsyncTask(url, params, dlToken,
                new DeferredAPIDataAccessorListener() {
                    @Override
                    public void onSuccess(HttpResponse response) {
                        try {
                            // Any status other than 200 counts as no match, so a 404 or a 500 both
                            // end in onNoMatch rather than onError.
                            if (response.getStatus() != 200) {
                                ApproachLogger.i("DeferredDataAccesssor", "Deferred DeepLink not found.");
                                listener.onNoMatch();
                            } else {
                                String body = response.getBodyString();
                                JSONObject json = new JSONObject(body);
                                // getString throws JSONException when the key is absent; the catch
                                // below turns that into listener.onError.
                                String deeplink = json.getString("deeplink");

                                // An invalid deep link string is raised as an ApproachException so
                                // that it takes the same onError route as a parse failure.
                                if(!URLUtil.isValidURLString(deeplink)) {
                                    ApproachLogger.e("DeferredDataAccesssor", "Deferred DeepLink is broken!!");
                                    throw new ApproachException();
                                }

                                Uri uri = Uri.parse(deeplink);
                                // The app listener decides whether the SDK opens the link: true
                                // starts the activity, false only logs and drops it.
                                if (listener.onSuccess(uri)) {
                                    ApproachLogger.d("DeferredDataAccesssor", "Deferred DeepLinking -> " + uri.toString());
                                    IntentUtil.startAppActivity(uri, context);
                                } else {
                                    ApproachLogger.d("DeferredDataAccesssor", "Deferred DeepLinking canceled!!");
                                }
                            }
                        } catch (Exception e) {
                            ApproachLogger.e("DeferredDataAccesssor", "Deferred DeepLinking failed!!", e);
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        ApproachLogger.e("DeferredDataAccesssor", "Deferred DeepLinking request failed!!", e);
                        // A null exception or a FileNotFoundException is reported as no match;
                        // every other exception is reported as an error.
                        if (e != null && !(e instanceof FileNotFoundException)) {
                            listener.onError(e);
                        } else {
                            listener.onNoMatch();
                        }
                    }

                    @Override
                    public boolean onRequest(Map<String, String> params) {
                        // Runs before the request so the advertising ID is added to the same
                        // params map the task sends. A null ID returns false to report that the ID
                        // is unavailable.
                        String idfa = getAdvertisingIdentifier();
                        if (idfa != null) {
                            params.put("idfa", idfa);
                            return true;
                        } else {
                            ApproachLogger.e("DeferredDataAccesssor", "Getting IDFA failed!");
                            return false;
                        }
                    }
                });
    }

    /**
     * Get IDFA
     *
     * @return id or null.
     */
    public String getAdvertisingIdentifier() {
        // Returns null when Play Services cannot supply an ID, when called on the main thread, or
        // when the ID equals the fixed constant below. Callers therefore only ever need to check
        // for null.
        String id = null;
        try {
            AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(this.context);
            if (idInfo != null) {
                id = idInfo.getId();
                if (id.equals("00000000-0000-0000-0000-000000000000")) {
                    id = null;
                }
            }
        } catch (IOException e) { // IOException
            ApproachLogger.d("DeferredDataAccesssor", "failed to get IDFA.", e);
        } catch (GooglePlayServicesNotAvailableException e) { // NOT conntected google play services
            ApproachLogger.d("DeferredDataAccesssor", "failed to get IDFA.", e);
        } catch (GooglePlayServicesRepairableException e) {
            ApproachLogger.d("DeferredDataAccesssor", "failed to get IDFA.", e);
        } catch (IllegalStateException e) { // called in main thread.
            ApproachLogger.d("DeferredDataAccesssor", "This method cannot be called in main thread!.", e);
        }
        return id;
    }

    /**
     * Register API Async Task.
     */
    public DeferredRegisterAPIAsyncTask createDeferredRegisterAPIAsyncTask(String url, Map<String, String> params) {
        // The register task's success and error callbacks are empty, so a registration result is
        // never reported back; only onRequest does any work here.
        return new DeferredRegisterAPIAsyncTask(url, params,
                new DeferredAPIDataAccessorListener() {

                    @Override
                    public void onSuccess(HttpResponse response) {
                    }

                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public boolean onRequest(Map<String, String> params) {
                        String idfa = getAdvertisingIdentifier();
                        if (idfa != null) {
                            params.put("idfa", idfa);
                            return true;
                        } else {
                            ApproachLogger.e("DeferredDataAccesssor", "Get IDFA failed!");
                            return false;
                        }
                    }
                });
    }

    /**
     * RedirectorUrl.
     *
     * @return Regsiter & Fetch APi Url.
     */
    public String getRedirectorUrl(String path) {
        // Protocol, domain and path are concatenated without a separator, so the configured
        // protocol must end where the domain begins and path must start with "/".
        ApproachConfiguration config = Approach.getConfig();
        String protocol = config.getRedirectorProtocol();
        String domain = config.getRedirectorDomain();
        return protocol + domain + path;
    }

    /**
     * API Url.
     *
     * @return Regsiter & Fetch APi Url.
     */
    public String getAPIUrl(String path) {
        // Built the same way as getRedirectorUrl, but from the API protocol and domain instead of
        // the redirector ones.
        ApproachConfiguration config = Approach.getConfig();
        String protocol = config.getApiProtocol();
        String domain = config.getApiDomain();
        return protocol + domain + path;
    }
}
