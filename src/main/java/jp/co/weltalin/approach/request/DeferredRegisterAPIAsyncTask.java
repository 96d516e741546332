/*
 * Runs one form-encoded POST of the params once the listener's onRequest accepts them. It reports
 * the response through onSuccess, and a cancellation or an I/O failure through onError. Exceptions
 * of any other type are not caught and leave run.
 */
package jp.co.weltalin.approach.request;

import java.io.IOException;
import java.util.Map;

import jp.co.weltalin.approach.ApproachLogger;
import jp.co.weltalin.approach.accessor.DeferredDataAccessor;
import jp.co.weltalin.approach.exception.ApproachException;

public class DeferredRegisterAPIAsyncTask implements Runnable {

    public String mUrl = null;
    public Map<String, String> mParams = null;
    public DeferredDataAccessor.DeferredAPIDataAccessorListener mListener;

    public DeferredRegisterAPIAsyncTask(String url, Map<String, String> params, DeferredDataAccessor.DeferredAPIDataAccessorListener listener) {
        this.mUrl = url;
        this.mParams = params;
        this.mListener = listener;
    }

    @Override
    public void run() {
        try {
            if (!mListener.onRequest(mParams)) {
                throw new ApproachException();
            }

            // No Authorization header is sent here. Unlike the GET path, any status that makes the
            // input stream throw, 404 included, arrives through onError.
            mListener.onSuccess(HttpRequest.requestPost(mUrl, mParams));
        } catch (ApproachException exception) {
            mListener.onError(exception);
            ApproachLogger.d("DeferredRegisterAPIAsyncTask", "Request canceled.");
        } catch (IOException exception) {
            ApproachLogger.e("DeferredRegisterAPIAsyncTask", "API request failed!");
            mListener.onError(exception);
            ApproachLogger.d("DeferredRegisterAPIAsyncTask", "Request canceled.");
        }
    }
}
