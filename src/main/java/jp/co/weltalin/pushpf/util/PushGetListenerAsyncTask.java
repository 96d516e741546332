package jp.co.weltalin.pushpf.util;

import android.os.AsyncTask;

/**
 * doInBackground returns null here; work that can fail should set exception before the task
 * finishes so onPostExecute reports it.
 */
public class PushGetListenerAsyncTask<Params, Result> extends AsyncTask<Params, Void, Result> {
    public PushGetListener<Result> listener;
    public PushException exception = null;

    /**
     * Instantiate receive result.
     * @param listener Receive handler classes that implement the Listener.
     */
    public PushGetListenerAsyncTask(PushGetListener<Result> listener) {
        this.listener = listener;
    }

    /**
     * This is dummy.
     * @param params Task parameters.
     */
    @Override
    public Result doInBackground(Params... params) {
        return null;
    }
    /**
     * Passes the result, or the exception if one was set, to the listener.
     * @param result Result of the background work.
     */
    @Override
    public void onPostExecute(Result result) {

        // A set exception takes precedence: the result is dropped and null is passed instead. With
        // a null listener nothing is reported.
        if(exception != null) {
            PushLogger.verbose("PushGetListenerAsyncTask", "In PostExecute Exception exist.");
            if (listener != null) {
                listener.onResponse(null, exception);
            }
        } else {
            if (listener != null) {
                listener.onResponse(result, null);
            }
        }
    }

}
