package jp.co.weltalin.pushpf.util;

import android.os.AsyncTask;

/**
 * doInBackground returns null here; work that can fail should set exception before the task
 * finishes so onPostExecute reports it.
 */
public class PushListenerAsyncTask<Params, Result> extends AsyncTask<Params, Void, Result> {
    public PushListener listener;
    public PushException exception = null;

    /**
     * Instantiate receive result.
     * @param listener Receive handler classes that implement the Listener.
     */
    public PushListenerAsyncTask(PushListener listener) {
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
     * Passes the exception, or null if none was set, to the listener.
     * @param result Result of the background work.
     */
    @Override
    public void onPostExecute(Result result) {

        // The result never reaches the listener, only the exception or null. With a null listener
        // nothing is reported.
        if(exception != null) {
            PushLogger.verbose("PushListenerAsyncTask", "In PostExecute Exception exist.");
            if (listener != null) {
                listener.onResponse(exception);
            }
        } else {
            if (listener != null) {
                listener.onResponse(null);
            }
        }
    }

}
