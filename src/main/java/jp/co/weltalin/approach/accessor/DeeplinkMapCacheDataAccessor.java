/*
 * Fetches the cached deep link map for one or more domains from the API on a background executor.
 * The domains are joined into a comma-separated parameter, the configured app ID is added, and the
 * signed GET URL is requested. The raw response or the failure goes to the caller's listener on
 * the executor's thread. Both getMap overloads end in the list version; the single-domain form
 * only wraps its argument.
 */
package jp.co.weltalin.approach.accessor;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import jp.co.weltalin.approach.Approach;
import jp.co.weltalin.approach.ApproachConfiguration;
import jp.co.weltalin.approach.ApproachLogger;
import jp.co.weltalin.approach.request.HttpRequest;
import jp.co.weltalin.approach.request.HttpResponse;
import jp.co.weltalin.approach.util.URLUtil;

public class DeeplinkMapCacheDataAccessor {

    /**
     * Executor.
     */
    public ExecutorService executor = null;

    public DeeplinkMapCacheDataAccessor(ExecutorService executor){
        this.executor = executor;
    }

    public interface MapCacheDataAccessorListener {
        void onSuccess(HttpResponse response);
        void onError(Exception e);
    }

    /**
     * Get cached deeplinkmap.
     */
    public void getMap(@NonNull List<String> domains, @NonNull MapCacheDataAccessorListener listener) {
        // Each domain is appended with a trailing comma, and the last character is cut off
        // afterwards, so ["a.com", "b.com"] becomes "a.com,b.com". An empty list leaves an empty
        // string, and substring(0, -1) then throws.
        String domainsStr = "";
        for (String domain : domains) {
            domainsStr = domainsStr + domain + ",";
        }
        domainsStr = domainsStr.substring(0, domainsStr.length() - 1);

        Map<String, String> params = new HashMap<>();
        params.put("domains", domainsStr);

        String url = this.getMapUrl();
        // The app ID goes into a new map, so the caller's params map is left as it was.
        Map<String, String> p = addAppidToParam(params);
        String query = URLUtil.buildQuery(p);
        final String signedUrl = url + "?" + query;

        // The request and both listener callbacks run on the executor thread, not the caller's
        // thread.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpResponse response = HttpRequest.request(signedUrl);
                    listener.onSuccess(response);
                } catch(Exception e) {
                    ApproachLogger.d("MacCacheDataAccessor", "Request canceled.");
                    ApproachLogger.e("MacCacheDataAccessor", e.getMessage());
                    listener.onError(e);
                }
            }
        });
    }

    /**
     * Add appid to parameters.
     */
    private Map<String, String> addAppidToParam(Map<String, String> params) {
        Map<String, String> modifiedParams = new HashMap<String, String>();
        modifiedParams.putAll(params);
        modifiedParams.put("appid", Approach.getConfig().getAppID());
        return modifiedParams;
    }

    /**
     * CacheMapAPI Url.
     * @return Request Url.
     */
    private String getMapUrl() {
        ApproachConfiguration config = Approach.getConfig();
        String protocol = config.getApiProtocol();
        String domain = config.getApiDomain();
        // The path is fixed, unlike the configurable protocol and domain.
        String path = "/v2/map/android";
        return protocol + domain + path;
    }

    public void getMap(@NonNull String domain, @NonNull MapCacheDataAccessorListener listener){
        // Wraps the one domain in a list so both overloads share the same joining and request
        // code.
        final ArrayList<String> domains = new ArrayList<String>(){
            {
                add(domain);
            }
        };

        this.getMap(domains, listener);
    }
}
