/*
 * Runs one GET request on behalf of the listener. The listener may veto the request through
 * onRequest. Otherwise the params become a query string appended after a question mark, and the
 * response or the error is handed back through onSuccess or onError.
 */
package jp.co.weltalin.approach.request;

import java.io.IOException;
import java.util.Map;

import jp.co.weltalin.approach.ApproachLogger;
import jp.co.weltalin.approach.accessor.DeferredDataAccessor;
import jp.co.weltalin.approach.exception.ApproachException;
import jp.co.weltalin.approach.util.URLUtil;

public class DeferredFetchAPIAsyncTask implements Runnable {

    public String url = null;
    public Map<String, String> params = null;
    public String token = null;
    public DeferredDataAccessor.DeferredAPIDataAccessorListener listener;

    public DeferredFetchAPIAsyncTask(String url, Map<String, String> params, String token, DeferredDataAccessor.DeferredAPIDataAccessorListener listener) {
        this.url = url;
        this.params = params;
        this.token = token;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // A false answer from onRequest cancels the request, and the thrown ApproachException
            // sends it down the same onError path as a failed request.
            if (!listener.onRequest(params)) {
                throw new ApproachException();
            }
            String query = URLUtil.buildQuery(params);
            // token is sent as a Bearer Authorization header when it is not null. A 404 arrives
            // through onSuccess with its status and body, because HttpRequest.request does not
            // throw for it.
            listener.onSuccess(HttpRequest.request(url + "?" + query, token));

        } catch (ApproachException exception) {
            listener.onError(exception);
            ApproachLogger.d("DeferredFetchAPIAsyncTask", "Request canceled.");
        } catch (IOException exception) {
            ApproachLogger.e("DeferredFetchAPIAsyncTask", "API request failed!");
            listener.onError(exception);
            ApproachLogger.d("DeferredFetchAPIAsyncTask", "Request canceled.");
        }
    }
}
