/*
 * Runs HttpRequest.request for one URL in the background and relays the result to an ApiListener
 * in two steps. onResponse is called on the worker thread, then onPostExecute or onError on the
 * main thread.
 */
package jp.co.weltalin.approach.request;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.IOException;

import jp.co.weltalin.approach.ApproachLogger;

public class MapAPIAsyncTask extends AsyncTask<Void,Void,HttpResponse> {

    private static final String TAG = "MapAPIAsyncTask";

    protected String mURL = null;
    protected ApiListener mListener = null;
    protected Exception mException = null;

    /**
     * コンストラクタ
     */
    public MapAPIAsyncTask(String url, ApiListener listener) {
        if (listener == null || TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException();
        }
        mListener = listener;
        mURL = url;
    }

    @Override
    protected HttpResponse doInBackground(Void... params) {
        try {
            HttpResponse response = HttpRequest.request(mURL);
            // This call happens on the background thread, before onPostExecute runs on the main
            // thread.
            mListener.onResponse(response);
            return response;
        } catch(IOException e) {
            ApproachLogger.e(TAG,"API request failed!", e);
            mException = e;
            cancel(true);
        }
        return null;
    }

    @Override
    protected void onCancelled() {
        // Only failures recorded in doInBackground are reported. A cancel from outside, like the
        // one in BaseMapDataAccessor.update, produces no callback.
        if (mException != null) {
            mListener.onError(mException);
        }
    }

    @Override
    protected void onPostExecute(HttpResponse response) {
        mListener.onPostExecute(response);
    }
}
