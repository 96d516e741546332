/*
 * Sends a POST with the given parameters off the main thread and reports the outcome to a
 * DlTokenDataAccessorListener: onSuccess with the response, or onError with the failure.
 */
package jp.co.weltalin.approach.request;

import android.os.AsyncTask;

import java.util.Map;

import jp.co.weltalin.approach.ApproachLogger;
import jp.co.weltalin.approach.accessor.DlTokenDataAccessor;

public class DlTokenAPIAsyncTask extends AsyncTask<Void, Void, HttpResponse> {
    private static final String TAG = "DlTokenAPIAsyncTask";

    private String mUrl;
    private Map<String, String> mParams;
    private DlTokenDataAccessor.DlTokenDataAccessorListener mListener;
    private Exception mException;

    public DlTokenAPIAsyncTask(String url,
            Map<String, String> params, DlTokenDataAccessor.DlTokenDataAccessorListener listener) {
        mUrl = url;
        mParams = params;
        mListener = listener;
    }

    @Override
    protected HttpResponse doInBackground(Void... params) {
        try {
            return HttpRequest.requestPost(mUrl, mParams);
        } catch (Exception e) {
            ApproachLogger.e(TAG, "YConnect DlToken API Request Failed");
            // Storing the exception and cancelling makes the framework call onCancelled instead of
            // onPostExecute, and onCancelled hands the stored exception to onError.
            mException = e;

            /* onError コールバックを呼び出す */
            cancel(true);
        }
        return null;
    }

    @Override
    protected void onCancelled() {
        ApproachLogger.d(TAG, "Request canceled.");
        // When the task is cancelled from outside, no request failed, so the exception passed here
        // is null.
        mListener.onError(mException);
    }

    @Override
    protected void onPostExecute(HttpResponse response) {
        super.onPostExecute(response);
        mListener.onSuccess(response);
    }
}
